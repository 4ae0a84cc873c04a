/*
 * Describes the forum attached to an info flow: its id, name and logo, an isfavor flag, and the
 * sort filters and theme type it offers. It is a Serializable bean whose setters store references
 * as given, so the list and the nested object are shared with the caller, not copied.
 */
package com.qianfanyun.base.entity.infoflowmodule;

import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

import java.io.Serializable;
import java.util.List;

public class InfoFlowForumExtEntity implements Serializable {
    private int fid;
    private String name;
    private String logo;
    private int isfavor;
    /**
     * is_sort and the sort list are independent fields; setting one leaves the other unchanged.
     */
    private int is_sort;
    private List<ForumPlateFilterEntity> sort;
    private ThemeTypeEntity type;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }

    public int getIs_sort() {
        return is_sort;
    }

    public void setIs_sort(int is_sort) {
        this.is_sort = is_sort;
    }

    public List<ForumPlateFilterEntity> getSort() {
        return sort;
    }

    public void setSort(List<ForumPlateFilterEntity> sort) {
        this.sort = sort;
    }

    public ThemeTypeEntity getType() {
        return type;
    }

    public void setType(ThemeTypeEntity type) {
        this.type = type;
    }
}
