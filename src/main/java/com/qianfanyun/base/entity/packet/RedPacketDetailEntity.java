package com.qianfanyun.base.entity.packet;

import java.util.List;

/** A red packet's detail: the sender's name, the wishes, the amount in it, how many shares, and the shares taken. */
public class RedPacketDetailEntity {
    private String username;
    private String msg;
    private String amount;
    private int num;
    private List<RedPacketShareEntity.ListBean> list;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<RedPacketShareEntity.ListBean> getList() {
        return list;
    }

    public void setList(List<RedPacketShareEntity.ListBean> list) {
        this.list = list;
    }
}
