/*
 * Wraps a list of ChatRecentlyEntity so that it can travel as one Serializable value.
 */
package com.pelmevex.app135356.entity.my;

import com.qianfanyun.base.entity.chat.ChatRecentlyEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The chats picked in a picker, handed back in a result intent.
 */
public class ChatRecentlysEntity implements Serializable {

    private List<ChatRecentlyEntity> list;

    public ChatRecentlysEntity() {
    }

    /**
     * Copies into a new ArrayList, so the caller's later edits don't show here; passing null
     * throws NullPointerException.
     */
    public ChatRecentlysEntity(List<ChatRecentlyEntity> list) {
        this.list = new ArrayList<>(list);
    }

    public List<ChatRecentlyEntity> getList() {
        return list;
    }

    public void setList(List<ChatRecentlyEntity> list) {
        this.list = list;
    }
}
