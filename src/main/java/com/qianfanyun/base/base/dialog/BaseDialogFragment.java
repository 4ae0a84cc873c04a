package com.qianfanyun.base.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

/**
 * A dialog fragment built from a layout: the view is inflated and bound, then filled; the
 * dialog window is set up when it starts. The hooks go by two names each in the subclasses
 * (initView/initGoldNum, bindViews/initListeners, loadData/initData, initDialog/configureWindow);
 * both are called.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public View rootView;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initGoldNum() {
    }

    public void bindViews() {
    }

    public void initListeners() {
    }

    public void loadData() {
    }

    public void initData() {
    }

    public void initDialog(Dialog dialog) {
    }

    public void configureWindow(Dialog dialog) {
    }

    public View getContentView() {
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initGoldNum();
        bindViews();
        initListeners();
        loadData();
        initData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            initDialog(dialog);
            configureWindow(dialog);
        }
    }
}
