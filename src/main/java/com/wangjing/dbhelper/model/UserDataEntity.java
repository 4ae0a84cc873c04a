/*
 * Plain serializable holder of one user's profile and account data: identity, contact details,
 * profile fields, the token and the IM account pair. The class has no logic of its own; each field
 * is read and written only through its getter and setter.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

public class UserDataEntity implements Serializable {
    /**
     * Primitive int fields (user_id, has_received) read as 0 when never set, so 0 cannot be told
     * apart from "not set".
     */
    private int user_id;
    private int has_received;
    private String username;
    private String avatar;
    private String phone;
    private String email;
    private String sign;
    /**
     * gender, is_secrecy and is_avatar_verify are boxed Integer, so they can be null and their
     * getters then return null. Assigning such a getter to an int unboxes it and throws
     * NullPointerException, so callers must check for null first.
     */
    private Integer gender;
    private String birthday;
    private Integer is_secrecy;
    private Integer is_avatar_verify;
    /**
     * String fields, token, im_account and im_password included, stay null until set. No default
     * or empty value is filled in.
     */
    private String token;
    private String im_account;
    private String im_password;
    private String nickname;
    private String country;
    /**
     * intelcode is held as a String like the other text fields, so any leading zeros in it are
     * kept.
     */
    private String intelcode;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getIs_secrecy() {
        return is_secrecy;
    }

    public void setIs_secrecy(Integer is_secrecy) {
        this.is_secrecy = is_secrecy;
    }

    public Integer getIs_avatar_verify() {
        return is_avatar_verify;
    }

    public void setIs_avatar_verify(Integer is_avatar_verify) {
        this.is_avatar_verify = is_avatar_verify;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIm_account() {
        return im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public String getIm_password() {
        return im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIntelcode() {
        return intelcode;
    }

    public void setIntelcode(String intelcode) {
        this.intelcode = intelcode;
    }

    public int getHas_received() {
        return has_received;
    }

    public void setHas_received(int has_received) {
        this.has_received = has_received;
    }
}
