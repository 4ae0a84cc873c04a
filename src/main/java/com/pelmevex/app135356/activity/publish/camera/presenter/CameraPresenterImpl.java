/*
 * Keeps the camera screen's state and turns view events into calls on the CameraModel and updates
 * back on the view. Video is recorded as a list of section files, each capped by the time still
 * left. nextStep joins them on a worker thread with MediaExtractor and MediaMuxer, or passes a
 * single section on as it is, and opens the video editor. A photo is written to the cache and
 * opened in the photo screen. Main-thread work is posted through one Handler, which destroy()
 * clears.
 */
package com.pelmevex.app135356.activity.publish.camera.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelmevex.app135356.activity.publish.camera.CameraConfig;
import com.pelmevex.app135356.activity.publish.camera.CameraConfig.CAPTURE_MODE;
import com.pelmevex.app135356.activity.publish.camera.CameraConfig.RecordState;
import com.pelmevex.app135356.activity.publish.camera.contract.CameraContract;
import com.pelmevex.app135356.activity.publish.camera.model.CameraModel;
import com.pelmevex.app135356.activity.publish.edit.photo.PublishEditPhotoActivity;
import com.pelmevex.app135356.activity.publish.edit.video.PublishEditVideoActivity;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the camera screen: a photo taken goes to the photo screen (request 711), the recorded sections joined into
 * one video go to the video editor (request 712); the camera screen hands their results on.
 */
public class CameraPresenterImpl implements CameraContract.CameraPresenter {

    /** A video shorter than this can't go on to the next step. */
    private static final int MIN_DURATION = 3000;
    /**
     * Lists the built-in filter names; filterIndex starts at 0, so the first entry is active at
     * start.
     */
    private static final String[] FILTERS = {"0_none", "lzp", "kc", "happy", "gray", "frog"};
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final int REQUEST_PERMISSIONS = 710;

    private final Activity activity;
    private final CameraContract.CameraView view;
    private final CameraModel model;
    /**
     * Gates capturePhoto: it does nothing when this is false.
     */
    private final boolean showPhoto;
    /**
     * Runs the countdown steps and the results of background work on the main thread; destroy()
     * removes every pending post.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PLBuiltinFilter[] filters = new PLBuiltinFilter[FILTERS.length];
    /**
     * Holds the finished section files in the order they were recorded; deleteLastSection removes
     * from the end and nextStep joins them in this order.
     */
    private final List<File> sections = new ArrayList<>();
    private CAPTURE_MODE captureMode;
    private CameraConfig.SPEED speed = CameraConfig.SPEED.SPEED_STANDARD;
    private int filterIndex;
    private boolean beautyOn;
    private boolean clockOn;
    private boolean permissionsAsked;
    /**
     * Is non-null only while a section records, which makes stopRecord a no-op when a button press
     * and the max-duration callback both arrive.
     */
    private File recording;

    public CameraPresenterImpl(Activity activity, CameraContract.CameraView view, CameraModel model,
                               boolean showPhoto, boolean showVideo, boolean showDefaultPhoto, boolean showAlbum) {
        this.activity = activity;
        this.view = view;
        this.model = model;
        this.showPhoto = showPhoto;
        // Chooses the starting mode: video when video is allowed and photo is either off or not
        // the default, so (video, photo, default photo) = (true, true, true) gives PHOTO, (true,
        // false, any) gives VIDEO, and video off always gives PHOTO.
        this.captureMode = showVideo && (!showPhoto || !showDefaultPhoto) ? CAPTURE_MODE.VIDEO : CAPTURE_MODE.PHOTO;
        for (int i = 0; i < FILTERS.length; i++) {
            filters[i] = new PLBuiltinFilter(FILTERS[i]);
        }
    }

    @Override
    public void init() {
        view.createFilterView(filters, filterIndex);
        view.createFocusView();
        view.detectFilterGesture();
        view.detectZoom();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        view.detectBrightnessGesture(metrics.widthPixels, metrics.heightPixels);
        view.dispatchTouchEvent();
        view.updateBeauty(beautyOn);
        view.switchSpeed(speed);
        view.showCaptureMode(captureMode);
        view.setLayoutRecordState(RecordState.STATE_BEFORE_RECORD);
        view.setNextStepEnable(false);
        view.showAlbumCover(latestPhoto());
        SharedPreferences preferences = activity.getSharedPreferences("camera", Activity.MODE_PRIVATE);
        // Shows the hint once; the flag is saved before the hint so it never appears again for
        // this app's data.
        if (!preferences.getBoolean("hint_shown", false)) {
            preferences.edit().putBoolean("hint_shown", true).apply();
            view.showHintView();
        }
    }

    @Override
    public void onSettingsLoaded() {
        view.showCaptureMode(captureMode);
    }

