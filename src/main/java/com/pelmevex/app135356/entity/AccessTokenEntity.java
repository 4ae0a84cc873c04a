/*
 * Holds a token string and an int expiry as a serializable value object; both fields are public,
 * so callers may bypass the getters and setters, and nothing checks either value.
 */
package com.pelmevex.app135356.entity;

import java.io.Serializable;

public class AccessTokenEntity implements Serializable {
    public String token;
    public int expire;

    public int getExpire() {
        return expire;
    }

    public String getToken() {
        return token;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "AccessTokenEntity{" +
                "token='" + token + '\'' +
                ", expire=" + expire +
                '}';
    }
}
