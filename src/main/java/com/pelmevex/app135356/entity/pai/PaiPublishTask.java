/*
 * Moves a moment through its steps: the constructor turns every local file, and every cover image
 * a file names, into a FileUploadTask; startPublish registers the task with UploadTaskManager and
 * starts them; each finished file reports to the base class through sendWhenFilesAreUp; and send,
 * once called, builds the attachments from the uploaded addresses and posts the moment. finish and
 * cancel end the run, and on any outcome other than success keepAsDraft stores the data that
 * republish later reads back into a new task.
 */
package com.pelmevex.app135356.entity.pai;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.pelmevex.app135356.MyApplication;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.FileResponse;
import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import draft.DraftQuery;
import network.ApiClient;
import retrofit2.Call;
import upload.FileUploadTask;
import upload.UploadTask;
import upload.UploadTaskManager;
import uploadevent.UploadPaiFailedEvent;
import uploadevent.UploadPaiSuccessEvent;

/**
 * Publishes a moment in the background: its files (and a video's cover) are uploaded, then the moment is sent
 * with their addresses. The outcome is posted on the app's bus (UploadPaiSuccessEvent with the new id, or
 * UploadPaiFailedEvent). A moment that fails or is cancelled is kept as a draft of type 3 (the draft box's
 * failed tab), from where it is published again; once out, its draft goes.
 */
public class PaiPublishTask extends UploadTask {

    /**
     * Public and changed in place: send replaces its attaches with the full list it builds.
     */
    public PaiPublishPageData uploadData;

    /**
     * Copy of the attachments passed in, so send always starts from these and never from a list it
     * built earlier, and the draft stores only these.
     */
    private final List<CommonAttachEntity> givenAttaches;
    /**
     * One entry per file with a cover image, in the same order as those files in fileEntityList;
     * send relies on that order.
     */
    private final List<FileEntity> covers = new ArrayList<>();
    /**
     * Null until the moment is first kept as a draft or the task is rebuilt by republish; reusing
     * it lets insertOrUpdateDraft update the same draft each time.
     */
    private Long draftId;

    public PaiPublishTask(String taskId, PaiPublishPageData uploadData) {
        super(taskId);
        this.uploadData = uploadData;
        this.givenAttaches = new ArrayList<>(uploadData.attaches);
        for (FileEntity file : uploadData.fileEntityList) {
            addFileUploadTask(new FileUploadTask(this, file));
            // The cover's upload is queued right after its own file's.
            if (!TextUtils.isEmpty(file.getCoverImage())) {
                FileEntity cover = new FileEntity();
                cover.setPath(file.getCoverImage());
                covers.add(cover);
                addFileUploadTask(new FileUploadTask(this, cover));
            }
        }
    }

    public void startPublish() {
        setTaskState(STATE_RUNNING);
        UploadTaskManager.getInstance().add(this);
        List<FileUploadTask> tasks = getFileUploadTasks();
        for (FileUploadTask task : tasks) {
            task.start();
        }
        // With no files no onFileFinished ever arrives, so the send has to be triggered here.
        if (tasks.isEmpty()) {
            sendWhenFilesAreUp();
        }
    }

    @Override
    protected void onFileFinished(FileUploadTask task) {
        sendWhenFilesAreUp();
    }

    /**
     * Plain concatenation with no separator added: host "h/" and name "a.jpg" give "h/a.jpg".
     */
    private static String address(FileResponse response) {
        return response.host + response.name;
    }

    @Override
    protected void send() {
        List<CommonAttachEntity> attaches = new ArrayList<>(givenAttaches);
        // Index into covers, advanced only for files that have a cover: for files A (none), B
        // (cover), C (cover), B takes covers[0] and C takes covers[1].
        int cover = 0;
        for (FileEntity file : uploadData.fileEntityList) {
            CommonAttachEntity attach = new CommonAttachEntity();
            // Type 2 is kept; any other file type is sent as 0.
            attach.setType(file.getType() == 2 ? 2 : 0);
            attach.setUrl(address(file.getFileResponse()));
            attach.setWidth(file.getWidth());
            attach.setHeight(file.getHeight());
            if (!TextUtils.isEmpty(file.getCoverImage())) {
                attach.setThumb_url(address(covers.get(cover++).getFileResponse()));
            }
            attaches.add(attach);
        }
        uploadData.attaches = attaches;
        ApiClient.getInstance().create(PaiService.class).publishPai(uploadData).enqueue(new ApiCallback<BaseEntity<Integer>>() {
            @Override
            public void onSuc(BaseEntity<Integer> response) {
                finish(STATE_DONE);
                MyApplication.getBus().post(new UploadPaiSuccessEvent(response.getData()));
            }

            @Override
            public void onOtherRet(BaseEntity<Integer> response, int ret) {
                finish(STATE_FAILED);
            }

            @Override
            public void onFail(Call<BaseEntity<Integer>> call, Throwable t, int httpCode) {
                finish(STATE_FAILED);
            }
        });
    }

    @Override
    protected void finish(int state) {
        // On success the draft is deleted only when the task came from one; any other state posts
        // the failed event and keeps or updates the draft.
        super.finish(state);
        if (state == STATE_DONE && draftId != null) {
            DraftQuery.deleteDraftById(draftId);
        } else if (state != STATE_DONE) {
            MyApplication.getBus().post(new UploadPaiFailedEvent());
            keepAsDraft("发布失败，请前往草稿箱查看");
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        keepAsDraft("已取消发布，已存入草稿箱");
    }

    /** Keeps the moment (its text, topic, given attachments and local files) as a draft; the draft is its retry. */
    private void keepAsDraft(String message) {
        // Taken out of the manager first, so a cancelled or failed task is no longer registered
        // there.
        UploadTaskManager.getInstance().remove(this);
        // The attaches key is overwritten with the original attachments, since uploadData.attaches
        // may already hold the uploaded list, and the local files go under "files", which
        // republish reads back.
        JSONObject json = (JSONObject) JSON.toJSON(uploadData);
        json.put("attaches", givenAttaches);
        json.put("files", uploadData.fileEntityList);
        // Draft type 3; draftId is null on a first failure, making a new draft, and set afterwards
        // so later failures update it.
        draftId = DraftQuery.insertOrUpdateDraft(draftId, 3, json.toJSONString(), 0).getDraftId();
        Toast.makeText(MyApplication.mContext, message, Toast.LENGTH_SHORT).show();
    }

    /** Publishes a moment kept as a draft again. */
    public static void republish(NewDraftEntity draft) {
        JSONObject json = JSON.parseObject(draft.getPublishJson());
        PaiPublishPageData data = json.toJavaObject(PaiPublishPageData.class);
        // The local files come back from the "files" key so the new task uploads them again.
        data.fileEntityList.addAll(json.getJSONArray("files").toJavaList(FileEntity.class));
        // The task id is the current time in milliseconds.
        PaiPublishTask task = new PaiPublishTask(String.valueOf(System.currentTimeMillis()), data);
        // Set before startPublish so success deletes this draft and failure updates it instead of
        // adding another.
        task.draftId = draft.getDraftId();
        task.startPublish();
    }
}
