/*
 * Entry tab for the short video grid: newInstance records the origin in the arguments, and
 * screenIntent names the grid activity.
 */
package com.pelmevex.app135356.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app135356.activity.pangolin.PangolinGridVideoActivity;
import com.pelmevex.app135356.fragment.home.ScreenEntryFragment;

/**
 * The short video tab: opens the grid of short videos.
 */
public class ShortVideoFragment extends ScreenEntryFragment {

    public static ShortVideoFragment newInstance(int from) {
        Bundle arguments = new Bundle();
        arguments.putInt("from", from);
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Intent screenIntent() {
        // No extras are added, so "from" stays with the fragment.
        return new Intent(context, PangolinGridVideoActivity.class);
    }
}
