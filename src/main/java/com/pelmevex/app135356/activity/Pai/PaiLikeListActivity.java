/*
 * Shows a paged list of likes for either a Pai item or a forum post, chosen by an intent extra.
 * init binds the views, reads the list type and "side_id", sets up the pull-refresh recycler, and
 * then requests the recycler's current page. Later refreshes and page loads arrive through
 * refrishOrLoadMore. Both request kinds share one callback factory, which passes each result or
 * error id to the recycler. firstLoad is shared state that lets the forum path show the loading
 * view only until the first successful response.
 */
package com.pelmevex.app135356.activity.Pai;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.wedgit.LoadingView;

import network.ApiClient;

import callback.ApiCallback;

import java.util.List;

import event.ActiveZanFollowEvent;

import androidx.annotation.NonNull;

import retrofit2.Call;

public class PaiLikeListActivity extends BaseActivity implements QfPullRefreshRecycleView.PullRefreshListener {

    public static final int FootView_GET_DATA_AGAIN = 1204;
    /**
     * Intent extra key; a missing extra or any value other than TYPE_FORUM selects TYPE_PAI (see
     * init).
     */
    public final static String LIST_TYPE = "list_type";
    public final static int TYPE_PAI = 1;
    public final static int TYPE_FORUM = 2;
    public int listType;
    /**
     * Read from the "side_id" extra; the forum path parses it as an int.
     */
    public String sideId;
    /**
     * Cleared on the first successful response, so showLoadingIfFirst stops showing the loading
     * view after that.
     */
    public boolean firstLoad = true;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.recyclerView_participate_list)
    QfPullRefreshRecycleView recyclerView;

    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        recyclerView.setActivity(this);
        recyclerView.setLoadingView(mLoadingView);
        // A zero change duration stops updated items from cross-fading; the null check covers a
        // recycler that has no item animator.
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        // addExtraSingleData has an empty body, so this list adds nothing through that hook.
        recyclerView.setDelegateAdapter(new BaseQfDelegateAdapter(PaiLikeListActivity.this, recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager()) {
            @Override
            public void addExtraSingleData(List<QfModuleAdapter> dataList, ModuleItemEntity module) {
            }
        });
        initListener();
    }

    /**
     * Page numbers come from the recycler, so the same method serves the first load, refresh and
     * load-more.
     */
    private void loadList(int page) {
        if (listType == TYPE_PAI) {
            ApiClient.getInstance().create(PaiService.class).requestPaiLikeParticipateList(page, sideId).enqueue(createListCallback());
        } else {
            //论坛赞帖子
            showLoadingIfFirst();
            // Integer.parseInt throws NumberFormatException if side_id is null or not numeric.
            ApiClient.getInstance().create(ForumService.class).getLikeList(Integer.parseInt(sideId), page).enqueue(createListCallback());
        }

    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_praise_list);
        // Must follow setContentView, because ButterKnife finds the views in the inflated layout
        // and initView uses those fields.
        ButterKnife.bind(this);
        setSlideBack();
        // Paired with the unregister in onDestroy, so bus events reach this activity only while it
        // is alive.
        MyApplication.getBus().register(this);
        if (getIntent().getIntExtra(LIST_TYPE, TYPE_PAI) == TYPE_FORUM) {
            listType = TYPE_FORUM;
        } else {
            listType = TYPE_PAI;
        }
        sideId = getIntent().getStringExtra("side_id");
        initView();
        loadList(recyclerView.getmPage());
    }

    @Override
    public void refrishOrLoadMore(int page) {
        loadList(page);
    }

    @NonNull
    public final ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>> createListCallback() {
        return new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                // Runs on every success, including on the Pai path, which never calls
                // showLoadingIfFirst.
                getLoadingView(PaiLikeListActivity.this).dismissLoadingView();
                firstLoad = false;
                recyclerView.onRequestSuccess(data);
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int id) {
                recyclerView.onRequestError(id);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int id) {
                recyclerView.onRequestError(id);
            }
        };
    }

    public final void showLoadingIfFirst() {
        if (firstLoad) {
            mLoadingView.showLoading(false);
        }
    }


    public static void setFirstLoad(PaiLikeListActivity paiLikeListActivity, boolean b) {
        paiLikeListActivity.firstLoad = b;
    }

    public static LoadingView getLoadingView(PaiLikeListActivity paiLikeListActivity) {
        return paiLikeListActivity.mLoadingView;
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the default back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Bus subscriber; it receives ActiveZanFollowEvent only between the register in init and the
     * unregister in onDestroy.
     */
    public void onEvent(ActiveZanFollowEvent event) {
        if (event.isZan()) {
            event.getPosition();
            event.getType();
        }
    }
}
