/*
 * Binds each upload task row in the uploading list. It handles three task kinds:
 * OldPublishForumTask, PublishForumUploadTask and PaiPublishTask. For each kind it shows a
 * thumbnail, a video marker, a progress bar, a count of finished files, and a cancel control. Row
 * taps and cancel taps are delegated to the per-kind listener classes, which reach the context
 * through getAdapterContext.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.entity.forum.OldPublishForumTask;
import com.pelmevex.app135356.entity.pai.PaiPublishTask;
import com.pelmevex.app135356.newforum.entity.NewAddImgTextEntity;
import com.pelmevex.app135356.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.rlayout.RImageView;

import image.ImageLoader;

import java.util.List;

import upload.PublishForumUploadTask;
import upload.UploadTask;

public class UploadingTaskAdapter extends BaseQuickAdapter<UploadTask, BaseView> {

    private final PublishUploadingFragment fragment;

    /**
     * The list is kept by reference, so the fragment's in-place clear and refill is what the
     * adapter renders.
     */
    public UploadingTaskAdapter(PublishUploadingFragment fragment, int layoutResId, List data) {
        super(layoutResId, data);
        this.fragment = fragment;


    }

    // mContext is protected in BaseQuickAdapter; the click listeners read it through here
    Context getAdapterContext() {
        return mContext;
    }

    /**
     * Rows are recycled, so each branch sets the thumbnail and video-marker visibility in every
     * case, including clearing the image when there is nothing to show. Otherwise a previous
     * task's picture would linger. The three instanceof checks are independent, and an item
     * matching none of them keeps whatever the recycled row last showed.
     */
    @Override
    public void convert(@NonNull BaseView helper, final UploadTask item) {

        TextView tvProgressTip = (TextView) helper.getView(R.id.tv_progress_tip);
        TextView cancel = (TextView) helper.getView(R.id.cancel);
        ImageView ivVideoBegin = helper.getView(R.id.iv_video_begin);
        ProgressBar progress = helper.getView(R.id.progress);
        RImageView ivPic = helper.getView(R.id.iv_pic);
        if (item instanceof OldPublishForumTask) {
            final OldPublishForumTask oldPublishForumTask = (OldPublishForumTask) item;
            helper.itemView.setOnClickListener(
                    new ForumTaskClickListener(this, oldPublishForumTask)
            );
            OldPublishForumPageData pageData = oldPublishForumTask.pageData;
            // Reads the first entry of mAddList unguarded, so a task whose mAddList is empty would
            // throw here.
            if (pageData.mAddList.get(0).getImagePath().size() > 0) {
                if (pageData.mAddList.get(0).getImagePath().size() > 0) {
                    ImageLoader.INSTANCE.loadImage(ivPic, pageData.mAddList.get(0).getImagePath().get(0).getPath());
                    // type 0: picture, anything else shows the video icon
                    if (pageData.mAddList.get(0).getImagePath().get(0).getType() == 0) {
                        ivVideoBegin.setVisibility(View.GONE);
                    } else {
                        ivVideoBegin.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ivPic.setImageDrawable(null);
                ivVideoBegin.setVisibility(View.GONE);
            }

            // Counts every file across all entries of mAddList. For example, entries with 2 and 1
            // image paths give totalSize 3.
            int totalSize = 0;
            for (NewAddImgTextEntity newAddImgTextEntity : pageData.mAddList) {
                totalSize = totalSize + newAddImgTextEntity.getImagePath().size();
            }

            int uploadSize = 0;

            for (NewAddImgTextEntity pageDatum : pageData.mAddList) {
                for (FileEntity fileEntity : pageDatum.getImagePath()) {
                    // upload state 2: file finished uploading
                    if (fileEntity.getUploadState() == 2) {
                        uploadSize++;
                    }
                }
            }
            // Both bar values are scaled by 100 before truncating to int, so fractional progress
            // still moves the bar. For example, a total of 3.0 and a current of 1.25 give max 300
            // and progress 125.
            progress.setMax((int) (oldPublishForumTask.getTotalProgress() * 100));
            progress.setProgress((int) (oldPublishForumTask.getCurrentProgress() * 100));
            tvProgressTip.setText("正在上传中（" + uploadSize + "/" + totalSize + ")");
            // The cancel control is hidden once every file reports upload state 2. A task with no
            // files also hides it, since 0 equals 0.
            if (uploadSize == totalSize) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
                // A fresh listener is attached on each bind, so a recycled cancel control always
                // targets the task currently in the row.
                cancel.setOnClickListener(new ForumCancelClickListener(this, oldPublishForumTask));
            }
        }

        if (item instanceof PublishForumUploadTask) {
            final PublishForumUploadTask publishForumUploadTask = (PublishForumUploadTask) item;
            helper.itemView.setOnClickListener(
                    new PublishTaskClickListener(this, publishForumUploadTask)
            );
            PublishForumPageData pageData = publishForumUploadTask.pageData;
            // The thumbnail source is chosen in order: the first upload file's image, then a fixed
            // attachment icon if there are only attachments, else no image.
            if (pageData.uploadFiles.size() > 0) {
                ImageLoader.INSTANCE.loadImage(ivPic, pageData.uploadFiles.get(0).getPath());
                if (pageData.uploadFiles.get(0).getType() == 0) {
                    ivVideoBegin.setVisibility(View.GONE);
                } else {
                    ivVideoBegin.setVisibility(View.VISIBLE);
                }
            } else if (pageData.fujianFiles.size() > 0) {
                ImageLoader.INSTANCE.loadResource(ivPic, R.mipmap.fujian_icon);
                ivVideoBegin.setVisibility(View.GONE);
            } else {
                ivPic.setImageDrawable(null);
                ivVideoBegin.setVisibility(View.GONE);
            }

            int uploadSize = 0;
            for (FileEntity uploadFile : pageData.uploadFiles) {
                if (uploadFile.getUploadState() == 2) {
                    uploadSize++;
                }
            }

            for (FileEntity uploadFile : pageData.fujianFiles) {
                if (uploadFile.getUploadState() == 2) {
                    uploadSize++;
                }
            }
            // Attachments count toward both the total and the finished count. For example, 2 of 3
            // upload files done plus 1 unfinished attachment shows 2/4 and keeps cancel visible.
            int totalSize = pageData.uploadFiles.size() + pageData.fujianFiles.size();
            progress.setMax((int) (publishForumUploadTask.getTotalProgress() * 100));
            progress.setProgress((int) (publishForumUploadTask.getCurrentProgress() * 100));
            tvProgressTip.setText("正在上传中（" + uploadSize + "/" + totalSize + ")");
            if (uploadSize == totalSize) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new PublishCancelClickListener(this, publishForumUploadTask));
            }
        }
        if (item instanceof PaiPublishTask) {
            final PaiPublishTask paiPublishTask = (PaiPublishTask) item;
            helper.itemView.setOnClickListener(
                    new PaiTaskClickListener(this, paiPublishTask)
            );

            // Progress for this kind counts only fileEntityList, with no attachment list involved.
            PaiPublishPageData uploadData = paiPublishTask.uploadData;
            if (uploadData.fileEntityList.size()>0){
                ImageLoader.INSTANCE.loadImage(ivPic, uploadData.fileEntityList.get(0).getPath());
                if (uploadData.fileEntityList.get(0).getType() == 0) {
                    ivVideoBegin.setVisibility(View.GONE);
                } else {
                    ivVideoBegin.setVisibility(View.VISIBLE);
                }
            } else {
                ivPic.setImageDrawable(null);
                ivVideoBegin.setVisibility(View.GONE);
            }

            int uploadSize = 0;

            for (FileEntity fileEntity : uploadData.fileEntityList) {
                if (fileEntity.getUploadState() == 2) {
                    uploadSize++;
                }
            }

            progress.setMax((int) (paiPublishTask.getTotalProgress() * 100));
            progress.setProgress((int) (paiPublishTask.getCurrentProgress() * 100));
            tvProgressTip.setText("正在上传中（" + uploadSize + "/" + uploadData.fileEntityList.size() + ")");
            // An empty fileEntityList gives 0/0 and hides the cancel control.
            if (uploadSize == uploadData.fileEntityList.size()) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new PaiCancelClickListener(this, paiPublishTask));
            }
        }
    }

}
