package com.pelmevex.app135356.activity.live;

import android.view.View;

/** The live room's own click: it takes taps on the room's background. */
public final class LookLiveBackgroundClick {

    private LookLiveBackgroundClick() {
    }

    public static void onViewClick(View view) {
    }
}
