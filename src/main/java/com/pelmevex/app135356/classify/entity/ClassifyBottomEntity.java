/*
 * Holds two lists of PaymentBean, one for category top placement and one for home page plus
 * category. TopPaymentDialog shows category_top first, then home_top, and posts the chosen bean.
 */
package com.pelmevex.app135356.classify.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The paid top placements: in the category (type 1) and on the home page and category (type 2).
 */
public class ClassifyBottomEntity implements Serializable {
    /**
     * Either list may be null; TopPaymentDialog then skips that group.
     */
    private List<PaymentBean> category_top;
    private List<PaymentBean> home_top;

    public List<PaymentBean> getCategory_top() {
        return category_top;
    }

    public void setCategory_top(List<PaymentBean> category_top) {
        this.category_top = category_top;
    }

    public List<PaymentBean> getHome_top() {
        return home_top;
    }

    public void setHome_top(List<PaymentBean> home_top) {
        this.home_top = home_top;
    }

    /**
     * One priced option. TopPaymentDialog shows only pretty and passes the whole bean in its
     * PaymentSelectEvent.
     */
    public static class PaymentBean implements Serializable {
        private int days;
        /**
         * Shown after the group name as the option's label.
         */
        private String pretty;
        private int payment_type;
        /**
         * The cost is held as text while payment_cost is a double; this class does not convert
         * between them.
         */
        private String cost;
        private double payment_cost;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getPretty() {
            return pretty;
        }

        public void setPretty(String pretty) {
            this.pretty = pretty;
        }

        public int getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(int payment_type) {
            this.payment_type = payment_type;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public double getPayment_cost() {
            return payment_cost;
        }

        public void setPayment_cost(double payment_cost) {
            this.payment_cost = payment_cost;
        }
    }
}
