/*
 * Opens a post by collecting its parameters and then handing off to SystemPostActivity once
 * AppConfig reports settings success. init reads tid and a reply id from a view intent's URI or
 * from the launching intent's extras. With no tid it backs out; otherwise it registers as a
 * settings listener. A true onBaseSettingSucceed unregisters, forwards every collected value and
 * finishes. onDestroy also unregisters, which covers the case where no success ever arrived.
 */
package com.pelmevex.app135356.activity.Forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.listener.base.BaseSettingListener;
import com.pelmevex.app135356.util.AppConfig;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

public class PostActivity extends BaseActivity implements BaseSettingListener {

    /**
     * True when this activity is the root of its task or when the caller passed true; forwarded
     * unchanged.
     */
    private boolean isGoToMain = false;
    private boolean isToComment = false;
    private String tid = null;
    private String replyId = "0";
    /**
     * URI launches never set targetPage, point or isToComment, so they keep the defaults 1, 0 and
     * false.
     */
    private int targetPage = 1;
    private int point = 0;


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post);

        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    //判断是否是根
                    if (isTaskRoot()) {
                        isGoToMain = true;
                    } else {
                        isGoToMain = false;
                    }
                    String tidParam = uri.getQueryParameter("tid");
                    // A missing tid parameter becomes an empty string, which makes init back out
                    // below, and a missing reply id becomes 0. The URI key is replyid while the
                    // extras key is reply_id.
                    tid = tidParam == null ? "" : tidParam;
                    String replyParam = uri.getQueryParameter("replyid");
                    replyId = replyParam == null ? "0" : replyParam;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parsing failure leaves tid empty, which leads to the same early exit.
                    tid = "";
                }

            }
        } else {
            try {
                // If the intent has no extras, getExtras returns null and the resulting exception
                // is only printed, leaving tid at its null default.
                tid = "" + getIntent().getExtras().getString("tid",
                        "");
                replyId = "" + getIntent().getExtras().getString("reply_id",
                        "0");
                targetPage = getIntent().getExtras().getInt("target_page", 1);
                point = getIntent().getExtras().getInt("point", 0);
                isToComment = getIntent().getExtras().getBoolean("toComment", false);
                LogUtils.d("reply_id", "reply_id==>" + replyId);
                isGoToMain = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (!StringUtils.isEmpty(tid)) {
            // Registration is the only path to startSystemPostActivity, so the post opens only
            // after AppConfig calls back with success.
            AppConfig.getInstance().registerListener(this);
        } else {
            onBackPressed();
        }
    }

    private void startSystemPostActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);//帖子的ID
        bundle.putString("reply_id", replyId);//回复的ID
        bundle.putBoolean("isGoToMain", isGoToMain);
        bundle.putInt("target_page", targetPage);//当前楼层所在页
        bundle.putBoolean("toComment", isToComment);
        bundle.putInt("point", point);
        Intent intent = new Intent(mContext, SystemPostActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        // Finishing after the start keeps this activity out of the back stack.
        finish();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onBaseSettingSucceed(boolean isSuccess) {
        // A false result leaves the listener registered and the activity waiting.
        if (isSuccess) {
            AppConfig.getInstance().unregisterListener(this);
            startSystemPostActivity();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.getInstance().unregisterListener(this);
    }
}
