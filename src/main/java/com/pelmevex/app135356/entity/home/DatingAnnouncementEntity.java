package com.pelmevex.app135356.entity.home;

/**
 * The dating tab's notice: its icon, its text, and whether it can be closed (show_close 1).
 */
public class DatingAnnouncementEntity {

    private String icon;
    private String content;
    private int show_close;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShow_close() {
        return show_close;
    }

    public void setShow_close(int show_close) {
        this.show_close = show_close;
    }
}
