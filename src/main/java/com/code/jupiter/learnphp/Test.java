/*
 * Prints switch-case source text mapping each position to its advance page file.
 */
package com.code.jupiter.learnphp;

public class Test {
    public static void main(String args[]) {
        int i = 0;
        while (i <= 36) {
            // The label takes i before the increment, so case 0 prints advance1.html.
            System.out.println("case " + i++ + ":\n                web_advance_tutorial.loadUrl(\"file:///android_asset/advance/advance" + i + ".html\");\n                break;");
        }
    }
}
