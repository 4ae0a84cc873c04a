/*
 * A response wrapper whose data is a serializable DataBean of three ints. Each int is 0 until set,
 * so an order_id that was never filled in reads the same as the value 0. Nothing here checks the
 * ranges of these ints, so readers compare them themselves.
 */
package com.pelmevex.app135356.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;
import java.io.Serializable;

/**
 * The answer to a publish: the order to pay (0: none), whether it waits for review and the refresh flag.
 */
public class PublishCallBackEntity extends BaseEntity<PublishCallBackEntity.DataBean> {

    public static class DataBean implements Serializable {
        private int order_id;
        private int need_check;
        private int get_new_refresh;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getNeed_check() {
            return need_check;
        }

        public void setNeed_check(int need_check) {
            this.need_check = need_check;
        }

        public int getGet_new_refresh() {
            return get_new_refresh;
        }

        public void setGet_new_refresh(int get_new_refresh) {
            this.get_new_refresh = get_new_refresh;
        }
    }
}
