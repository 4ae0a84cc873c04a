package com.qianfanyun.base.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment built from a layout: the view is inflated, then bound, then filled; the
 * dialog window is set up when it starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public View rootView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void bindViews();

    public abstract void loadData();

    public abstract void initDialog(Dialog dialog);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        bindViews();
        loadData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            initDialog(dialog);
        }
    }
}
