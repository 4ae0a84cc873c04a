package com.pelmevex.app135356.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * A dialog fragment built from a layout: the view is inflated and bound, then the subclass sets
 * up its views, listeners and data; the window is set up when the dialog starts. The hooks go by
 * two names each in the subclasses; both are called. The content sits in a frame under a loading view.
 */
public abstract class BaseDialog extends DialogFragment {

    public View rootView;
    private LoadingView loadingView;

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
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.addView(rootView);
        loadingView = new LoadingView(inflater.getContext());
        frame.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, rootView);
        initView();
        initViews();
        initListener();
        bindListeners();
        initData();
        bindData();
        return frame;
    }

    /** The loading, failed and empty states, laid over the dialog's content; hidden until shown. */
    public LoadingView getLoadingView() {
        return loadingView;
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
