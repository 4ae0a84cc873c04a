package com.pelmevex.app135356.entity.pai;

/**
 * Which way a Pai list was scrolled, for its floating publish button.
 */
public class PaiFloatEntity {
    private boolean isScrollUp;

    public boolean isScrollUp() {
        return isScrollUp;
    }

    public void setIsScrollUp(boolean isScrollUp) {
        this.isScrollUp = isScrollUp;
    }
}
