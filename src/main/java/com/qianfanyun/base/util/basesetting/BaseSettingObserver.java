/*
 * Callback that tells a waiter whether the base settings loaded.
 */
package com.qianfanyun.base.util.basesetting;

public interface BaseSettingObserver {

    void onBaseSettingReceived(boolean success);
}
