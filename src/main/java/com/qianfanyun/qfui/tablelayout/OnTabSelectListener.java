/*
 * Callbacks about taps on a row of tabs, each given a tab position.
 */
package com.qianfanyun.qfui.tablelayout;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabPublish(int position);

    void onTabReselect(int position);

    void onDoubleClick(int position);
}
