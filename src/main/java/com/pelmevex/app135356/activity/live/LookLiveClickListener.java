package com.pelmevex.app135356.activity.live;

import android.view.View;

/**
 * Holds no state and forwards every click to LookLiveBackgroundClick.onViewClick.
 */
public final class LookLiveClickListener implements View.OnClickListener {
    public LookLiveClickListener() {}

    @Override
    public final void onClick(View view) {
        LookLiveBackgroundClick.onViewClick(view);
    }

    // The argument is not used.
    public LookLiveClickListener(int i) {}
}
