/*
 * Subclasses supply only order(). The fragment builds a RecyclerView in code and registers on the
 * app bus once its view exists. It then loads page 1 through EntityRequester.requestForumList,
 * using the fid argument, the order and the current typeId. A TypeSelectEvent stores the new type
 * id and reloads. A successful answer replaces the threads and redraws; when the host is
 * ForumListActivity it also passes the board info to setHeadInfo, and while typeId is 0 it posts
 * the answer's types as a TypesEvent.
 */
package com.pelmevex.app135356.activity.Forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.api.EntityRequester;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.entity.forum.ForumListActivityEntity;
import com.pelmevex.app135356.event.forum.TypesEvent;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

import java.util.ArrayList;
import java.util.List;

import event.TypeSelectEvent;

/**
 * One tab of a board's screen (ForumListActivity): the board's threads (argument "fid") in the tab's order, of
 * the thread type picked in the title (all at first). The first answer fills the screen's head and type list;
 * tapping a thread opens it.
 */
public abstract class ForumListTabFragment extends Fragment {

    /**
     * One requester per fragment, reused for every refresh.
     */
    private final EntityRequester<ForumListActivityEntity> requester = new EntityRequester<>();
    private final List<ForumListActivityEntity.DataEntity.ThreadEntity> threads = new ArrayList<>();
    private RecyclerView list;
    /**
     * typeId stays 0 until a TypeSelectEvent arrives. While it is 0, each refresh re-posts the
     * type list.
     */
    private int typeId;

    /** The order the site sorts this tab's threads by. */
    protected abstract String order();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new ThreadAdapter());
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This pairs with the unregister in onDestroyView, so bus events arrive only while the
        // view exists.
        MyApplication.getBus().register(this);
        refreshData();
    }

    @Override
    public void onDestroyView() {
        MyApplication.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * Takes the picked type id and reloads page 1 filtered by it.
     */
    public void onEvent(TypeSelectEvent event) {
        typeId = event.getTypeId();
        refreshData();
    }

    /** Loads the first page again. */
    public void refreshData() {
        // Missing arguments give a null fid, which is still sent with the request.
        String fid = getArguments() == null ? null : getArguments().getString(ForumListActivity.FID);
        // The request always asks for page 1, and its rows replace the current list rather than
        // being appended.
        requester.requestForumList(fid, order(), typeId, 1, new HttpCallback<ForumListActivityEntity>() {
            @Override
            public void onSuccess(ForumListActivityEntity response) {
                // A non-zero ret, missing data or a view not yet created drops the answer and
                // keeps the old rows.
                if (response.getRet() != 0 || response.getData() == null || list == null) {
                    return;
                }
                ForumListActivityEntity.DataEntity data = response.getData();
                threads.clear();
                // A null thread list leaves threads empty, so the tab shows no rows.
                if (data.getList() != null) {
                    threads.addAll(data.getList());
                }
                list.getAdapter().notifyDataSetChanged();
                // instanceof is also false when getActivity() returns null after the fragment
                // detaches, so the cast below cannot fail.
                if (getActivity() instanceof ForumListActivity && data.getForum() != null) {
                    ((ForumListActivity) getActivity()).setHeadInfo(data.getForum());
                }
                // Only an answer made with typeId 0 posts types. Once a type is picked, refreshes
                // leave the posted list alone.
                if (typeId == 0) {
                    ThemeTypeEntity types = new ThemeTypeEntity();
                    // The types are copied into a new list, and null becomes an empty list.
                    types.setTypes(data.getTypes() == null ? new ArrayList<>() : new ArrayList<>(data.getTypes()));
                    MyApplication.getBus().post(new TypesEvent(types));
                }
            }
        });
    }

    private class ThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // 14dp is converted to pixels for padding on all four sides.
            int padding = AppUtils.dp2px(parent.getContext(), 14);
            row.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ForumListActivityEntity.DataEntity.ThreadEntity thread = threads.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(thread.getTitle());
            // Author and reply count, joined by a space, are exposed only through the content
            // description, not the visible text.
            row.setContentDescription(thread.getAuthor() + " " + thread.getReplies());
            // Opens the thread through AppUtils.toTypeIntent, passing its tid as a String and its
            // title.
            row.setOnClickListener(v -> AppUtils.toTypeIntent(v.getContext(), 1, String.valueOf(thread.getTid()), "",
                    thread.getTitle(), 1, null));
        }

        @Override
        public int getItemCount() {
            return threads.size();
        }
    }
}
