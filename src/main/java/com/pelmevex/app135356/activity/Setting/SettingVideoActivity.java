/*
 * Shows one toggle for auto-playing video, backed by the "wifi_video" preference, which defaults
 * to off. init binds the views, sets up the toolbar and listeners, then sets the toggle from the
 * stored value. Each toggle change writes the preference and posts an AutoPlayVideoEvent with the
 * new state on the application bus. Other listeners on that bus can then update without reopening
 * anything.
 */
package com.pelmevex.app135356.activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.ToggleButton;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.pai.AutoPlayVideoEvent;

import preferences.PrefUtils;

public class SettingVideoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.setting_video_togglebutton)
    ToggleButton btn_video;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_video);
        ButterKnife.bind(this);
        setSlideBack();
        initToolbar();
        initListener();
        initToggleState();
    }

    private void initToggleState() {
        // A missing preference reads as false, so the toggle starts off on a fresh install.
        boolean b = PrefUtils.getInstance().getBoolean("wifi_video", false);
        if (b) {
            btn_video.setToggleOn();
        } else {
            btn_video.setToggleOff();
        }
    }

    private void initListener() {
        rl_finish.setOnClickListener(this);
        btn_video.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                // The preference is written before the event is posted, so a subscriber that reads
                // it during the post sees the new value.
                PrefUtils.getInstance().putBoolean("wifi_video", on);
                AutoPlayVideoEvent autoPlayVideoEvent = new AutoPlayVideoEvent();
                autoPlayVideoEvent.setAutoPlay(on);
                MyApplication.getBus().post(autoPlayVideoEvent);
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(this.toolbar);
        // Zero insets let the toolbar content start at the screen edges, and the default title is
        // hidden.
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the finish row is registered here; the toggle reports through its own listener.
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
