package com.pelmevex.app135356.activity.photo.refactor;

import com.pelmevex.app135356.activity.publish.edit.photo.PublishEditPhotoActivity;

/**
 * The router's name for the screen that shows a photo just taken.
 */
public class NewPublishEditPhotoActivity extends PublishEditPhotoActivity {
}