    @Override
    public void resume() {
        // Stops at the first missing permission: the first time it asks for both permissions, and
        // later it leaves the handling to the view; the camera is not opened in either case.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (permissionsAsked) {
                    view.checkPermission();
                } else {
                    permissionsAsked = true;
                    ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PERMISSIONS);
                }
                return;
            }
        }
        if (!model.open()) {
            Toast.makeText(activity, "无法打开摄像头", Toast.LENGTH_SHORT).show();
        }
        view.showFlash(model.getFlashState());
    }

    @Override
    public void pause() {
        // Ends a running section first, so its file joins sections before the camera is released.
        if (recording != null) {
            stopRecord();
        }
        model.release();
    }

    @Override
    public void destroy() {
        // Drops countdown steps that have not run, so a late beginSection cannot start after the
        // screen is gone.
        main.removeCallbacksAndMessages(null);
        model.release();
    }

    @Override
    public CAPTURE_MODE getCaptureMode() {
        return captureMode;
    }

    @Override
    public void changeCaptureMode(CAPTURE_MODE mode) {
        captureMode = mode;
        view.showCaptureMode(mode);
    }

    @Override
    public void selectFilterAt(int index) {
        filterIndex = index;
        // Expects index to be within 0 .. filters.length − 1; no check is made here.
        view.showFilterDesc(filters[index].getName());
    }

    @Override
    public void selectFilter(String filterName) {
        for (int i = 0; i < filters.length; i++) {
            // Lets the last match win; an unknown name leaves filterIndex unchanged.
            if (filters[i].getName().equals(filterName)) {
                filterIndex = i;
            }
        }
    }

    @Override
    public void switchFilter(int position) {
        // Reduces any position into the filter range, negatives included: −1 with 6 filters gives
        // ((−1 % 6) + 6) % 6 = 5, and 13 gives 1.
        filterIndex = ((position % filters.length) + filters.length) % filters.length;
        view.switchCurrentFilter(filterIndex);
        view.showFilterDesc(filters[filterIndex].getName());
    }

    @Override
    public void showFilters() {
        view.showFilterBottomSheet(filters, filters[filterIndex].getName());
    }

    @Override
    public void focus(int width, int height, int x, int y) {
        model.focus(x, y, width, height);
    }

    @Override
    public void setZoom(float ratio) {
        model.setZoom(ratio);
    }

    @Override
    public void zoom(float scale) {
        // Passes the pinch scale straight through as an absolute ratio, the same as setZoom.
        model.setZoom(scale);
    }

    @Override
    public void setBrightness(int brightness) {
        model.setBrightness(brightness);
    }

    @Override
    public void switchCamera() {
        model.switchCamera();
        view.showFlash(model.getFlashState());
    }

    @Override
    public void toggleBeauty() {
        beautyOn = !beautyOn;
        view.updateBeauty(beautyOn);
    }

    @Override
    public void toggleClock() {
        clockOn = !clockOn;
        Toast.makeText(activity, clockOn ? "已开启3秒倒计时" : "已关闭倒计时", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toggleFlash() {
        view.showFlash(model.toggleFlash());
    }

    @Override
    public void setSpeed(CameraConfig.SPEED speed) {
        this.speed = speed;
        view.switchSpeed(speed);
    }

    @Override
    public void startRecord() {
        if (!clockOn) {
            beginSection();
            return;
        }
        view.setLayoutRecordState(RecordState.STATE_CLOCK);
        for (int i = 3; i >= 1; i--) {
            final String number = String.valueOf(i);
            // Posts "3" at 0 ms, "2" at 1000 ms and "1" at 2000 ms; the section itself starts at
            // 3000 ms.
            main.postDelayed(() -> view.showClockNum(number), (3 - i) * 1000L);
        }
        main.postDelayed(() -> {
            view.hideClockNum();
            view.startClockRecord();
            beginSection();
        }, 3000L);
    }

    private void beginSection() {
        // Limits this section to the time left: with a 30000 ms maximum and 12000 ms recorded, it
        // may run for 18000 ms.
        int remaining = model.getMaxDuration() - (int) view.getProgress();
        File file = new File(activity.getCacheDir(), "section_" + System.currentTimeMillis() + ".mp4");
        // Sends the max-duration callback through the main handler, so stopRecord runs on the main
        // thread whatever thread the callback arrives on.
        if (remaining <= 0 || !model.startRecord(file, speed.getValue(), remaining, () -> main.post(this::stopRecord))) {
            Toast.makeText(activity, remaining <= 0 ? "已达到最长录制时间" : "录制失败", Toast.LENGTH_SHORT).show();
            view.resetRecordButton();
            // Returns the layout to the state before recording if there are no sections yet, and
            // to the stopped state otherwise.
            view.setLayoutRecordState(sections.isEmpty() ? RecordState.STATE_BEFORE_RECORD : RecordState.STATE_RECORD_STOP);
            return;
        }
        recording = file;
        view.setLayoutRecordState(RecordState.STATE_RECORDING);
        view.startSection(model.getMaxDuration());
        view.hideRecordHint();
    }

    @Override
    public void stopRecord() {
        if (recording == null) {
            return;
        }
        // Stops the model before the section is added, so the file is complete when it joins
        // sections.
        model.stopRecord();
        view.endSection();
        sections.add(recording);
        recording = null;
        view.resetRecordButton();
        view.setLayoutRecordState(RecordState.STATE_RECORD_STOP);
        // Allows the next step only once the total reaches MIN_DURATION, for example 3200 ms but
        // not 2900 ms.
        view.setNextStepEnable(view.getProgress() >= MIN_DURATION);
    }

    @Override
    public void deleteLastSection() {
        if (sections.isEmpty()) {
            return;
        }
        // Also deletes the section's file from the cache, not only the list entry.
        sections.remove(sections.size() - 1).delete();
        view.deleteLastSection();
        if (sections.isEmpty()) {
            view.setLayoutRecordState(RecordState.STATE_BEFORE_RECORD);
        }
        view.setNextStepEnable(view.getProgress() >= MIN_DURATION);
    }

    @Override
    public void nextStep() {
        // Passes a single section on without joining it.
        if (sections.size() == 1) {
            editVideo(sections.get(0));
            return;
        }
        view.showProgress("正在处理视频...");
        final File joined = new File(activity.getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        // Copies the list so the worker thread uses a fixed copy even if sections changes
        // meanwhile.
        final List<File> parts = new ArrayList<>(sections);
        new Thread(() -> {
            boolean done = join(parts, joined);
            main.post(() -> {
                view.dismissProgress();
                if (done) {
                    editVideo(joined);
                } else {
                    Toast.makeText(activity, "视频合成失败", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    private void editVideo(File video) {
        Intent intent = new Intent(activity, PublishEditVideoActivity.class);
        intent.putExtra("video_origin_path", video.getAbsolutePath());
        // Sends the video to the editor under request 712; the camera screen handles the result.
        activity.startActivityForResult(intent, 712);
    }

    @Override
    public void capturePhoto(int width, int height) {
        if (!showPhoto) {
            return;
        }
        view.lockRecordButton(true);
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        model.takePicture(width, height, file, new CameraModel.PictureListener() {
            @Override
            public void onPictureSaved(File photo) {
                view.lockRecordButton(false);
                Intent intent = new Intent(activity, PublishEditPhotoActivity.class);
                intent.putExtra("edit_photo_path", photo.getAbsolutePath());
                activity.startActivityForResult(intent, 711);
            }

            @Override
            public void onPictureFailed() {
                view.lockRecordButton(false);
                Toast.makeText(activity, "拍照失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The newest photo of the gallery, small, for the album entry; null when there is none. */
    private Bitmap latestPhoto() {
        // Reads only the file path column, newest first by DATE_ADDED.
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at 1/8 of each side, so a 4000 × 3000 photo becomes 500 × 375; a missing row
            // or any runtime error gives null.
            options.inSampleSize = 8;
            return BitmapFactory.decodeFile(cursor.getString(0), options);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Writes the sections one after another into dest: each track's samples, shifted by the time before them. */
    private static boolean join(List<File> parts, File dest) {
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(dest.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] tracks = null;
            long offsetUs = 0;
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (File part : parts) {
                MediaExtractor extractor = new MediaExtractor();
                try {
                extractor.setDataSource(part.getAbsolutePath());
                // Takes the output tracks from the first part alone, and MediaMuxer needs every
                // track added before start(); later parts use only as many tracks as both files
                // have.
                if (tracks == null) {
                    tracks = new int[extractor.getTrackCount()];
                    for (int i = 0; i < tracks.length; i++) {
                        tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
                    }
                    muxer.start();
                }
                long lastUs = 0;
                for (int i = 0; i < Math.min(tracks.length, extractor.getTrackCount()); i++) {
                    extractor.selectTrack(i);
                    while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                        info.offset = 0;
                        // Shifts each sample by the length of the parts before it, so the parts
                        // play one after another.
                        info.presentationTimeUs = offsetUs + extractor.getSampleTime();
                        // Keeps only the key-frame bit of the source flags for the muxer.
                        info.flags = extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME;
                        muxer.writeSampleData(tracks[i], buffer, info);
                        lastUs = Math.max(lastUs, extractor.getSampleTime());
                        extractor.advance();
                    }
                    extractor.unselectTrack(i);
                }
                // Moves the offset to just past this part: its last sample time plus one 30 fps
                // frame, 33333 µs, so 4966666 µs becomes 4999999 µs.
                offsetUs += lastUs + 1000_000L / 30;
                } finally {
                    extractor.release();
                }
            }
            muxer.stop();
            return true;
        } catch (IOException | RuntimeException e) {
            // Reports any muxer or extractor failure as false; the finally block still releases
            // the muxer, and each extractor has been released in its own finally.
            return false;
        } finally {
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
