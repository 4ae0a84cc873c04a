/*
 * Pairs a fans value with a nested User holding a follow flag, avatar, VIP flag and gender. Each
 * value is set and read as-is, with no logic.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class PersonHeadItemEntity implements Serializable {
    /**
     * fans is a String, so any count it carries must be parsed before arithmetic.
     */
    private String fans;
    private User user;

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User implements Serializable {
        /**
         * is_followed, is_vip and gender are ints that stay 0 until set. Nothing here limits their
         * values.
         */
        private int is_followed;
        private String avatar;
        private int is_vip;
        private int gender;

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
