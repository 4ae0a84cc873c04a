package com.pelmevex.app135356.entity.chat;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MyGroupEntity extends BaseEntity<MyGroupEntity.MyGroupList> {
    public static class MyGroupList implements Serializable {
        private List<MyGroupData> list;

        public List<MyGroupData> getList() {
            return list;
        }

        public void setList(List<MyGroupData> list) {
            this.list = list;
        }

        public static class MyGroupData implements Serializable {
        }
    }
}
