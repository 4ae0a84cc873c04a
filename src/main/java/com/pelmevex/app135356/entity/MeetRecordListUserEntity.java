package com.pelmevex.app135356.entity;

import com.pelmevex.app135356.entity.home.DatingHomeHeaderEntity;

/**
 * The user of a meet record, as the dating profile card.
 */
public class MeetRecordListUserEntity {

    private DatingHomeHeaderEntity data;

    public DatingHomeHeaderEntity getData() {
        return data;
    }

    public void setData(DatingHomeHeaderEntity data) {
        this.data = data;
    }
}
