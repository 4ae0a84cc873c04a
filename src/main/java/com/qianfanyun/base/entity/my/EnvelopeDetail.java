/*
 * Describes a packet's detail view: an int status, name, cover with a custom_cover flag, link and
 * footer text, brand name, logo and description, a story with title, description, int type and
 * image list, several award text parts, and an optional coupon. MyImage holds one image url and
 * AwardCoupon holds a coupon's id, type, name, cash, remark, store icon and expiry text. The outer
 * class and AwardCoupon store values through setters without checks.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class EnvelopeDetail implements Serializable {
    /**
     * An int that reads 0 until set; this class gives no meaning to its values.
     */
    private int status;
    private String packetName;
    private String cover;
    /**
     * Separate from cover: setting this int flag does not change the cover string, or the other
     * way round.
     */
    private int custom_cover;
    private String link;
    private String foot;
    private String brand_name;
    private String brand_logo;
    private String brand_desc;
    private String story_title;
    private String story_desc;
    /**
     * story_type and story_items are independent; the list is null until set whatever story_type
     * holds.
     */
    private int story_type;
    private List<MyImage> story_items;
    /**
     * The award text is split across name, unit, middle, sub name, description and empty notice
     * strings; each is stored on its own and nothing here joins them.
     */
    private String award_name;
    private String award_name_unit;
    private String award_name_middle;
    private String award_sub_name;
    private String award_desc;
    private String award_empty_notice;
    /**
     * null until set, so code showing a coupon must check it first.
     */
    private AwardCoupon award_coupon;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCustom_cover() {
        return custom_cover;
    }

    public void setCustom_cover(int custom_cover) {
        this.custom_cover = custom_cover;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public void setBrand_desc(String brand_desc) {
        this.brand_desc = brand_desc;
    }

    public String getStory_title() {
        return story_title;
    }

    public void setStory_title(String story_title) {
        this.story_title = story_title;
    }

    public String getStory_desc() {
        return story_desc;
    }

    public void setStory_desc(String story_desc) {
        this.story_desc = story_desc;
    }

    public int getStory_type() {
        return story_type;
    }

    public void setStory_type(int story_type) {
        this.story_type = story_type;
    }

    public List<MyImage> getStory_items() {
        return story_items;
    }

    public void setStory_items(List<MyImage> story_items) {
        this.story_items = story_items;
    }

    public String getAward_name() {
        return award_name;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public String getAward_name_unit() {
        return award_name_unit;
    }

    public void setAward_name_unit(String award_name_unit) {
        this.award_name_unit = award_name_unit;
    }

    public String getAward_name_middle() {
        return award_name_middle;
    }

    public void setAward_name_middle(String award_name_middle) {
        this.award_name_middle = award_name_middle;
    }

    public String getAward_sub_name() {
        return award_sub_name;
    }

    public void setAward_sub_name(String award_sub_name) {
        this.award_sub_name = award_sub_name;
    }

    public String getAward_desc() {
        return award_desc;
    }

    public void setAward_desc(String award_desc) {
        this.award_desc = award_desc;
    }

    public String getAward_empty_notice() {
        return award_empty_notice;
    }

    public void setAward_empty_notice(String award_empty_notice) {
        this.award_empty_notice = award_empty_notice;
    }

    public AwardCoupon getAward_coupon() {
        return award_coupon;
    }

    public void setAward_coupon(AwardCoupon award_coupon) {
        this.award_coupon = award_coupon;
    }

    /**
     * Unlike the other types, MyImage exposes url as a public field with no accessors, so it is
     * read and written directly.
     */
    public static class MyImage implements Serializable {
        /**
         * null until assigned; nothing here checks its form.
         */
        public String url;
    }

    /**
     * Coupon details stored as given; cash is a string, so it keeps whatever text it is set to
     * rather than a number.
     */
    public static class AwardCoupon implements Serializable {
        /**
         * user_coupon_id and type are ints, 0 until set.
         */
        private int user_coupon_id;
        private int type;
        private String name;
        private String cash;
        private String remark;
        private String store_icon;
        /**
         * Text, not a timestamp, so no expiry is computed here.
         */
        private String expire_text;

        public int getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(int user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStore_icon() {
            return store_icon;
        }

        public void setStore_icon(String store_icon) {
            this.store_icon = store_icon;
        }

        public String getExpire_text() {
            return expire_text;
        }

        public void setExpire_text(String expire_text) {
            this.expire_text = expire_text;
        }
    }
}
