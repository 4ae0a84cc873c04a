/*
 * Pairs a raw data string with a Params object; both start null and are set independently.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class PostData implements Serializable {
    private String data;
    private Params params;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }
}
