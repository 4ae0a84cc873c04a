/*
 * Shows one list of drafts that merges failed posts fetched from the server with locally stored
 * drafts, kept in the shared draftList that the adapter displays. init registers the fragment on
 * the application bus, sets up the list and starts the first load. Later loads come from tapping
 * the failed view, from the page becoming visible again after being hidden, or from a FileEntity
 * posted on the bus. Each successful load rebuilds draftList and hands it to the list view, while
 * errors put the loading view into its failed state with the returned code. The bus registration
 * made in init is removed in onDestroy.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.view.View;

import butterknife.BindView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.MyDraftActivity;
import com.pelmevex.app135356.activity.My.adapter.NewDraftListAdapter;
import com.pelmevex.app135356.entity.draft.NewDraftDelegateEntity;
import com.pelmevex.app135356.wedgit.LinearSpacesBottomItemDecoration;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PublishFailDraftEntity;
import com.qianfanyun.base.entity.my.PublishFailDraftResponse;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.utilslibrary.DensityUtils;

import network.ApiClient;

import callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import draft.DraftQuery;

public class PublishFailDraftFragment extends BaseLazyFragment {
    @BindView(R.id.pull_recyclerView)
    PullRefreshRecycleView pullRecyclerView;
    /**
     * Built over draftList, the same list that each successful load clears, refills and passes to
     * setData.
     */
    public NewDraftListAdapter adapter;
    public List<NewDraftDelegateEntity> draftList = new ArrayList<>();
    /**
     * Set to true whenever the page is hidden and never cleared in this class, so after the first
     * hide every return to view triggers a reload.
     */
    public boolean needRefresh = false;

    /**
     * Used by the failed-view click listener; it simply runs the private loader on the given
     * fragment.
     */
    public static void reload(PublishFailDraftFragment fragment) {
        fragment.loadFailList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_fail_draft;
    }

    @Override
    public void init() {
        MyApplication.getBus().register(this);
        loadingView.showLoading(false);
        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        pullRecyclerView.setmPageSize(10);
        pullRecyclerView.addItemDecoration(new LinearSpacesBottomItemDecoration(DensityUtils.dp2px(getActivity(), 14.0F), true));
        // The cast requires the host activity to be a MyDraftActivity, otherwise it throws
        // ClassCastException.
        adapter = new NewDraftListAdapter((MyDraftActivity) getActivity(), draftList);
        // loadFailList only ever asks for page 1, so paging beyond it is switched off.
        pullRecyclerView.setLoadMoreEnabled(false);
        pullRecyclerView.setAdapter(adapter);

        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload(PublishFailDraftFragment.this);
            }
        });
        loadingView.showLoading(false);
        loadFailList();
    }

    private void loadFailList() {
        // The request runs asynchronously and every list or loading-view change happens in the
        // callbacks below.
        ApiClient.getInstance().create(ForumService.class).failList(1).enqueue(new ApiCallback<BaseEntity<PublishFailDraftResponse>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<PublishFailDraftResponse>> call, Throwable e, int statusCode) {
                // A transport failure and a non-success return code both end in the failed state,
                // whose click listener retries the load.
                loadingView.showFailed(false, statusCode);
            }

            @Override
            public void onOtherRet(BaseEntity<PublishFailDraftResponse> data, int ret) {
                loadingView.showFailed(false, ret);
            }

            @Override
            public void onSuc(BaseEntity<PublishFailDraftResponse> data) {
                // Clearing first makes each success replace the whole list, so repeated reloads do
                // not duplicate entries.
                draftList.clear();
                // drafts that failed on the server first, then the locally saved ones
                if (data.getData().list != null && data.getData().list.size() > 0) {
                    for (PublishFailDraftEntity entity : data.getData().list) {
                        draftList.add(new NewDraftDelegateEntity(entity));
                    }
                }
                // Local drafts are read synchronously inside the callback and always appended
                // after the server entries.
                List<NewDraftEntity> daftList = DraftQuery.getDraftsByType(3);
                for (NewDraftEntity newDraftEntity : daftList) {
                    draftList.add(new NewDraftDelegateEntity(newDraftEntity));
                }
                loadingView.dismissLoadingView();
                // The empty message is shown only when both sources gave nothing, and setData
                // still receives the empty list.
                if (draftList.size() == 0) {
                    loadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿", false);
                }
                pullRecyclerView.setData(draftList);
            }

        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // the list is reloaded the next time the page becomes visible
    @Override
    public void onUserInvisible() {
        needRefresh = true;
    }

    @Override
    public void onUserVisible() {
        if (this.needRefresh) {
            // The paging state is reset before reloading, so the list starts again from its first
            // page.
            pullRecyclerView.resetPage();
            loadFailList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Any FileEntity posted on the bus reloads the drafts, whatever its content.
     */
    public void onEvent(FileEntity entity) {
        // Both start a refresh: autoRefresh on the list view, then a direct call to the loader.
        pullRecyclerView.autoRefresh();
        loadFailList();
    }

}
