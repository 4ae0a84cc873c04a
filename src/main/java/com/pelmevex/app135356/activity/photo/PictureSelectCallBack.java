/*
 * Serializable callback that reports an image choice without data, or a chosen video item.
 */
package com.pelmevex.app135356.activity.photo;

import support.core.app.media.picker.VideoItem;

import java.io.Serializable;

public interface PictureSelectCallBack extends Serializable {
    void chooseImageCallBack();

    void chooseVideoCallBack(VideoItem video);
}
