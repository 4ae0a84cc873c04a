/*
 * A response wrapper whose data is the nested DataBean, an int next plus a GroupInfoEntity. These
 * are the same two values that CategoryRequest.startByGroup takes.
 */
package com.pelmevex.app135356.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;
import java.io.Serializable;

/**
 * What publishing as an identity leads to (next 1: the form) and the identity.
 */
public class GroupPublishedEntity extends BaseEntity<GroupPublishedEntity.DataBean> {

    public static class DataBean implements Serializable {
        /**
         * Starts at 0; startByGroup treats 0 like any value other than 1.
         */
        private int next;
        private GroupInfoEntity group;

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public GroupInfoEntity getGroup() {
            return group;
        }

        public void setGroup(GroupInfoEntity group) {
            this.group = group;
        }
    }
}
