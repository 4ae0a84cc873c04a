package com.pelmevex.app135356.entity.gift;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * The answer to sending a gift: its order, and whether it is paid (1) or still to be paid.
 */
public class GiftSendApiEntity extends BaseEntity<GiftSendApiEntity.DataEntity> {

    public static class DataEntity {
        private int is_pay;
        private int order_id;

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }
    }
}
