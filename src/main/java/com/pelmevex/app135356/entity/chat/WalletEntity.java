/*
 * Uses a wallet detail as BaseEntity's data: a URL string and a list of messages, each with an id,
 * title, content and time string. Every nested type is Serializable, and every field stays null or
 * 0 until set.
 */
package com.pelmevex.app135356.entity.chat;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class WalletEntity extends BaseEntity<WalletEntity.WalletDetailData> {

    public static class WalletDetailData implements Serializable {
        /**
         * The URL is a plain string, and nothing here checks its form.
         */
        private String detail_url;
        /**
         * Null until set, so an empty page should be checked for null as well as for size.
         */
        private List<WalletMessageData> list;

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public List<WalletMessageData> getList() {
            return list;
        }

        public void setList(List<WalletMessageData> list) {
            this.list = list;
        }

        /**
         * Each message's time is a string and is not parsed into a date.
         */
        public static class WalletMessageData implements Serializable {
            /**
             * An int, so a missing id reads as 0.
             */
            private int id;
            private String title;
            private String content;
            private String time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
