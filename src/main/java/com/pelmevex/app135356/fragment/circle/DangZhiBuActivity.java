/*
 * Hosts a DangZhiBuFragment in fl_container, choosing how to build it from the tid query parameter
 * of the intent's URI, and repeats the choice when a new intent arrives. With a tid it stores the
 * number in id and builds the fragment with it. With an empty tid it builds the default instance.
 */
package com.pelmevex.app135356.fragment.circle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.base.BaseActivity;
import com.wangjing.utilslibrary.StringUtils;

public class DangZhiBuActivity extends BaseActivity {
    public DangZhiBuFragment fragment;

    /**
     * Stays -1 until a URI with a tid has been handled.
     */
    public int id = -1;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dang_zhi_bu);
        setSlideBack();
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (StringUtils.isEmpty(uri.getQueryParameter("tid"))) {
                this.fragment = DangZhiBuFragment.newInstance(false);
            } else {
                // A non-numeric tid makes Integer.valueOf throw NumberFormatException.
                int tid = Integer.valueOf(uri.getQueryParameter("tid")).intValue();
                this.id = tid;
                this.fragment = DangZhiBuFragment.newInstanceWithId(tid, false);
            }
        }
        // Without a data URI no fragment is built here, and the field's current value is passed
        // on.
        loadRootFragment(R.id.fl_container, this.fragment);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            if (StringUtils.isEmpty(uri.getQueryParameter("tid"))) {
                this.fragment = DangZhiBuFragment.newInstance(false);
            } else {
                int tid = Integer.valueOf(uri.getQueryParameter("tid")).intValue();
                this.id = tid;
                this.fragment = DangZhiBuFragment.newInstanceWithId(tid, false);
            }
        }
        loadRootFragment(R.id.fl_container, this.fragment);
    }
}
