package com.pelmevex.app135356.activity.Pai;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class VideoPlayActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "播放视频", "video_path", "cover_url", "width", "height", "no_loop", "show_long_click_dialog");
    }

    @Override
    public void setAppTheme() {
    }
}
