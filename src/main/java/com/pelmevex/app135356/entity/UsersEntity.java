/*
 * Response wrapper with an int status, a text message and a UserDataEntity payload; unlike most of
 * its siblings it is not serializable, and its getters return fields as stored, including null.
 */
package com.pelmevex.app135356.entity;

import com.wangjing.dbhelper.model.UserDataEntity;

public class UsersEntity {

    private int ret;
    private String text;
    private UserDataEntity data;

    public UserDataEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(UserDataEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }
}
