/*
 * Response wrapper with an int status, a text message and a nested DataEntity holding a single
 * link string; both levels are serializable. It has the same shape as BaseResponseEntity but fixes
 * the payload type and keeps its fields private.
 */
package com.pelmevex.app135356.entity;

import java.io.Serializable;

public class CloudDataEntity implements Serializable {

    private int ret;
    private String text;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class DataEntity implements Serializable {

        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
