package com.qianfanyun.base.entity.infoflowmodule;

import java.io.Serializable;

/**
 * The search module of an info flow: the hint its search bar shows and the link it opens (the
 * app's search when empty).
 */
public class InfoFlowSearchEntity implements Serializable {

    private String title;
    private String direct;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
