/*
 * Uses a list of DataEntity rows as BaseEntity's data. Each row carries a thread's id, title,
 * author, board name, reply count and hit count. Rows keep the order in which they arrive, and
 * nothing here sorts or filters them by time.
 */
package com.pelmevex.app135356.entity.forum;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * One page of the hottest threads of the last 48 hours.
 */
public class Forum_48HotActivityEntity extends BaseEntity<List<Forum_48HotActivityEntity.DataEntity>> {

    /**
     * Unlike the nested types in ForumListActivityEntity, this type does not implement
     * Serializable.
     */
    public static class DataEntity {
        private int tid;
        private String title;
        private String author;
        private String forum_name;
        /**
         * replies and hits are ints, so a missing value reads as 0.
         */
        private int replies;
        private int hits;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getForum_name() {
            return forum_name;
        }

        public void setForum_name(String forum_name) {
            this.forum_name = forum_name;
        }

        public int getReplies() {
            return replies;
        }

        public void setReplies(int replies) {
            this.replies = replies;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }
    }
}
