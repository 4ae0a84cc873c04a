/*
 * Make-friends tab; the base screen-entry fragment launches the returned intent, which opens the
 * meet activity.
 */
package com.pelmevex.app135356.fragment.pai;

import android.content.Intent;

import com.pelmevex.app135356.activity.NewFriendMeetActivity;
import com.pelmevex.app135356.fragment.home.ScreenEntryFragment;

/**
 * The make-friends tab: opens the meet screen.
 */
public class PaiFriendFragment extends ScreenEntryFragment {

    @Override
    public Intent screenIntent() {
        return new Intent(context, NewFriendMeetActivity.class);
    }
}
