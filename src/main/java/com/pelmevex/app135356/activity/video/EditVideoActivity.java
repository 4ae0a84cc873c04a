/*
 * Reads the video's duration and up to eight evenly spaced frames once, shows the frames in a
 * horizontal list, sizes the seek bar to the duration and starts playback. The commit button reads
 * the bar's two values and trims with the Qiniu trimmer into a new cache file. Both save callbacks
 * post to the main thread before touching the screen.
 */
package com.pelmevex.app135356.activity.video;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.video.edit.TwoSideSeekBar;
import com.pelmevex.app135356.wedgit.listVideo.widget.TextureVideoView;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Trims a video ("video_path"): the frames strip shows the video, the two-sided bar picks the part to keep, and
 * "完成" saves that part as a new file and answers RESULT_OK with its path ("video_path") and the range kept
 * ("start_time", "end_time", ms). Leaving answers nothing and keeps the video as it was.
 */
public class EditVideoActivity extends BaseActivity {

    /**
     * Number of thumbnails sampled for the strip.
     */
    private static final int FRAMES = 8;

    RelativeLayout rlFinish;
    TextView tvTitle;
    Button btnCommit;
    Toolbar toolbar;
    TextureVideoView videoView;
    RecyclerView recyclerView;
    TwoSideSeekBar seekBar;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String videoPath;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_video);
        ButterKnife.bind(this);
        videoPath = getIntent().getStringExtra("video_path");
        tvTitle.setText("编辑视频");
        PLMediaFile mediaFile = new PLMediaFile(videoPath);
        // The duration is narrowed to int for the seek bar; a duration of 0 or less skips the
        // frame loop and leaves the strip empty.
        int duration = (int) mediaFile.getDurationMs();
        List<Bitmap> frames = new ArrayList<>();
        for (int i = 0; i < FRAMES && duration > 0; i++) {
            // Frame i is taken at duration*i/8: for 16000 ms that is 0, 2000, ..., 14000. The long
            // cast keeps the product from overflowing int. Null frames are skipped, so the strip
            // can hold fewer than eight.
            Bitmap frame = mediaFile.getVideoFrameByTime((long) duration * i / FRAMES, true);
            if (frame != null) {
                frames.add(frame);
            }
        }
        mediaFile.release();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new FrameAdapter(frames));
        // The bar runs from 0 to the duration in ms, the same unit trim takes below.
        seekBar.setMax(duration);
        videoView.setVideoPath(videoPath);
        videoView.start();
        rlFinish.setOnClickListener(v -> finish());
        btnCommit.setOnClickListener(v -> save());
    }

    private void save() {
        final int start = seekBar.getLeftValue();
        final int end = seekBar.getRightValue();
        // Playback pauses for the trim; a failed save leaves it paused.
        videoView.pause();
        // A new name for each save, so repeated saves do not overwrite one another.
        File dest = new File(getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
        new PLShortVideoTrimmer(this, videoPath, dest.getAbsolutePath()).trim(start, end, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String destFile) {
                main.post(() -> {
                    // Answers with the starting Intent plus the new extras, so the caller gets
                    // back its own extras, with video_path now pointing at the trimmed file.
                    setResult(RESULT_OK, getIntent().putExtra("video_path", destFile)
                            .putExtra("start_time", start).putExtra("end_time", end));
                    finish();
                });
            }

            @Override
            public void onSaveVideoFailed(int errorCode) {
                // A failed trim only shows the error code; the screen stays open for another try.
                main.post(() -> Toast.makeText(EditVideoActivity.this, "视频保存失败(" + errorCode + ")", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onSaveVideoCanceled() {
            }

            @Override
            public void onProgressUpdate(float percentage) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    /**
     * Shows the sampled frames as 48 dp squares, one bitmap per row position.
     */
    private static class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Bitmap> frames;

        FrameAdapter(List<Bitmap> frames) {
            this.frames = frames;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // 48 dp in pixels: at density 3 this is 144 px.
            int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageBitmap(frames.get(position));
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }
    }
}
