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
import com.wangjing.dbhelper.model.ClassifyPhotoEntity;
import com.wangjing.dbhelper.model.FieldsInfoEntity;
import com.wangjing.utilslibrary.LogUtils;

import java.util.List;

/** Runs the uploads the screens hand it (photos of the profile, album and posts) off the UI thread. */
public class UpLoadService extends IntentService {

    /** A classify item: its draft's fields and images become the values the publish sends. */
    private static final int TYPE_CLASSIFY = 18;

    private final Handler main = new Handler(Looper.getMainLooper());

    public UpLoadService() {
        super("UpLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getIntExtra("type", 0) == TYPE_CLASSIFY) {
            uploadClassify((CommitResultEntity) intent.getSerializableExtra("field_value"));
            return;
        }
        LogUtils.d("UpLoadService", "upload request " + intent.getExtras());
    }

    private void uploadClassify(CommitResultEntity result) {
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
                for (ClassifyPhotoEntity photo : SearchHistoryService.getPhotoList(field.getField_id(), result.getCid())) {
                    urls.add(photo.getUrl());
                }
                value.put("images", urls);
            }
            values.add(value);
        }
        result.setFields(values.toJSONString());
        result.setExtra(JSON.toJSONString(SearchHistoryService.getHiddenDataList(result.getCid())));
        UploadEvent progress = new UploadEvent("upload_image_progress");
        progress.setProgress(1.0);
        post(progress);
        UploadEvent done = new UploadEvent("classify_qiniu_key");
        done.setCommitResult(result);
        post(done);
    }

    private void post(final UploadEvent event) {
        main.post(() -> MyApplication.getBus().post(event));
    }
}
