package com.pelmevex.app135356.util;

import com.pelmevex.app135356.listener.base.BaseSettingListener;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import prefs.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private final List<BaseSettingListener> listeners = new ArrayList<>();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** A switch kept on this device (e.g. "show_meet_notice"), from the preference store. */
    public boolean getBoolean(String key, boolean defValue) {
        return SpUtils.getInstance().getBoolean(key, defValue);
    }

    /** The listener hears the outcome of a base settings request made for it. */
    public void registerListener(final BaseSettingListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
            @Override
            public void onBaseSettingReceived(boolean isSuccess) {
                boolean listening;
                synchronized (listeners) {
                    listening = listeners.contains(listener);
                }
                if (listening) {
                    listener.onBaseSettingSucceed(isSuccess);
                }
            }
        });
    }

    /**
     * The listener hears once the base settings are there: at once when they are loaded, else when their load ends
     * (unless it was removed before).
     */
    public void addBaseSettingListener(final BaseSettingListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
            @Override
            public void onBaseSettingReceived(boolean isSuccess) {
                boolean listening;
                synchronized (listeners) {
                    listening = listeners.contains(listener);
                }
                if (listening) {
                    listener.onBaseSettingSucceed(isSuccess);
                }
            }
        });
    }

    public void removeBaseSettingListener(BaseSettingListener listener) {
        unregisterListener(listener);
    }

    /** The loaded base settings; null while they are not loaded. */
    public BaseSettingDataEntity getBaseSettings() {
        return BaseSettingUtils.getInstance().isLoaded() ? getBaseSettingData() : null;
    }

    public void unregisterListener(BaseSettingListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Drops the settings loaded for the logged-in user; the next request loads them again. */
    public void clearUserData() {
        BaseSettingUtils.getInstance().clearLoginSettings();
    }

    /** Drops what the app keeps for the logged-in account before another logs in. */
    public void clearLoginInfo() {
        clearUserData();
    }

    /** The name of the site's own currency. */
    public String getCurrencyName() {
        return BaseSettingUtils.getInstance().getGoldName();
    }

    public String getGoldName() {
        return getCurrencyName();
    }

    /** The site's gold settings: whether gold may be bought, and where it is earned. */
    public BaseSettingDataEntity getConfig() {
        BaseSettingDataEntity config = new BaseSettingDataEntity();
        config.setOpen_buy_gold(BaseSettingUtils.getInstance().getOpenBuyGold());
        config.setGold_url(BaseSettingUtils.getInstance().getGoldUrl());
        return config;
    }

    public String getReplyTips() {
        return BaseSettingUtils.getInstance().getReplyTips();
    }

    /** How many photos one item of a post takes from the photo picker. */
    public int getMaxSelectNum() {
        return 9;
    }

    public int getMuteStatus() {
        return BaseSettingUtils.getInstance().getMuteStatus();
    }

    /** The mobile-number settings: whether national prefixes are on, and the default prefix. */
    public BaseSettingDataEntity getBaseSettingData() {
        BaseSettingDataEntity data = new BaseSettingDataEntity();
        data.setOpen_national(BaseSettingUtils.getInstance().getInternationalMode());
        data.setDefault_national_prefix(BaseSettingUtils.getInstance().getDefaultCountryCode());
        return data;
    }
}
