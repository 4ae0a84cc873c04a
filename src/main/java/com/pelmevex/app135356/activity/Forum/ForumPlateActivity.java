package com.pelmevex.app135356.activity.Forum;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.forum.ForumPlateFragment;
import com.pelmevex.app135356.newforum.utils.FakeDataManager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.TaskRewardUtils;
import com.wangjing.utilslibrary.LogUtils;

import uploadevent.UploadFailedEvent;

public class ForumPlateActivity extends BaseActivity {

    public ForumPlateFragment plateFragment;


    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_plate);
        // Registered here and unregistered in onDestroy. The two calls must stay paired so onEvent
        // is delivered only while this activity is alive.
        MyApplication.getBus().register(this);
        // 设置侧滑返回
        setSlideBack();

        plateFragment = ForumPlateFragment.newInstance("", false, getValueFromScheme("pagettitle"));
        loadRootFragment(R.id.fl_container, plateFragment);

        checkFromPublish();

    }

    public final void checkFromPublish() {
        if (getIntent() != null) {
            boolean isPublish = getIntent().getBooleanExtra("is_from_publish", false);
            if (isPublish) {
                TaskRewardUtils.INSTANCE.triggerTask(mContext, 4);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fake data is cleared on every back press, after the default back handling.
        FakeDataManager.getInstance().resetData();
    }

    @Override
    public void onDestroy() {
        LogUtils.e(getClass().getName(), "activity destroy");
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }


    /**
     * 重新进入时再次检查是否来自发布页
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Store the new intent first because checkFromPublish reads getIntent(). Without this it
        // would recheck the old extras.
        setIntent(intent);
        checkFromPublish();
    }

    /**
     * An upload failure triggers the same task as arriving from the publish page.
     */
    public void onEvent(UploadFailedEvent event) {
        TaskRewardUtils.INSTANCE.triggerTask(mContext, 4);
    }
}
