/*
 * Holds one key/value pair kept with a classify draft and tied to it by cid. cid is a boxed Long,
 * so it is null until set.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A hidden value a classify form sends back with the fields.
 */
public class ClassifyHiddenDataEntity implements Serializable {
    private String key;
    private String value;
    /**
     * Null until set, so unboxing it to a long before setCid throws NullPointerException.
     */
    private Long cid;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }
}
