package com.qianfanyun.base.entity;

import java.io.Serializable;

/**
 * One coupon of the user's coupon lists and details.
 */
public class CouponBean implements Serializable {
}
