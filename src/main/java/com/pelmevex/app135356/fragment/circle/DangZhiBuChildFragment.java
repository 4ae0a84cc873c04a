/*
 * Loads paged module data for one tab of one tribe into a pull-to-refresh list, starting only when
 * the fragment is lazily shown. newInstance stores the tab and tribe ids as arguments, and init
 * reads them back and wires the list's load-more callback to loadData. Each request sends the
 * tribe id, the tab id, the list's current page and a cursor. A successful reply feeds the list
 * and takes the next cursor from the response, and refresh resets both the list and the cursor
 * before loading again.
 */
package com.pelmevex.app135356.fragment.circle;

import android.os.Bundle;

import butterknife.BindView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.base.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import network.ApiClient;

import callback.ApiCallback;

import java.util.List;

import net.ellazo.TribeApi;

import retrofit2.Call;

public class DangZhiBuChildFragment extends BaseLazyFragment {
    /**
     * Starts at "0", is replaced by the server's cursor after each successful load with data, and
     * goes back to "0" on refresh.
     */
    public String cursor = "0";

    public int tabId = -1;

    public int tribeId = -1;

    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_zhi_bu_child;
    }

    @Override
    public void init() {
        // Needs the arguments set by newInstance; a missing key makes the Integer unboxing throw
        // NullPointerException.
        this.tabId = ((Integer) getArguments().get("tabid")).intValue();
        this.tribeId = ((Integer) getArguments().get("tribe_id")).intValue();
        if (this.recyclerView.getRecycleView().getItemAnimator() != null) {
            // A zero change duration lets updated items redraw without the change animation.
            this.recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0L);
        }
        // The page passed to the listener is ignored, because loadData reads the page from the
        // list itself. Pull refresh is off, so only load-more calls loadData, and
        // addExtraSingleData adds nothing.
        this.recyclerView.setLoadingView(this.loadingView).setEmptyText(this.context.getString(R.string.loading_empty)).setRefreshEnabled(false).setOnLoadDataListener(page -> loadData()).setAdapter(new BaseQfDelegateAdapter(getActivity(), this.recyclerView.getRecycleView().getRecycledViewPool(), this.recyclerView.getmLayoutManager()) {
            @Override
            public void addExtraSingleData(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity mItemData) {
            }
        });
    }

    @Override
    public void onLazyLoad() {
        this.loadingView.showLoading(false);
        loadData();
    }

    private void loadData() {
        // The tab id and page are sent as strings, together with the cursor from the previous
        // response.
        ApiClient.getInstance().create(TribeApi.class).getTabData(this.tribeId, this.tabId + "", this.recyclerView.getmPage() + "", this.cursor).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int code) {
                // Transport failures and non-success return codes (onOtherRet) both show the
                // failed state with the code.
                DangZhiBuChildFragment.this.recyclerView.showFailed(code);
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                DangZhiBuChildFragment.this.loadingView.dismissLoadingView();
                DangZhiBuChildFragment.this.recyclerView.onLoadSuccess(result);
                if (result.getData() != null) {
                    // The cursor changes only when the response carries data; otherwise the old
                    // cursor is sent with the next page.
                    DangZhiBuChildFragment.this.cursor = result.getData().getCursors();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int code) {
                DangZhiBuChildFragment.this.recyclerView.showFailed(code);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Stores the ids under the keys init reads.
     */
    public static DangZhiBuChildFragment newInstance(int tabid, int tribeId) {
        DangZhiBuChildFragment fragment = new DangZhiBuChildFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("tabid", tabid);
        arguments.putInt("tribe_id", tribeId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The list is reset before the cursor is cleared and the load starts, so the request uses the
     * page the list reports after its reset.
     */
    public void refresh() {
        this.recyclerView.reset();
        this.cursor = "0";
        loadData();
    }
}
