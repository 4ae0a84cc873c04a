/*
 * Loads one classified item by its id and shows its title and content, or a status view on failure
 * with a retry that runs the load again. The collect button's selected state holds whether the
 * item is in the user's collection. It is set from the loaded detail and flipped only when the
 * server accepts a change. Changing it needs a logged-in user.
 */
package com.pelmevex.app135356.classify.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.util.NavigationHelper;
import com.qianfanyun.base.entity.BaseEntity;

import butterknife.ButterKnife;
import session.UserSession;

/**
 * One classified item (extra "info_id", or the link's "id"): its title and content, and a button that adds it
 * to the user's collection or takes it out.
 */
public class ClassifyDetailActivity extends BaseActivity {
    ImageView imv_collect;
    TextView tv_title;
    RelativeLayout rl_finish;
    ProgressBar progressbar;
    RelativeLayout rel_root;
    RelativeLayout icon_share;
    ImageButton imv_close;
    RelativeLayout rel_top_refresh;
    RelativeLayout rel_novideo;
    FrameLayout video_fullView;
    RelativeLayout rl_collect;

    private int infoId;
    private TextView content;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_detail);
        ButterKnife.bind(this);
        content = findViewById(R.id.tv_detail_content);
        // The extra wins when it is non-zero, and only then is the link's "id" parameter read. A
        // non-numeric value makes parseInt throw NumberFormatException.
        infoId = getIntent().getIntExtra("info_id", 0);
        if (infoId == 0 && getIntent().getData() != null && getIntent().getData().getQueryParameter("id") != null) {
            infoId = Integer.parseInt(getIntent().getData().getQueryParameter("id"));
        }
        rl_finish.setOnClickListener(v -> finish());
        imv_close.setOnClickListener(v -> finish());
        rl_collect.setOnClickListener(v -> toggleCollect());
        loadDetail();
    }

    private void loadDetail() {
        progressbar.setVisibility(View.VISIBLE);
        new ApiRequest<BaseEntity<JSONObject>>().getClassifyDetail(infoId, new HttpCallback<BaseEntity<JSONObject>>() {
            @Override
            public void onSuccess(BaseEntity<JSONObject> response) {
                progressbar.setVisibility(View.GONE);
                // This callback does not call the base onSuccess, so a non-zero ret shows the
                // server's text in the empty view instead of a toast.
                if (response.getRet() != 0 || response.getData() == null) {
                    mLoadingView.showEmpty(response.getText(), true);
                    return;
                }
                JSONObject detail = response.getData();
                tv_title.setText(detail.getString("title"));
                content.setText(detail.getString("content"));
                // An is_collect of 1 selects the button; any other value, or a missing one, leaves
                // it unselected.
                imv_collect.setSelected(detail.getIntValue("is_collect") == 1);
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int code) {
                progressbar.setVisibility(View.GONE);
                mLoadingView.showFailed(true, code);
                // The listener is set on each failure, so a tap on the failed view repeats the
                // whole load.
                mLoadingView.setOnFailedClickListener(v -> loadDetail());
            }
        });
    }

    private void toggleCollect() {
        if (!UserSession.getInstance().isLogin()) {
            NavigationHelper.openLoginActivity(this);
            return;
        }
        // The request asks for the opposite of what the button shows, so a selected button sends
        // false and takes the item out.
        final boolean collect = !imv_collect.isSelected();
        new ApiRequest<BaseEntity<Object>>().setCollect(infoId, collect, new HttpCallback<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> response) {
                // The base onSuccess toasts the server's text when ret is non-zero, and in that
                // case the button stays as it was.
                super.onSuccess(response);
                if (response.getRet() == 0) {
                    imv_collect.setSelected(collect);
                    Toast.makeText(mContext, collect ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
