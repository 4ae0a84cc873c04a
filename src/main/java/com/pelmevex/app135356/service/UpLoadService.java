/*
 * As an IntentService, onHandleIntent runs on one worker thread, one intent at a time, so the
 * blocking uploads in uploadedUrl can run there. The intent's type extra picks one of four paths:
 * classify drafts, reply images, company-album attachments or the avatar check. Each upload path
 * turns local files into server addresses and stops at the first failure with a fail event.
 * Results and failures reach the app bus through post, which hands them to the main thread.
 */
package com.pelmevex.app135356.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.classify.entity.CommitResultEntity;
import com.pelmevex.app135356.event.upload.UploadEvent;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.wangjing.dbhelper.model.AddImgTextEntity;
import com.wangjing.dbhelper.model.ClassifyPhotoEntity;
import com.wangjing.dbhelper.model.FieldsInfoEntity;
import com.wangjing.dbhelper.model.ForumQiNiuKeyEntity;
import com.wangjing.utilslibrary.LogUtils;

import avatarevent.AvatarUploadEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import network.ApiClient;
import okhttp3.Response;
import upload.FileUploadTask;

/** Runs the uploads the screens hand it (photos of the profile, album, posts and replies) off the UI thread. */
public class UpLoadService extends IntentService {

    /** A reply's items (MyApplication.getForumPTList()): each image's key goes back as it is uploaded. */
    private static final int TYPE_REPLY = 11;
    /** A classify item: its draft's fields and images become the values the publish sends. */
    private static final int TYPE_CLASSIFY = 18;
    /** The new images of the company album: each is uploaded, then all go back together with their addresses. */
    private static final int TYPE_COMPANY_ALBUM = 19;
    /** The avatar file at MyApplication.getSync_avatar_path(): its screen (from_type) hears whether it is ready to send. */
    private static final int TYPE_AVATAR = 7;

    private final Handler main = new Handler(Looper.getMainLooper());

