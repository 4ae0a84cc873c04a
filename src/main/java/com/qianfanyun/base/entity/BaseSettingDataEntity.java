/*
 * Serializable start-up settings: a national-number switch and default prefix, a gold-purchase
 * switch and URL, and the nested init switches with their domain-to-IP lists.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseSettingDataEntity implements Serializable {
    /**
     * An int switch, stored as received.
     */
    private int open_national;
    private String default_national_prefix;
    /**
     * Starts as an empty object, so the getter returns non-null until it is set to null.
     */
    private InitIndexEntity initIndexEntity = new InitIndexEntity();
    private int open_buy_gold;
    private String gold_url;

    public int getOpen_national() {
        return open_national;
    }

    public void setOpen_national(int open_national) {
        this.open_national = open_national;
    }

    public String getDefault_national_prefix() {
        return default_national_prefix;
    }

    public void setDefault_national_prefix(String default_national_prefix) {
        this.default_national_prefix = default_national_prefix;
    }

    public int getOpen_buy_gold() {
        return open_buy_gold;
    }

    public void setOpen_buy_gold(int open_buy_gold) {
        this.open_buy_gold = open_buy_gold;
    }

    public String getGold_url() {
        return gold_url;
    }

    public void setGold_url(String gold_url) {
        this.gold_url = gold_url;
    }

    public InitIndexEntity getInitIndexEntity() {
        return initIndexEntity;
    }

    public void setInitIndexEntity(InitIndexEntity initIndexEntity) {
        this.initIndexEntity = initIndexEntity;
    }

    /** Start-up switches; happy_dns_ip lists the fixed IPs a domain may be reached at when open_happy_dns is 1. */
    public static class InitIndexEntity implements Serializable {
        public int open_happy_dns;
        /**
         * Starts as an empty list, so it can be iterated even when the answer has no entries.
         */
        public List<HappyDnsEntity> happy_dns_ip = new ArrayList<>();
    }

    /**
     * One domain and its IP strings; ip starts as an empty list.
     */
    public static class HappyDnsEntity implements Serializable {
        public String domain;
        public List<String> ip = new ArrayList<>();
    }
}
