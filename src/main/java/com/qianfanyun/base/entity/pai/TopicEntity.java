/*
 * Fixes BaseEntity's type argument to a list of DataEntity and adds nothing else; DataEntity holds
 * one topic's id, name, description, join count and link, and PaiNewDetailEntity reuses it for
 * both its topics and its tags lists.
 */
package com.qianfanyun.base.entity.pai;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * A page of Pai topics.
 */
public class TopicEntity extends BaseEntity<List<TopicEntity.DataEntity>> {

    public static class DataEntity implements java.io.Serializable {
        private int id;
        private String name;
        private String desc;
        /**
         * join_num is an int that reads 0 until set; the setter takes any value, negative
         * included.
         */
        private int join_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getJoin_num() {
            return join_num;
        }

        public void setJoin_num(int join_num) {
            this.join_num = join_num;
        }

        private String direct;

        /** The link that opens the topic. */
        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
