/*
 * DataBean links an int kindid to a list of MultiLevelEntity options; the outer class has no
 * fields.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;
import java.util.List;

public class SortTypeEntity implements Serializable {

    public static class DataBean implements Serializable {
        private int kindid;
        private List<MultiLevelEntity> select;

        public int getKindid() {
            return kindid;
        }

        public void setKindid(int kindid) {
            this.kindid = kindid;
        }

        /**
         * Hands back the stored list, which is null until setSelect runs.
         */
        public List<MultiLevelEntity> getSelect() {
            return select;
        }

        public void setSelect(List<MultiLevelEntity> select) {
            this.select = select;
        }
    }
}
