package com.pelmevex.app135356.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

/**
 * A dialog fragment built from a layout: the view is inflated and bound, then the subclass sets
 * up its views, listeners and data; the window is set up when the dialog starts. The hooks go by
 * two names each in the subclasses; both are called.
 */
public abstract class BaseDialog extends DialogFragment {

    public View rootView;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void bindListeners() {
    }

    protected void initData() {
    }

    protected void bindData() {
    }

    protected void setupWindow(Dialog dialog) {
    }

    protected void setDialogWindow(Dialog dialog) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initViews();
        initListener();
        bindListeners();
        initData();
        bindData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            setupWindow(dialog);
            setDialogWindow(dialog);
        }
    }
}
