package com.qianfanyun.base.wedgit.custom;

import com.qianfanyun.base.entity.forum.CheckAnonymous;

/**
 * How the reply box of a page looks and what it allows: 1 turns an option on, 0 off.
 */
public class ReplyConfig {

    public String page_title_pre;
    public String page_title_after;
    public String contentPlaceholder;
    public int login;
    public int content;
    public int style;
    public int emoticon;
    public int at;
    /**
     * 0 no attachments, 1 images, 3 images and video.
     */
    public int attach;
    public int filter_type;
    public String callBackName;
    public String attach_options;
    public int position;
    /**
     * 0 anonymous replies off, 1 the user may choose, 2 always anonymous.
     */
    public int hideUser;
    private CheckAnonymous checkAnonymous;

    public CheckAnonymous getCheckAnonymous() {
        return checkAnonymous;
    }

    public void setCheckAnonymous(CheckAnonymous checkAnonymous) {
        this.checkAnonymous = checkAnonymous;
    }
}
