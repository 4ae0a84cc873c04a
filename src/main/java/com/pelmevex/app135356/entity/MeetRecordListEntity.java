/*
 * Holds one record as a user wrapper plus two ready-made text strings; nothing here formats them,
 * so they are shown exactly as they are stored.
 */
package com.pelmevex.app135356.entity;

/**
 * One dating footprint: the user, how often ("来访3次") and when last ("2小时前").
 */
public class MeetRecordListEntity {

    /**
     * The profile card sits one level deeper, so readers reach it through getUser().getData().
     */
    private MeetRecordListUserEntity user;
    private String times_desc;
    private String last_access_desc;

    public MeetRecordListUserEntity getUser() {
        return user;
    }

    public void setUser(MeetRecordListUserEntity user) {
        this.user = user;
    }

    public String getTimes_desc() {
        return times_desc;
    }

    public void setTimes_desc(String times_desc) {
        this.times_desc = times_desc;
    }

    public String getLast_access_desc() {
        return last_access_desc;
    }

    public void setLast_access_desc(String last_access_desc) {
        this.last_access_desc = last_access_desc;
    }
}
