/*
 * Manages the user's drafts across three tabs (waiting, uploading, failed) and republishes a forum
 * draft. uploadForum sends the post, remembers its data, result and draft id in fields, then
 * either opens payment or completes at once. Completion, whether immediate or from a matching
 * PayResultEvent on the app bus, opens the forum board, deletes the draft and reloads the waiting
 * list. The bus is registered in init and unregistered in onDestroy.
 */
package com.pelmevex.app135356.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.ApiCallback;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.pelmevex.app135356.activity.Forum.UserInfoHelper;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.adapter.MyDraftPagerAdapter;
import com.pelmevex.app135356.activity.My.fragment.PublishFailDraftFragment;
import com.pelmevex.app135356.activity.My.fragment.PublishUploadingFragment;
import com.pelmevex.app135356.activity.My.fragment.WaitForPublishDraftFragment;
import com.pelmevex.app135356.activity.My.wallet.PayActivity;
import com.pelmevex.app135356.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app135356.wedgit.PagerSlidingTabStrip;
import com.greendao.ImageEntityDao;
import com.greendao.ImagePathEntityDao;
import com.greendao.Pai_PublishEntityDao;
import com.greendao.PublishVideoEntityDao;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.UpdateDraftEvent;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import db.HistoryManager;

import draft.DraftQuery;

import network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import statistics.StatisticsApi;

import session.UserSession;

public class MyDraftActivity extends BaseActivity {

