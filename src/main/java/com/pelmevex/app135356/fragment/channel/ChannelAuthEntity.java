/*
 * Holds a board share entity in a serializable object, read and set through its getter and setter.
 */
package com.pelmevex.app135356.fragment.channel;

import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;

import java.io.Serializable;

public class ChannelAuthEntity implements Serializable {
    private ForumPlateShareEntity share;

    public ForumPlateShareEntity getShare() {
        return share;
    }

    public void setShare(ForumPlateShareEntity share) {
        this.share = share;
    }
}
