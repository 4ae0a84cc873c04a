package com.pelmevex.app135356.activity.photo.refactor;

import com.pelmevex.app135356.activity.publish.camera.CameraActivity;

/**
 * The router's name for the camera screen.
 */
public class NewCameraActivity extends CameraActivity {
}
