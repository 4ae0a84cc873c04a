package com.pelmevex.app135356.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelmevex.app135356.util.NavigationHelper;

/**
 * Opened when a vendor push is tapped: brings up the main tabs and opens the pushed link (the intent's data,
 * else its "url" extra) through the app's link handling, then closes.
 */
public class MiPushActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        String url = data != null ? data.toString() : getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            NavigationHelper.startMainTabWith(this, null);
        } else {
            NavigationHelper.openMiniProgramOrPage(this, url, null);
        }
        finish();
    }
}
