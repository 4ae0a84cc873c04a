/*
 * Contract between the video editing screen and its presenter. The view exposes the GL surface the
 * editor draws on, plus the filter and cover sheets and a progress dialog. The presenter receives
 * the screen's lifecycle and user events. In EditVideoPresenterImpl, start builds the editor that
 * every other call uses, so start must come first.
 */
package com.pelmevex.app135356.activity.publish.edit.video.contract;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

/**
 * The video editing screen (PublishEditVideoActivity) and its presenter.
 */
public interface EditVideoContract {

    interface EditVideoView {

        GLSurfaceView getSurface();

        void detectFilterGesture();

        void showFilterBottomSheet(PLBuiltinFilter[] bultinFilters, String filterName);

        void dispatchTouchEvent();

        void showFilterDesc(String filterName);

        /**
         * coverPath is the source video; startTimeMs and endTimeMs are the presenter's clamped
         * cover range.
         */
        void showCoverBottomSheet(String coverPath, long startTimeMs, long endTimeMs);

        void showProgress(String msg);

        void dismissProgress();
    }

    interface EditVideoPresenter {

        void start();

        void onResume();

        void onPause();

        void switchFilter(int position);

        void selectFilter(String filterName);

        void onFilterClick();

        void onCoverClick();

        void setCoverStart(int startTime);

        void setCoverEnd(int endTime);

        void onCoverDismiss();

        void cancelEdit();

        void onNextStep(Context context);
    }
}
