/*
 * Shows a paged, pull-to-refresh message list, requested with first argument 1, and lets the user
 * clear it through a confirm dialog. initLayout binds views and calls setupViews, which creates
 * the adapter, attaches refresh, scroll and click listeners, and fires the first loadMessages.
 * Each request reads the shared page field: 0 after a pull to refresh, so the response replaces
 * the list, or the adapter count minus one once the list end is reached, so it is appended.
 * loadingMore and noMore keep the scroll listener from overlapping requests or asking past the
 * last page.
 */
package com.pelmevex.app135356.activity.My.mypai;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.PrivateMsgRequest;
import com.pelmevex.app135356.activity.adapter.PaiMessageAdapter;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.entity.SimpleReplyEntity;
import com.pelmevex.app135356.entity.my.ResultTipMessageEntity;
import com.pelmevex.app135356.wedgit.ConfirmDialog;

public class PaiMessageActivity extends BaseActivity {

    /**
     * Code handler reacts to by calling loadMessages with the current page; the adapter receives
     * handler in its constructor.
     */
    public static final int TRYAGAIN = 1;

    @BindView(R.id.rl_clear_msg)
    RelativeLayout rl_clear_msg;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    PaiMessageAdapter adapter;

    Context context;

    /**
     * Page argument of the next request: 0 replaces the list, any other value is the adapter item
     * count minus one at the moment the end was reached.
     */
    int page = 0;

    private boolean firstLoad = true;

    /**
     * Raised when a scroll-end load begins and lowered in that request's onAfter, so further idle
     * events cannot launch an overlapping request.
     */
    private boolean loadingMore = false;

    /**
     * Becomes true once a page holds fewer than 10 items; the scroll listener then starts no more
     * loads.
     */
    private boolean noMore = false;

    PrivateMsgRequest<ResultTipMessageEntity> tipRequest;
    PrivateMsgRequest<SimpleReplyEntity> replyRequest;


    /**
     * Returning false still lets the Handler run its own handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TRYAGAIN) {
                loadMessages();
            }

            return false;
        }
    });

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // setContentView comes first because ButterKnife.bind searches this layout, and setupViews
        // uses the fields that bind fills.
        setContentView(R.layout.activity_pai_message);
        ButterKnife.bind(this);
        setSlidrCanBack();
        //上下文
        context = this;
        //设置视图
        setupViews();
    }

    private void setupViews() {

        tipRequest = new PrivateMsgRequest<>();
        replyRequest = new PrivateMsgRequest<>();

        //初始化 我的消息adapter
        adapter = new PaiMessageAdapter(PaiMessageActivity.this, handler);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 0 makes the success handler clear the adapter first, so the refreshed data
                // replaces the old list.
                page = 0;
                loadMessages();
            }
        });

        recyclerView.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Kept current by onScrolled so the idle check below compares against the last
            // on-screen item.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 最后的item+1等于adapter的所有item的数量就为最后一个item
                    if ((lastVisiblePosition + 1) == adapter.getItemCount() && !loadingMore && !noMore) {
                        // Example: 15 adapter items with last visible position 14 pass the check,
                        // and the request goes out with page 14; loadingMore prevents another
                        // until onAfter.
                        loadingMore = true;
                        adapter.setFooterState(1);
                        page = adapter.getItemCount() - 1;
                        loadMessages();
                    }
                }

            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        loadMessages();

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_clear_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearDialog();
            }
        });
    }

    private void loadMessages() {
        // Held in a final local because page may change before the reply; the callbacks decide
        // clear-or-append and failure handling by this value.
        final int requestPage = page;
        // The first argument 1 matches the one given to clearTipMessages in showClearDialog; page
        // is converted to a string.
        tipRequest.getTipMessages(1, page + "", new HttpCallback<ResultTipMessageEntity>() {

            @Override
            public void onSuccess(ResultTipMessageEntity data) {
                super.onSuccess(data);
                loadingView.dismissLoading();

                int ret = data.getRet();
                // With ret 0 a page-0 reply wipes the adapter before adding, while later pages are
                // appended.
                if (ret == 0) {
                    int tips = data.getData().size();
                    if (requestPage == 0) {
                        adapter.clear();
                    }
                    adapter.addData(data.getData());
                    updateFooterState(tips);
                } else {
                    // A nonzero ret sets footer state 3, and for a first-page request also shows
                    // the failed view, whose click reloads from page 0.
                    adapter.setFooterState(3);
                    if (requestPage == 0) {
                        loadingView.showFailed(false, ret);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                page = 0;
                                loadMessages();
                            }
                        });
                    }
                }

            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                super.onBefore(request);
                if (firstLoad) {
                    loadingView.showLoading();
                    // Reset before any response, so later requests never show the loading view
                    // again, even after a failed first one.
                    firstLoad = false;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the refresh spinner and releases loadingMore so another scroll to the end
                // may load.
                swipeRefreshLayout.setRefreshing(false);
                loadingMore = false;
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int customErrCode) {
                // Every error gives a toast, but only one on the first page shows the failed view
                // with a retry click.
                Toast.makeText(context, getResources().getString(R.string.loading_failed), Toast.LENGTH_SHORT).show();
                adapter.setFooterState(3);

                if (requestPage == 0) {
                    loadingView.showFailed(false, customErrCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadMessages();
                        }
                    });
                }

            }
        });
    }

    private void updateFooterState(int tips) {

        // Example: 4 items set noMore and footer state 2; 12 items keep noMore false and set state
        // 1, so scrolling to the end requests more.
        noMore = tips < 10;
        // a full page of 10 means more may follow
        if (tips >= 10) {
            adapter.setFooterState(1);
        } else if (tips >= 0 && tips < 10) {
            adapter.setFooterState(2);
        }
    }

    private void showClearDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(false);
        dialog.showMessage(context.getString(R.string.isclear), context.getString(R.string.sure), context.getString(R.string.cancel));

        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // With a single adapter item the test is 0 != 0, false, so only a toast appears;
                // otherwise the mid of the item from getMessageItem is sent to be cleared.
                if (adapter.getItemCount() - 1 != 0) {
                    replyRequest.clearTipMessages(1, adapter.getMessageItem().getMid(), new HttpCallback<SimpleReplyEntity>() {
                        @Override
                        public void onSuccess(SimpleReplyEntity data) {
                            super.onSuccess(data);
                            // Only ret 0 empties the list; any other ret leaves it as is with no
                            // feedback.
                            if (data.getRet() == 0) {
                                adapter.clear();
                            }
                        }

                        @Override
                        public void onBefore(com.squareup.okhttp.Request request) {
                            super.onBefore(request);
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                        }

                        @Override
                        public void onError(com.squareup.okhttp.Request request, Exception e, int customErrCode) {
                            Toast.makeText(context, getResources().getString(R.string.loading_failed), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(context, "暂无消息", Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
