/*
 * Hosts a ForumPlateFragment and fires reward task 4 through TaskRewardUtils in three cases: the
 * screen opens with is_from_publish set, it is re-entered through onNewIntent with that extra set,
 * or an UploadFinishedEvent arrives on the application bus. init registers with the bus and
 * onDestroy unregisters, so onEvent runs only between those two calls. Going back also resets
 * FakeDataManager's data.
 */
package com.pelmevex.app135356.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.forum.ForumPlateFragment;
import com.pelmevex.app135356.newforum.utils.FakeDataManager;
import com.pelmevex.app135356.wedgit.AlphaMaskLayout;
import com.pelmevex.app135356.wedgit.DoubleTapRelativeLayout;
import com.pelmevex.app135356.wedgit.NoHScrollFixedViewPager;
import com.pelmevex.app135356.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app135356.wedgit.QFSwipeRefreshLayout;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.TaskRewardUtils;
import com.wangjing.utilslibrary.LogUtils;

import uploadevent.UploadFinishedEvent;

public class ForumPlateActivity extends BaseActivity {

    /**
     * Created once in init and kept so other code can reach the hosted board fragment.
     */
    public ForumPlateFragment plateFragment;

    /** The board screen's views as its view binding (ForumPlateActivity_ViewBinding) names them. */
    public TextView tv_forum_name;
    public Toolbar toolbar;
    public RelativeLayout rl_finish;
    public ImageView imv_filter;
    public ImageView imv_collect;
    public DoubleTapRelativeLayout rl_toolbar;
    public FloatingActionButton iv_publish;
    public AlphaMaskLayout aml_layout;
    public ImageView iv_forward;
    public RecyclerView rv_content;
    public PagerSlidingTabStrip tabLayout;
    public NoHScrollFixedViewPager viewpager;
    public QFSwipeRefreshLayout srf_refresh;
    public LinearLayout icon_share;
    public FrameLayout flAd;
    public AppBarLayout barLayout;


    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_plate);
        // Registration must match the unregister in onDestroy, or the bus keeps a reference to the
        // destroyed activity.
        MyApplication.getBus().register(this);
        // 设置侧滑返回
        setSlideBack();

        // The fragment gets an empty string, false and the page title taken from the launching
        // scheme.
        plateFragment = ForumPlateFragment.newInstance("", false, getValueFromScheme("pagettitle"));
        loadRootFragment(R.id.fl_container, plateFragment);

        // Runs after the fragment is loaded, so the reward check comes last in setup.
        checkFromPublish();

    }

    /**
     * Reads the extra from whatever intent is current, with false as the default, so an intent
     * without the extra triggers nothing.
     */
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
        // Runs after the normal back handling, so the fake data is cleared each time back is
        // pressed.
        FakeDataManager.getInstance().resetData();
    }

    @Override
    public void onDestroy() {
        LogUtils.e(getClass().getName(), "activity destroy");
        // Unregisters before super.onDestroy so no bus event is delivered while teardown is in
        // progress.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }


    /**
     * 重新进入时再次检查是否来自发布页
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent and checkFromPublish
        // would test the stale extra.
        setIntent(intent);
        checkFromPublish();
    }

    /**
     * A finished upload triggers the same task as arriving from the publish page.
     */
    public void onEvent(UploadFinishedEvent event) {
        TaskRewardUtils.INSTANCE.triggerTask(mContext, 4);
    }
}
