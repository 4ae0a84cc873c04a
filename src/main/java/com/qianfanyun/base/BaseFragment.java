package com.qianfanyun.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment made from its layout: the page (pageView, bound with ButterKnife) under a top strip
 * (topView) as tall as the status bar when the screen draws under it. Once the view is made,
 * initViews, setListeners and initData run in that order.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public View topView;
    public View pageView;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews();

    public void setListeners() {
    }

    public void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        topView = new View(inflater.getContext());
        root.addView(topView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getTopHeight()));
        pageView = inflater.inflate(getLayoutId(), root, false);
        root.addView(pageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        unbinder = ButterKnife.bind(this, pageView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setListeners();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private int getTopHeight() {
        if (getActivity() == null) {
            return 0;
        }
        int windowFlags = getActivity().getWindow().getAttributes().flags;
        int uiFlags = getActivity().getWindow().getDecorView().getSystemUiVisibility();
        boolean underStatusBar = (windowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (uiFlags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        if (!underStatusBar) {
            return 0;
        }
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
