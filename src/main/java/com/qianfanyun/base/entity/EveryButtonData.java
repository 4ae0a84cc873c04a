package com.qianfanyun.base.entity;

import android.content.Context;

import com.wangjing.utilslibrary.ContextHelper;

import java.io.Serializable;

/**
 * One button of a web page's bottom bar, as the page describes it: an icon name ("input..." makes
 * an input pill, "input-pencil" one with a pen), an icon URL, a label, a badge, whether a tap needs
 * a login (1) and the page function a tap calls back.
 */
public class EveryButtonData implements Serializable {
    public String icon;
    public String icon_url;
    public String msg;
    public String badge;
    public int login;
    public String callBack;

    public boolean isInput() {
        return icon != null && icon.startsWith("input");
    }

    public boolean isNeedPen() {
        return icon != null && icon.endsWith("pencil");
    }

    /**
     * The app's packaged drawable named after the icon (dashes as underscores), or -1 when the app
     * has none, so the icon comes from icon_url.
     */
    public int getIconResource() {
        Context context = ContextHelper.getAppContext();
        if (icon == null || icon.isEmpty() || context == null) {
            return -1;
        }
        int id = context.getResources().getIdentifier(icon.replace('-', '_'), "drawable", context.getPackageName());
        return id == 0 ? -1 : id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }
}
