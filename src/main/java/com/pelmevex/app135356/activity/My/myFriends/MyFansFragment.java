/*
 * Page with a swipe-refresh layout and a list, both bound by annotation from fragment_my_fans. The
 * base fragment supplies the layout id, and init only gives the list a vertical linear layout
 * manager.
 */
package com.pelmevex.app135356.activity.My.myFriends;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.base.fragment.BaseFragment;

import butterknife.BindView;

/**
 * The user's fans list page.
 */
public class MyFansFragment extends BaseFragment {

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_fans;
    }

    @Override
    public void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }
}
