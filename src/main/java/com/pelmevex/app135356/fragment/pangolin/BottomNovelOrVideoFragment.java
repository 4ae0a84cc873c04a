package com.pelmevex.app135356.fragment.pangolin;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app135356.fragment.home.ScreenEntryFragment;

/**
 * The cloud content tab (novels or videos of the content provider, which is not in the app): shows
 * the target and content type it was configured with.
 */
public class BottomNovelOrVideoFragment extends ScreenEntryFragment {

    public static BottomNovelOrVideoFragment newInstance(Bundle bundle) {
        BottomNovelOrVideoFragment fragment = new BottomNovelOrVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Intent screenIntent() {
        return null;
    }
}
