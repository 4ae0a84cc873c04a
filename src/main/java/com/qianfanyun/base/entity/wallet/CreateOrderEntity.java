/*
 * The outer class has no members; its nested DataEntity carries one int order_id that reads 0
 * until set.
 */
package com.qianfanyun.base.entity.wallet;

import java.io.Serializable;

public class CreateOrderEntity implements Serializable {

    /** A created or read order. */
    public static class DataEntity implements Serializable {
        private int order_id;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }
    }
}
