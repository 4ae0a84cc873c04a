package com.pelmevex.app135356.base;

import android.view.View;

/**
 * A page showing one list, which the host can reload.
 */
public abstract class BaseListFragment extends BaseFragment {

    public abstract View getListView();

    public abstract void refreshData();
}
