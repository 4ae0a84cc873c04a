package com.pelmevex.app135356.classify.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.entity.ClassifyGroupInfoEntity;
import com.pelmevex.app135356.classify.entity.GroupInfoEntity;
import com.pelmevex.app135356.classify.entity.GroupPublishedEntity;
import com.pelmevex.app135356.classify.util.CategoryRequest;
import com.pelmevex.app135356.event.classify.FinishEvent;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.DrawableUtils;
import com.pelmevex.app135356.util.EventBusHelper;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 描述：选择用户身份
 */

public class SelectUserStatusAtivity extends BaseActivity {
    /**
     * Created in initViews and reused by every retry of loadGroupInfo.
     */
    private ApiRequest<ClassifyGroupInfoEntity> groupInfoLoader;//分类接口加载
    /**
     * Used only when the lower card is tapped.
     */
    private ApiRequest<GroupPublishedEntity> publishedLoader;
    private FrameLayout personLayout;
    private TextView upTitle, downTitle;
    private FrameLayout mediumLayout;
    /**
     * Falls back to 0 when the intent carries no CATEGORY_ID extra; it is sent with both server
     * requests.
     */
    private int categoryId;
    private String categoryName;
    /**
     * Both stay 0 until loadGroupInfo succeeds, and downGroupId also stays 0 when the server
     * returns only one group, so a tap before then sends 0.
     */
    private int upGroupId, downGroupId;


    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_status);
        setSlidrCanBack();
        // The isRegistered check keeps a second create from registering the same instance on the
        // application bus twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        if (getIntent() != null) {
            categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
            categoryName = getIntent().getStringExtra("CATEGORY_NAME");
        }

        // A separate registration from the application bus; each has its own unregister call in
        // onDestroy.
        EventBusHelper.getInstance().register(this);
        initViews();
        loadGroupInfo();

        personLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a tap that comes too soon after the previous one.
                if (AppUtils.isFastClick()) return;
                Intent intent = new Intent(mContext, ClassifyPublishActivity.class);
                intent.putExtra("CATEGORY_ID", categoryId);
                // Reads upGroupId at tap time, so the value depends on whether loadGroupInfo has
                // finished.
                intent.putExtra("GROUP_ID", upGroupId);
                mContext.startActivity(intent);
            }
        });
        mediumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a network request, and navigation happens only when its reply arrives in
                // showPublished.
                loadPublishedData();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        personLayout = (FrameLayout) findViewById(R.id.fl_person);
        ImageView personIcon = (ImageView) findViewById(R.id.iv_up_arrow);
        ImageView shopIcon = (ImageView) findViewById(R.id.iv_down_arrow);
        upTitle = (TextView) findViewById(R.id.tv_up_title);
        downTitle = (TextView) findViewById(R.id.tv_down_title);
        mediumLayout = (FrameLayout) findViewById(R.id.fl_medium);
        // Both arrow icons get the same white tint of one drawable.
        shopIcon.setImageDrawable(DrawableUtils.tintDrawable(this, R.mipmap.icon_arrow_right, ContextCompat.getColor(this, R.color.white)));
        personIcon.setImageDrawable(DrawableUtils.tintDrawable(this, R.mipmap.icon_arrow_right, ContextCompat.getColor(this, R.color.white)));
        // The toolbar gets an empty title.
        initToolbar(toolbar, "");
        groupInfoLoader = new ApiRequest<>();
        publishedLoader = new ApiRequest<>();
    }


    private void loadGroupInfo() {
        mLoadingView.showLoading(true);
        groupInfoLoader.requestGroupInfo(categoryId, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                ClassifyGroupInfoEntity beans = (ClassifyGroupInfoEntity) obj;
                showGroupInfo(beans);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                super.onError(request, e, code);
                mLoadingView.showFailed(code);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadGroupInfo();
                    }
                });
            }

            // Helper on the anonymous callback rather than an override; it calls the base
            // onSuccess itself.
            public void showGroupInfo(ClassifyGroupInfoEntity beans) {
                super.onSuccess(beans);
                try {
                    mLoadingView.dismissLoading();
                    // A null response or any non-zero ret shows the empty view and leaves both
                    // cards unchanged.
                    if (beans != null && beans.getRet() == 0) {
                        List<GroupInfoEntity> infos = beans.getData();
                        if (infos != null && infos.size() > 0) {
                            // Example: with two groups the first fills the upper card and the
                            // second the lower; with one group the lower card keeps its layout
                            // text and downGroupId stays 0; entries beyond the second are ignored.
                            upTitle.setText(infos.get(0).getGroup_name());
                            upGroupId = infos.get(0).getGroup_id();
                            if (infos.size() > 1) {
                                downTitle.setText(infos.get(1).getGroup_name());
                                downGroupId = infos.get(1).getGroup_id();
                            }
                        } else {
                            mLoadingView.showEmptyView(true);
                        }
                    } else {
                        mLoadingView.showEmptyView(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //查询第二个身份的发布信息并跳转
    private void loadPublishedData() {
        // Asks about the second group only, using the id stored from the lower card.
        publishedLoader.requestGroupPublished(categoryId, downGroupId, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                GroupPublishedEntity beans = (GroupPublishedEntity) obj;
                showPublished(beans);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // On error only the base handling runs; no retry view is shown and nothing else on
            // screen changes.
            @Override
            public void onError(Request request, Exception e, int code) {
                super.onError(request, e, code);

            }

            public void showPublished(GroupPublishedEntity beans) {
                super.onSuccess(beans);
                try {
                    // The next type and group from the reply go to startByGroup together with the
                    // category id and name taken from the intent; a null reply, non-zero ret or
                    // null data does nothing.
                    if (beans != null && beans.getRet() == 0 && beans.getData() != null) {
                        int nextType = beans.getData().getNext();
                        GroupInfoEntity info = beans.getData().getGroup();
                        CategoryRequest.startByGroup(mContext, nextType, info, categoryId, categoryName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Handler for FinishEvent on the application bus; it closes this screen.
     */
    public void onEvent(FinishEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both buses are released so this destroyed activity receives no further events.
        EventBusHelper.getInstance().unregister(this);
        MyApplication.getBus().unregister(this);
    }


}
