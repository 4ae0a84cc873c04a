/*
 * Holds a single int, login_status, which reads 0 until setLogin_status stores another value.
 */
package com.qianfanyun.base.entity.user;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
    private int login_status;

    public int getLogin_status() {
        return login_status;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }
}
