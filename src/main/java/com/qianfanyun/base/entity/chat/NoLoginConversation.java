/*
 * Groups a sender's uid with its list of UMengInfoEntity notices and derives the latest one and
 * the unread count from that list.
 */
package com.qianfanyun.base.entity.chat;

import com.wangjing.dbhelper.model.UMengInfoEntity;

import java.util.List;

/**
 * A conversation a logged-out user sees: the notices from one sender (uid), oldest first.
 */
public class NoLoginConversation {
    private String uid;
    private List<UMengInfoEntity> uMengInfoEntities;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<UMengInfoEntity> getuMengInfoEntities() {
        return uMengInfoEntities;
    }

    public void setuMengInfoEntities(List<UMengInfoEntity> uMengInfoEntities) {
        this.uMengInfoEntities = uMengInfoEntities;
    }

    /**
     * Returns the element at index size minus 1, for example index 2 of a 3-item list; an empty
     * list throws IndexOutOfBoundsException, and a null list throws NullPointerException.
     */
    public UMengInfoEntity getLastMessage() {
        return uMengInfoEntities.get(uMengInfoEntities.size() - 1);
    }

    /**
     * Counts entries whose getIsRead() is 0 and treats every other value as read; for isRead
     * values 0, 1, 0 the result is 2, and an empty list gives 0.
     */
    public int getUnReadCount() {
        int count = 0;
        for (UMengInfoEntity entity : uMengInfoEntities) {
            if (entity.getIsRead() == 0) {
                count++;
            }
        }
        return count;
    }
}
