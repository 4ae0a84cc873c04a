package com.pelmevex.app135356.entity.pai;

import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.photo.FileEntity;

import upload.FileUploadTask;
import upload.UploadTask;

public class PaiPublishTask extends UploadTask {

    public PaiPublishPageData uploadData;

    public PaiPublishTask(String taskId, PaiPublishPageData uploadData) {
        super(taskId);
        this.uploadData = uploadData;
        for (FileEntity file : uploadData.fileEntityList) {
            addFileUploadTask(new FileUploadTask(this, file));
        }
    }
}
