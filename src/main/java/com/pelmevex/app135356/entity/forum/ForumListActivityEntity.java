/*
 * Uses a DataEntity as BaseEntity's data and is Serializable itself, so a whole page can be passed
 * at once. DataEntity groups four parts that a caller reads separately: the board head, the sort
 * options, the TypesBean thread types and the thread rows. Every nested type is also Serializable,
 * because a non-serializable member would make serializing the outer object fail.
 */
package com.pelmevex.app135356.entity.forum;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.TypesBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a board's threads, with the board's head (forum), its sort orders and its thread types.
 */
public class ForumListActivityEntity extends BaseEntity<ForumListActivityEntity.DataEntity> implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * All four parts stay null until set, so a caller should check each one before use.
         */
        private ForumEntity forum;
        private List<SortEntity> sort;
        /**
         * TypesBean comes from the dbhelper model package, so this list shares that type with the
         * database layer.
         */
        private List<TypesBean> types;
        private List<ThreadEntity> list;

        public ForumEntity getForum() {
            return forum;
        }

        public void setForum(ForumEntity forum) {
            this.forum = forum;
        }

        public List<SortEntity> getSort() {
            return sort;
        }

        public void setSort(List<SortEntity> sort) {
            this.sort = sort;
        }

        public List<TypesBean> getTypes() {
            return types;
        }

        public void setTypes(List<TypesBean> types) {
            this.types = types;
        }

        public List<ThreadEntity> getList() {
            return list;
        }

        public void setList(List<ThreadEntity> list) {
            this.list = list;
        }

        /**
         * The board head: its numeric id, name, logo and two favourite values.
         */
        public static class ForumEntity implements Serializable {
            private int fid;
            private String name;
            private String logo;
            /**
             * favors and isfavor are both ints; isfavor is an int rather than a boolean, and each
             * reads as 0 when missing.
             */
            private int favors;
            private int isfavor;

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getFavors() {
                return favors;
            }

            public void setFavors(int favors) {
                this.favors = favors;
            }

            public int getIsfavor() {
                return isfavor;
            }

            public void setIsfavor(int isfavor) {
                this.isfavor = isfavor;
            }
        }

        /**
         * Pairs a name with a value, both plain strings that are not checked here.
         */
        public static class SortEntity implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * One thread row with its id, title, author and reply count; replies reads as 0 when
         * missing.
         */
        public static class ThreadEntity implements Serializable {
            private int tid;
            private String title;
            private String author;
            private int replies;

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

            public int getReplies() {
                return replies;
            }

            public void setReplies(int replies) {
                this.replies = replies;
            }
        }
    }
}
