package com.pelmevex.app135356.activity.My;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The boards a user has joined: the "uid" extra of the joinForum link names the user.
 */
public class JoinBoardActivity extends BaseActivity {

    ImageView backIv;
    RecyclerView rv;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_join_board);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title_joinboard)).setText("加入的版块");
        backIv.setOnClickListener(v -> finish());
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setAppTheme() {
    }
}
