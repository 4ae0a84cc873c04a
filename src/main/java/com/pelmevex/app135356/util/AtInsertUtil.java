package com.pelmevex.app135356.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app135356.activity.My.SelectContactsActivity;
import com.pelmevex.app135356.activity.photo.refactor.NewPhotoActivity;
import com.pelmevex.app135356.activity.publish.camera.CameraConfig;

public class AtInsertUtil {

    /**
     * Opens url the way the app opens links (its own routes, else a web page), with extras.
     */
    public static void openUrl(Context context, String url, Bundle bundle) {
        NavigationHelper.openUrl(context, url, bundle);
    }

    /**
     * Opens the contact list to pick a user to mention in the item at position, at the cursor's offset.
     */
    public static void openAtUserList(Context context, String position, int selection) {
        Intent intent = new Intent(context, SelectContactsActivity.class);
        intent.putExtra("tag", position);
        intent.putExtra("cursor_index", selection);
        context.startActivity(intent);
    }

    /**
     * Opens the Pai publish screen (sign-in and phone checks first).
     */
    public static void startPublish(Activity activity) {
        NavigationHelper.openPaiPublish(activity, null);
    }

    /**
     * Opens the photo picker for the use, with its options (PHOTO_NUM, SHOW_GIF...); it answers requestCode.
     */
    /** Opens the camera for the use; a photo taken comes back to requestCode as "photo_path". */
    public static void startCamera(Activity activity, CameraConfig.CAMERA_USE_MODE mode, int requestCode) {
        Intent intent = new Intent(activity, com.pelmevex.app135356.activity.publish.camera.CameraActivity.class);
        intent.putExtra("from_type", mode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startCameraActivity(Activity activity, CameraConfig.CAMERA_USE_MODE mode, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, NewPhotoActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("use_mode", mode);
        activity.startActivityForResult(intent, requestCode);
    }
}
