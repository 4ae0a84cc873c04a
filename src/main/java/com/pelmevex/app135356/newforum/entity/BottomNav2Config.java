/*
 * Mutable set of formatting toggle flags plus a focus flag.
 */
package com.pelmevex.app135356.newforum.entity;

public class BottomNav2Config {
    public boolean isBold;
    public boolean isItlia;
    public boolean isOrderedlist;
    public boolean isUnorderedlist;
    public boolean isQuote;
    public boolean isH1;
    public boolean isH2;
    public boolean isH3;
    public boolean hasFocus;


    /**
     * Clears every formatting flag but sets hasFocus to true, not false, so a reset leaves the
     * state focused.
     */
    public void resetDate(){
        isBold = false;
        isItlia = false;
        isOrderedlist = false;
        isUnorderedlist = false;
        isQuote = false;
        isH1 = false;
        isH2 = false;
        isH3 = false;
        hasFocus = true;
    }

}
