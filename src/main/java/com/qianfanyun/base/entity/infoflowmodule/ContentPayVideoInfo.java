/*
 * Holds one video entry for an info-flow list: where to play it, its title and description, its
 * counts, a like flag and a playback position. It is a mutable Serializable bean whose setters
 * store each value as given, with no checks.
 */
package com.qianfanyun.base.entity.infoflowmodule;

import java.io.Serializable;

public class ContentPayVideoInfo implements Serializable {
    private String url;
    private String title;
    private String description;
    /**
     * The view, like and reply counts are kept as text, so any arithmetic on them needs parsing
     * first, and each stays null until set.
     */
    private String view_num;
    private String like_num;
    private String reply_num;
    private boolean is_like;
    /**
     * A long that starts at 0 and changes only through its setter.
     */
    private long currentProgress;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public boolean getIs_like() {
        return is_like;
    }
}
