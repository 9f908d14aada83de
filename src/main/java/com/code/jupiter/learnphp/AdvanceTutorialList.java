package com.code.jupiter.learnphp;

/**
 * Lists the advance lessons, with their read flags "advance_list_<i>".
 */
public class AdvanceTutorialList extends BasicTutorialList {

    public AdvanceTutorialList() {
        heading = "Advance Tutorial";
        titles = R.array.advance_list;
        section = "advance";
        reader = ReadAdvanceTutorial.class;
    }
}
