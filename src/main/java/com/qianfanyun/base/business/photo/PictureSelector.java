/*
 * The builder setters store the pick options in fields, and several setters accept a value and
 * return without storing it. forResult adds a PickerFragment with no view to the top activity,
 * passing it this selector and the listener. It then builds a content-pick intent inside a chooser
 * and starts it from that fragment. When the result comes back, the fragment removes itself and
 * collects the chosen URIs. It keeps at most maxSelectNum of them, sets each one's type from its
 * MIME type, and passes the list to the listener.
 */
package com.qianfanyun.base.business.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.router.QfRouterClass;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import router.QfRouter;

/**
 * Picks images or videos with the system picker from the screen on top and hands them back as
 * FileEntity (type 0 image, 2 video). mediaType -1 offers both, 1 images only, 2 videos only.
 * Camera mode -1 (the camera may be used) with the camera shown offers the app's camera screen beside
 * the picker; the camera hands its photo or video on itself. The system picker has no crop and always
 * gives the original files, so the crop, order, theme and original-size options have nothing to change.
 */
public class PictureSelector {

    /**
     * Checked in onActivityResult, so results with other request codes are ignored.
     */
    private static final int REQUEST_PICK = 0x51;

    private int mediaType = -1;
    /**
     * A value above 1 asks the picker to allow multiple choices, and onActivityResult also trims
     * the result to this count.
     */
    private int maxSelectNum = 9;
    private String selectTitle = "选择图片/视频";
    /**
     * Defaults to 0, so the camera entry appears only after setCameraMode(-1).
     */
    private int cameraMode;
    private boolean showCamera = true;

    public static PictureSelector create() {
        return new PictureSelector();
    }

    public PictureSelector mediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelector setMaxSelectNum(int maxSelectNum) {
        return maxSelectNum(maxSelectNum);
    }

    public PictureSelector showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public PictureSelector setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
        return this;
    }

    public PictureSelector setEnableOriginal(boolean enableOriginal) {
        return this;
    }

    public PictureSelector setTakeTitle(String takeTitle) {
        return this;
    }

    public PictureSelector setRecordTitle(String recordTitle) {
        return this;
    }

    public PictureSelector setSelectTitle(String selectTitle) {
        this.selectTitle = selectTitle;
        return this;
    }

    public PictureSelector setMaxSelect(int maxSelectNum) {
        return maxSelectNum(maxSelectNum);
    }

    /** false: images only. */
    public PictureSelector setSelectVideo(boolean selectVideo) {
        // true gives -1 (images and videos); false gives 1 (images only).
        return mediaType(selectVideo ? -1 : 1);
    }

    /** The publish mode offers images and videos. */
    public PictureSelector setSelectMode(int selectMode) {
        // The selectMode argument is not read.
        return mediaType(-1);
    }

    public PictureSelector setVideoConfig(int videoConfig) {
        return this;
    }

    public PictureSelector setImageConfig(int imageConfig) {
        return this;
    }

    public PictureSelector setShowTakePhoto(boolean showTakePhoto) {
        return showCamera(showTakePhoto);
    }

    public PictureSelector setShowCamera(boolean showCamera) {
        return showCamera(showCamera);
    }

    public PictureSelector setPhotoFirst(boolean photoFirst) {
        return this;
    }

    public PictureSelector setCrop(boolean crop) {
        return this;
    }

    public PictureSelector setSource(int source) {
        return this;
    }

    public PictureSelector setTheme(int theme) {
        return this;
    }

    public PictureSelector setScene(int scene) {
        return this;
    }

    public void start(OnResultCallbackListener listener) {
        forResult(listener);
    }

    public void forResult(OnResultCallbackListener listener) {
        // If the top activity is not a FragmentActivity, nothing is launched and the listener is
        // never called.
        Activity top = ActivityUtils.getTopActivity();
        if (!(top instanceof FragmentActivity)) {
            return;
        }
        PickerFragment fragment = new PickerFragment();
        fragment.selector = this;
        fragment.listener = listener;
        ((FragmentActivity) top).getSupportFragmentManager().beginTransaction().add(fragment, "picture_selector").commitNowAllowingStateLoss();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(mediaType == 1 ? "image/*" : mediaType == 2 ? "video/*" : "*/*");
        if (mediaType == -1) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // This is only a hint to the picker; the count is enforced when the result arrives.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        Intent chooser = Intent.createChooser(pick, selectTitle);
        if (cameraMode == -1 && showCamera) {
            Intent camera = new Intent(top, QfRouter.getTargetClass(QfRouterClass.NewCameraActivity));
            // The camera intent is listed in the chooser beside the picker.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        // Started from the fragment, so the result reaches its onActivityResult.
        fragment.startActivityForResult(chooser, REQUEST_PICK);
    }

    /**
     * Its fields are set only by forResult; if listener is null, the result is dropped.
     */
    public static class PickerFragment extends Fragment {

        PictureSelector selector;
        OnResultCallbackListener listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Removed before any check, so a cancel or a foreign result also detaches it.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || listener == null) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            // A multiple choice arrives as ClipData; a single choice arrives through getData.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            List<FileEntity> files = new ArrayList<>();
            for (Uri uri : uris) {
                // For example, with maxSelectNum 9 and 12 URIs, only the first 9 are kept.
                if (files.size() >= selector.maxSelectNum) {
                    break;
                }
                // The MIME type comes from the content resolver; a null type counts as an image.
                String mime = requireContext().getContentResolver().getType(uri);
                FileEntity file = new FileEntity();
                // Both path and fileUri hold the content URI string, not a file-system path.
                file.setPath(uri.toString());
                file.setFileUri(uri.toString());
                // "video/mp4" gives 2; "image/png", any other type or null gives 0.
                file.setType(mime != null && mime.startsWith("video/") ? 2 : 0);
                files.add(file);
            }
            // Called with an empty list when the result held neither ClipData nor a URI.
            listener.onResult(files);
        }
    }
}
