package com.pelmevex.app135356.event.forum;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

/**
 * The thread types of the board just loaded.
 */
public class TypesEvent {
    private final ThemeTypeEntity data;

    public TypesEvent(ThemeTypeEntity data) {
        this.data = data;
    }

    public ThemeTypeEntity getData() {
        return data;
    }
}
