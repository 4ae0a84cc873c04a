/*
 * Generic wrapper for a response made of an int status code, a text message and a payload of type
 * T; because the class is Serializable, Java serialization of a filled instance succeeds only if
 * the T value is serializable too.
 */
package com.pelmevex.app135356.entity;

import java.io.Serializable;

public class BaseResponseEntity<T> implements Serializable {

    public int ret;
    public String text;
    public T data;

    public T getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Uses the payload's own toString, and a null payload prints as null.
        return "BaseResponseEntity{" +
                "ret=" + ret +
                ", text='" + text + '\'' +
                ", data=" + data +
                '}';
    }
}
