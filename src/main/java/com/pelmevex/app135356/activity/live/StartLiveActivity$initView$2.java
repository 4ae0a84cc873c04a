package com.pelmevex.app135356.activity.live;

import android.view.View;

/** The live controls' own click: it takes the tap so it doesn't reach the preview under them. */
public final class StartLiveActivity$initView$2 {

    private StartLiveActivity$initView$2() {
    }

    public static void noOpClick(View view) {
    }
}
