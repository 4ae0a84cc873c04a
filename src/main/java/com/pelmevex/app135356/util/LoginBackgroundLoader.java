/*
 * Loads the login screen's background mipmap into an ImageView with Glide, showing a second mipmap
 * while it loads.
 */
package com.pelmevex.app135356.util;

import android.widget.ImageView;

import com.pelmevex.app135356.R;
import com.bumptech.glide.Glide;
import com.wangjing.utilslibrary.ActivityUtils;

public class LoginBackgroundLoader {
    
    /**
     * 加载登录背景图片
     * @param imageView 目标ImageView
     */
    public static void loadLoginBackground(ImageView imageView) {
        // A null view is skipped, and the Glide request is tied to the current activity rather
        // than to the view.
        if (imageView != null) {
            // 使用Glide加载mipmap资源图片
            Glide.with(ActivityUtils.getCurrentActivity())
                .load(R.mipmap.qf_skin_login_bg)
                .placeholder(R.mipmap.qf_skin_login_bg_png)
                .into(imageView);
        }
    }

    public static void load(ImageView imageView) {
        loadLoginBackground(imageView);
    }
}
