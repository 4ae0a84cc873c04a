/*
 * The static nested AvatarEntity holds the avatar string and an int is_avatar_verify. The outer
 * class has no members, and neither value is checked.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class ResultUploadAvatarEntity implements Serializable {
    public static class AvatarEntity implements Serializable {
        private String avatar;
        /**
         * Defaults to 0 when never set.
         */
        private int is_avatar_verify;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_avatar_verify() {
            return is_avatar_verify;
        }

        public void setIs_avatar_verify(int is_avatar_verify) {
            this.is_avatar_verify = is_avatar_verify;
        }
    }
}
