/*
 * Receives the list of files that a PictureSelector pick returns.
 */
package com.qianfanyun.base.business.photo;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;

public interface OnResultCallbackListener {

    void onResult(List<FileEntity> result);
}
