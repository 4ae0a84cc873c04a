/*
 * Builds its view in code, a FrameLayout holding a centred status text, and swaps a detail
 * fragment into that container once the moment arrives. init sends the request only when there is
 * no saved state, and the response alone decides which fragment is placed. A non-success reply
 * puts the server's own text in the status view, and a network failure puts a fixed failure text
 * there. In both cases the status view stays in place.
 */
package com.pelmevex.app135356.activity.Pai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelmevex.app135356.fragment.pai.PaiDetailImageFragment;
import com.pelmevex.app135356.fragment.pai.PaiDetailVideoFragment;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * A moment's detail: loads the moment "id" (focused on "reply_id" when given) and shows it in PaiDetailVideoFragment
 * when it is a video, else in PaiDetailImageFragment.
 */
public class PaiDetailActivity extends BaseActivity {

    private static final int TYPE_VIDEO = 2;

    private FrameLayout container;
    private TextView status;

    @Override
    public void init(Bundle savedInstanceState) {
        container = new FrameLayout(this);
        // The transaction in onSuc finds the container by this id, so a FrameLayout made in code
        // needs one assigned.
        container.setId(View.generateViewId());
        status = new TextView(this);
        status.setGravity(Gravity.CENTER);
        status.setText("加载中...");
        container.addView(status, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(container);
        // A saved state means the activity is being recreated, so no second request is sent.
        if (savedInstanceState == null) {
            loadDetail();
        }
    }

    private void loadDetail() {
        final String id = extra("id");
        // number() turns a missing, "null" or non-numeric reply_id into 0.
        final int replyId = number(extra("reply_id"));
        ApiClient.getInstance().getService(PaiService.class).getPaiDetail(number(id), replyId)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        // The reply can arrive after the screen was closed, and placing a fragment
                        // into a finishing activity would act on a dead screen.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        status.setVisibility(View.GONE);
                        // The image fragment also gets the raw id string, the reply id and further
                        // extras, with -1 and false as defaults when they are absent.
                        Fragment fragment = isVideo(response.getData()) ? PaiDetailVideoFragment.newInstance(response.getData())
                                : PaiDetailImageFragment.newInstance(response.getData(), id, replyId,
                                getIntent().getIntExtra("position", -1), getIntent().getBooleanExtra("source_from_hot_fragment", false),
                                getIntent().getBooleanExtra("show_upload", false), extra("pagettitle"), extra("toComment"));
                        // commitAllowingStateLoss lets the commit go through even when the reply
                        // lands after the activity's state was saved, where commit() would throw.
                        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        status.setText(response.getText());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        status.setText("加载失败");
                    }
                });
    }

    /** A moment whose first attachment is a video (type 2) is shown as a video. */
    private static boolean isVideo(ModuleDataEntity.DataEntity data) {
        if (data == null || data.getFeed() == null || data.getFeed().isEmpty()) {
            return false;
        }
        // The feed item's data is written to JSON and parsed back, so "attaches" can be read
        // without knowing its class. For example, {"attaches":[{"type":2}]} makes the moment a
        // video.
        JSONArray attaches = JSON.parseObject(JSON.toJSONString(data.getFeed().get(0).getData())).getJSONArray("attaches");
        return attaches != null && !attaches.isEmpty() && attaches.getJSONObject(0).getIntValue("type") == TYPE_VIDEO;
    }

    /** The extra as a string; null when absent or passed on as "null". */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        // Callers may pass the literal string "null", which counts as absent here.
        return "null".equals(value) ? null : value;
    }

    private static int number(String value) {
        // "12" gives 12, while null or "" gives 0. "-3" also gives 0, because the minus sign is
        // not a digit. A digit string beyond int range makes parseInt throw.
        return TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value) ? 0 : Integer.parseInt(value);
    }

    @Override
    public void setAppTheme() {
    }
}
