/*
 * Hosts the user-centre channel page. newInstance stores the module flag and title. init copies
 * those arguments, adds cid "4" and places a channel fragment into the layout's fl_my_channel
 * container.
 */
package com.pelmevex.app135356.fragment.my;

import android.os.Bundle;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.channel.ChannelFragment;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;

/**
 * The user center page: hosts the "my" channel (cid 4) the My tab shows.
 */
public class MyFragment extends BaseHomeFragment {

    public static MyFragment newInstance(boolean isFromModule, String pageTitle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromModule", isFromModule);
        bundle.putString("pagetitle", pageTitle);
        MyFragment fragment = new MyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void init() {
        // The copy keeps "cid" out of this fragment's own arguments.
        Bundle bundle = new Bundle(getArguments());
        bundle.putString("cid", "4");
        // replace rather than add, so a repeated init swaps out the existing child instead of
        // stacking a second one over it.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_my_channel, ChannelFragment.newInstance(bundle, false))
                .commit();
    }
}
