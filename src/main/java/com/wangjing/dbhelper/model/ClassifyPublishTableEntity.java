/*
 * Holds a classify draft's form settings: category and group ids, title, notice and tips, cost and
 * payment values, days, a mobile number, a separator string and the list of field ids. The draft
 * is keyed by cid, the same boxed Long that FieldsInfoEntity, ClassifyPhotoEntity and
 * ClassifyHiddenDataEntity carry, so rows of those types can be matched to this draft through it.
 * It is Serializable, so a whole draft can be passed between components as one object.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;
import java.util.List;

/**
 * A saved classify draft's form settings.
 */
public class ClassifyPublishTableEntity implements Serializable {
    /**
     * Boxed, so it is null until set; compare ids with equals, since == on Long values above 127
     * compares distinct objects.
     */
    private Long cid;
    private int categoryId;
    private int groupId;
    private String title;
    private String notice;
    private String tips;
    /**
     * Kept as text, unlike publish_cost, so it must be parsed before any arithmetic.
     */
    private String cost;
    private int days;
    /**
     * A double, so an amount such as 0.1 is stored as a binary approximation; format it, or
     * compare with a tolerance, rather than testing exact equality.
     */
    private double publish_cost;
    private int publish_payment;
    private int allow_top;
    private String mobile;
    private String sep;
    /**
     * Has no default and stays null until setField_ids, so callers must check it before iterating.
     */
    private List<String> field_ids;

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public double getPublish_cost() {
        return publish_cost;
    }

    public void setPublish_cost(double publish_cost) {
        this.publish_cost = publish_cost;
    }

    public int getPublish_payment() {
        return publish_payment;
    }

    public void setPublish_payment(int publish_payment) {
        this.publish_payment = publish_payment;
    }

    public int getAllow_top() {
        return allow_top;
    }

    public void setAllow_top(int allow_top) {
        this.allow_top = allow_top;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSep() {
        return sep;
    }

    public void setSep(String sep) {
        this.sep = sep;
    }

    public List<String> getField_ids() {
        return field_ids;
    }

    public void setField_ids(List<String> field_ids) {
        this.field_ids = field_ids;
    }
}
