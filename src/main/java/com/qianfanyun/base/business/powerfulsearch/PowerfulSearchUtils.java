package com.qianfanyun.base.business.powerfulsearch;

import com.alibaba.fastjson.JSONObject;

/**
 * Keeps the site's search config from the base settings for the search screens.
 */
public class PowerfulSearchUtils {

    public static final PowerfulSearchUtils INSTANCE = new PowerfulSearchUtils();

    private JSONObject searchConfig;

    private PowerfulSearchUtils() {
    }

    public synchronized void setSearchConfig(JSONObject searchConfig) {
        this.searchConfig = searchConfig;
    }

    public synchronized JSONObject getSearchConfig() {
        return searchConfig;
    }
}
