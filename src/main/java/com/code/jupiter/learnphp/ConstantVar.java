package com.code.jupiter.learnphp;

/**
 * App-wide switches.
 */
public class ConstantVar {
    // The readers and the programming room set up their ads, and show the interstitial on back
    // and up, only when this is true.
    public static boolean IS_AD_SHOW = true;
}
