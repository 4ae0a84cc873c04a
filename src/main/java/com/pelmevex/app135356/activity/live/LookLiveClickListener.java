package com.pelmevex.app135356.activity.live;

import android.view.View;

/**
 * Holds no state and forwards every click to LookLiveActivity$initView$2.onViewClick.
 */
public final class LookLiveClickListener implements View.OnClickListener {
    public LookLiveClickListener() {}

    @Override
    public final void onClick(View view) {
        LookLiveActivity$initView$2.onViewClick(view);
    }

    // The argument is not used.
    public LookLiveClickListener(int i) {}
}
