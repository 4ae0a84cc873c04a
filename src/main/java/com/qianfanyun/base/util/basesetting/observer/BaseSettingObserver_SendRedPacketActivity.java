/*
 * Declares nothing beyond BaseSettingObserver; it only names a separate observer type.
 */
package com.qianfanyun.base.util.basesetting.observer;

import com.qianfanyun.base.util.basesetting.BaseSettingObserver;

public interface BaseSettingObserver_SendRedPacketActivity extends BaseSettingObserver {
}
