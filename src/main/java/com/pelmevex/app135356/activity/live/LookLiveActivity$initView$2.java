package com.pelmevex.app135356.activity.live;

import android.view.View;

/** The live room's own click: it takes taps on the room's background. */
public final class LookLiveActivity$initView$2 {

    private LookLiveActivity$initView$2() {
    }

    public static void onViewClick(View view) {
    }
}
