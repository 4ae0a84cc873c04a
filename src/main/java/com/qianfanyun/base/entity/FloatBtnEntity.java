package com.qianfanyun.base.entity;

import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

/**
 * The float button a channel's page settings carry: the float entrance of its column pages.
 */
public class FloatBtnEntity extends FloatEntrance {
}
