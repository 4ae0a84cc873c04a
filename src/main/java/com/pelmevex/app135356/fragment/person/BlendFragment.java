/*
 * Shows one content type of a user's home page through the info-flow delegate adapter, loading a
 * page when the tab first becomes visible and again each time a scroll settles at the bottom. Type
 * 1 pages through the user list, keyed on the last entry shown, as the album tab does. Other types
 * page through homeList, keyed on the server's cursor. After each response the footer and the
 * empty text are recomputed from what the adapter now holds.
 */
package com.pelmevex.app135356.fragment.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.List;

import callback.ApiCallback;
import network.ApiClient;

/**
 * A list tab of a personal home; the type says which content: 1 all (the user's list, user/list), 4 posts,
 * 5 interactions. Page by page, each row its thread or moment, opening it.
 */
public class BlendFragment extends BaseScrollFragment {

    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * The adapter holds the rows and the footer; addData passes each page's module items straight
     * to it.
     */
    private InfoFlowDelegateAdapter adapter;
    /**
     * Together these two flags keep to one request at a time and stop all loading after the first
     * empty page.
     */
    private boolean loading;
    private boolean noMore;
    /** The cursor the last page of posts or interactions gave. */
    private String cursor = "";
    /** The last entry of the user's list shown, after which its next page starts. */
    private JSONObject last;

    public static BlendFragment newInstance(int userId, int type) {
        Bundle args = new Bundle();
        args.putInt("uid", userId);
        args.putInt("type", type);
        BlendFragment fragment = new BlendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_like_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.tv_empty);
        // The virtual layout manager and the adapter share the list's recycled view pool.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InfoFlowDelegateAdapter(requireContext(), recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    private void loadMore() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        int uid = requireArguments().getInt("uid");
        // Type 1 requests go through AlbumFragment.userList with the last entry; any other type
        // passes the type and the current cursor to homeList, starting from an empty cursor.
        int type = requireArguments().getInt("type");
        (type == 1 ? AlbumFragment.userList(uid, last) : ApiClient.getInstance().create(UserService.class).homeList(uid, type, cursor))
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        List<ModuleItemEntity> feed = response.getData() == null ? null : response.getData().getFeed();
                        // An empty or missing feed ends paging for good, for either source.
                        noMore = feed == null || feed.isEmpty();
                        if (!noMore) {
                            // Both keys are updated on every non-empty page whatever the type,
                            // though each source reads only its own.
                            cursor = response.getData().getCursors();
                            // The last item's data, converted to JSON, gives the year and ids that
                            // the next type-1 request sends.
                            last = (JSONObject) JSON.toJSON(feed.get(feed.size() - 1).getData());
                            adapter.addData(feed);
                        }
                        // Emptiness is judged by whether the adapter holds any delegate adapters,
                        // not by the size of this page.
                        boolean empty = adapter.getAdapters().isEmpty();
                        // Footer state 0 when nothing was ever added, the no-more footer once a
                        // page comes back empty after some rows, and the load-more footer
                        // otherwise. For example, a first response with an empty feed yields 0 and
                        // shows the empty text.
                        adapter.setFooterState(empty ? 0 : noMore ? BaseQfDelegateAdapter.FOOTER_NO_MORE : BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAfter() {
                        // Clearing the flag allows the next bottom-reach to request again.
                        loading = false;
                    }
                });
    }

    @Override
    public void init() {
    }

    @Override
    public void onFirstUserVisible() {
        loadMore();
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void applyModule(Module module) {
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