    public static String TAG = "MyDraftActivity";
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.view_page)
    ViewPager view_page;
    public List<Fragment> fragments = new ArrayList<>();
    public MyDraftPagerAdapter pagerAdapter;
    /**
     * Index of the tab shown on open; 0 (waiting drafts) unless the intent carries TABINDEX.
     */
    public int currentTab = 0;
    public static final String TABINDEX = "tabIndex";
    public PublishForumPageData publishData;
    public ForumPublishResultData publishResult;

    /**
     * -1 marks "no draft to delete" for publishForumSuccess; uploadForum overwrites it with the
     * draft being sent.
     */
    public Long draftId = -1l;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_draft);
        ButterKnife.bind(this);
        // Registered before the login check, so even a logged-out launch stays on the bus until
        // onDestroy unregisters it.
        MyApplication.getBus().register(this);
        setSlideBack();
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            this.finish();
            return;
        }
        initView();
    }


    private void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);
        fragments.add(new WaitForPublishDraftFragment());
        fragments.add(new PublishUploadingFragment());
        fragments.add(new PublishFailDraftFragment());
        // A limit of 3 keeps all three draft tabs alive, so switching tabs does not rebuild their
        // fragments.
        view_page.setOffscreenPageLimit(3);
        pagerAdapter = new MyDraftPagerAdapter(getSupportFragmentManager(), fragments);
        view_page.setAdapter(pagerAdapter);
        tabLayout.setViewPager(view_page);
        // The tab index is read after the adapter is attached; setCurrentItem needs the pages to
        // exist. For example, tabIndex 2 opens the failed-drafts tab.
        currentTab = getIntent().getIntExtra(TABINDEX, 0);
        view_page.setCurrentItem(currentTab);
    }

    @OnClick({R.id.rl_finish, R.id.tv_clean})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_finish) {
            this.finish();
        }
    }

    public void onEvent(final UpdateDraftEvent event) {
    }

    /**
     * Deletes a draft and its linked rows. When the draft has a pid, the video row is removed
     * first because its id is read from the publish row, then the publish row and the image paths
     * keyed by that pid; finally the draft row and images keyed by the draft's own id.
     */
    public void deleteDateById(Long id) {
        MyDraftEntity draftEntity = DraftQuery.getDraftById(id);

        if (draftEntity.getPid() != null) {
            Pai_PublishEntity publishEntity = HistoryManager.getPaiPublishDao().queryBuilder().where(Pai_PublishEntityDao.Properties.Id.eq(draftEntity.getPid())).unique();
            if (publishEntity != null) {
                HistoryManager.getPublishVideoDao().queryBuilder().where(PublishVideoEntityDao.Properties.Id.eq(publishEntity.getVideo())).buildDelete().executeDelete();
            }
            HistoryManager.getPaiPublishDao().queryBuilder().where(Pai_PublishEntityDao.Properties.Id.eq(draftEntity.getPid())).buildDelete().executeDelete();
            HistoryManager.getImagePathDao().queryBuilder().where(ImagePathEntityDao.Properties.PaiPublish.eq(draftEntity.getPid())).buildDelete().executeDelete();

        }
        HistoryManager.getMyDraftDao().delete(draftEntity);
        HistoryManager.getImageDao().queryBuilder().where(ImageEntityDao.Properties.Pid.eq(draftEntity.getId())).buildDelete().executeDelete();
    }

    /**
     * The data and draft id are stored in fields because completion may happen later, from the
     * payment result event rather than inside this callback.
     */
    public void uploadForum(final PublishForumPageData publishPageData, final Long id) {
        publishData = publishPageData;
        draftId = id;
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiClient.getInstance().create(ForumService.class).addForum(publishPageData).enqueue(new ApiCallback<BaseEntity<ForumPublishResultData>>() {
            @Override
            public void onFail(retrofit2.Call<BaseEntity<ForumPublishResultData>> response, Throwable throwable, int code) {
                Toast.makeText(mContext, "发布失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<ForumPublishResultData> data, int code) {
            }

            @Override
            public void onAfter() {
                // onAfter dismisses the dialog on both success and failure paths.
                progressDialog.dismiss();
            }

            @Override
            public void onSuc(BaseEntity<ForumPublishResultData> data) {
                StatisticsApi.getInstance().reportLogV2(UserInfoHelper.getUserId(),String.valueOf(publishPageData.target_id), JSON.toJSONString(publishPageData.items_data), publishPageData.title, "4");
                publishResult = data.getData();
                // A positive order_id means the post needs payment: PayActivity gets the id as
                // "pay_info" and publishing finishes only on a matching PayResultEvent; 0 or less
                // finishes immediately.
                if (data.getData().order_id > 0) {
                    Intent payIntent = new Intent(contextForIntent(MyDraftActivity.this), PayActivity.class);
                    payIntent.putExtra("pay_info", data.getData().order_id);
                    contextForStart(MyDraftActivity.this).startActivity(payIntent);
                } else {
                    publishForumSuccess();
                }
            }
        });
    }

    public final void publishForumSuccess() {
        // Closes the publish editor if open, then brings an existing board activity forward
        // (REORDER_TO_FRONT) instead of stacking a new one. The + "" turns a null fid or name into
        // the string "null".
        ActivityUtils.finishActivity(NewForumPublish2Activity.class);
        Intent intent = new Intent(mContext, ForumPlateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("fid", publishData.target_fid + "");
        intent.putExtra("FNAME", publishData.forum_name + "");
        if (publishResult != null) {
            publishData.target_id = publishResult.id;
        }
        intent.putExtra("isGoToMain", false);
        startActivity(intent);
        // The draft is removed only when uploadForum supplied a real id; -1 skips deletion.
        if (draftId != -1l) {
            DraftQuery.deleteDraftById(draftId);
        }
        // Index 0 is the waiting-drafts fragment added first in initView, so the cast matches that
        // order.
        if (fragments.size() > 1) {
            ((WaitForPublishDraftFragment) fragments.get(0)).reloadDrafts();
        }
    }

    public static Context contextForIntent(MyDraftActivity self) {
        return self.mContext;
    }

    public static Context contextForStart(MyDraftActivity self) {
        return self.mContext;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A paid result for the order of the post published here completes the publish.
     */
    public void onEvent(PayResultEvent event) {
        // Completes only for result code 9000 on the order created by the last publish; for
        // example an event for order 42 while publishResult.order_id is 42 publishes, while a null
        // result, another code or another order is ignored.
        if (event == null || publishResult == null || event.getResultCode() != 9000 || event.getOrderId() != publishResult.order_id) return;
        publishForumSuccess();
    }

    public static void notifyPublishSuccess(MyDraftActivity activity) {
        activity.publishForumSuccess();
    }
}
