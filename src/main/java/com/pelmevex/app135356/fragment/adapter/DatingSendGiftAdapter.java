/*
 * Shows gift senders as avatar-and-name rows of the shared row adapter, with no footer row at all.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;

import com.pelmevex.app135356.entity.MeetGiftEntity;

/** The users who sent gifts, in a row. */
public class DatingSendGiftAdapter extends MeetRowsAdapter<MeetGiftEntity.GiftItem> {

    public DatingSendGiftAdapter(Context context) {
        // Passing no loadMore callback makes the base adapter count only data rows, so no footer
        // is ever added.
        super(context, null);
    }

    @Override
    String avatar(MeetGiftEntity.GiftItem item) {
        return item.getAvatar();
    }

    @Override
    CharSequence text(MeetGiftEntity.GiftItem item, int position) {
        return item.getUsername();
    }
}
