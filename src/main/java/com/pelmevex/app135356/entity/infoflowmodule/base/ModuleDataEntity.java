package com.pelmevex.app135356.entity.infoflowmodule.base;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/**
 * One page of an info-flow list: its items and the cursor of the next page.
 */
public class ModuleDataEntity extends BaseEntity<ModuleDataEntity.DataEntity> {

    public static class DataEntity {
        private List<ModuleItemEntity> feed;
        private int cursor;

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
    }
}
