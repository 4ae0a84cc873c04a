/*
 * A serializable coupon with a user coupon id and a name; the id is 0 until set.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

/**
 * One coupon of the user's coupon lists and details.
 */
public class CouponBean implements Serializable {

    private int user_coupon_id;
    private String name;

    public int getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(int user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
