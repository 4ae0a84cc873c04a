/*
 * A single check that takes the same direction argument as View.canScrollVertically.
 */
package com.qianfanyun.base.wedgit.myscrolllayout;

public interface CanScrollVerticallyDelegate {

    boolean canScrollVertically(int direction);
}
