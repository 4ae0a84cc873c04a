package com.pelmevex.app135356.activity.live;

import android.view.View;

/** The live controls' own click: it takes the tap so it doesn't reach the preview under them. */
public final class StartLiveControlsClick {

    private StartLiveControlsClick() {
    }

    public static void noOpClick(View view) {
    }
}
