/*
 * Holds the settings of one ad as plain fields: two int ids, a name and a link string, a long
 * start and expire pair, a list of attachments, and a set of int values and strings for display.
 * Each field has one getter and one setter with no checks, so any int, including negative, and any
 * null string or list is stored as given. Because the class is Serializable, a whole instance can
 * be written out, but only if every AttachesEntity in the list is serializable too.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;
import java.util.List;

public class QfAdEntity implements Serializable {
    /**
     * Every int field here starts at 0 and every reference field at null until its setter runs;
     * the class gives no other defaults.
     */
    private int ad_id;
    private int ad_type;
    private String name;
    private String direct;
    /**
     * start_at and expire_at are the only long fields; nothing here compares them, so a start
     * later than the expiry is stored as it is.
     */
    private long start_at;
    private long expire_at;
    /**
     * Holds the caller's own list reference, so items the caller adds or removes later show up in
     * this entity too.
     */
    private List<AttachesEntity> attach;
    private int time;
    private int time_skip;
    private int show_pass_type;
    private int full_screen;
    private int show_ad;
    private int is_mute;
    private int start_ad_click_area;
    private String button_tip;
    private String tag_text;
    private int adContentType;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public long getStart_at() {
        return start_at;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public long getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(long expire_at) {
        this.expire_at = expire_at;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result change this
     * entity's state; it is null if setAttach never ran.
     */
    public List<AttachesEntity> getAttach() {
        return attach;
    }

    public void setAttach(List<AttachesEntity> attach) {
        this.attach = attach;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * time and time_skip are set apart; no code here ties one to the other or keeps either
     * positive.
     */
    public int getTime_skip() {
        return time_skip;
    }

    public void setTime_skip(int time_skip) {
        this.time_skip = time_skip;
    }

    public int getShow_pass_type() {
        return show_pass_type;
    }

    public void setShow_pass_type(int show_pass_type) {
        this.show_pass_type = show_pass_type;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public void setShow_ad(int show_ad) {
        this.show_ad = show_ad;
    }

    public int getIs_mute() {
        return is_mute;
    }

    public void setIs_mute(int is_mute) {
        this.is_mute = is_mute;
    }

    public int getStart_ad_click_area() {
        return start_ad_click_area;
    }

    public void setStart_ad_click_area(int start_ad_click_area) {
        this.start_ad_click_area = start_ad_click_area;
    }

    public String getButton_tip() {
        return button_tip;
    }

    public void setButton_tip(String button_tip) {
        this.button_tip = button_tip;
    }

    public String getTag_text() {
        return tag_text;
    }

    public void setTag_text(String tag_text) {
        this.tag_text = tag_text;
    }

    public int getAdContentType() {
        return adContentType;
    }

    public void setAdContentType(int adContentType) {
        this.adContentType = adContentType;
    }
}
