package com.pelmevex.app135356.mvp.view;

import com.pelmevex.app135356.listener.base.BaseSettingListener;

/**
 * A screen of the presenter-driven screens: it waits for the base settings before it sets itself up.
 */
public interface BaseView extends BaseSettingListener {
}
