package com.pelmevex.app135356.activity.photo.refactor;

import com.pelmevex.app135356.activity.photo.PhotoActivity;

/**
 * The photo picker as AtInsertUtil.startCameraActivity opens it (PHOTO_NUM, SHOW_GIF, show_take_photo): the
 * chosen paths go to MyApplication.getmSeletedImg() and it answers RESULT_OK.
 */
public class NewPhotoActivity extends PhotoActivity {
}
