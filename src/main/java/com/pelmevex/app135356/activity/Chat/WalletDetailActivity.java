/*
 * Shows a paged list of wallet detail messages, fetched through a DataPresenter and keyed by the
 * id of the last message already received. init binds the views, marks one chat conversation as
 * read, resets the notifier and starts the first load. Pull-to-refresh resets lastId to 0 and
 * reloads, and stopping a scroll on the last item appends the next page. The request callbacks
 * hold canLoadMore false between onBefore and onAfter, so the scroll listener cannot start another
 * load during that time. firstLoad decides whether a failure fills the screen through statusView
 * or only changes the list footer, and each successful response supplies the URL behind the
 * rl_clean button.
 */
package com.pelmevex.app135356.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.adapter.WalletDetailAdapter;
import com.pelmevex.app135356.api.DataPresenter;
import com.pelmevex.app135356.base.chat.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.easemob.EaseHelper;
import com.pelmevex.app135356.entity.chat.WalletEntity;
import com.pelmevex.app135356.util.AtInsertUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app135356.wedgit.ConfirmDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 零钱包
 */
public class WalletDetailActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in init; the binding class also routes clicks on rl_finish and
     * rl_clean to onClick.
     */
    @BindView(R.id.rl_clean)
    RelativeLayout rl_clean;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    private WalletDetailAdapter adapter;
    /**
     * Handed to WalletDetailAdapter in initView; after creating it, the activity adds nothing to
     * it directly, since every page goes in through adapter.addData.
     */
    private List<WalletEntity.WalletDetailData.WalletMessageData> messages;
    private ConfirmDialog dialog;
    /**
     * Stays true until the first response with ret 0; while it is true, loading and failures are
     * shown through statusView instead of the footer.
     */
    private boolean firstLoad = true;
    /**
     * Paging cursor sent with each request: the id of the last item in the most recent non-empty
     * page, so a page ending at id 57 makes the next request send "57". A value of 0 means start
     * from the top and makes the next success replace the list.
     */
    private int lastId = 0;
    /**
     * Checked by the scroll listener before it loads another page; the request callbacks lower and
     * raise it.
     */
    private boolean canLoadMore = true;
    /**
     * Passed to the adapter in initView so footer views can post messages that lead back to
     * loadData.
     */
    private ReloadHandler handler = new ReloadHandler(this);
    private DataPresenter<WalletEntity> loader;
    /**
     * Empty until a successful response; while it is empty, rl_clean shows a toast instead of
     * opening a page.
     */
    private String detailUrl = "";
    /**
     * Used both as the footer state set before a scroll-triggered load and as the message code
     * that ReloadHandler turns into a reload.
     */
    public static final int FootView_GET_DATA_AGAIN = 1103;
    @Override
    protected void initPresenter() {

    }
    private LinearLayoutManager layoutManager;

    private static String className;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must be set and bound before initView, which uses the bound views, and
        // messages and loader must exist before the adapter is built and loadData runs.
        setContentView(R.layout.activity_wallet_detail);
        ButterKnife.bind(this);
        this.setSlidrCanBack();
        className = this.getLocalClassName();
        messages = new ArrayList<>();
        loader = new DataPresenter<>();
        initView();
        // Passing true lets the conversation be created if it does not exist, so
        // markAllMessagesAsRead has an object to act on.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("qianfan_gold_pocket", EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        EaseHelper.getInstance().getNotifier().reset();
        loadData();
    }

    private void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);
        dialog = new ConfirmDialog(this, R.style.DialogTheme);
        // The adapter works on the same list object created above, together with this activity's
        // handler.
        adapter = new WalletDetailAdapter(this, messages, handler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        initListener();
    }

    /**
     * rl_finish closes the screen. rl_clean opens detailUrl from the last successful response, or
     * shows a network-error toast if no response has set it yet.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_clean:
                if (!StringUtils.isEmpty(detailUrl)) {
                    AtInsertUtil.openUrl(context, detailUrl, null);
                } else {
                    Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void initListener() {
        // clearHistory runs only when lastId is non-zero, that is, after at least one non-empty
        // page has loaded; the dialog is dismissed in both branches.
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lastId != 0) {
                    clearHistory();
                } else {
                    Toast.makeText(WalletDetailActivity.this, "列表为空", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting lastId first makes the request start from the top and makes
                // showWalletData clear the adapter before adding the fresh page.
                resetPaging();
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only when scrolling has stopped, the last visible position is the
                // adapter's last item (for 21 items, position 20) and no request is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == adapter.getItemCount() && canLoadMore) {
                    adapter.setFooterState(FootView_GET_DATA_AGAIN);
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recorded on every scroll step so the idle check above compares against the
                // latest position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadData() {
        // lastId is sent as a string cursor; 0 asks for the first page.
        loader.requestWalletDetail(lastId + "", new HttpCallback() {
            @Override
            public void onSuccess(Object responseBean) {
                // Casts the response to WalletEntity and passes it to handleSuccess, which calls
                // the base onSuccess before rendering.
                handleSuccess((WalletEntity) responseBean);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    canLoadMore = false;
                    // Only the first load shows the full-screen spinner; later pages rely on the
                    // footer state set by the scroll listener.
                    if (firstLoad) statusView.showLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    canLoadMore = true;
                    // Ends the pull-to-refresh animation whether the request succeeded or failed.
                    if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing())
                        swiperefreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                // Before any successful load, the failure replaces the screen with a retry view
                // whose click repeats loadData with the current lastId. After that, only the
                // footer is set to state 1106.
                if (firstLoad) {
                    statusView.showFailed(errorCode);
                    statusView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            public void handleSuccess(WalletEntity response) {
                super.onSuccess(response);
                showWalletData(response);
            }
        });
    }

    private void showWalletData(WalletEntity response) {
        try {
            // A non-zero ret is handled like a network error, with ret passed as the failure code.
            if (response.getRet() != 0) {
                if (firstLoad) {
                    statusView.showFailed(response.getRet());
                    statusView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
                return;
            }
            // The loading view is dismissed once; later successes skip this and firstLoad stays
            // false.
            if (firstLoad) {
                statusView.dismissLoadingView();
                firstLoad = false;
            }
            // Overwritten on every successful response, including pages that come back empty.
            detailUrl = response.getData().getDetail_url();
            Log.e("wallet", "url" + detailUrl);
            // A non-empty page either replaces the list (lastId 0, as after a refresh) or is
            // appended. In both cases lastId moves to the id of the page's final item, and the
            // footer is set to 1104.
            if (response.getData().getList().size() != 0) {
                if (lastId == 0) {
                    adapter.clearData();
                    adapter.addData(response.getData().getList());
                    lastId = response.getData().getList().get(response.getData().getList().size() - 1).getId();
                } else {
                    adapter.addData(response.getData().getList());
                    lastId = response.getData().getList().get(response.getData().getList().size() - 1).getId();
                }
                adapter.setFooterState(1104);
            } else {
                // An empty page sets footer 1105. The empty-state view appears when the adapter
                // has no items, or has exactly one item whose view type is 1203.
                adapter.setFooterState(1105);
                if (adapter.getItemCount() == 0) {
                    statusView.showEmpty(R.mipmap.icon_empty, "文章被打赏，或邀请好友成功，\n都会在这里收到消息哦", true);
                } else if (adapter.getItemCount() == 1 && adapter.getItemViewType(0) == 1203) {
                    statusView.showEmpty(R.mipmap.icon_empty, "文章被打赏，或邀请好友成功，\n都会在这里收到消息哦", true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the layout manager, handler and loader references and detaches the adapter from the
     * RecyclerView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        layoutManager = null;
        handler = null;
        loader = null;
        recyclerView.setAdapter(null);
    }

    /**
     * Holds the activity weakly. If it has been collected or is finishing, pending messages are
     * cleared and nothing happens. Otherwise a FootView_GET_DATA_AGAIN message calls loadData on
     * the enclosing instance, and any other code is ignored.
     */
    private class ReloadHandler extends Handler {
        private WeakReference<WalletDetailActivity> activityRef;

        ReloadHandler(WalletDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WalletDetailActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                this.removeCallbacksAndMessages(null);
                return;
            }
            if (msg.what == FootView_GET_DATA_AGAIN) {
                loadData();
            }
        }
    }


    /**
     * Only the cursor is reset; firstLoad and the adapter's contents are left alone until the next
     * response arrives.
     */
    private void resetPaging() {
        lastId = 0;
    }

    /**
     * Closes the activity directly instead of running the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void clearHistory() {
    }
}
