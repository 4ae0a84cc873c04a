package com.pelmevex.app135356.activity.publish.edit.photo.contract;

import android.app.Activity;

/**
 * The screen that shows a photo just taken, before it goes on to its caller.
 */
public interface PublishEditPhotoContract {

    interface PublishEditPhotoView {

        void showPhoto(String photoPath);

        void onDestroyView();

        void setPresenter(PublishEditPhotoPresenter presenter);
    }

    interface PublishEditPhotoPresenter {

        /** The photo is dropped: the caller gets no photo. */
        void onBack();

        /** The photo goes back to the caller as "photo_path". */
        void nextStep(Activity activity);
    }
}
