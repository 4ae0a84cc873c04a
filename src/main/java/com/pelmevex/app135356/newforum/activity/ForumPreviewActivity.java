/*
 * init binds the views, creates a WebView inside web_layout and asks previewForum to render
 * pageData; the returned share_url is loaded, and the progress bar hides when the page finishes or
 * the request does not succeed. Tapping tv_complete sends the same pageData to addForum, with the
 * publishing flag blocking repeat submits until onAfter clears it. On success both this screen and
 * NewForumPublishActivity are closed; onDestroy detaches and destroys the WebView.
 */
package com.pelmevex.app135356.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.newforum.entity.ForumPreviewResultData;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.utilslibrary.ActivityUtils;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * A post as it will look: the site renders the page data into a preview page, shown here; "完成"
 * publishes the post and closes the publish page too.
 */
public class ForumPreviewActivity extends BaseActivity {
    /**
     * Filled by ForumPreviewActivity_ViewBinding in init; null before it.
     */
    TextView tvCancel;
    TextView tvComplete;
    RelativeLayout rlTitleBar;
    ProgressBar progressbar;
    FrameLayout web_layout;

    /**
     * Built in code rather than in the layout, so onDestroy must remove and destroy it itself.
     */
    WebView webView;
    private PublishForumPageData pageData;
    /**
     * True while an addForum request is in flight.
     */
    private boolean publishing;

    public static void navToActivity(Context context, PublishForumPageData pageData) {
        Intent intent = new Intent(context, ForumPreviewActivity.class);
        // Read back in init with getSerializableExtra.
        intent.putExtra("pageData", pageData);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_preview);
        new ForumPreviewActivity_ViewBinding(this);
        pageData = (PublishForumPageData) getIntent().getSerializableExtra("pageData");
        // Created after the binding so web_layout is already set.
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);
            }
        });
        web_layout.addView(webView);
        ApiClient.getInstance().create(ForumService.class).previewForum(pageData)
                .enqueue(new ApiCallback<BaseEntity<ForumPreviewResultData>>() {
                    @Override
                    public void onSuc(BaseEntity<ForumPreviewResultData> response) {
                        // On success the data is read without a null check, so the reply must
                        // carry it.
                        webView.loadUrl(response.getData().share_url);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ForumPreviewResultData> response, int ret) {
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ForumPreviewResultData>> call, Throwable t, int httpCode) {
                        progressbar.setVisibility(View.GONE);
                        showToast("预览失败");
                    }
                });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel) {
            finish();
        } else if (view.getId() == R.id.tv_complete) {
            publish();
        }
    }

    private void publish() {
        // A second tap while publishing is ignored rather than sending the post twice.
        if (publishing) {
            return;
        }
        publishing = true;
        ApiClient.getInstance().create(ForumService.class).addForum(pageData)
                .enqueue(new ApiCallback<BaseEntity<ForumPublishResultData>>() {
                    @Override
                    public void onSuc(BaseEntity<ForumPublishResultData> response) {
                        showToast("发布成功");
                        // Closes the publish screen underneath so the user lands past it.
                        ActivityUtils.finishActivity(NewForumPublishActivity.class);
                        finish();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ForumPublishResultData>> call, Throwable t, int httpCode) {
                        // The flag is reset only in onAfter, which is what lets the user try
                        // again.
                        showToast("发布失败");
                    }

                    @Override
                    public void onAfter() {
                        publishing = false;
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    protected void onDestroy() {
        // Removed from its parent before being destroyed.
        if (webView != null) {
            web_layout.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }
}
