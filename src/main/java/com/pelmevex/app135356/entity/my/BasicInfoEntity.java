/*
 * Bundles four profile strings (nickname, header, sex, birthday) with plain getters and setters;
 * none is checked, parsed or defaulted.
 */
package com.pelmevex.app135356.entity.my;

import java.io.Serializable;

public class BasicInfoEntity implements Serializable {
    private String nickname;
    private String header;
    /**
     * sex is text here while ResultUserInformationEntity keeps gender as an int, so moving values
     * between them needs a conversion.
     */
    private String sex;
    private String birthday;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
