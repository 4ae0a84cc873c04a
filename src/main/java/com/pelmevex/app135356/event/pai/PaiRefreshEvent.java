package com.pelmevex.app135356.event.pai;

import com.pelmevex.app135356.entity.pai.Pai_WeekorMonthHotEntity;

/**
 * The moment id has new contents (data), for the lists that show it.
 */
public class PaiRefreshEvent {
    private final int id;
    private final Pai_WeekorMonthHotEntity.DataEntity data;

    public PaiRefreshEvent(int id, Pai_WeekorMonthHotEntity.DataEntity data) {
        this.id = id;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public Pai_WeekorMonthHotEntity.DataEntity getData() {
        return data;
    }
}
