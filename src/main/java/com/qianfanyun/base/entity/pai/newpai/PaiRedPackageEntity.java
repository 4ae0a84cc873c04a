package com.qianfanyun.base.entity.pai.newpai;

import java.io.Serializable;

/**
 * The red packet of a moment: status 0 none, 1 some left, 2 all taken.
 */
public class PaiRedPackageEntity implements Serializable {
    private int id;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
