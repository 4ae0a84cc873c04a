/*
 * Drives a Qiniu short-video editor over the view's GL surface. start builds the editor, reads the
 * built-in filter list and the video's duration, and wires the view's gesture handling; after
 * that, the lifecycle and cover-sheet calls only stop and restart playback. Filter choices go
 * straight to the editor, while the cover range is only stored and clamped here until saving.
 * onNextStep saves through the editor's listener, writes the cover frame, and reaches the view
 * only through posts to the main-thread handler.
 */
package com.pelmevex.app135356.activity.publish.edit.video.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelmevex.app135356.activity.publish.edit.video.contract.EditVideoContract;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Edits a recorded video: a built-in filter, chosen in the sheet or by swiping, and the cover, the frame at the
 * chosen time. The next step saves both as new files in the cache and hands their paths back to the camera
 * ("video_path", "cover_path"); cancelling leaves the recorded video as it was.
 */
public class EditVideoPresenterImpl implements EditVideoContract.EditVideoPresenter {

    private final Context context;
    private final EditVideoContract.EditVideoView view;
    private final String videoPath;
    /**
     * Every view update in the save callbacks is posted here, so it runs on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private PLShortVideoEditor editor;
    private PLBuiltinFilter[] filters;
    private String filterName;
    /**
     * durationMs caps both cover bounds; after start, coverStartMs is 0 and coverEndMs is the full
     * duration.
     */
    private long durationMs;
    private long coverStartMs;
    private long coverEndMs;

    public EditVideoPresenterImpl(Context context, EditVideoContract.EditVideoView view, String videoPath) {
        this.context = context;
        this.view = view;
        this.videoPath = videoPath;
    }

    @Override
    public void start() {
        PLVideoEditSetting setting = new PLVideoEditSetting()
                .setSourceFilepath(videoPath)
                .setDestFilepath(new File(context.getCacheDir(), "edited_" + System.currentTimeMillis() + ".mp4").getAbsolutePath());
        editor = new PLShortVideoEditor(view.getSurface(), setting);
        filters = editor.getBuiltinFilterList();
        // Expects the editor to offer at least one built-in filter; the first one is the initial
        // choice.
        filterName = filters[0].getName();
        PLMediaFile mediaFile = new PLMediaFile(videoPath);
        durationMs = mediaFile.getDurationMs();
        // Released once the duration is read; saveCover opens the file again for the frame.
        mediaFile.release();
        coverEndMs = durationMs;
        view.detectFilterGesture();
        view.dispatchTouchEvent();
    }

    @Override
    public void onResume() {
        editor.startPlayback();
    }

    @Override
    public void onPause() {
        editor.stopPlayback();
    }

    @Override
    public void switchFilter(int position) {
        // Double modulo keeps any swipe position in range: with 5 filters, -1 gives ((-1 % 5) + 5)
        // % 5 = 4, and 7 gives 2.
        int index = ((position % filters.length) + filters.length) % filters.length;
        selectFilter(filters[index].getName());
        view.showFilterDesc(filterName);
    }

    @Override
    public void selectFilter(String filterName) {
        this.filterName = filterName;
        editor.setBuiltinFilter(filterName);
    }

    @Override
    public void onFilterClick() {
        view.showFilterBottomSheet(filters, filterName);
    }

    @Override
    public void onCoverClick() {
        // Playback stays stopped while the cover sheet is open; onCoverDismiss restarts it.
        editor.stopPlayback();
        view.showCoverBottomSheet(videoPath, coverStartMs, coverEndMs);
    }

    @Override
    public void setCoverStart(int startTime) {
        // Clamped to [0, durationMs]: for a 10000 ms video, -50 becomes 0 and 12000 becomes 10000.
        coverStartMs = Math.max(0, Math.min(startTime, durationMs));
    }

    @Override
    public void setCoverEnd(int endTime) {
        // Clamped to [coverStartMs, durationMs], so an end set after the start never falls before
        // it: with start 3000, 1000 becomes 3000.
        coverEndMs = Math.max(coverStartMs, Math.min(endTime, durationMs));
    }

    @Override
    public void onCoverDismiss() {
        editor.startPlayback();
    }

    @Override
    public void cancelEdit() {
        editor.stopPlayback();
    }

    @Override
    public void onNextStep(final Context context) {
        editor.stopPlayback();
        // The progress dialog stays up until one of the three result callbacks dismisses it.
        view.showProgress("正在处理视频...");
        editor.save(new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String destFile) {
                // The cover is written in the callback itself, before the post; a null path is
                // passed on when no frame or no file could be made.
                String coverPath = saveCover(destFile);
                main.post(() -> {
                    view.dismissProgress();
                    // The casts below need context to be an Activity; the result goes back to the
                    // screen that started it.
                    Intent result = new Intent();
                    result.putExtra("video_path", destFile);
                    result.putExtra("cover_path", coverPath);
                    ((Activity) context).setResult(Activity.RESULT_OK, result);
                    ((Activity) context).finish();
                });
            }

            @Override
            public void onSaveVideoFailed(int errorCode) {
                main.post(() -> {
                    view.dismissProgress();
                    // On failure only the dialog goes and the error code is shown; the screen
                    // stays open, so the user can try again.
                    Toast.makeText(context, "视频保存失败(" + errorCode + ")", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onSaveVideoCanceled() {
                // A cancelled save only hides the dialog.
                main.post(view::dismissProgress);
            }

            @Override
            public void onProgressUpdate(float percentage) {
            }
        });
    }

    /** The frame at the cover time as a JPEG next to the video; null when the video has no frame there. */
    private String saveCover(String video) {
        // The frame is read from the source video at coverStartMs; coverEndMs plays no part in the
        // cover.
        PLMediaFile mediaFile = new PLMediaFile(videoPath);
        Bitmap frame = mediaFile.getVideoFrameByTime(coverStartMs, false);
        mediaFile.release();
        if (frame == null) {
            return null;
        }
        // The cover is placed beside the saved video: /cache/edited_123.mp4 gives
        // /cache/edited_123_cover.jpg.
        File cover = new File(video.substring(0, video.lastIndexOf('.')) + "_cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // JPEG quality 90. An IOException from opening or writing the file yields null instead
            // of a path.
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return cover.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
