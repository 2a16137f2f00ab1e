package com.ralnelio.bluedoublecheck.ui.tutorial;

/**
 * Generic listener for alerting listening activities to view state changes on the tutorial pages
 */
public interface TutorialPageListener {
    /**
     * Move from the current tutorial view to the next view, or the next page, in the tutorial flow.
     */
    void advance();
}
