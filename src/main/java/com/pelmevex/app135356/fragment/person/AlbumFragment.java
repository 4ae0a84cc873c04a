/*
 * Shows the user's album as a plain vertical list built from pages of the user list. The first
 * load runs when the tab first becomes visible, and later loads run when a scroll settles at the
 * bottom; loadMore guards both with the loading and noMore flags. Each page's items are turned
 * into JSON objects and appended to entries, which the adapter renders directly. The last entry
 * supplies the keys that userList sends for the following page, and BlendFragment reuses userList
 * for its all-content tab.
 */
package com.pelmevex.app135356.fragment.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.entity.AlbumContentEntity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.wedgit.AlbumLayout.AlbumLayout;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import net.ellazo.UserProfileApi;
import network.ApiClient;
import retrofit2.Call;

/**
 * The album tab of a personal home. Its arguments carry the owner's album privacy setting (who may
 * see it, for how many days) and the follow state between viewer and owner. It lists the user's list
 * (user/list) as the site sends it, page by page: each entry's text and pictures; a tap opens the entry.
 */
public class AlbumFragment extends BaseScrollFragment {

    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * The adapter's own backing list: appending here and then calling notifyDataSetChanged is how
     * new rows appear. Its last element is also the cursor for the next request.
     */
    private final List<JSONObject> entries = new ArrayList<>();
    /**
     * Set while a request is in flight, so repeated bottom-reach events during one load start no
     * second request.
     */
    private boolean loading;
    /**
     * Set once a response carries no items. After that loadMore returns at once for the life of
     * the view, and later scrolls fetch nothing.
     */
    private boolean noMore;

    /**
     * The keys written here are the ones read back through requireArguments(); "uid" is sent with
     * every page request.
     */
    public static AlbumFragment newInstance(int userId, int privacyWho, int privacyDays, int followState, int beFollowed) {
        Bundle args = new Bundle();
        args.putInt("uid", userId);
        args.putInt("privacy_who", privacyWho);
        args.putInt("privacy_days", privacyDays);
        args.putInt("follow_state", followState);
        args.putInt("be_followed", beFollowed);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** A page of the user's list: from the start, or after the entry last (its year, and its moment or post id). */
    static Call<BaseEntity<ModuleDataEntity.DataEntity>> userList(int uid, JSONObject last) {
        // With no last entry it asks for the first page with an empty year and ids 0. Otherwise it
        // passes the last entry's "year", "side_id" and "tid", with missing ids read as 0. For
        // example, an entry with year "2023", side_id 57 and no tid sends ("2023", 57, 0).
        return ApiClient.getInstance().create(UserProfileApi.class).getUserList(uid, last == null ? "" : last.getString("year"),
                last == null ? 0 : last.getLongValue("side_id"), last == null ? 0 : last.getLongValue("tid"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_like_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the entries list itself, not a copy, so the fragment and the
        // adapter always see the same rows.
        recyclerView.setAdapter(new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_person_album, entries) {
            @Override
            public void convert(BaseViewHolder helper, JSONObject entry) {
                // getIntValue gives 0 when "side_id" is absent, which sends a tap on that row to
                // its "direct" link instead of a moment detail.
                AlbumContentEntity content = new AlbumContentEntity(entry.getString("content"), entry.getIntValue("side_id"),
                        entry.getString("direct"));
                helper.setText(R.id.tv_album_content, content.getContent());
                JSONArray pictures = entry.getJSONArray("attaches");
                // An entry without "attaches" gets an empty list, so the album view is hidden
                // rather than fed null.
                List<AttachesEntity> attaches = pictures == null ? new ArrayList<>() : pictures.toJavaList(AttachesEntity.class);
                AlbumLayout album = helper.getView(R.id.al_album);
                album.setVisibility(attaches.isEmpty() ? View.GONE : View.VISIBLE);
                album.setAttaches(attaches);
                // A tap on any picture and a tap on the row both open the same target; the picture
                // index is ignored.
                album.setOnAlbumClickListener(index -> open(content));
                helper.getConvertView().setOnClickListener(v -> open(content));
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // This fires only when scrolling stops and the list cannot move further down, so a
                // load starts once per arrival at the bottom, not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /** A moment opens its detail; any other entry its link. */
    private void open(AlbumContentEntity content) {
        // Any positive moment id opens the moment's detail screen; 0 or below falls through to
        // opening the entry's link.
        if (content.getSide_id() > 0) {
            startActivity(NavigationHelper.createPaiDetailIntent(String.valueOf(content.getSide_id()), null, null, false, null, null));
        } else {
            AppUtils.openUrl(getContext(), content.getDirect());
        }
    }

    private void loadMore() {
        // This is the single gate for both the first-visible load and scroll loads.
        if (loading || noMore) {
            return;
        }
        loading = true;
        // An empty list means the first page, so null is passed and userList sends the start
        // values.
        userList(requireArguments().getInt("uid"), entries.isEmpty() ? null : entries.get(entries.size() - 1))
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        List<ModuleItemEntity> feed = response.getData() == null ? null : response.getData().getFeed();
                        // Both a missing data object and an empty feed end paging.
                        noMore = feed == null || feed.isEmpty();
                        // The !noMore test comes first so a null feed is never dereferenced.
                        for (int i = 0; !noMore && i < feed.size(); i++) {
                            // fastjson's toJSON turns each item's data into a JSONObject, so rows
                            // and the next cursor can read fields by key.
                            entries.add((JSONObject) JSON.toJSON(feed.get(i).getData()));
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                        // The empty text shows only when no entries have arrived across all pages
                        // so far, not when just this page is empty.
                        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAfter() {
                        // Clearing the flag here lets the next bottom-reach start another request.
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
        // The list is exposed as the scrolling view that the base fragment works with.
        return recyclerView;
    }
}
