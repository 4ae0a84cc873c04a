/*
 * Callback contract reporting whether the base settings step succeeded.
 */
package com.pelmevex.app135356.listener.base;

public interface BaseSettingListener {
    void onBaseSettingSucceed(boolean isSuccess);
}
