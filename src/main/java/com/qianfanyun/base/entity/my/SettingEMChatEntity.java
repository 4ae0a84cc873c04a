/*
 * The static nested SettingEMChatData holds one setting: an int item, its item_name and a boolean
 * ignore_notice. Neither class is Serializable.
 */
package com.qianfanyun.base.entity.my;

/**
 * A chat notification setting: which item, its name, and whether its notices are ignored.
 */
public class SettingEMChatEntity {

    public static class SettingEMChatData {
        private int item;
        private String item_name;
        /**
         * Defaults to false, so an unset setting reads as notices not ignored.
         */
        private boolean ignore_notice;

        public int getItem() {
            return item;
        }

        public void setItem(int item) {
            this.item = item;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public boolean isIgnore_notice() {
            return ignore_notice;
        }

        public void setIgnore_notice(boolean ignore_notice) {
            this.ignore_notice = ignore_notice;
        }
    }
}
