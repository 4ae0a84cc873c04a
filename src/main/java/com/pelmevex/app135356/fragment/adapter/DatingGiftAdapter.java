/*
 * Turns gift-log entries into rows for the shared avatar-and-text adapter, using each sender's
 * avatar and a line of sender, gift name and count, with the return status added only when type is
 * 1.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app135356.entity.MeetGiftEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The gift log: who sent which gift; on the return-gift page (type 1), whether it was returned. */
public class DatingGiftAdapter extends MeetRowsAdapter<MeetGiftEntity.GiftLog> {

    private final int type;
    private final FragmentManager fragmentManager;

    public DatingGiftAdapter(int type, FragmentManager fragmentManager, Context context, Function0<Unit> loadMore) {
        super(context, loadMore);
        this.type = type;
        this.fragmentManager = fragmentManager;
    }

    @Override
    String avatar(MeetGiftEntity.GiftLog item) {
        return item.getAvatar();
    }

    @Override
    CharSequence text(MeetGiftEntity.GiftLog item, int position) {
        String line = item.getUsername() + " 送出 " + item.getGift_name() + " x" + item.getNum();
        if (type == 1) {
            // Only an is_return of exactly 1 reads as returned; any other value, such as 0, gives
            // " · 待回礼". For example, "user 送出 rose x3 · 待回礼".
            line += item.getIs_return() == 1 ? " · 已回礼" : " · 待回礼";
        }
        return line;
    }
}
