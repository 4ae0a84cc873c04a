package com.qianfan.qfim.qiniu.uploadtoken;

/** An upload token for the file space. */
public class TokenBean {
    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
