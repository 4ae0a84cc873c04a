package com.qianfanyun.base.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseSettingDataEntity implements Serializable {
    private int open_national;
    private String default_national_prefix;
    private InitIndexEntity initIndexEntity = new InitIndexEntity();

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

    public InitIndexEntity getInitIndexEntity() {
        return initIndexEntity;
    }

    public void setInitIndexEntity(InitIndexEntity initIndexEntity) {
        this.initIndexEntity = initIndexEntity;
    }

    /** Start-up switches; happy_dns_ip lists the fixed IPs a domain may be reached at when open_happy_dns is 1. */
    public static class InitIndexEntity implements Serializable {
        public int open_happy_dns;
        public List<HappyDnsEntity> happy_dns_ip = new ArrayList<>();
    }

    public static class HappyDnsEntity implements Serializable {
        public String domain;
        public List<String> ip = new ArrayList<>();
    }
}
