/*
 * A response wrapper whose data is a serializable DataBean that pairs each of two status ints with
 * a message string. The ints start at 0 and the strings at null, so a message can be absent even
 * when its status is set. Nothing here combines the two checks; readers test each status on its
 * own.
 */
package com.pelmevex.app135356.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;
import java.io.Serializable;

/**
 * Whether the user may publish now: over the limit (overate_status 1) or the category closed (open_category_status 2).
 */
public class PublishLimitEntity extends BaseEntity<PublishLimitEntity.DataBean> {

    public static class DataBean implements Serializable {
        private int overate_status;
        /**
         * The message shown with overate_status; it may be null when unset.
         */
        private String overate_text;
        private int open_category_status;
        private String open_category_text;

        public int getOverate_status() {
            return overate_status;
        }

        public void setOverate_status(int overate_status) {
            this.overate_status = overate_status;
        }

        public String getOverate_text() {
            return overate_text;
        }

        public void setOverate_text(String overate_text) {
            this.overate_text = overate_text;
        }

        public int getOpen_category_status() {
            return open_category_status;
        }

        public void setOpen_category_status(int open_category_status) {
            this.open_category_status = open_category_status;
        }

        public String getOpen_category_text() {
            return open_category_text;
        }

        public void setOpen_category_text(String open_category_text) {
            this.open_category_text = open_category_text;
        }
    }
}
