/*
 * Uses three integers about group creation, limit, max and now, as BaseEntity's data. All three
 * default to 0, so a reply missing one reads as 0, and this class compares none of them.
 */
package com.pelmevex.app135356.entity.chat;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.Serializable;

public class GroupCanCreateEntity extends BaseEntity<GroupCanCreateEntity.GroupCanCreateData> {

    /**
     * Serializable so the data object can be passed in one piece.
     */
    public static class GroupCanCreateData implements Serializable {
        private int limit;
        private int max;
        private int now;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getNow() {
            return now;
        }

        public void setNow(int now) {
            this.now = now;
        }
    }
}
