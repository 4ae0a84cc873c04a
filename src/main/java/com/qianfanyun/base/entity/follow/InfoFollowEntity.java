/*
 * Mutable bean with getter and setter pairs for id, user id, username, content, like count and
 * like flag. like_num is kept as text, while is_like is an int that reads 0 until set.
 */
package com.qianfanyun.base.entity.follow;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One moment of the follow feed: its author, its text and its likes (is_like 1 when the viewer
 * liked it).
 */
public class InfoFollowEntity implements Serializable {

    private int id;
    private int user_id;
    private String username;
    private String content;
    private String like_num;
    private int is_like;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * The annotation binds the JSON key is_like to this setter, whose own name does not follow the
     * getIs_like pattern of its getter.
     */
    @JSONField(name = "is_like")
    public void set_like(int is_like) {
        this.is_like = is_like;
    }
}
