package com.qianfanyun.base.entity.packet;

/**
 * The red-packet settings of the site: share_status 1 lets a post's author hand out share red packets.
 */
public class PackageConfigEntity {
    public int share_status;

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }
}
