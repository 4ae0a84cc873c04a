/*
 * A page of active users arrives as BaseEntity's data, a list of DataEntity rows, each with the
 * user's id, name, avatar, moment count and follow flag, all stored as given.
 */
package com.pelmevex.app135356.entity.pai;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * One page of the users most active in the last 24 hours, most moments first.
 */
public class Pai24hActiveEntity extends BaseEntity<List<Pai24hActiveEntity.DataEntity>> {

    public static class DataEntity {
        private int user_id;
        private String username;
        private String avatar;
        /**
         * Nothing in this class sorts rows; the list keeps the order it was filled in.
         */
        private int pai_num;
        /**
         * An int, not a boolean; 0 in a new row until set.
         */
        private int is_followed;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public int getPai_num() {
            return pai_num;
        }

        public void setPai_num(int pai_num) {
            this.pai_num = pai_num;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }
    }
}
