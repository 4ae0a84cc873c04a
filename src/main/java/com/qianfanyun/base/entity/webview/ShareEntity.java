/*
 * Holds the values of one share as a Serializable bag of fields: three constructors fill different
 * subsets and plain getters and setters do the rest, with no checks or derived values. Fields a
 * constructor skips keep 0 or null. Every field, wxParams included, is written when an instance is
 * serialized, so WxParams must be Serializable as well.
 */
package com.qianfanyun.base.entity.webview;

import com.qianfanyun.base.entity.WxParams;

import java.io.Serializable;

public class ShareEntity implements Serializable {
    private String shareId;
    private String title;
    private String link;
    private String content;
    private String imageUrl;
    private int from;
    private int redPacketId;
    private int redPacketStatus;
    private int shareType;
    /**
     * Set by the eight- and thirteen-argument constructors but not by the ten-argument one.
     */
    private String shareWord;
    /**
     * Set by the ten- and thirteen-argument constructors only.
     */
    private String direct;
    /**
     * webviewUrl and wxParams are set only by the thirteen-argument constructor or by their
     * setters.
     */
    private String webviewUrl;
    private WxParams wxParams;
    /**
     * userName, userAvatar and isUser are set by no constructor; they stay null or 0 until their
     * setters run.
     */
    private String userName;
    private String userAvatar;
    private int isUser;

    public ShareEntity() {
    }

    /**
     * Sets no red-packet values and no direct; the constructors take eight, ten and thirteen
     * arguments, so a call never matches two of them.
     */
    public ShareEntity(String shareId, String title, String link, String content, String imageUrl, int from, int shareType, String shareWord) {
        this.shareId = shareId;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.shareType = shareType;
        this.shareWord = shareWord;
    }

    /**
     * Like the eight-argument form but with redPacketId, redPacketStatus and direct, and without
     * shareWord, which stays null.
     */
    public ShareEntity(String shareId, String title, String link, String content, String imageUrl, int from, int redPacketId, int redPacketStatus, int shareType, String direct) {
        this.shareId = shareId;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.redPacketId = redPacketId;
        this.redPacketStatus = redPacketStatus;
        this.shareType = shareType;
        this.direct = direct;
    }

    /**
     * Sets every field except userName, userAvatar and isUser.
     */
    public ShareEntity(String shareId, String title, String link, String content, String imageUrl, int from, int redPacketId, int redPacketStatus, int shareType, String shareWord, String direct, String webviewUrl, WxParams wxParams) {
        this.shareId = shareId;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.redPacketId = redPacketId;
        this.redPacketStatus = redPacketStatus;
        this.shareType = shareType;
        this.shareWord = shareWord;
        this.direct = direct;
        this.webviewUrl = webviewUrl;
        this.wxParams = wxParams;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(int redPacketId) {
        this.redPacketId = redPacketId;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    public WxParams getWxParams() {
        return wxParams;
    }

    public void setWxParams(WxParams wxParams) {
        this.wxParams = wxParams;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getIsUser() {
        return isUser;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }
}
