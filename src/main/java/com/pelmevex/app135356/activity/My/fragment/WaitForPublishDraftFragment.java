/*
 * Shows the saved drafts returned by DraftQuery.getDrafts(0) as a pull-to-refresh list, rebuilding
 * the whole list each time it runs. loadData first calls DraftQuery.updateDrafts(0), starts the
 * loading view and then builds the list. After onFirstVisible has set loaded, each
 * onVisibleRefresh resets the list view and rebuilds it. reloadDrafts lets other code rebuild the
 * list without the update step. Each rebuild wraps every draft in a NewDraftDelegateEntity and
 * installs a fresh NewDraftListAdapter.
 */
package com.pelmevex.app135356.activity.My.fragment;

import butterknife.BindView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.MyDraftActivity;
import com.pelmevex.app135356.activity.My.adapter.NewDraftListAdapter;
import com.pelmevex.app135356.entity.draft.NewDraftDelegateEntity;
import com.pelmevex.app135356.wedgit.LinearSpacesBottomItemDecoration;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

import draft.DraftQuery;

public class WaitForPublishDraftFragment extends BaseLazyFragment {

    @BindView(R.id.pull_recyclerView)
    PullRefreshRecycleView pullRecyclerView;
    /**
     * Only onFirstVisible sets this, so onVisibleRefresh skips the rebuild until the fragment has
     * been shown once.
     */
    public boolean loaded = false;
    public List<NewDraftEntity> drafts;
    public List<NewDraftDelegateEntity> delegateList;
    public NewDraftListAdapter draftAdapter;
    /**
     * setupDraftList runs on every refresh, so this flag keeps the 14dp bottom spacing decoration
     * from being added more than once.
     */
    private boolean spacingDecorationAdded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_for_publish_draft;
    }

    @Override
    public void onInitEvent() {
    }

    @Override
    public void onFirstVisible() {
        loaded=true;
    }
    @Override
    public void onVisibleRefresh() {
        if (loaded)
        {
            pullRecyclerView.resetData();
            setupDraftList();
        }
    }
    /**
     * 刷新草稿列表
     */
    public void reloadDrafts() {
        setupDraftList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.d("hiden" + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void loadData() {
        // Only this first load calls updateDrafts; reloadDrafts and onVisibleRefresh just read
        // with getDrafts.
        DraftQuery.updateDrafts(0);
        mLoadingView.startLoading(false);
        setupDraftList();

    }
    private void setupDraftList() {
        drafts = DraftQuery.getDrafts(0);
        // An empty result shows the empty message but still goes on to install an adapter over the
        // empty list.
        if (drafts.size() == 0) {
            mLoadingView.showEmptyMessage("取消发送或发送失败的内容可以被存为草稿", false);
        } else {
            mLoadingView.dismissLoadingView();
        }
        delegateList = new ArrayList<>();
        for (NewDraftEntity entity : drafts) {
            NewDraftDelegateEntity newDraftDelegateEntity = new NewDraftDelegateEntity(entity);
            delegateList.add(newDraftDelegateEntity);
        }
        // getActivity is cast to MyDraftActivity, so hosting this fragment in any other activity
        // throws ClassCastException here.
        draftAdapter = new NewDraftListAdapter((MyDraftActivity) getActivity(), delegateList);
        if (!spacingDecorationAdded) {
            pullRecyclerView.addItemDecoration(
                    new LinearSpacesBottomItemDecoration(DensityUtils.dp2px(getActivity(), 14.0f),
                            true));
            spacingDecorationAdded = true;
        }
        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        pullRecyclerView.setAdapter(draftAdapter);
        pullRecyclerView.setmPageSize(999);
    }
}
