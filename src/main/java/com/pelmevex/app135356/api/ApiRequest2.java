package com.pelmevex.app135356.api;

import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.entity.gift.GiftDialogApiEntity;
import com.pelmevex.app135356.entity.gift.GiftSendApiEntity;

/**
 * The gift dialog's requests, answered as ApiRequest answers.
 */
public class ApiRequest2<T> extends ApiRequest<T> {

    /** The gifts on offer and the signed-in user's gold. */
    public void requestGiftList(HttpCallback callback) {
        get("gift/dialog-list", GiftDialogApiEntity.class, callback);
    }

    /** Sends count of the gift to toUid, for the source (type, its target and forum). */
    public void sendGift(int gid, int count, int type, int targetId, int toUid, int fid, HttpCallback callback) {
        post("gift/send", GiftSendApiEntity.class, callback, "gift_id", String.valueOf(gid), "num", String.valueOf(count),
                "type", String.valueOf(type), "target_id", String.valueOf(targetId), "to_uid", String.valueOf(toUid),
                "fid", String.valueOf(fid));
    }
}
