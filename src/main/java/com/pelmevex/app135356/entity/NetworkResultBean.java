/*
 * Serializable pair of a title and an untyped Object parameter; because param is an Object, Java
 * serialization succeeds only when the stored value is itself serializable.
 */
package com.pelmevex.app135356.entity;

import java.io.Serializable;

public class NetworkResultBean implements Serializable {
    private String title;
    private Object param;

    public NetworkResultBean(String title, Object param) {
        this.title = title;
        this.param = param;
    }

    public Object getParam() {
        return param;
    }

    public String getTitle() {
        return title;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
