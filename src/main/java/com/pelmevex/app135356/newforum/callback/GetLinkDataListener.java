/*
 * Declares one callback, getLink, which takes no arguments and returns nothing.
 */
package com.pelmevex.app135356.newforum.callback;

public interface GetLinkDataListener{
    void getLink();
}
