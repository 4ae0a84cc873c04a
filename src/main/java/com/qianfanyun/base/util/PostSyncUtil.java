package com.qianfanyun.base.util;

import com.pelmevex.app135356.MyApplication;
import com.qianfanyun.base.entity.event.pai.PaiNewLikeEvent;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

/**
 * Tells the other screens showing a moment that it was liked or replied to on another screen.
 */
public class PostSyncUtil {

    /** A reply was added to the moment targetId. */
    public static class ReplyEvent {
        public final int targetId;
        public final PaiReplyEntity reply;

        public ReplyEvent(int targetId, PaiReplyEntity reply) {
            this.targetId = targetId;
            this.reply = reply;
        }
    }

    public static void syncLike(int targetId, boolean liked) {
        MyApplication.getBus().post(new PaiNewLikeEvent(targetId, liked));
    }

    public static void syncReply(int targetId, PaiReplyEntity reply) {
        MyApplication.getBus().post(new ReplyEvent(targetId, reply));
    }
}
