/*
 * Each file added with addEveryUploadFileTask starts uploading at once, and every upload that ends
 * calls onFileFinished, which runs the shared check. That check does nothing until startPublish
 * marks the task running. So whichever comes last, the final upload or startPublish, triggers
 * send, and send ends the task through finish.
 */
package upload;

import android.content.Intent;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.My.wallet.PayActivity;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;

import callback.ApiCallback;
import draft.DraftQuery;
import network.ApiClient;
import retrofit2.Call;

/**
 * Publishes a forum post in the background: the post's files are uploaded as they are added, and
 * once startPublish has been called and every file is up, the post is sent. A published post's
 * draft is deleted; a paid post then opens the payment screen for its order.
 */
public class PublishForumUploadTask extends UploadTask {

    public PublishForumPageData pageData;

    /**
     * Null when the post has no draft; only a non-null id is deleted after success.
     */
    private Long draftId;
    private boolean needPay;
    private int enterFrom;

    public PublishForumUploadTask(String taskId) {
        super(taskId);
    }

    public void setPublishData(PublishForumPageData pageData) {
        this.pageData = pageData;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public void setEnterFrom(int enterFrom) {
        this.enterFrom = enterFrom;
    }

    public Long getDraftId() {
        return draftId;
    }

    public void addEveryUploadFileTask(FileEntity file) {
        FileUploadTask task = new FileUploadTask(this, file);
        addFileUploadTask(task);
        task.start();
    }

    /**
     * Compares by identity and walks a copy of the list, so removing inside the loop is fine; the
     * cancelled upload no longer counts toward readiness or progress.
     */
    public void removeUploadTask(FileEntity file) {
        for (FileUploadTask task : getFileUploadTasks()) {
            if (task.getFile() == file) {
                task.cancel();
                removeFileUploadTask(task);
            }
        }
    }

    /**
     * Hands the task to the upload manager; the post goes out as soon as its files are up.
     */
    public void startPublish(boolean background, Long draftId, PublishForumPageData pageData) {
        this.draftId = draftId;
        this.pageData = pageData;
        // Must come before the check, which returns at once unless the task is running.
        setTaskState(STATE_RUNNING);
        UploadTaskManager.getInstance().add(this);
        // With no files, or all of them already up, the post is sent right away.
        sendWhenFilesAreUp();
    }

    @Override
    protected void onFileFinished(FileUploadTask task) {
        // The task is null on a retry without failed uploads; it is not needed here.
        sendWhenFilesAreUp();
    }

    @Override
    protected void send() {
        ApiClient.getInstance().create(ForumService.class).addForum(pageData)
                .enqueue(new ApiCallback<BaseEntity<ForumPublishResultData>>() {
                    @Override
                    public void onSuc(BaseEntity<ForumPublishResultData> response) {
                        if (draftId != null) {
                            DraftQuery.deleteDraftById(draftId);
                        }
                        ForumPublishResultData result = response.getData();
                        // A null result, or an order id of 0 or below, skips the payment screen.
                        if (needPay && result != null && result.order_id > 0) {
                            Intent intent = new Intent(MyApplication.mContext, PayActivity.class);
                            intent.putExtra("pay_info", result.order_id);
                            // Required because the activity is started from the application
                            // context, outside any activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.mContext.startActivity(intent);
                        }
                        finish(STATE_DONE);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ForumPublishResultData> response, int ret) {
                        // Failed tasks stay in the manager, which retries them in the foreground;
                        // with no failed uploads, the retry resends the post.
                        finish(STATE_FAILED);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ForumPublishResultData>> call, Throwable t, int httpCode) {
                        finish(STATE_FAILED);
                    }
                });
    }
}
