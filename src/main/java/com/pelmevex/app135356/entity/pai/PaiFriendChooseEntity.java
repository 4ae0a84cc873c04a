/*
 * The outer class is an empty Serializable holder; its nested PaiFriendChooseData is a plain bean
 * for one user row, with uid, like_name and user_icon, the int fields like_yet, is_like_both and
 * is_join, and age, distance and height as text.
 */
package com.pelmevex.app135356.entity.pai;

import java.io.Serializable;

public class PaiFriendChooseEntity implements Serializable {
    /**
     * Static, so rows are created without an outer instance; all fields are null or 0 until their
     * setters run.
     */
    public static class PaiFriendChooseData implements Serializable {
        private int uid;
        /**
         * like_yet and is_like_both are ints whose values this class gives no meaning to; each
         * setter stores any value.
         */
        private int like_yet;
        private int is_like_both;
        private String like_name;
        private String user_icon;
        private int is_join;
        /**
         * age, distance and height are strings, so numeric comparison or sorting by distance needs
         * a parse first; nothing here formats or checks them.
         */
        private String age;
        private String distance;
        private String height;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getLike_yet() {
            return like_yet;
        }

        public void setLike_yet(int like_yet) {
            this.like_yet = like_yet;
        }

        public int getIs_like_both() {
            return is_like_both;
        }

        public void setIs_like_both(int is_like_both) {
            this.is_like_both = is_like_both;
        }

        public String getLike_name() {
            return like_name;
        }

        public void setLike_name(String like_name) {
            this.like_name = like_name;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public int getIs_join() {
            return is_join;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
