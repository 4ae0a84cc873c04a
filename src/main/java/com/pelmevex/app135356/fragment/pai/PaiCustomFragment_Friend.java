/*
 * A list fragment whose only work happens in setupViews, which gives the recycler a vertical
 * LinearLayoutManager and a new FriendAdapter. initData, lazyLoad and refreshData are empty, so
 * this code loads no data itself. getListView hands the bound recycler to BaseListFragment.
 */
package com.pelmevex.app135356.fragment.pai;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseListFragment;
import com.pelmevex.app135356.fragment.pai.adapter.FriendAdapter;

public class PaiCustomFragment_Friend extends BaseListFragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_paicustom_friend;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built from the fragment's context and is referenced only by the recycler,
        // with no field keeping it.
        FriendAdapter friendAdapter = new FriendAdapter(context);
        recyclerView.setAdapter(friendAdapter);
    }


    @Override
    protected void setupViews() {
        initRecycler();
    }

    @Override
    public void initData() {

    }

    @Override
    public View getListView() {
        return recyclerView;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void refreshData() {

    }
}
