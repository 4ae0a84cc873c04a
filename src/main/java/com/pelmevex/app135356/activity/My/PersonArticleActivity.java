/*
 * Shows one user's paid content list from the payList endpoint, paged by a page number plus a
 * cursor returned by the server. init reads the uid extra and wires the adapter driven by a
 * VirtualLayoutManager. It also sets the scroll, footer and pull-to-refresh listeners, then loads
 * the first page. getData fetches a page: page 1 replaces the list and fills the header avatar and
 * name, while later pages are appended. hasMore and the footer state are then set from whether the
 * response has module data, and scrolling down fades in the title bar.
 */
package com.pelmevex.app135356.activity.My;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.adapter.PersonArticleAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PayListEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.wangjing.utilslibrary.ColorUtils;

import callback.ApiCallback;

import image.ImageOptions;
import image.ImageLoader;

import network.ApiClient;

import retrofit2.Call;

/**
 * 用户内容作品界面
 * <p>
 */

public class PersonArticleActivity extends BaseActivity {

    @BindView(R.id.rv_article)
    RecyclerView rv;

    @BindView(R.id.sw_article)
    SwipeRefreshLayout swipeRefreshLayout;//下拉刷新控件

    @BindView(R.id.back_article)
    ImageView backIv;//返回

    @BindView(R.id.rl_title_article)
    RelativeLayout rl_title;

    @BindView(R.id.titlelayout_article)
    RelativeLayout titlelayout;

    @BindView(R.id.ll_info_article)
    LinearLayout ll_info;

    @BindView(R.id.avatar_article)
    ImageView avatarIv;

    @BindView(R.id.username_article)
    TextView nameTv;

    /**
     * Starts at 1. On page 1 the response replaces the list and fills the header; any higher page
     * is appended.
     */
    public int page = 1;//页码数

    public String uid = "";

    /**
     * Sent with each request and replaced by every successful response that has data; refresh
     * resets it to 0.
     */
    public int cursor;

    public PersonArticleAdapter adapter;

    /**
     * Gates loading more. It becomes true only after a response with module data, and is cleared
     * as soon as a load-more starts, so one scroll stop triggers one request.
     */
    public boolean hasMore = false;

    public VirtualLayoutManager layoutManager;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_article);
        setSlideBack();
        ButterKnife.bind(this);
        // Setup and the first load run only when there is an intent.
        if (getIntent() != null) {
            mLoadingView.showLoading(false);
            uid = getIntent().getStringExtra("uid");
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            layoutManager = new VirtualLayoutManager(this);
            adapter = new PersonArticleAdapter(this, rv.getRecycledViewPool(), layoutManager, 0);
            rv.addItemDecoration(new ModuleDivider(mContext, adapter.getAdapters()));
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);

            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Last visible adapter position, updated in onScrolled and read when scrolling
                // stops.
                public int lastVisiblePosition;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Loads the next page when scrolling stops on the last item. hasMore is
                        // cleared first, so later idle events wait for the response.
                        if (lastVisiblePosition + 1 == adapter.getItemCount() && hasMore) {
                            hasMore = false;
                            adapter.setFooterState(1103);
                            page++;
                            getData();
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // The title bar's alpha follows the scroll distance over the first 350 px. At
                    // 175 px the scale is 175 / 350 = 0.5, which gives half-opaque white. Past 350
                    // px the bar is solid white and the user info row appears.
                    if (getScollYDistance() <= 0) {
                        rl_title.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        ll_info.setVisibility(View.GONE);
                    } else if (getScollYDistance() > 0 && getScollYDistance() <= 350) { //设置一个最大的距离(变色的过程距离)
                        float scale = (float) getScollYDistance() / 350;
                        rl_title.setBackgroundColor(ColorUtils.blender.applyAlpha(ContextCompat.getColor(mContext, R.color.white),
                                scale));
                        ll_info.setVisibility(View.GONE);
                    } else {
                        rl_title.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        ll_info.setVisibility(View.VISIBLE);
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
                @Override
                public void onFooterClick(int state) {
                    // Only state 1106, which showFail sets, retries. page is left unchanged, so
                    // the failed page is requested again.
                    if (state == 1106) {
                        getData();
                    }
                }
            });
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh restarts from page 1 with cursor 0; the page-1 branch in getData
                    // then clears the old list.
                    hasMore = true;
                    page = 1;
                    cursor = 0;
                    getData();
                }
            });
            getData();
        }
    }

    @Override
    public void setAppTheme() {

    }
    // 获取信息
    private void getData() {
        UserService api = ApiClient.getInstance().create(UserService.class);
        api.payList(uid, page, cursor).enqueue(new ApiCallback<BaseEntity<PayListEntity.DataEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<PayListEntity.DataEntity>> call, Throwable t, int responeCode) {
                showFail(responeCode);
            }

            @Override
            public void onSuc(BaseEntity<PayListEntity.DataEntity> data) {
                // A null data body leaves the list as it is; on page 1 it shows the empty view
                // instead.
                if (data.getData() != null) {
                    cursor = data.getData().getCursor();
                    if (page == 1) {
                        adapter.cleanData();
                        adapter.addData(data.getData());
                        // The header user comes only from the ext field of the first page.
                        PayListEntity.DataEntity.UserEntity user = data.getData().getExt();
                        ImageOptions.Builder options = ImageOptions.Companion.builder();
                        options.errorResId = R.mipmap.icon_default_avatar;
                        options.errorDrawable = null;
                        options.placeholderResId = R.mipmap.icon_default_avatar;
                        options.placeholderDrawable = null;
                        ImageLoader.INSTANCE.display(avatarIv, ("" + user.getIcon()), options.build());
                        nameTv.setText(user.getUsername() + "的内容作品");
                    } else {
                        // Later pages are appended only when the feed is non-null and non-empty.
                        if (data.getData().getFeed() != null) {
                            if (data.getData().getFeed().size() > 0) {
                                adapter.addData(data.getData());
                            }
                        }
                    }
                    mLoadingView.dismissLoadingView();
                } else {
                    if (page == 1) {
                        mLoadingView.showEmpty(true);
                    }
                }
                // Whether module data is present, not the size of the feed, decides whether
                // another page may be loaded.
                if (data.getData() != null && data.getData().hasModuleData()) {
                    adapter.setFooterState(1104);
                    hasMore = true;
                } else {
                    hasMore = false;
                    adapter.setFooterState(1105);
                }

            }

            @Override
            public void onOtherRet(BaseEntity<PayListEntity.DataEntity> data, int ret) {
                showFail(ret);
            }

            @Override
            public void onAfter() {
                // Runs after success or failure. swipeRefreshLayout is checked for null because
                // the view binding's unbind sets it to null.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * 加载失败
     */
    private void showFail(int responeCode) {
        // Any failure sets the footer to the retry state. Only a first-page failure also replaces
        // the screen with the failed view, and a click on that view reloads.
        adapter.setFooterState(1106);
        if (page == 1) {
            mLoadingView.showFailed(true, responeCode);
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        }
    }

    /**
     * 滚动的 y 距离,带有 item 的具体高度的滑动距离
     */
    public int getScollYDistance() {
        // 第一个可见的view的位置
        int position = layoutManager.findFirstVisibleItemPosition();
        // Estimates the scroll offset as the position times the height of the first visible item,
        // minus that item's top. For example, position 2, height 300 and top -50 give 2 × 300 + 50
        // = 650. Returns 0 when the view for that position is not laid out.
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

}
