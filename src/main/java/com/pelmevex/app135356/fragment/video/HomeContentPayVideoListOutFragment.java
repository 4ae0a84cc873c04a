package com.pelmevex.app135356.fragment.video;

import android.content.Intent;

import com.pelmevex.app135356.activity.PayVideoListActivity;
import com.pelmevex.app135356.fragment.home.ScreenEntryFragment;

/**
 * The paid video tab: opens the list of paid videos.
 */
public class HomeContentPayVideoListOutFragment extends ScreenEntryFragment {

    @Override
    public Intent screenIntent() {
        return new Intent(context, PayVideoListActivity.class);
    }
}
