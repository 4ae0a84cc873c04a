/*
 * Lists the forum boards joined by the user whose uid comes in the intent. init inflates the
 * layout and binds views. It then builds a quick adapter whose rows show each board's logo and
 * name and open ForumPlateActivity for it. Finally it asks ForumService for the joined boards and
 * appends them to the adapter when they arrive.
 */
package com.pelmevex.app135356.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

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

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_join_board);
        // Binding follows setContentView so the layout's views exist, and precedes the uses of
        // backIv and rv just below.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title_joinboard)).setText("加入的版块");
        backIv.setOnClickListener(v -> finish());
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Created with null data; rows appear only after the request below adds to the adapter's
        // list.
        BaseQuickAdapter<InfoFlowForumExtEntity, BaseViewHolder> boards = new BaseQuickAdapter<InfoFlowForumExtEntity, BaseViewHolder>(
                R.layout.item_join_board, null) {
            @Override
            public void convert(BaseViewHolder helper, InfoFlowForumExtEntity board) {
                ImageLoader.INSTANCE.load(helper.getView(R.id.iv_board_logo), board.getLogo());
                helper.setText(R.id.tv_board_name, board.getName());
                // The listener is set again on every bind with that row's board, so a recycled row
                // opens the board it now shows; fid is passed as a string.
                helper.getConvertView().setOnClickListener(v -> startActivity(new Intent(JoinBoardActivity.this, ForumPlateActivity.class)
                        .putExtra("fid", String.valueOf(board.getFid()))));
            }
        };
        rv.setAdapter(boards);
        ApiClient.getInstance().create(ForumService.class).getJoinedForums(getIntent().getStringExtra("uid"))
                .enqueue(new ApiCallback<BaseEntity<List<InfoFlowForumExtEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<InfoFlowForumExtEntity>> response) {
                        // Null data adds nothing; otherwise the boards are appended after any rows
                        // already held and the whole list is redrawn.
                        if (response.getData() != null) {
                            boards.getData().addAll(response.getData());
                            boards.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }
}
