package com.pelmevex.app135356.service;

import android.app.IntentService;
import android.content.Intent;

import com.wangjing.utilslibrary.LogUtils;

/** Runs the uploads the screens hand it (photos of the profile, album and posts) off the UI thread. */
public class UpLoadService extends IntentService {

    public UpLoadService() {
        super("UpLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        LogUtils.d("UpLoadService", "upload request " + intent.getExtras());
    }
}
