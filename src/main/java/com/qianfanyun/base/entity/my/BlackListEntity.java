/*
 * Groups blocked-user records: the outer class has no state and only encloses BadMan, a static
 * nested bean with uid, username and avatar that can be built without an outer instance.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class BlackListEntity implements Serializable {

    /**
     * One blocked user.
     */
    public static class BadMan implements Serializable {
        private int uid;
        private String username;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
