package com.pelmevex.app135356.fragment.home;

import android.content.Intent;

import com.pelmevex.app135356.activity.Forum.Forum_AllActivity;

/**
 * The all-boards tab: opens the list of all boards.
 */
public class HomeAllForumFragment extends ScreenEntryFragment {

    @Override
    public Intent screenIntent() {
        return new Intent(context, Forum_AllActivity.class);
    }
}
