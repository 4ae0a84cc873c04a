package com.pelmevex.app135356.fragment.pai.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app135356.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;

/**
 * The hot users of a Pai tab: the modules of each page, one row each, as the info flow shows them.
 * type 0 is the hot user list, the only kind the app has.
 */
public class PaiActiveDeletgateAdapter extends InfoFlowDelegateAdapter {

    public PaiActiveDeletgateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager, int type) {
        super(context, pool, layoutManager);
    }
}
