/*
 * Wraps a reply result: a PaiReplyResultEntity whose data is one PaiReplyEntity, next to the reply
 * count as a string. Reading the reply takes getReply().getData(), and either step returns null
 * until set.
 */
package com.qianfanyun.base.entity.pai.newpai;

import java.io.Serializable;

public class PaiReplyCallBackEntity implements Serializable {
    private PaiReplyResultEntity reply;
    /**
     * Kept as text, unlike the int reply_num of PaiNewDetailEntity, so copying it there needs
     * parsing.
     */
    private String reply_num;

    public PaiReplyResultEntity getReply() {
        return reply;
    }

    public void setReply(PaiReplyResultEntity reply) {
        this.reply = reply;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public static class PaiReplyResultEntity implements Serializable {
        private int type;
        private PaiReplyEntity data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public PaiReplyEntity getData() {
            return data;
        }

        public void setData(PaiReplyEntity data) {
            this.data = data;
        }
    }
}
