/*
 * Plain holder of one login record: uid, user name, avatar and the stored password string. Unlike
 * UserDataEntity it does not implement Serializable.
 */
package com.wangjing.dbhelper.model;

public class UserLoginEntity {
    private int uid;
    private String userName;
    private String avatar;
    private String userPassword;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * Returns the stored userPassword unchanged, the same value that getUserPassword returns. No
     * decoding step is applied.
     */
    public String getDecodeUserPassword() {
        return userPassword;
    }
}
