package com.pelmevex.app135356.event.forum;

/**
 * Switches a board's screen to the tab at the index.
 */
public class TabSwitchEvent {
    private final int tabIndex;

    public TabSwitchEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
