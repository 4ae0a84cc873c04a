/*
 * Shows the one video in a one-page pager whose page stacks a playing TextureVideoView under an
 * ImageView holding frame 0. Both edit labels start EditVideoActivity for a result; a RESULT_OK
 * answer replaces videoPath, and showVideo sets a new adapter so the page is rebuilt with the
 * trimmed file. The reason panel is hidden when no reason is given, and commit returns whatever
 * path is current, edited or not.
 */
package com.pelmevex.app135356.activity.video;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.wedgit.FixedViewPager;
import com.pelmevex.app135356.wedgit.listVideo.widget.TextureVideoView;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;

/**
 * Plays a video ("video_path") with its first frame as cover. "编辑" opens the trimming screen, whose saved video
 * replaces the one shown; "完成" answers RESULT_OK with the video's path ("video_path"). A video the site turned
 * down ("reason") shows why at the bottom.
 */
public class ViewVideoActivity extends BaseActivity {

    /**
     * Matches the trimming screen's answer in onActivityResult.
     */
    private static final int REQUEST_EDIT = 1;

    RelativeLayout rlFinish;
    TextView tvPosition;
    Button btnCommit;
    Toolbar toolbar;
    FixedViewPager viewPager;
    TextView tvEdit;
    RelativeLayout rlBottom;
    TextView tvReasonTitle;
    TextView tvReasonDetail;
    TextView tvEditRight;

    private String videoPath;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_video);
        ButterKnife.bind(this);
        videoPath = getIntent().getStringExtra("video_path");
        // There is only ever one video, so the position is fixed at 1/1.
        tvPosition.setText("1/1");
        String reason = getIntent().getStringExtra("reason");
        // A null or empty reason hides the whole bottom panel.
        if (reason == null || reason.isEmpty()) {
            rlBottom.setVisibility(View.GONE);
        } else {
            tvReasonTitle.setText("未通过原因");
            tvReasonDetail.setText(reason);
        }
        showVideo();
        rlFinish.setOnClickListener(v -> finish());
        // One listener serves both edit labels; it reads videoPath at click time, so a second edit
        // starts from the already trimmed file.
        View.OnClickListener edit = v -> {
            Intent intent = new Intent(this, EditVideoActivity.class);
            intent.putExtra("video_path", videoPath);
            startActivityForResult(intent, REQUEST_EDIT);
        };
        tvEdit.setOnClickListener(edit);
        tvEditRight.setOnClickListener(edit);
        btnCommit.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("video_path", videoPath));
            finish();
        });
    }

    private void showVideo() {
        // A new adapter on each call is how an edited video takes the old page's place.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page view itself is the key object returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(container.getContext());
                ImageView cover = new ImageView(container.getContext());
                // The video's first frame drawn hides the cover above it.
                TextureVideoView video = new TextureVideoView(container.getContext()) {
                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                        cover.setVisibility(View.GONE);
                    }
                };
                // The video is added first and the cover second, so the cover is drawn on top
                // until the first frame hides it.
                page.addView(video);
                PLMediaFile mediaFile = new PLMediaFile(videoPath);
                // The cover is the frame at 0 ms, read and released before playback starts.
                cover.setImageBitmap(mediaFile.getVideoFrameByTime(0, true));
                mediaFile.release();
                page.addView(cover);
                video.setVideoPath(videoPath);
                video.start();
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page that instantiateItem added.
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or an answer without data keeps the current video.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            videoPath = data.getStringExtra("video_path");
            showVideo();
        }
    }
}
