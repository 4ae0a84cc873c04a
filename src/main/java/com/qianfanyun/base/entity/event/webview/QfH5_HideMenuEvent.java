/*
 * Carries a tag, an int type and an int hideMenu, all fixed by the constructor.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_HideMenuEvent {
    private String tag;
    private int type;
    /**
     * hideMenu is an int, not a boolean; any value is kept unchecked.
     */
    private int hideMenu;

    public QfH5_HideMenuEvent(String tag, int type, int hideMenu) {
        this.tag = tag;
        this.type = type;
        this.hideMenu = hideMenu;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public int getHideMenu() {
        return hideMenu;
    }
}
