/*
 * Response wrapper whose BaseEntity payload is the list of DataEntity rows, each a moment's id,
 * text, cover, author and like state; PaiRefreshEvent also reuses a single DataEntity to carry one
 * moment's new contents.
 */
package com.pelmevex.app135356.entity.pai;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * One page of the hot moments (today, this week or this month), hottest first.
 */
public class Pai_WeekorMonthHotEntity extends BaseEntity<List<Pai_WeekorMonthHotEntity.DataEntity>> {

    /**
     * Unlike the other entities here this row does not implement Serializable, so it cannot go
     * into a Bundle as a Serializable.
     */
    public static class DataEntity {
        private int id;
        private String content;
        private String cover;
        private int user_id;
        private String username;
        private String avatar;
        /**
         * like_num and is_liked are separate ints with their own setters, so keeping the count and
         * the flag in step is left to whoever changes them.
         */
        private int like_num;
        private int is_liked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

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

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }
    }
}
