/*
 * Drives a single android.hardware.Camera that is opened for a chosen facing and keeps its preview
 * running on an off-screen SurfaceTexture. Photos use the camera's own JPEG at the supported size
 * closest to the request. Video sections are recorded by a MediaRecorder that borrows the unlocked
 * camera, and stopRecord locks the camera again. release() tears this down in order: first the
 * recorder, then the camera, then the texture. open() and switchCamera() build the camera up again
 * and reapply the flash setting.
 */
package com.pelmevex.app135356.activity.publish.camera.model.impl;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;

import com.pelmevex.app135356.activity.publish.camera.CameraConfig;
import com.pelmevex.app135356.activity.publish.camera.model.CameraModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The camera through android.hardware.Camera: the preview runs on a texture of its own, photos are the camera's
 * JPEG, video sections are recorded with MediaRecorder.
 */
public class DefaultCameraModel implements CameraModel {

    /**
     * Sets the recording limit, 30 s, that is used when setMaxDuration was given zero or a
     * negative value.
     */
    private static final int DEFAULT_MAX_DURATION = 30_000;
    /**
     * Sets the playback frame rate; a speed other than 1 also sets the capture rate from this
     * value.
     */
    private static final int VIDEO_FPS = 30;

    private Camera camera;
    /**
     * Holds the facing that open() looks for; switchCamera() flips it between the back and front
     * cameras.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int cameraId;
    private SurfaceTexture previewTexture;
    private MediaRecorder recorder;
    /**
     * Records the requested torch state; open() applies it again and switchCamera() clears it.
     */
    private boolean flashOn;
    private int maxDuration;

    @Override
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    @Override
    public int getMaxDuration() {
        return maxDuration > 0 ? maxDuration : DEFAULT_MAX_DURATION;
    }

