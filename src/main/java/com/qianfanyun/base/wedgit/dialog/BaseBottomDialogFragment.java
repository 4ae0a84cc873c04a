package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment from a layout, for sheets at the bottom of the screen: onPrepare, then the
 * views are set up and filled; the subclass sets up the dialog window when it starts.
 */
public abstract class BaseBottomDialogFragment extends DialogFragment {

    private View viewRoot;

    public abstract int getLayoutId();

    public abstract void onPrepare();

    public abstract void initView();

    public abstract void updateViews();

    public abstract void setupDialog(Dialog dialog);

    public View getViewRoot() {
        return viewRoot;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewRoot = inflater.inflate(getLayoutId(), container, false);
        onPrepare();
        initView();
        updateViews();
        return viewRoot;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupDialog(getDialog());
    }
}
