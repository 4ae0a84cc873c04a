/*
 * Plain serializable carrier for one page of users to meet: PaiFriendMeetData holds the rows in
 * list plus four int flags, and each PaiFriendMeetList row holds one user's id, name, avatar, vip
 * and gender values and three display strings. Nothing here checks or converts a value; fields are
 * filled through the setters and read back unchanged by the getters.
 */
package com.pelmevex.app135356.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiFriendMeetEntity implements Serializable {
    public static class PaiFriendMeetData implements Serializable {
        /**
         * Rows in page order; null until set, and the data can only be serialized whole if the
         * list implementation it is given is itself serializable.
         */
        private List<PaiFriendMeetList> list;
        /**
         * The four flags are plain ints defaulting to 0, so a page that never sets one reads as 0.
         */
        private int login_vip;
        private int meet_allow;
        private int have_more;
        private int is_full;

        public static class PaiFriendMeetList implements Serializable {
            private int user_id;
            private String user_name;
            private String user_avatar;
            /**
             * is_vip and gender are ints with no range check here; any value given is kept.
             */
            private int is_vip;
            private int gender;
            /**
             * Age, height and distance are kept as strings and returned exactly as given; no unit
             * handling or number parsing happens here.
             */
            private String age;
            private String height;
            private String distance;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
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

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }

        public List<PaiFriendMeetList> getList() {
            return list;
        }

        public void setList(List<PaiFriendMeetList> list) {
            this.list = list;
        }

        public int getLogin_vip() {
            return login_vip;
        }

        public void setLogin_vip(int login_vip) {
            this.login_vip = login_vip;
        }

        public int getMeet_allow() {
            return meet_allow;
        }

        public void setMeet_allow(int meet_allow) {
            this.meet_allow = meet_allow;
        }

        public int getHave_more() {
            return have_more;
        }

        public void setHave_more(int have_more) {
            this.have_more = have_more;
        }

        public int getIs_full() {
            return is_full;
        }

        public void setIs_full(int is_full) {
            this.is_full = is_full;
        }
    }
}
