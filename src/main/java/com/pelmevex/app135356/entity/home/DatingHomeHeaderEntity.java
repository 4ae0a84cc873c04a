/*
 * A mutable profile bean. The four text details start as empty strings and their setters turn null
 * into empty, so getAge, getHeight, getJob and getEducation never return null; the other strings
 * start null and are stored as given.
 */
package com.pelmevex.app135356.entity.home;

/**
 * A dating profile card: who, age / height / job / education, and the VIP, hot and online marks. is_vip and
 * is_online are read both as fields and as is_vip() / is_online().
 */
public class DatingHomeHeaderEntity {

    /**
     * Public with no setter, so writes go straight to the field; is_vip() and is_online() return
     * that same stored value.
     */
    public int is_vip;
    public int is_online;
    /**
     * A String here, while RankInfoEntity.ListBean keeps user_id as an int.
     */
    private String user_id;
    private String username;
    private String avatar;
    private int gender;
    private String age = "";
    private String height = "";
    private String job = "";
    private String education = "";
    private int hot_tag;
    /**
     * last_login has no default and no null check, unlike the four details above, so it may be
     * null.
     */
    private String last_login;

    public int is_vip() {
        return is_vip;
    }

    public int is_online() {
        return is_online;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        // Null becomes empty: setAge(null), then getAge() gives ""; an empty string is stored
        // unchanged.
        this.age = age == null ? "" : age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height == null ? "" : height;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job == null ? "" : job;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education == null ? "" : education;
    }

    public int getHot_tag() {
        return hot_tag;
    }

    public void setHot_tag(int hot_tag) {
        this.hot_tag = hot_tag;
    }

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }
}
