/*
 * Holds one string, login_tip, returned as set and null before any call to setLogin_tip.
 */
package com.qianfanyun.base.entity.user;

import java.io.Serializable;

public class FindPwdEntity implements Serializable {
    private String login_tip;

    public String getLogin_tip() {
        return login_tip;
    }

    public void setLogin_tip(String login_tip) {
        this.login_tip = login_tip;
    }
}
