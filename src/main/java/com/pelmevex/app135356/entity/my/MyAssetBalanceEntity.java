/*
 * One page of bills arrives as BaseEntity's data, a list of MyAssetBalanceData rows; each row
 * holds an id, title, amount, date, balance and tips.
 */
package com.pelmevex.app135356.entity.my;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * A page of the bills of one asset (balance, reward coin or gold).
 */
public class MyAssetBalanceEntity extends BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> {

    public static class MyAssetBalanceData {
        private int id;
        private String title;
        /**
         * amount starts as "" and setAmount turns null into "", so getAmount never returns null;
         * date, balance and tips have no such guard and may be null.
         */
        private String amount = "";
        private String date;
        /**
         * Held as text, like amount, so any sums need a parse.
         */
        private String balance;
        private String tips;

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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount == null ? "" : amount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
