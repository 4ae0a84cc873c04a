/*
 * Holds one titled entry of debug text, with a flag for whether it may be copied and an optional
 * QR payload; the shorter constructors fill the rest with defaults.
 */
package com.pelmevex.app135356.entity;

import java.io.Serializable;

public class DebugBean implements Serializable {

    private String title;
    private String content;
    private boolean canCopy;
    private String qrCodeContent;

    /**
     * Chains to the next constructor with canCopy false, which in turn passes the empty string as
     * qrCodeContent.
     */
    public DebugBean(String title, String content) {
        this(title, content, false);
    }

    public DebugBean(String title, String content, boolean canCopy) {
        this(title, content, canCopy, "");
    }

    /**
     * The only constructor that assigns fields; each value is stored as passed, null included.
     */
    public DebugBean(String title, String content, boolean canCopy, String qrCodeContent) {
        this.title = title;
        this.content = content;
        this.canCopy = canCopy;
        this.qrCodeContent = qrCodeContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCanCopy() {
        return canCopy;
    }

    public void setCanCopy(boolean canCopy) {
        this.canCopy = canCopy;
    }

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }
}
