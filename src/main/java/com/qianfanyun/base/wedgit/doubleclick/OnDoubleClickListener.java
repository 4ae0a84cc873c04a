/*
 * Called by DoubleTapRelativeLayout each time a double tap is detected.
 */
package com.qianfanyun.base.wedgit.doubleclick;

public interface OnDoubleClickListener {

    void onDoubleClick();
}
