package com.qianfanyun.base.util.basesetting.observer;

import com.qianfanyun.base.util.basesetting.BaseSettingObserver;

/** The SMS login page waits for the base settings (country codes, register mode) through this. */
public interface BaseSettingObserver_LoginSmsActivity extends BaseSettingObserver {
}
