/*
 * Carries a sideId, a replyId, a replier's name and a type, all set once by the constructor.
 */
package com.qianfanyun.base.entity.event.pai;

public class ReplyInfoEvent {
    private int sideId;
    private int replyId;
    private String replyUsername;
    /**
     * type is a String here, not an int as in RedPacketReceiveEvent, so code reading both must not
     * treat them alike.
     */
    private String type;

    public ReplyInfoEvent(int sideId, int replyId, String replyUsername, String type) {
        this.sideId = sideId;
        this.replyId = replyId;
        this.replyUsername = replyUsername;
        this.type = type;
    }

    public int getSideId() {
        return sideId;
    }

    public int getReplyId() {
        return replyId;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public String getType() {
        return type;
    }
}
