/*
 * One page of a ranking list loaded through MeetApi.getCharmList with type, uid and page. init
 * reads the arguments, wires the list, the pull-to-refresh and the adapter's load-more callback,
 * then makes the first request; loadData is the single loader, and page is the shared state that
 * decides whether a response replaces the list or is appended to it. Errors from either path go
 * through showError, whose retry reloads the current page.
 */
package com.pelmevex.app135356.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.databinding.FragmentDatingcharmBinding;
import com.pelmevex.app135356.entity.MeetListEntity;
import com.pelmevex.app135356.fragment.adapter.DatingGiftPopularitAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;

import api.MeetApi;
import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * One page of the charm ranking: arguments "type" (0 this week, 1 in total) and "uid". Pull to
 * refresh reloads page 1; the footer loads the next page.
 */
public class DatingCharmFragment extends BaseFragment {

    private FragmentDatingcharmBinding binding;
    private DatingGiftPopularitAdapter adapter;
    private int type;
    /**
     * Kept as text and parsed with Integer.parseInt on every load, so a value that is not a number
     * throws there.
     */
    private String uid = "0";
    /**
     * 1 means the next response replaces the list; any higher value appends.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_datingcharm;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            uid = getArguments().getString("uid", "0");
        }
        binding = FragmentDatingcharmBinding.bind(viewRoot);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DatingGiftPopularitAdapter(mContext, () -> {
            // The page is advanced before the request, so a failed load-more leaves it on the page
            // that failed, and a retry asks for that page again.
            page++;
            loadData();
            return null;
        });
        binding.recyclerView.setAdapter(adapter);
        binding.swipeLayout.setOnRefreshListener(() -> {
            // Back to the first page, so the response replaces the list.
            page = 1;
            loadData();
        });
        // The loading view stays up until the first response dismisses it or shows the empty or
        // failed state.
        mLoadingView.showLoading(false);
        loadData();
    }

    private void loadData() {
        ApiClient.getInstance().create(MeetApi.class).getCharmList(type, Integer.parseInt(uid), page)
                .enqueue(new ApiCallback<BaseEntity<MeetListEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<MeetListEntity> response) {
                        mLoadingView.dismissLoadingView();
                        binding.swipeLayout.setRefreshing(false);
                        MeetListEntity data = response.getData();
                        // On the first page a null or empty rank shows the empty view and returns
                        // before any footer state is set.
                        if (page == 1) {
                            if (data == null || data.getRank() == null || data.getRank().isEmpty()) {
                                mLoadingView.showEmpty(false);
                                return;
                            }
                            adapter.setNewData(data.getRank());
                        } else if (data != null) {
                            adapter.addData(data.getRank());
                        }
                        if (data != null && data.getRank() != null) {
                            // More than 6 rows gives footer state 1104, otherwise 1105: 10 rows
                            // give 1104, 6 rows give 1105.
                            adapter.setFooterState(data.getRank().size() > 6 ? 1104 : 1105);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MeetListEntity> response, int ret) {
                        // A non-success ret and a failed call both end in showError, with ret or
                        // the HTTP code passed on as the code.
                        showError(ret);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<MeetListEntity>> call, Throwable t, int httpCode) {
                        showError(httpCode);
                    }
                });
    }

    private void showError(int code) {
        // The refresh spinner is stopped here too, or a failed pull would keep it spinning.
        binding.swipeLayout.setRefreshing(false);
        mLoadingView.showFailed(false, code);
        // Retrying calls loadData with page unchanged.
        mLoadingView.setOnFailedClickListener(v -> loadData());
    }
}
