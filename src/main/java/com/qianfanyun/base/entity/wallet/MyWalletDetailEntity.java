/*
 * Only the nested MyWalletDetailData holds data: amounts, names and links as strings, and several
 * int fields, all reached by plain accessors with no checks or derived values.
 */
package com.qianfanyun.base.entity.wallet;

import java.io.Serializable;

public class MyWalletDetailEntity implements Serializable {
    /**
     * Static, so it is created without an outer instance; an object graph that includes it
     * serializes only if every field type is serializable, which holds here since all fields are
     * String or int.
     */
    public static class MyWalletDetailData implements Serializable {
        /**
         * Balance and gold are text, returned exactly as set; arithmetic on them needs parsing
         * first, and null comes back until a setter runs.
         */
        private String balance;
        private String gold;
        private String gold_name;
        private String gold_url;
        private String gold_store_name;
        private String store_url;
        private String record;
        /**
         * These int fields read 0 until set; nothing here limits them to 0 and 1, so any int is
         * kept.
         */
        private int buy_gold;
        private int cash;
        private int charge;
        private int show_store_entry;
        /**
         * As far as this class goes, encourage_coin, encourage_desc and encourage_transfer_url are
         * three unrelated strings; none is computed from another.
         */
        private String encourage_coin;
        private String encourage_desc;
        private String encourage_transfer_url;
        /**
         * tips is text and tips_type an int beside it; the class does not check that one is set
         * when the other is.
         */
        private String tips;
        private int tips_type;
        /**
         * open_tbk is an int that reads 0 until set, and the three tbk strings after it are stored
         * whether or not it is nonzero.
         */
        private int open_tbk;
        private String tbk_name;
        /**
         * Kept as a string, so a profit shown from it keeps its source formatting: "12.50" stays
         * "12.50" rather than becoming 12.5.
         */
        private String tbk_today_profit;
        private String tbk_url;

        /**
         * Returns the field directly; strings are immutable, so callers cannot alter the stored
         * value through the result.
         */
        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getGold_name() {
            return gold_name;
        }

        public void setGold_name(String gold_name) {
            this.gold_name = gold_name;
        }

        public String getGold_url() {
            return gold_url;
        }

        public void setGold_url(String gold_url) {
            this.gold_url = gold_url;
        }

        public String getGold_store_name() {
            return gold_store_name;
        }

        public void setGold_store_name(String gold_store_name) {
            this.gold_store_name = gold_store_name;
        }

        public String getStore_url() {
            return store_url;
        }

        public void setStore_url(String store_url) {
            this.store_url = store_url;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public int getBuy_gold() {
            return buy_gold;
        }

        public void setBuy_gold(int buy_gold) {
            this.buy_gold = buy_gold;
        }

        public int getCash() {
            return cash;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }

        public int getCharge() {
            return charge;
        }

        public void setCharge(int charge) {
            this.charge = charge;
        }

        public int getShow_store_entry() {
            return show_store_entry;
        }

        public void setShow_store_entry(int show_store_entry) {
            this.show_store_entry = show_store_entry;
        }

        public String getEncourage_coin() {
            return encourage_coin;
        }

        public void setEncourage_coin(String encourage_coin) {
            this.encourage_coin = encourage_coin;
        }

        public String getEncourage_desc() {
            return encourage_desc;
        }

        public void setEncourage_desc(String encourage_desc) {
            this.encourage_desc = encourage_desc;
        }

        public String getEncourage_transfer_url() {
            return encourage_transfer_url;
        }

        public void setEncourage_transfer_url(String encourage_transfer_url) {
            this.encourage_transfer_url = encourage_transfer_url;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getTips_type() {
            return tips_type;
        }

        public void setTips_type(int tips_type) {
            this.tips_type = tips_type;
        }

        public int getOpen_tbk() {
            return open_tbk;
        }

        public void setOpen_tbk(int open_tbk) {
            this.open_tbk = open_tbk;
        }

        public String getTbk_name() {
            return tbk_name;
        }

        public void setTbk_name(String tbk_name) {
            this.tbk_name = tbk_name;
        }

        public String getTbk_today_profit() {
            return tbk_today_profit;
        }

        public void setTbk_today_profit(String tbk_today_profit) {
            this.tbk_today_profit = tbk_today_profit;
        }

        public String getTbk_url() {
            return tbk_url;
        }

        public void setTbk_url(String tbk_url) {
            this.tbk_url = tbk_url;
        }
    }
}
