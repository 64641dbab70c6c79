package com.be.water_lj.event;

/**
 * Posted on the bus when the tab host shows another tab.
 */
public class TabChangeEvent {
    private final int tabIndex;

    public TabChangeEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
