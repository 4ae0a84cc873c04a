package com.qianfanyun.base.entity.channel;

import java.io.Serializable;

/**
 * What a channel hands to its column pages: the tag that its refresh events carry.
 */
public class ChannelAuthEntity implements Serializable {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
