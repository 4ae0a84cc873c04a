/*
 * Every field is set once, by the constructor, and there are no setters; getUser_id and getAvatar
 * are the only getters.
 */
package com.pelmevex.app135356.entity.live;

import java.io.Serializable;

/**
 * A user in a ranking or viewer row: ids and avatar, with the name and standing the row may show.
 */
public class userBean implements Serializable {

    /**
     * Integer, not int, so id and user_id may be null; unboxing a null getUser_id() into an int
     * throws NullPointerException.
     */
    private Integer id;
    private Integer user_id;
    private String avatar;
    private String username;
    private String gender;
    private String level;
    private String badge;
    private String gift_num;
    private String contribution;
    private String rank;
    private String direct;

    public userBean(Integer id, Integer user_id, String avatar, String username, String gender, String level, String badge,
                    String gift_num, String contribution, String rank, String direct) {
        this.id = id;
        this.user_id = user_id;
        this.avatar = avatar;
        this.username = username;
        this.gender = gender;
        this.level = level;
        this.badge = badge;
        this.gift_num = gift_num;
        this.contribution = contribution;
        this.rank = rank;
        this.direct = direct;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }
}