    public UpLoadService() {
        super("UpLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing type reads as 0, which matches no case and falls through to the log line.
        if (intent.getIntExtra("type", 0) == TYPE_CLASSIFY) {
            uploadClassify((CommitResultEntity) intent.getSerializableExtra("field_value"));
            return;
        }
        if (intent.getIntExtra("type", 0) == TYPE_REPLY) {
            // Works on a copy, so changes to the shared list during uploading do not affect the
            // loop; the items themselves are shared.
            uploadReplyImages(new ArrayList<>(MyApplication.getForumPTList()));
            return;
        }
        if (intent.getIntExtra("type", 0) == TYPE_COMPANY_ALBUM) {
            uploadAttachments((List<CommonAttachEntity>) intent.getSerializableExtra("company_params"));
            return;
        }
        if (intent.getIntExtra("type", 0) == TYPE_AVATAR) {
            String path = MyApplication.getSync_avatar_path();
            // Nothing is uploaded here: the event only says whether the path names an existing
            // regular file.
            AvatarUploadEvent event = new AvatarUploadEvent(intent.getStringExtra("from_type"),
                    path != null && new File(path).isFile(), path);
            main.post(() -> MyApplication.getBus().post(event));
            return;
        }
        LogUtils.d("UpLoadService", "upload request " + intent.getExtras());
    }

    private void uploadClassify(CommitResultEntity result) {
        // A missing result or cid, or a draft with no saved fields, ends in the fail event.
        List<FieldsInfoEntity> fields = result == null || result.getCid() == null ? null
                : SearchHistoryService.getFieldsInfoList(result.getCid());
        if (fields == null) {
            post(new UploadEvent("image_upload_fail"));
            return;
        }
        JSONArray values = new JSONArray();
        for (FieldsInfoEntity field : fields) {
            JSONObject value = new JSONObject(true);
            value.put("field_id", field.getField_id());
            value.put("type", field.getType());
            value.put("value", field.getValue());
            if ("number_area".equals(field.getType())) {
                value.put("min", field.getMinValue());
                value.put("max", field.getMaxValue());
            }
            if ("image".equals(field.getType())) {
                JSONArray urls = new JSONArray();
                // Each photo of this field is uploaded in turn; one failure stops the whole
                // commit, so no partial field list is sent.
                for (ClassifyPhotoEntity photo : SearchHistoryService.getPhotoList(field.getField_id(), result.getCid())) {
                    String url = uploadedUrl(photo.getUrl());
                    if (url == null) {
                        post(new UploadEvent("image_upload_fail"));
                        return;
                    }
                    urls.add(url);
                }
                value.put("images", urls);
            }
            values.add(value);
        }
        result.setFields(values.toJSONString());
        // The draft's hidden values travel along as JSON text in extra.
        result.setExtra(JSON.toJSONString(SearchHistoryService.getHiddenDataList(result.getCid())));
        // Progress 1.0 goes out before the final event, so a listener sees completion first and
        // the commit result after it.
        UploadEvent progress = new UploadEvent("upload_image_progress");
        progress.setProgress(1.0);
        post(progress);
        UploadEvent done = new UploadEvent("classify_qiniu_key");
        done.setCommitResult(result);
        post(done);
    }

    private void uploadAttachments(List<CommonAttachEntity> attachments) {
        for (CommonAttachEntity attachment : attachments) {
            String url = uploadedUrl(attachment.getUrl());
            if (url == null) {
                post(new UploadEvent("image_upload_fail"));
                return;
            }
            // Updates the caller's attachment in place; when one upload fails, the attachments
            // before it already hold server addresses.
            attachment.setUrl(url);
        }
        // Uses the same event tag as the classify path, but here the event carries the attachment
        // list instead of a commit result.
        UploadEvent done = new UploadEvent("classify_qiniu_key");
        done.setAttachList(attachments);
        post(done);
    }

    private void uploadReplyImages(List<AddImgTextEntity> items) {
        for (int i = 0; i < items.size(); i++) {
            for (ForumQiNiuKeyEntity image : items.get(i).getImagePath()) {
                String url = uploadedUrl(image.getUrl());
                if (url == null) {
                    post(new UploadEvent("comment_image_fail"));
                    return;
                }
                ForumQiNiuKeyEntity key = new ForumQiNiuKeyEntity();
                key.setKey(url);
                key.setUrl(url);
                key.setWidth(image.getWidth());
                key.setHeight(image.getHeight());
                key.setType(image.getType());
                // position is the item's index in the reply, so a listener can place each key.
                // Every image posts its own event as soon as it is uploaded, and images already
                // reported stay reported after a failure.
                key.setPosition(i);
                UploadEvent done = new UploadEvent("qiniu_image_key");
                done.setKeyEntity(key);
                post(done);
            }
        }
    }

    /** A picked local image is uploaded first and sent as the address the server answers; null when that fails. */
    private static String uploadedUrl(String url) {
        // Remote addresses and null pass through unchanged; callers treat null as a failure.
        if (url == null || url.startsWith("http")) {
            return url;
        }
        try (Response response = ApiClient.getInstance().getClient().newCall(FileUploadTask.uploadRequest(new File(url.replaceFirst("^file://", "")))).execute()) {
            JSONObject answer = response.isSuccessful() ? JSON.parseObject(response.body().string()) : null;
            // Success needs an HTTP success code and ret == 0 in the body; for example, data with
            // host "h/" and name "n.jpg" gives "h/n.jpg".
            JSONObject data = answer == null || answer.getIntValue("ret") != 0 ? null : answer.getJSONObject("data");
            return data == null ? null : data.getString("host") + data.getString("name");
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void post(final UploadEvent event) {
        // Bus subscribers are therefore always called on the main thread, whatever thread posted.
        main.post(() -> MyApplication.getBus().post(event));
    }
}
