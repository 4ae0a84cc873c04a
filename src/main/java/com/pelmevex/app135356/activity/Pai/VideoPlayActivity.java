package com.pelmevex.app135356.activity.Pai;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qianfanyun.base.base.BaseActivity;

/**
 * Plays the video at "video_path" full screen, over its cover ("cover_url") shown at the video's size ("width",
 * "height"); it plays on from the start when it ends, unless "no_loop".
 */
public class VideoPlayActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    public void init(Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SimpleDraweeView cover = new SimpleDraweeView(this);
        cover.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        cover.setImageURI(getIntent().getStringExtra("cover_url"));
        root.addView(cover, fitted());
        videoView = new VideoView(this);
        root.addView(videoView, fitted());
        setContentView(root);
        boolean loop = !getIntent().getBooleanExtra("no_loop", false);
        videoView.setOnPreparedListener(player -> player.setLooping(loop));
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
    }

    /** The video's size scaled to fit the screen, centred; the whole screen when the size is not known. */
    private FrameLayout.LayoutParams fitted() {
        int width = getIntent().getIntExtra("width", 0);
        int height = getIntent().getIntExtra("height", 0);
        if (width <= 0 || height <= 0) {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        DisplayMetrics screen = getResources().getDisplayMetrics();
        float scale = Math.min((float) screen.widthPixels / width, (float) screen.heightPixels / height);
        return new FrameLayout.LayoutParams((int) (width * scale), (int) (height * scale), Gravity.CENTER);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void setAppTheme() {
    }
}
