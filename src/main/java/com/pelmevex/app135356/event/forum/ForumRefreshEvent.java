package com.pelmevex.app135356.event.forum;

/**
 * Asks the thread list of one order to reload (scrollToTop: after scrolling back to its top).
 */
public class ForumRefreshEvent {
    private final String selectOrder;
    private final boolean scrollToTop;

    public ForumRefreshEvent(String selectOrder, boolean scrollToTop) {
        this.selectOrder = selectOrder;
        this.scrollToTop = scrollToTop;
    }

    public String getSelectOrder() {
        return selectOrder;
    }

    public boolean isScrollToTop() {
        return scrollToTop;
    }
}
