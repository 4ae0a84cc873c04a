/*
 * Gives screens values from the site config held by ConfigProvider and from the app's built-in
 * resources. Config values are read through
 * ConfigProvider.getInstance(context).getConfig().getBase_setting() on every call, so they follow
 * whatever config is loaded at that moment. The chat icons come from the app's own mipmaps, not
 * from a skin package.
 */
package com.qianfanyun.skinlibrary.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pelmevex.app135356.R;

import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;

public class ConfigHelper {

    public static int getColorMainInt(Context context) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and some colour names, and throws
        // IllegalArgumentException for other text such as #FFF.
        return Color.parseColor(ConfigProvider.getInstance(context).getConfig().getBase_setting().getColor_main());
    }

    /** The name an anonymous post is shown under. */
    public static String getAnonymous(Context context) {
        return context.getString(R.string.anonymous_name);
    }

    public static String getPaiName(Context context) {
        return ConfigProvider.getInstance(context).getConfig().getBase_setting().getPai_name();
    }

    /** The chat list's icons of the system conversations. */
    public static Drawable getChatLikeDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.icon_chat_like);
    }

    public static Drawable getChatCommentDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.icon_chat_comment);
    }

    public static Drawable getChatTodayHotDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.icon_chat_today_hot);
    }

    public static Drawable getChatAtDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.icon_chat_at);
    }

    public static Drawable getChatWalletDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.icon_chat_wallet);
    }

    public static boolean isLoginStatusWhite(Context context) {
        Login login = ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin();
        // A missing login block counts as not white, and of the status_white values only 1 gives
        // true, so 0 and 2 both give false.
        return login != null && login.getStatus_white() == 1;
    }
}
