/*
 * Shows a photo that is already saved in a file and returns the user's choice as the activity
 * result: canceled on back, or OK with the path under "photo_path". The constructor registers this
 * presenter with the view and displays the photo at once.
 */
package com.pelmevex.app135356.activity.publish.edit.photo.presenter;

import android.app.Activity;
import android.content.Intent;

import com.pelmevex.app135356.activity.publish.edit.photo.contract.PublishEditPhotoContract.PublishEditPhotoPresenter;
import com.pelmevex.app135356.activity.publish.edit.photo.contract.PublishEditPhotoContract.PublishEditPhotoView;

public class PublishEditPhotoPresenterImpl implements PublishEditPhotoPresenter {

    private final Activity activity;
    private final String photoPath;

    public PublishEditPhotoPresenterImpl(Activity activity, PublishEditPhotoView view, String photoPath) {
        this.activity = activity;
        this.photoPath = photoPath;
        view.setPresenter(this);
        view.showPhoto(photoPath);
    }

    @Override
    public void onBack() {
        // Only sets the result; finishing the screen is left to the caller.
        activity.setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void nextStep(Activity activity) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("photo_path", photoPath));
        // Sets the result on and finishes the activity passed in, not the one stored in the field.
        activity.finish();
    }
}
