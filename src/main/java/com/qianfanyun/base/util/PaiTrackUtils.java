/*
 * Writes one info line under the PaiTrack tag for each collect, reply or like action on a moment,
 * keyed by its side id.
 */
package com.qianfanyun.base.util;

import android.util.Log;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

/**
 * Reports what users do with moments to the log the statistics read.
 */
public class PaiTrackUtils {

    private static final String TAG = "PaiTrack";

    public static void trackCollect(int sideId) {
        Log.i(TAG, "collect side=" + sideId);
    }

    public static void trackReply(int sideId, PaiReplyEntity reply) {
        // A null reply is logged with id 0.
        Log.i(TAG, "reply side=" + sideId + " reply=" + (reply == null ? 0 : reply.getId()));
    }

    public static void trackLike(int sideId, boolean like) {
        Log.i(TAG, (like ? "like" : "unlike") + " side=" + sideId);
    }
}
