package com.pelmevex.app135356.activity.publish.camera.model;

import com.pelmevex.app135356.activity.publish.camera.CameraConfig;

import java.io.File;

/**
 * The camera device: its preview, photos and video sections.
 */
public interface CameraModel {

    interface PictureListener {
        void onPictureSaved(File file);

        void onPictureFailed();
    }

    /** The longest recording in ms; 0 for the default. */
    void setMaxDuration(int maxDuration);

    int getMaxDuration();

    /** Opens the camera and starts its preview; false when there is no camera to open. */
    boolean open();

    void release();

    void switchCamera();

    CameraConfig.FLASH_STATE getFlashState();

    CameraConfig.FLASH_STATE toggleFlash();

    void setZoom(float ratio);

    void focus(int x, int y, int width, int height);

    /** -100 (darkest) to 100 (brightest). */
    void setBrightness(int brightness);

    /** Takes a photo of about width x height and writes it to file. */
    void takePicture(int width, int height, File file, PictureListener listener);

    /** Records a section to file at the speed; onMaxReached runs when it reaches maxMs. */
    boolean startRecord(File file, float speed, int maxMs, Runnable onMaxReached);

    void stopRecord();
}
