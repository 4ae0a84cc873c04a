/*
 * Holds the data of one red-packet chat message: two string ids, a target type, the sender's uid,
 * name and avatar, a pid, a status code and two message strings, with no logic beyond getters and
 * setters.
 */
package com.qianfanyun.base.entity.chat;

/**
 * Unlike most entity classes beside it, this one does not implement Serializable, so Java
 * serialization of an object holding it fails.
 */
public class ChatRedPacketEntity {

    private String emMessageId;
    private String eid;
    private int targetType;
    /**
     * uid is an int here, while ChatRecentlyEntity keeps its uid as a String, so copying a uid
     * between the two needs a conversion.
     */
    private int uid;
    private String userName;
    private String userAvatar;
    private int pid;
    /**
     * status is a raw int with no named values; any int is accepted and nothing here checks it.
     */
    private int status;
    private String msg;
    /**
     * msg and failureMsg are held apart; nothing in this class picks one of them from status.
     */
    private String failureMsg;

    public String getEmMessageId() {
        return emMessageId;
    }

    public void setEmMessageId(String emMessageId) {
        this.emMessageId = emMessageId;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFailureMsg() {
        return failureMsg;
    }

    public void setFailureMsg(String failureMsg) {
        this.failureMsg = failureMsg;
    }
}
