/*
 * Returns a copy of the configured "my" module, or, when none is configured, a new module with
 * white bars and black status bar icons. In both cases the module gets a new Left with option 100,
 * and its back colour is set to white when the icons are not black. The callback learns whether
 * the icons are dark before the module is returned.
 */
package com.pelmevex.app135356.util;

import android.content.Context;

import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Left;
import com.qianfanyun.skinlibrary.bean.config.Module;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The user center ("my") module of the site config for the current theme, and whether its status bar icons are dark.
 */
public class ThemeConfigUtil {

    public static final ThemeConfigUtil INSTANCE = new ThemeConfigUtil();

    public Module resolveModule(Context context, Function1<? super Boolean, Unit> onStatusBarIconDark) {
        Module configured = ConfigProvider.getInstance(context).getModuleByType("my");
        // The clone keeps the changes below off the module that ConfigProvider holds.
        Module module = configured == null ? new Module() : configured.clone();
        if (configured == null) {
            module.setBar_color(new String[]{"#ffffff", "#ffffff", "#ffffff"});
            module.setStatusbar_icon_color("black");
        }
        module.setLeft(new Left().setLeft_option(100));
        boolean dark = "black".equals(module.getStatusbar_icon_color());
        if (!dark) {
            module.getLeft().setBack_color("#ffffff");
        }
        onStatusBarIconDark.invoke(dark);
        return module;
    }
}
