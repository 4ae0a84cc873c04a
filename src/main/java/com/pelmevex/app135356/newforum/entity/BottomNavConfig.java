/*
 * Mutable record of formatting toggle flags, alignment flags, a colour string and a font size.
 */
package com.pelmevex.app135356.newforum.entity;

public class BottomNavConfig {
    public boolean isBold;
    public boolean isItlia;
    public boolean isUnderline;
    public boolean isStrikethrough;
    public boolean isLeft;
    public boolean isCenter;
    public boolean isRight;
    public boolean isOrderedlist;
    public boolean isunorderedlist;
    public String color;
    /**
     * Starts at 3; resetDate never changes it.
     */
    public int fontSize = 3;

    /**
     * Clears only the boolean flags; color and fontSize keep whatever values they had.
     */
    public void resetDate(){
        isBold = false;
        isItlia = false;
        isUnderline = false;
        isStrikethrough = false;
        isLeft = false;
        isCenter = false;
        isRight = false;
        isOrderedlist = false;
        isunorderedlist = false;
    }

}
