/*
 * Holds one page of module items, split into head and feed lists, with an int cursor and the
 * author's icon and name in ext. The outer class has no members. All data sits in the static
 * nested DataEntity, which needs no outer instance. hasModuleData is the only logic, and it treats
 * a null list the same as an empty one.
 */
package com.qianfanyun.base.entity.my;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.io.Serializable;
import java.util.List;

/** A page of a user's content works: its modules, the paging cursor and the author. */
public class PayListEntity implements Serializable {

    public static class DataEntity implements Serializable {
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> feed;
        /**
         * Stored as given. It defaults to 0 when never set, and this class cannot tell that apart
         * from a real cursor of 0.
         */
        private int cursor;
        private UserEntity ext;

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public void setHead(List<ModuleItemEntity> head) {
            this.head = head;
        }

        public List<ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<ModuleItemEntity> feed) {
            this.feed = feed;
        }

        public int getCursor() {
            return cursor;
        }

        public void setCursor(int cursor) {
            this.cursor = cursor;
        }

        public UserEntity getExt() {
            return ext;
        }

        public void setExt(UserEntity ext) {
            this.ext = ext;
        }

        /** Whether this page holds any module (so a next page may follow). */
        public boolean hasModuleData() {
            // Example: head null and feed with one item gives true; both null, or both empty,
            // gives false. Each null check runs before its isEmpty call, so isEmpty is never
            // called on null.
            return (head != null && !head.isEmpty()) || (feed != null && !feed.isEmpty());
        }

        public static class UserEntity implements Serializable {
            private String icon;
            private String username;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
