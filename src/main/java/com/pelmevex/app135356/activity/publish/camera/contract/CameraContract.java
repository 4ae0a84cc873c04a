/*
 * Splits the camera screen into a passive view and a presenter. The view draws controls and turns
 * gestures into presenter calls. The presenter keeps the recording, filter and mode state and
 * tells the view what to show through the CameraView methods.
 */
package com.pelmevex.app135356.activity.publish.camera.contract;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.pelmevex.app135356.activity.publish.camera.CameraConfig;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

/**
 * The camera screen (CameraActivity) and its presenter.
 */
public interface CameraContract {

    interface CameraView {

        void setPresenter(CameraPresenter presenter);

        GLSurfaceView getSurface();

        void checkPermission();

        void showHintView();

        /**
         * The presenter passes true while a photo is being taken and false once the photo is saved
         * or has failed.
         */
        void lockRecordButton(boolean enabled);

        void showParamsLayout(boolean show);

        void initCaptureMode(boolean showPhoto, boolean showVideo, boolean showDefaultPhoto, boolean showAlbum);

        void setLayoutRecordState(CameraConfig.RecordState state);

        void createFilterView(PLBuiltinFilter[] filters, int currentFilterIndex);

        void createFocusView();

        void dispatchTouchEvent();

        void updateBeauty(boolean beautyOn);

        void showFlash(CameraConfig.FLASH_STATE flashState);

        void showClockNum(String clockNum);

        void hideClockNum();

        void showFilterBottomSheet(PLBuiltinFilter[] filters, String currentFilter);

        void detectZoom();

        void detectFilterGesture();

        void detectBrightnessGesture(int surfaceWidth, int surfaceHeight);

        void showFilterDesc(String filterName);

        void switchCurrentFilter(int position);

        void switchSpeed(CameraConfig.SPEED speed);

        /**
         * CameraPresenterImpl passes the model's full maximum duration here, not the time left.
         */
        void startSection(int sectionIncreaseTime);

        void endSection();

        /**
         * Returns the time recorded so far; the presenter treats it as milliseconds, subtracting
         * it from the model's maximum duration and comparing it with its 3000 ms minimum.
         */
        float getProgress();

        void deleteLastSection();

        void resetRecordButton();

        void setNextStepEnable(boolean enabled);

        void hideRecordHint();

        void showProgress(String progressHint);

        void dismissProgress();

        void showCaptureMode(CameraConfig.CAPTURE_MODE mode);

        void showAlbumCover(Bitmap bmp);

        void startClockRecord();
    }

    interface CameraPresenter {

        void init();

        void onSettingsLoaded();

        void resume();

        void pause();

        void destroy();

        CameraConfig.CAPTURE_MODE getCaptureMode();

        void changeCaptureMode(CameraConfig.CAPTURE_MODE mode);

        void selectFilterAt(int index);

        void selectFilter(String filterName);

        /**
         * Takes any int, including negative or looped positions; the implementation reduces it
         * into the filter range.
         */
        void switchFilter(int position);

        void showFilters();

        /**
         * Takes width and height before x and y, the opposite of CameraModel.focus, and the
         * presenter reorders the arguments when it passes them on.
         */
        void focus(int width, int height, int x, int y);

        void setZoom(float ratio);

        void zoom(float scale);

        void setBrightness(int brightness);

        void switchCamera();

        void toggleBeauty();

        void toggleClock();

        void toggleFlash();

        void setSpeed(CameraConfig.SPEED speed);

        void startRecord();

        void stopRecord();

        void deleteLastSection();

        void nextStep();

        void capturePhoto(int width, int height);
    }
}
