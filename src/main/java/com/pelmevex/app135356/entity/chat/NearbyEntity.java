/*
 * Uses a list of NearbyUser rows as BaseEntity's data. Each row holds a numeric uid, name, avatar,
 * gender code, distance text and signature. The rows keep the order of the list as given, and
 * nothing here sorts them.
 */
package com.pelmevex.app135356.entity.chat;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the people near the user, nearest first.
 */
public class NearbyEntity extends BaseEntity<List<NearbyEntity.NearbyUser>> {

    public static class NearbyUser implements Serializable {
        private int uid;
        private String username;
        private String avatar;
        /**
         * Gender is an int code; this class gives its values no meaning and does not check them.
         */
        private int gender;
        /**
         * Distance is already text, so it is shown as given and cannot be compared numerically
         * without parsing.
         */
        private String distance;
        private String sign;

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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
