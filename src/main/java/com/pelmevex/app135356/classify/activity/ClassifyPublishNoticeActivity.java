/*
 * Shows publish-notice text passed in the NOTICE_CONTENT intent extra under a toolbar. Both a tap
 * on rl_finish and Back close the screen.
 */
package com.pelmevex.app135356.classify.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseActivity;

public class ClassifyPublishNoticeActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_publish_notice);
        setSlidrCanBack();

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvContent = findViewById(R.id.tv_content);
        RelativeLayout rlFinish = findViewById(R.id.rl_finish);

        initToolbar(toolbar, "发布须知");

        if (getIntent()!=null) {
            // If the extra is absent, getStringExtra returns null, which TextView shows as empty
            // text.
            tvContent.setText(getIntent().getStringExtra("NOTICE_CONTENT"));
        }

        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes directly instead of going through the superclass handler.
        finish();
    }
}
