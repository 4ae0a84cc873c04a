/*
 * A response wrapper whose data is DataEntity: the page's items as raw fastjson JSONObjects, the
 * status counts as a ClassifyCountExt and an int cursor. ClassifyListFragment reads each item's
 * "title" key and posts ext on the app bus when it is not null.
 */
package com.pelmevex.app135356.classify.entity;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * One page of the user's classified items of one status, with the counts of every status.
 */
public class MyClassifyListEntity extends BaseEntity<MyClassifyListEntity.DataEntity> {

    public static class DataEntity {
        /**
         * Items stay untyped JSONObjects, so each value is read by key name, as
         * ClassifyListFragment does with "title".
         */
        private List<JSONObject> list;
        private ClassifyCountExt ext;
        private int cursor;

        public List<JSONObject> getList() {
            return list;
        }

        public void setList(List<JSONObject> list) {
            this.list = list;
        }

        public ClassifyCountExt getExt() {
            return ext;
        }

        public void setExt(ClassifyCountExt ext) {
            this.ext = ext;
        }

        public int getCursor() {
            return cursor;
        }

        public void setCursor(int cursor) {
            this.cursor = cursor;
        }
    }
}
