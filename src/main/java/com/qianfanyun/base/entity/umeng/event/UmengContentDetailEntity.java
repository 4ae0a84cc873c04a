/*
 * Holds ten values for one content-detail event under their UM_Key_ names. The content id, type,
 * forum, talk and details and the user level are strings, the user id and picture count are ints,
 * and two durations are longs.
 */
package com.qianfanyun.base.entity.umeng.event;

import java.io.Serializable;

public class UmengContentDetailEntity implements Serializable {
    private String UM_Key_Content_id;
    /**
     * The user id is an int while the content id is a string, so the two cannot be swapped without
     * conversion.
     */
    private int UM_Key_User_ID;
    private String UM_Key_User_Level;
    private String UM_Key_Content_Type;
    private String UM_Key_Content_forum;
    private String UM_Key_Content_talk;
    private String UM_Key_Content_details;
    private int UM_Key_Content_picnum;
    /**
     * Both durations are longs that read 0 until set; no unit is fixed by this class.
     */
    private long UM_Key_Content_Video_Watch_Length;
    private long UM_Key_Hold_Duration;

    /**
     * By the JavaBeans rule a name whose first two letters are capitals is not decapitalized, so
     * this getter's property is UM_Key_Content_id, the same as the field.
     */
    public String getUM_Key_Content_id() {
        return UM_Key_Content_id;
    }

    public void setUM_Key_Content_id(String UM_Key_Content_id) {
        this.UM_Key_Content_id = UM_Key_Content_id;
    }

    public int getUM_Key_User_ID() {
        return UM_Key_User_ID;
    }

    public void setUM_Key_User_ID(int UM_Key_User_ID) {
        this.UM_Key_User_ID = UM_Key_User_ID;
    }

    public String getUM_Key_User_Level() {
        return UM_Key_User_Level;
    }

    public void setUM_Key_User_Level(String UM_Key_User_Level) {
        this.UM_Key_User_Level = UM_Key_User_Level;
    }

    public String getUM_Key_Content_Type() {
        return UM_Key_Content_Type;
    }

    public void setUM_Key_Content_Type(String UM_Key_Content_Type) {
        this.UM_Key_Content_Type = UM_Key_Content_Type;
    }

    public String getUM_Key_Content_forum() {
        return UM_Key_Content_forum;
    }

    public void setUM_Key_Content_forum(String UM_Key_Content_forum) {
        this.UM_Key_Content_forum = UM_Key_Content_forum;
    }

    public String getUM_Key_Content_talk() {
        return UM_Key_Content_talk;
    }

    public void setUM_Key_Content_talk(String UM_Key_Content_talk) {
        this.UM_Key_Content_talk = UM_Key_Content_talk;
    }

    public String getUM_Key_Content_details() {
        return UM_Key_Content_details;
    }

    public void setUM_Key_Content_details(String UM_Key_Content_details) {
        this.UM_Key_Content_details = UM_Key_Content_details;
    }

    /**
     * Any int is accepted, negative included; it stays 0 until set.
     */
    public int getUM_Key_Content_picnum() {
        return UM_Key_Content_picnum;
    }

    public void setUM_Key_Content_picnum(int UM_Key_Content_picnum) {
        this.UM_Key_Content_picnum = UM_Key_Content_picnum;
    }

    public long getUM_Key_Content_Video_Watch_Length() {
        return UM_Key_Content_Video_Watch_Length;
    }

    public void setUM_Key_Content_Video_Watch_Length(long UM_Key_Content_Video_Watch_Length) {
        this.UM_Key_Content_Video_Watch_Length = UM_Key_Content_Video_Watch_Length;
    }

    public long getUM_Key_Hold_Duration() {
        return UM_Key_Hold_Duration;
    }

    public void setUM_Key_Hold_Duration(long UM_Key_Hold_Duration) {
        this.UM_Key_Hold_Duration = UM_Key_Hold_Duration;
    }
}
