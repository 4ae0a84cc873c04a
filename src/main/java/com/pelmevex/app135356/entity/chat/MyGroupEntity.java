/*
 * Uses a wrapper holding a list of the user's groups as BaseEntity's data. Each group has an id,
 * name, cover and description, all strings. There are two levels of nesting: the data is a
 * MyGroupList, whose list holds the rows. Every field stays null until set.
 */
package com.pelmevex.app135356.entity.chat;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MyGroupEntity extends BaseEntity<MyGroupEntity.MyGroupList> {
    public static class MyGroupList implements Serializable {
        /**
         * Null until setList is called, so callers should check it before iterating.
         */
        private List<MyGroupData> list;

        public List<MyGroupData> getList() {
            return list;
        }

        public void setList(List<MyGroupData> list) {
            this.list = list;
        }

        public static class MyGroupData implements Serializable {
            /**
             * The group id is a String here, not an int, so compare ids with equals.
             */
            private String gid;
            private String name;
            private String cover;
            private String desc;

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
