/*
 * Nests forum listings three levels deep. The outer class and DataEntity hold no fields of their
 * own, ForumsEntity names a group and keeps a list of SubforumEntity, and each subforum has a
 * String fid, a name and an int isfavor.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;
import java.util.List;

public class ResultAllForumEntity implements Serializable {
    public static class DataEntity implements Serializable {
        public static class ForumsEntity implements Serializable {
            private String name;
            private List<SubforumEntity> subforum;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the stored list itself rather than a copy, so changes made through it show
             * up in this entity; it is null until set.
             */
            public List<SubforumEntity> getSubforum() {
                return subforum;
            }

            public void setSubforum(List<SubforumEntity> subforum) {
                this.subforum = subforum;
            }

            public static class SubforumEntity implements Serializable {
                /**
                 * fid is a String here, while Params keeps its fid as an int.
                 */
                private String fid;
                private String name;
                private int isfavor;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getFid() {
                    return fid;
                }

                public void setFid(String fid) {
                    this.fid = fid;
                }

                public int getIsfavor() {
                    return isfavor;
                }

                public void setIsfavor(int isfavor) {
                    this.isfavor = isfavor;
                }
            }
        }
    }
}
