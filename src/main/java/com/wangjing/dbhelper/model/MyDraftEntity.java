/*
 * Pairs two boxed Long ids, id and pid, both null until set, so unboxing either before it is set
 * throws NullPointerException.
 */
package com.wangjing.dbhelper.model;

public class MyDraftEntity {
    private Long id;
    private Long pid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }
}
