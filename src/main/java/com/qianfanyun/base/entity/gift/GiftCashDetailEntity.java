/*
 * DataEntity holds a String total and a list of CashDetailData rows. Each row has a title, a num
 * and a created_at, all kept as text with no parsing. Unlike GiftSourceEntity, these classes don't
 * implement Serializable, so they can't be passed where a Serializable is required.
 */
package com.qianfanyun.base.entity.gift;

import java.util.List;

public class GiftCashDetailEntity {

    public static class DataEntity {
        private String total;
        private List<CashDetailData> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Returns the stored list, which is null until setList runs.
         */
        public List<CashDetailData> getList() {
            return list;
        }

        public void setList(List<CashDetailData> list) {
            this.list = list;
        }

        public static class CashDetailData {
            private String title;
            private String num;
            private String created_at;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
