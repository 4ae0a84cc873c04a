/*
 * Carries the picture verify code step: an open flag, a session key and a captcha string, each
 * stored as given.
 */
package com.pelmevex.app135356.entity.login.v5_0;

import java.io.Serializable;

public class ImgVerifyCodeEntity implements Serializable {
    /**
     * An int, as in VerifyCodeEntiry's DataEntity; 0 until set.
     */
    private int open;
    private String sessKey;
    private String captcha;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getSessKey() {
        return sessKey;
    }

    public void setSessKey(String sessKey) {
        this.sessKey = sessKey;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
