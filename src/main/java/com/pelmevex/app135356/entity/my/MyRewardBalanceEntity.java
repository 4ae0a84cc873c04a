/*
 * A page of rewards arrives as BaseEntity's data, a list of MyRewardBalanceData rows. Each row
 * holds a RewardUser, a date, description and amount as text, and a source given by type, id and
 * link; RewardUser carries the avatar, name and VIP flag.
 */
package com.pelmevex.app135356.entity.my;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * A page of the rewards received: who, how much, for what (sourcetype 1 a forum post, 2 a moment, 3 a link).
 */
public class MyRewardBalanceEntity extends BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> {

    public static class MyRewardBalanceData {
        /**
         * Starts as an empty RewardUser, so getUser() is non-null by default; setUser(null) still
         * stores null, after which getUser().getUsername() throws.
         */
        private RewardUser user = new RewardUser();
        private String date;
        private String desc;
        /**
         * amount is a string, unlike the int sourceid; parse it before any arithmetic.
         */
        private String amount;
        /**
         * The setter checks nothing, so type codes other than those in the class comment are
         * stored unchanged.
         */
        private int sourcetype;
        private int sourceid;
        private String sourcelink;

        public RewardUser getUser() {
            return user;
        }

        public void setUser(RewardUser user) {
            this.user = user;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getSourcetype() {
            return sourcetype;
        }

        public void setSourcetype(int sourcetype) {
            this.sourcetype = sourcetype;
        }

        public int getSourceid() {
            return sourceid;
        }

        public void setSourceid(int sourceid) {
            this.sourceid = sourceid;
        }

        public String getSourcelink() {
            return sourcelink;
        }

        public void setSourcelink(String sourcelink) {
            this.sourcelink = sourcelink;
        }
    }

    /**
     * Static, so it can be built without a MyRewardBalanceData; its fields are null or 0 until
     * set.
     */
    public static class RewardUser {
        private String avatar;
        private String username;
        /**
         * An int flag, 0 in a fresh instance.
         */
        private int is_vip;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }
    }
}
