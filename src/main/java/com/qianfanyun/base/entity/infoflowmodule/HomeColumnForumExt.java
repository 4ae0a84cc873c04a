/*
 * Carries a forum's id, name, description and logo plus a show_entrance flag, as a Serializable
 * bean with plain getters and setters that neither check nor convert values.
 */
package com.qianfanyun.base.entity.infoflowmodule;

import java.io.Serializable;

/**
 * The forum a column's feed comes from, shown as a header above the feed when show_entrance is 1.
 */
public class HomeColumnForumExt implements Serializable {
    private int fid;
    private String fname;
    private String descrip;
    private String logo;
    /**
     * Stored as an int rather than a boolean; it reads 0 until a setter runs, and any value other
     * than 1 is kept as given.
     */
    private int show_entrance;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getShow_entrance() {
        return show_entrance;
    }

    public void setShow_entrance(int show_entrance) {
        this.show_entrance = show_entrance;
    }
}
