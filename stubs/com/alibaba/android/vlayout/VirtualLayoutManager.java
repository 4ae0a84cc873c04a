/*
 * Stand-in for Alibaba vlayout (com.alibaba.android:vlayout, not on Maven Central): a LinearLayoutManager, so
 * the items of all sub-adapters of a DelegateAdapter are laid out as one vertical (or horizontal) list.
 */
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public VirtualLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
