/*
 * Loads the user's favorites page by page into a list of title and content rows. Whether a
 * positive "favorite_id" argument is present decides which of two requests is used. onCreateView
 * sets up the adapter and an idle-scroll check, then asks for the first page. Every request, first
 * or later, goes through loadMore, and the loading and noMore flags keep at most one request out.
 * The all-favorites request pages by the side_id and id of the last row, and the folder request
 * pages by the cursor string the previous reply returned.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.R;
import com.qianfanyun.base.apiservice.FavoriteService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import net.ellazo.FavoriteApi;
import network.ApiClient;

/**
 * All the user's collected items, by title. The next page is asked for after the last item shown
 * (its side_id and id) once the list is scrolled to its end. Made with {@link #ofFolder}, it shows the items of
 * one folder, paged by the cursor the last page gave.
 */
public class MyCollectFragment extends Fragment {

    /**
     * Rows in display order, each the fastjson form of one feed item's data. The adapter reads
     * "title" and "content" from each row, and loadMore reads "side_id" and "id" from the last
     * one.
     */
    public final List<JSONObject> items = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView emptyView;
    /**
     * Set by loadMore and cleared in onAfter, so scrolling again while a reply is pending sends no
     * second request.
     */
    private boolean loading;
    /**
     * Set by the first reply that brings no feed items and never cleared, so after that loadMore
     * returns at once.
     */
    private boolean noMore;
    /**
     * Empty for the first page, then replaced by the cursors of each non-empty reply. It is kept
     * in both modes but only the folder request sends it.
     */
    private String cursor = "";

    /**
     * Stores the id as the "favorite_id" argument; loadMore picks the folder request only when it
     * is above zero.
     */
    public static MyCollectFragment ofFolder(int favoriteId) {
        MyCollectFragment fragment = new MyCollectFragment();
        Bundle args = new Bundle();
        args.putInt("favorite_id", favoriteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_like_list, container, false);
        emptyView = root.findViewById(R.id.tv_empty);
        emptyView.setText("还没有收藏的内容");
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tip_message, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                JSONObject item = items.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.getString("title"));
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(item.getString("content"));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Loads when scrolling stops with the last row in view: with 20 rows, last visible
                // position 19 gives 19 + 1 == 20. An empty list reports -1, so 0 == 0 loads too.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() + 1 == items.size()) {
                    loadMore();
                }
            }
        });
        // The first page; later ones come only from the scroll check above.
        loadMore();
        return root;
    }

    public void loadMore() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        // Both stay 0 for the first page, when there is no last row yet.
        int lastSideId = 0;
        int lastPostId = 0;
        if (!items.isEmpty()) {
            JSONObject last = items.get(items.size() - 1);
            lastSideId = last.getIntValue("side_id");
            lastPostId = last.getIntValue("id");
        }
        // No arguments and no "favorite_id" key both give 0, which selects the all-favorites
        // request.
        int favoriteId = getArguments() == null ? 0 : getArguments().getInt("favorite_id");
        (favoriteId > 0 ? ApiClient.getInstance().create(FavoriteApi.class).getFavoritePosts(favoriteId, cursor)
                : ApiClient.getInstance().create(FavoriteService.class).myCollections(lastSideId, lastPostId))
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        List<ModuleItemEntity> feed = response.getData() == null ? null : response.getData().getFeed();
                        // A missing data body is treated like an empty feed and stops paging.
                        if (feed == null || feed.isEmpty()) {
                            noMore = true;
                        } else {
                            cursor = response.getData().getCursors();
                            for (ModuleItemEntity entity : feed) {
                                items.add((JSONObject) JSON.toJSON(entity.getData()));
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Runs after every successful reply, so the empty text shows only once a
                        // reply has come and no rows exist.
                        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                    }
                });
    }
}
