/*
 * Feeds ranking entries into the shared avatar-and-text row adapter, one row per entry with its
 * avatar and a line of rank, user name and count.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;

import com.pelmevex.app135356.entity.UserSend;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A ranking: rank, user and score. */
public class DatingGiftPopularitAdapter extends MeetRowsAdapter<UserSend> {

    public DatingGiftPopularitAdapter(Context context, Function0<Unit> loadMore) {
        super(context, loadMore);
    }

    @Override
    String avatar(UserSend item) {
        return item.getAvatar();
    }

    @Override
    CharSequence text(UserSend item, int position) {
        // The rank comes from the entry itself, not from the row position, so rows show whatever
        // order the list was given in.
        return item.getRank() + "  " + item.getUsername() + "  " + item.getNum();
    }
}
