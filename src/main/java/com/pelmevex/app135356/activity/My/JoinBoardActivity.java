package com.pelmevex.app135356.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import image.ImageLoader;
import network.ApiClient;

/**
 * The boards a user has joined: the "uid" extra of the joinForum link names the user. Each row shows a board's logo
 * and name and opens the board.
 */
public class JoinBoardActivity extends BaseActivity {

    ImageView backIv;
    RecyclerView rv;
    private final List<InfoFlowForumExtEntity> boards = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_join_board);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title_joinboard)).setText("加入的版块");
        backIv.setOnClickListener(v -> finish());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_join_board, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                InfoFlowForumExtEntity board = boards.get(position);
                ImageLoader.INSTANCE.load(holder.itemView.findViewById(R.id.iv_board_logo), board.getLogo());
                ((TextView) holder.itemView.findViewById(R.id.tv_board_name)).setText(board.getName());
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(JoinBoardActivity.this, ForumPlateActivity.class)
                        .putExtra("fid", String.valueOf(board.getFid()))));
            }

            @Override
            public int getItemCount() {
                return boards.size();
            }
        });
        ApiClient.getInstance().create(ForumService.class).getJoinedForums(getIntent().getStringExtra("uid"))
                .enqueue(new ApiCallback<BaseEntity<List<InfoFlowForumExtEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<InfoFlowForumExtEntity>> response) {
                        if (response.getData() != null) {
                            boards.addAll(response.getData());
                            rv.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }
}
