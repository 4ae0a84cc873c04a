/*
 * Holds the camera use modes; FRIEND is the only one declared.
 */
package com.qianfanyun.base.business.photo;

public class CameraConfig {

    public enum CAMERA_USE_MODE {
        FRIEND
    }
}
