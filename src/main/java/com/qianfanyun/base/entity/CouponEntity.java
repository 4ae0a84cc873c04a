/*
 * A serializable page of coupons: the menu's order entries and the coupon list, each with plain
 * accessors.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's coupons: the order filters of the menu and the coupons.
 */
public class CouponEntity implements Serializable {
    /**
     * Neither list has a default, so both stay null when unset.
     */
    private List<OrderBean> order;
    private List<CouponBean> list;

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }

    public static class OrderBean implements Serializable {
        /**
         * Stored as an Integer, so it can be null, unlike an int.
         */
        private Integer type;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
