/*
 * Shows two lists fed by one getAllForums call: parent boards on the left and the sub-boards of
 * the selected parent on the right. Both lists use the Rows adapter, told apart by its child flag,
 * and read the shared parents list and selected index. select changes the index and redraws both
 * lists, while children() derives the right-hand rows from the current selection each time it is
 * asked. The loaded boards are also handed to MyApplication.addAllForumData.
 */
package com.pelmevex.app135356.activity.Forum;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity.DataEntity.ForumsEntity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import callback.ApiCallback;
import network.ApiClient;
import session.UserSession;

/** All boards: the parent boards on the left, the sub-boards of the chosen one on the right; a sub-board opens its board. */
public class Forum_AllActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in init.
     */
    RecyclerView parent_forum_recyclerview;
    RecyclerView child_forum_recyclerview;
    FloatingActionButton iv_publish;

    /**
     * Replaced wholesale on each load; empty until the request succeeds.
     */
    private final List<ForumsEntity> parents = new ArrayList<>();
    /**
     * Index into parents; 0 before loading, which children() guards while parents is empty.
     */
    private int selected;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_all);
        ButterKnife.bind(this);
        // A non-empty pagettitle replaces the default title 全部版块.
        String title = getIntent().getStringExtra("pagettitle");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "全部版块" : title);
        parent_forum_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        child_forum_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters exist before data arrives, so each starts with zero rows.
        parent_forum_recyclerview.setAdapter(new Rows(false));
        child_forum_recyclerview.setAdapter(new Rows(true));
        ApiClient.getInstance().create(ForumService.class).getAllForums()
                .enqueue(new ApiCallback<BaseEntity<List<ForumsEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<ForumsEntity>> response) {
                        // A null data list is treated as empty, leaving both lists blank.
                        List<ForumsEntity> forums = response.getData() == null ? new ArrayList<>() : response.getData();
                        MyApplication.addAllForumData(forums);
                        parents.clear();
                        parents.addAll(forums);
                        // The first parent is selected after every load.
                        select(0);
                    }
                });
    }

    /**
     * Both lists are fully redrawn because the highlighted parent and the whole child list change
     * together.
     */
    private void select(int index) {
        selected = index;
        parent_forum_recyclerview.getAdapter().notifyDataSetChanged();
        child_forum_recyclerview.getAdapter().notifyDataSetChanged();
    }

    private List<ForumsEntity.SubforumEntity> children() {
        // Covers an empty parents list and a parent without sub-boards; with no boards, selected 0
        // >= size 0 returns an empty list.
        if (selected >= parents.size() || parents.get(selected).getSubforum() == null) {
            return new ArrayList<>();
        }
        return parents.get(selected).getSubforum();
    }

    /**
     * Handles the back and publish views by id.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_finish) {
            finish();
        } else if (view.getId() == R.id.iv_publish) {
            // Publishing needs a login; without one the login screen opens instead of the board
            // picker.
            if (UserSession.getInstance().isLogin()) {
                AppUtils.selectForumToPublish(this, 0);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    @Override
    public void setAppTheme() {
    }

    /** The parent boards (child false) or the chosen parent's sub-boards (child true), one line each. */
    private class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * false lists the parents, true lists the selected parent's sub-boards.
         */
        private final boolean child;

        Rows(boolean child) {
            this.child = child;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // 12dp converted to pixels for this display, used on all four sides.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView row = (TextView) holder.itemView;
            if (child) {
                // children() is recomputed per bind, so a child row always matches the current
                // selection.
                ForumsEntity.SubforumEntity forum = children().get(position);
                row.setText(forum.getName());
                row.setOnClickListener(v -> {
                    // Opens ForumPlateActivity for the tapped sub-board's fid.
                    Intent intent = new Intent(Forum_AllActivity.this, ForumPlateActivity.class);
                    intent.putExtra("fid", forum.getFid());
                    startActivity(intent);
                });
            } else {
                row.setText(parents.get(position).getName());
                // The selected parent is drawn orange and the others grey.
                row.setTextColor(position == selected ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
                // The position is read at click time, since it can shift after the row was bound.
                row.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
            }
        }

        @Override
        public int getItemCount() {
            return child ? children().size() : parents.size();
        }
    }
}
