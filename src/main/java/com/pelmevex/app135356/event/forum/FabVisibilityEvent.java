package com.pelmevex.app135356.event.forum;

/**
 * Hides (status 0) or shows (status 1) a board's publish button, as its list scrolls down or up.
 */
public class FabVisibilityEvent {
    private final int status;

    public FabVisibilityEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
