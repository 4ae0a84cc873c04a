/*
 * Stand-in for Alibaba vlayout (com.alibaba.android:vlayout, not on Maven Central): describes how one
 * DelegateAdapter.Adapter's items are laid out. The stand-in VirtualLayoutManager lays every item out as a list.
 */
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
