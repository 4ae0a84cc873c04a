package com.pelmevex.app135356.util;

import com.pelmevex.app135356.listener.base.BaseSettingListener;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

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

    /** The listener hears the outcome of a base settings request made for it. */
    public void registerListener(BaseSettingListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
            @Override
            public void onBaseSettingReceived(boolean isSuccess) {
                List<BaseSettingListener> current;
                synchronized (listeners) {
                    current = new ArrayList<>(listeners);
                }
                for (BaseSettingListener l : current) {
                    l.onBaseSettingSucceed(isSuccess);
                }
            }
        });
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

    /** The name of the site's own currency. */
    public String getCurrencyName() {
        return BaseSettingUtils.getInstance().getGoldName();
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
