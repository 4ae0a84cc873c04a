/*
 * Sets up a vertical RecyclerView backed by PaiCustomFragment_New_Adapter and exposes it to the
 * base class as the scrollable view. The refresh, scroll and lazy-load hooks are left empty, so
 * this fragment itself requests and reloads nothing.
 */
package com.pelmevex.app135356.fragment.pai;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.pai.adapter.PaiCustomFragment_New_Adapter;
import com.qianfanyun.base.base.fragment.BaseScrollHomeFragment;

public class PaiCustomFragment_New extends BaseScrollHomeFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paicustom_new;
    }

    @Override
    public void init() {
        initRecyclerView();
    }

    @Override
    public void scrollToTopAndRefresh() {
    }

    @Override
    public void lazyLoad() {

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        PaiCustomFragment_New_Adapter paiCustomFragment_new_adapter = new PaiCustomFragment_New_Adapter(mContext);
        recyclerView.setAdapter(paiCustomFragment_new_adapter);
    }

    /**
     * The arguments Bundle stays empty; nothing in this fragment reads it.
     */
    public static PaiCustomFragment_New newInstance() {
        Bundle bundle = new Bundle();
        PaiCustomFragment_New fragment = new PaiCustomFragment_New();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        // Relies on the binding having run; before binding and after unbind this returns null.
        return recyclerView;
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void scrollToTop() {
    }
}
