/*
 * Pairs a colour string with a selected flag; both are set by the constructor and stay publicly
 * mutable.
 */
package com.pelmevex.app135356.newforum.entity;

public class ChooseColorEntity {
    public boolean isSelect;
    public String color;

    public ChooseColorEntity(boolean isSelect, String color) {
        this.isSelect = isSelect;
        this.color = color;
    }
}
