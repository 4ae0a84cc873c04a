/*
 * An upload task that, when built, queues one file upload for each image of each added item in the
 * page data.
 */
package com.pelmevex.app135356.entity.forum;

import com.pelmevex.app135356.newforum.entity.NewAddImgTextEntity;
import com.pelmevex.app135356.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;

import upload.FileUploadTask;
import upload.UploadTask;

public class OldPublishForumTask extends UploadTask {

    public OldPublishForumPageData pageData;

    public OldPublishForumTask(String taskId, OldPublishForumPageData pageData) {
        super(taskId);
        this.pageData = pageData;
        // Runs in the constructor, so pageData, its mAddList and each item's image list must be
        // non-null beforehand; an empty list queues no uploads.
        for (NewAddImgTextEntity item : pageData.mAddList) {
            for (FileEntity file : item.getImagePath()) {
                addFileUploadTask(new FileUploadTask(this, file));
            }
        }
    }
}
