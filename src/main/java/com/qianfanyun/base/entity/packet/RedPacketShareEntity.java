package com.qianfanyun.base.entity.packet;

import java.util.List;

/**
 * The user's red packet records of one kind (sent or received): how many and their total, and one
 * page of the packets.
 */
public class RedPacketShareEntity {

    public static class DataBean {
        private int num;
        private String amount;
        private List<ListBean> list;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /** One packet: its wishes, the sender's name, the amount (sent in it, or the user's share of it) and the date. */
    public static class ListBean {
        private int id;
        private String username;
        private String msg;
        private String amount;
        private String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
