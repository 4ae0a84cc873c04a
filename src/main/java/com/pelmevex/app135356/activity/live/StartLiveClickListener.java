package com.pelmevex.app135356.activity.live;

import android.view.View;

/**
 * Holds no state and forwards every click to StartLiveControlsClick.noOpClick.
 */
public final class StartLiveClickListener implements View.OnClickListener {
    public StartLiveClickListener() {}

    @Override
    public final void onClick(View view) {
        StartLiveControlsClick.noOpClick(view);
    }

    // The argument is not used.
    public StartLiveClickListener(int i) {}
}