    @Override
    public boolean open() {
        // Returns true at once if a camera is already open, so a second call neither reopens the
        // device nor resets it.
        if (camera != null) {
            return true;
        }
        // Falls back to camera 0 when no camera has the wanted facing.
        cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = Camera.open(cameraId);
            // Gives the preview a target it can draw to before startPreview, because the preview
            // is never shown in a view here; release() frees the texture.
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
            applyFlash();
            return true;
        } catch (RuntimeException | IOException e) {
            // Frees anything that was opened before the failure, so the next open() starts from
            // nothing.
            release();
            return false;
        }
    }

    @Override
    public void release() {
        // Stops the recorder first, because it holds the unlocked camera; stopRecord relocks the
        // camera before it is released.
        stopRecord();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    @Override
    public void switchCamera() {
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        flashOn = false;
        // Opens the camera again with the new facing; the flash was cleared first because the
        // other camera may have no torch.
        release();
        open();
    }

    private boolean hasFlash() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        // Counts a camera as having a flash only if it supports torch mode; a null list means it
        // has none.
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    @Override
    public CameraConfig.FLASH_STATE getFlashState() {
        if (!hasFlash()) {
            return CameraConfig.FLASH_STATE.DISABLE;
        }
        return flashOn ? CameraConfig.FLASH_STATE.ON : CameraConfig.FLASH_STATE.OFF;
    }

    @Override
    public CameraConfig.FLASH_STATE toggleFlash() {
        if (hasFlash()) {
            flashOn = !flashOn;
            applyFlash();
        }
        return getFlashState();
    }

    private void applyFlash() {
        if (hasFlash()) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    @Override
    public void setZoom(float ratio) {
        if (camera == null || !camera.getParameters().isZoomSupported()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Integer> ratios = parameters.getZoomRatios();
        // Works in the camera's percent units, where 100 means 1x: a ratio of 2.5 becomes 250, and
        // with ratios [100, 150, 200, 300] the loop stops at index 2, the largest ratio not above
        // 250.
        int wanted = (int) (ratio * 100);
        int zoom = 0;
        // Stops at getMaxZoom(), so reading zoom + 1 stays inside the list of maxZoom + 1 ratios;
        // a ratio below 1x stays at index 0.
        while (zoom < parameters.getMaxZoom() && ratios.get(zoom + 1) <= wanted) {
            zoom++;
        }
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    @Override
    public void focus(int x, int y, int width, int height) {
        if (camera == null || width <= 0 || height <= 0) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            // Maps view pixels onto the camera's −1000..1000 area space: x = 540 in a width of
            // 1080 gives cx = 0, and x = 0 gives −1000.
            int cx = x * 2000 / width - 1000;
            int cy = y * 2000 / height - 1000;
            // Builds a 200 × 200 box around the point and clamps it to the edges, so a tap at the
            // left edge gives −1000..−900.
            Rect area = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100), Math.min(1000, cx + 100), Math.min(1000, cy + 100));
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            camera.setParameters(parameters);
        }
        // Cancels any autofocus that is running so the new focus area takes effect.
        camera.cancelAutoFocus();
        camera.autoFocus(null);
    }

    @Override
    public void setBrightness(int brightness) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        int max = parameters.getMaxExposureCompensation();
        int min = parameters.getMinExposureCompensation();
        // Skips cameras that report no range of exposure compensation.
        if (max == min) {
            return;
        }
        // Scales −100..100 onto the camera's range: with max 12 a brightness of 50 gives 12 × 50 /
        // 100 = 6, and with min −12 a brightness of −50 gives 12 × −50 / 100 = −6.
        parameters.setExposureCompensation(brightness >= 0 ? max * brightness / 100 : -min * brightness / 100);
        camera.setParameters(parameters);
    }

    @Override
    public void takePicture(int width, int height, final File file, final PictureListener listener) {
        if (camera == null) {
            listener.onPictureFailed();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            for (Camera.Size size : sizes) {
                boolean fits = size.width * size.height >= width * height;
                boolean bestFits = best.width * best.height >= width * height;
                // Keeps the smallest size with at least width × height pixels, or the largest if
                // none is big enough: a request for 1920 × 1080 among 4000 × 3000, 1920 × 1080 and
                // 1280 × 720 picks 1920 × 1080.
                if (fits && (!bestFits || size.width * size.height < best.width * best.height)
                        || !fits && !bestFits && size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
            parameters.setPictureSize(best.width, best.height);
            camera.setParameters(parameters);
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                // Restarts the preview, which stops after a picture is taken, before the result is
                // checked, so the camera keeps previewing even when the photo fails.
                taken.startPreview();
                if (data == null || data.length == 0) {
                    listener.onPictureFailed();
                    return;
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (IOException e) {
                    listener.onPictureFailed();
                    return;
                }
                listener.onPictureSaved(file);
            }
        });
    }

    @Override
    public boolean startRecord(File file, float speed, int maxMs, final Runnable onMaxReached) {
        if (camera == null) {
            return false;
        }
        // Hands the camera to MediaRecorder; stopRecord calls camera.lock() to take it back.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoFrameRate(VIDEO_FPS);
        if (speed != 1f) {
            // Sets the capture rate to 30 / speed: speed 2 captures 15 fps that play back at 30,
            // so the video runs twice as fast, and speed 0.5 captures 60 fps for slow motion.
            recorder.setCaptureRate(VIDEO_FPS / speed);
        }
        // Stores a rotation tag in the MP4 file: 270 degrees for the front camera and 90 degrees
        // for the back camera.
        recorder.setOrientationHint(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
        recorder.setMaxDuration(maxMs);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    // Only signals the caller; the recorder stays allocated and the camera stays
                    // unlocked until stopRecord() runs.
                    onMaxReached.run();
                }
            }
        });
        try {
            recorder.prepare();
            recorder.start();
            return true;
        } catch (IOException | RuntimeException e) {
            // Frees the half-built recorder and relocks the camera so that a failed start leaves
            // no recorder behind.
            stopRecord();
            return false;
        }
    }

    @Override
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            // Throws if no data was recorded; the catch lets the recorder be released and the
            // camera relocked anyway.
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped before any frame arrived: the section has no video
        }
        recorder.release();
        recorder = null;
        camera.lock();
    }
}
