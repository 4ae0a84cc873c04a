package com.pelmevex.app135356.entity.home;

import java.io.Serializable;

/**
 * One item of the daily recommendations: its title and the link it opens.
 */
public class HomeHotEntity implements Serializable {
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
