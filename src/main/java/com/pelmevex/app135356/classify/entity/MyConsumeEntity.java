/*
 * A response wrapper whose data is DataEntity, a feed of ConsumeItem records plus an int cursor.
 * ConsumeItem keeps title, money and time all as strings, so amounts and times are held exactly as
 * received and are never parsed or formatted here. None of the three classes implements
 * Serializable.
 */
package com.pelmevex.app135356.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * One page of the user's classify consumption records (paid top placements and the like).
 */
public class MyConsumeEntity extends BaseEntity<MyConsumeEntity.DataEntity> {

    public static class DataEntity {
        private List<ConsumeItem> feed;
        /**
         * The int cursor starts at 0 until it is set.
         */
        private int cursor;

        public List<ConsumeItem> getFeed() {
            return feed;
        }

        public void setFeed(List<ConsumeItem> feed) {
            this.feed = feed;
        }

        public int getCursor() {
            return cursor;
        }

        public void setCursor(int cursor) {
            this.cursor = cursor;
        }
    }

    public static class ConsumeItem {
        private String title;
        private String money;
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
