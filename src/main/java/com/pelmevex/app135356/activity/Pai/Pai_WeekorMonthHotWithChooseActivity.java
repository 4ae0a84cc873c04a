/*
 * Shows a two-column staggered grid of hot posts for today, this week or this month, loaded page
 * by page from the server, and lets the user switch among the three ranges from a popup under the
 * title. init reads the range from a view URI or an intent extra, builds the views and then
 * requests page 1. Pulling to refresh starts again at page 1, and scrolling near the end asks for
 * the next page. The scroll listener, the request callbacks and the popup all share the fields
 * page, type, idle, hasMore and lastLoadCount. Scroll-triggered loads start only while idle is
 * true, and bus events update or refresh single items in the adapter.
 */
package com.pelmevex.app135356.activity.Pai;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.Pai.adapter.PaiHotAdapter;
import com.pelmevex.app135356.api.PagedRequest;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app135356.event.PaiUpdateEvent;
import com.pelmevex.app135356.event.pai.PaiRefreshEvent;
import com.pelmevex.app135356.util.AtInsertUtil;
import com.squareup.okhttp.Request;
import com.wangjing.dbhelper.user.UserManager;
import com.wangjing.utilslibrary.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 派---今日、周热榜或者月热榜
 */
public class Pai_WeekorMonthHotWithChooseActivity extends BaseActivity {
    /**
     * Indexed by type (0, 1, 2), both for the title text and for the two choices offered in the
     * popup.
     */
    private static final String[] TITLES = {"今日热门", "本周热门", "本月热门"};
    /**
     * Message code handled by the handler below; any other code is ignored.
     */
    public static final int TRYAGAIN = 1;
    //0,今日热门；1，本周热门，2，本月热门
    public static final String TYPE = "type";
    //Annotation
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_pai)
    RelativeLayout rl_pai;

    /**
     * Page number of the latest request. A scroll load raises it before the request starts, while
     * a refresh or a range switch resets it to 1.
     */
    private int page = 1;
    private int type;//默认为0 //0,今日热门；1,周热榜，2，月热榜

    /**
     * Size of the last page received, or 0 until the first page arrives. The scroll listener uses
     * it as the distance from the end at which the next page is requested.
     */
    private int lastLoadCount;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Set false when a request starts and back to true in onAfter, so the scroll listener never
     * starts a second page while one is in flight.
     */
    private boolean idle = true; //当前没有正在进行的请求
    /**
     * True only after a page comes back with at least one item; errors and empty pages clear it
     * and stop further scroll loads.
     */
    private boolean hasMore = false;  //判断当前的列表里还有没有数据
    private List<Pai_WeekorMonthHotEntity.DataEntity> dataList = new ArrayList<>();
    private PaiHotAdapter adapter;
    private PagedRequest<Pai_WeekorMonthHotEntity> request;


    /**
     * Handed to the adapter at construction; a TRYAGAIN message reloads the current page and range
     * from the current field values.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == TRYAGAIN) {
                loadData(page, type);
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai__weekor_month_hot_with_choose);
        // Paired with the unregister in onDestroy, so the bus stops delivering events to this
        // activity once it is gone.
        MyApplication.getBus().register(this);
        ButterKnife.bind(this);
        //滑动退出
        setSlidrCanBack();

        try {
            // A view intent carries the range as a URI query value: 2 maps to week (1), 3 to month
            // (2), and anything else to today (0). A missing parameter becomes the text "null",
            // parseInt throws, and the catch falls back to 0.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    int uriType = Integer.parseInt(uri.getQueryParameter(TYPE) + "");
                    switch (uriType) {
                        case 2:
                            type = 1;
                            break;
                        case 3:
                            type = 2;
                            break;
                        default:
                            type = 0;
                            break;
                    }
                }
            } else {
                // Otherwise the range comes straight from the TYPE extra. If there are no extras
                // the call throws, and the catch below sets type to 0.
                type = getIntent().getExtras().getInt(TYPE, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            type = 0;
        }
        // The views and the adapter must exist before loadData runs, because its callbacks touch
        // mLoadingView, the adapter and the refresh layout.
        initViews();
        setListeners();
        mLoadingView.startLoading(false);
        loadData(page, type);
    }


    @Override
    protected void initData() {

    }

    /**
     * 页面顶部指示器的样式
     */
    private void initViews() {

        // Any type outside 0 to 2 leaves the title unchanged.
        switch (type) {
            case 0:
                tv_name.setText(TITLES[0]);
                break;
            case 1:
                tv_name.setText(TITLES[1]);
                break;
            case 2:
                tv_name.setText(TITLES[2]);
                break;
        }

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup offers the two ranges other than the current one, e.g. when this week
                // (1) is showing it lists today (0) and this month (2).
                switch (type) {
                    case 0:
                        showChoosePopup(tv_name, 1, 2);
                        break;
                    case 1:
                        showChoosePopup(tv_name, 0, 2);
                        break;
                    case 2:
                        showChoosePopup(tv_name, 0, 1);
                        break;
                }
            }
        });
        toolbar.setContentInsetsAbsolute(0, 0);

        //请求list
        request = new PagedRequest<>();

        //Recyclerview的设置
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks a request as running at once, so the scroll listener cannot start a load
                // for the old page while the refresh resets the page to 1.
                idle = false;
                page = 1;
                loadData(page, type);
            }
        });
        // Two spans laid out vertically; the 1 is the vertical orientation constant of
        // StaggeredGridLayoutManager.
        layoutManager = new StaggeredGridLayoutManager(2, 1);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisibleItem; //最后可见的条目位置
            private int dy;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                this.dy = dy;
                int[] lastItem = layoutManager.findLastVisibleItemPositions(null);
                // There is one last-visible position per span, and the larger of the two is the
                // lowest point reached in the grid.
                lastVisibleItem = Math.max(lastItem[0], lastItem[1]);

                // Until the first page size is known, the threshold is min(adapter.getItemCount(), 10). It
                // stays 0 while adapter.getItemCount() is 2 or less.
                if (lastLoadCount == 0) {
                    //在该页面刚加载成功的时候，这个值并未被初始化，所以要给定一个值，否则会有问题
                    if (adapter.getItemCount() > 2) {
                        lastLoadCount = adapter.getItemCount() < 10 ? adapter.getItemCount() : 10;
                    }
                }
                // 表示当时在滑动中
                if (lastVisibleItem + 1 >= adapter.getItemCount() - lastLoadCount && (adapter.getItemCount() - lastVisibleItem <= 10) && idle && hasMore && (dy > 0)) {
                    LogUtil.d("onScrollStateChanged==》", "lastVisibleItem1=" + lastVisibleItem + ",totalCount=" + (adapter.getItemCount() - 1));
                    idle = false;
                    page++;
                    loadData(page, type);
                }

                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 表示当时处于newState状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && idle && hasMore && (this.dy > 0)) {
                    idle = false;
                    page++;
                    loadData(page, type);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The adapter holds a reference to dataList, so clearData and addData change the same list
        // the grid shows.
        adapter = new PaiHotAdapter(this, dataList, handler);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //派发布
        rl_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtInsertUtil.startPublish(Pai_WeekorMonthHotWithChooseActivity.this);
            }
        });

        rl_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press goes straight to text publishing when the user is logged in;
                // otherwise it opens the login screen.
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent1 = new Intent(mContext, PaiPublishActivity.class);
                    intent1.putExtra("long_click_publish_text", true);
                    intent1.putExtra("need_start_photo_select_activity", false);
                    LogUtil.d("onLongClick_Pai", "longClick pai publish text...");
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    startActivity(intent1);
                }
                return true;
            }
        });
    }

    /**
     * 页面初始化加载数据
     *
     * @param page 当前的加载页码（默认是第一页）
     * @param type 0,今日热门;1,本周热门;2，本月热门
     */
    private void loadData(final int page, int type) {
        request.getHotList(page, type, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Drops responses for a range the user has already switched away from. type here
                // is the requested range and is compared with the current field.
                if (type == Pai_WeekorMonthHotWithChooseActivity.this.type) {
                    handleResult((Pai_WeekorMonthHotEntity) o);
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Also set here so that every load, including the first and the retries, counts as
                // in flight.
                idle = false;
            }

            @Override
            public void onAfter() {
                // Runs after a request finishes with either result, so idle comes back and the
                // refresh spinner stops in both cases.
                super.onAfter();
                idle = true;
                try {
                    swiperefreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                // Uses the requested page: failing on page 1 shows the full-screen failure with a
                // retry, while a later page only stops paging and sets the footer to state 3.
                if (page == 1) {
                    mLoadingView.showFailed(code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading();
                            // The retry reads the page field at click time, which can differ from
                            // the page that failed.
                            loadData(Pai_WeekorMonthHotWithChooseActivity.this.page, type);
                        }
                    });
                } else {
                    hasMore = false;
                    adapter.setFooterState(3);
                }
            }

            public void handleResult(Pai_WeekorMonthHotEntity model) {
                super.onSuccess(model);
                try {
                    mLoadingView.dismiss();
                    if (model.getRet() == 0) {
                        int size = model.getData().size();
                        // Page 1 replaces the list instead of appending to it, which is how both
                        // refresh and retry drop the old items.
                        if (page == 1) {
                            adapter.clearData();
                            if (size == 0) {
                                //无数据
                                mLoadingView.showEmpty();
                            }
                        }

                        // Becomes the prefetch distance for the next scroll load, e.g. a 10-item
                        // page triggers the next load 10 items before the end.
                        lastLoadCount = size;
                        if (size > 0) {
                            //表示还有值
                            hasMore = true;
                            adapter.setFooterState(1);
                        } else {
                            hasMore = false;
                            adapter.setFooterState(2);
                        }
                        // Appends at the adapter's current count, so the new items go after the
                        // ones already shown.
                        adapter.addData(model.getData(), adapter.getItemCount());

                        // A page of fewer than 5 items switches the footer to state 2 but leaves
                        // hasMore as set above, so a non-empty short page still allows another
                        // scroll load.
                        if (size < 5) {
                            adapter.setFooterState(2);
                        }
                    } else {
                        hasMore = false;
                        adapter.setFooterState(3);
                        // Here the field page decides, so a non-zero ret on a later page only sets
                        // the footer and clears hasMore. The server ret is passed as the failure code.
                        if (Pai_WeekorMonthHotWithChooseActivity.this.page == 1) {
                            mLoadingView.showFailed(model.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoadingView.showLoading();
                                    loadData(Pai_WeekorMonthHotWithChooseActivity.this.page, type);
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    //接收eventBus的相应事件
    public void onEventMainThread(PaiUpdateEvent event) {
        int flag = event.getFlag();
        int tid = event.getTid();
        adapter.updateItem(flag, tid);
    }

    //指示器的选择弹出框
    private void showChoosePopup(TextView anchor, final int firstIndex, final int secondIndex) {
        // Builds a new popup on each tap. The popup is focusable and drops down below the title.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_hot_with_choose, null);
        TextView tv_first = (TextView) contentView.findViewById(R.id.tv_first);
        TextView tv_second = (TextView) contentView.findViewById(R.id.tv_second);
        tv_first.setText(TITLES[firstIndex]);
        tv_second.setText(TITLES[secondIndex]);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A fully transparent background, so the popup shows only its own content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        popupWindow.showAsDropDown(anchor);
        tv_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the list and sets page and type before loading, so the response passes
                // the range check in onSuccess and starts a fresh list.
                adapter.clearData();
                page = 1;
                type = firstIndex;
                loadData(page, firstIndex);
                tv_name.setText(TITLES[type]);
                popupWindow.dismiss();
            }
        });

        tv_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clearData();
                page = 1;
                type = secondIndex;
                loadData(page, secondIndex);
                tv_name.setText(TITLES[type]);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onPageResume();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Bus event that replaces one item's data in the adapter by id. It is skipped if the adapter
     * has not been created yet.
     */
    public void onEvent(PaiRefreshEvent event) {
        if (adapter != null) {
            adapter.refreshItem(event.getId(), event.getData());
        }
    }
}
