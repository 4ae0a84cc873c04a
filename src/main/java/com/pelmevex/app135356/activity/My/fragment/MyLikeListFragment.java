/*
 * Shows one page-numbered list of liked users, with the kind of list given by the "type" argument,
 * as rows of name and avatar. onCreateView wires the adapter and an idle-scroll check and requests
 * page 1. loadPage appends each reply's users and moves on to the next page number. The loading
 * and noMore flags keep at most one request out and stop paging after the first empty reply.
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

import com.pelmevex.app135356.R;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.MyLikeEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import image.ImageLoader;
import network.ApiClient;

/**
 * One like list of MyLikeActiivty (type: the tab's position). The next page loads when the list is
 * scrolled to its end.
 */
public class MyLikeListFragment extends Fragment {

    private static final String TYPE = "type";

    /**
     * Rows in display order; each non-empty reply is appended whole and nothing is removed.
     */
    public final List<MyLikeEntity> users = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView emptyView;
    /**
     * Next page to ask for. It is raised only after rows arrive, so a failed request is retried
     * for the same page.
     */
    private int page = 1;
    /**
     * Set before each request and cleared in onAfter; noMore, once set by an empty reply, is never
     * cleared.
     */
    private boolean loading;
    private boolean noMore;

    /**
     * loadPage reads this argument with requireArguments, so a fragment created without arguments
     * throws IllegalStateException on its first load.
     */
    public static MyLikeListFragment newInstance(int type) {
        MyLikeListFragment fragment = new MyLikeListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_like_list, container, false);
        emptyView = root.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_black_list, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MyLikeEntity user = users.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(user.getUsername());
                ImageLoader.INSTANCE.loadImage(holder.itemView.findViewById(R.id.iv_avatar), user.getAvatar());
                // The row layout's remove button is hidden on every bind; no action is attached to
                // it here.
                holder.itemView.findViewById(R.id.btn_remove).setVisibility(View.GONE);
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // With 15 users, last visible position 14 gives 14 + 1 == 15 and loads; an empty
                // list gives -1 + 1 == 0 and loads too.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() + 1 == users.size()) {
                    loadPage();
                }
            }
        });
        loadPage();
        return root;
    }

    public void loadPage() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        ApiClient.getInstance().create(UserService.class).myLikeList(requireArguments().getInt(TYPE), page)
                .enqueue(new ApiCallback<BaseEntity<List<MyLikeEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MyLikeEntity>> response) {
                        List<MyLikeEntity> list = response.getData();
                        if (list == null || list.isEmpty()) {
                            noMore = true;
                        } else {
                            users.addAll(list);
                            // Example: after page 2 arrives this becomes 3, which the next scroll
                            // asks for.
                            page++;
                            adapter.notifyDataSetChanged();
                        }
                        // Checked after every successful reply, so the empty text appears once the
                        // first reply is empty.
                        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                    }
                });
    }
}
