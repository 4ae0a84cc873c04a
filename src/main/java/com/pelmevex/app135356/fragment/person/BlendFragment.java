package com.pelmevex.app135356.fragment.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * A list tab of a personal home; the type says which content: 1 all, 4 posts, 5 interactions.
 */
public class BlendFragment extends BaseScrollFragment {

    private ScrollView scrollView;

    public static BlendFragment newInstance(int userId, int type) {
        Bundle args = new Bundle();
        args.putInt("uid", userId);
        args.putInt("type", type);
        BlendFragment fragment = new BlendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_tab;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.sv_person_tab);
        TextView textView = view.findViewById(R.id.tv_person_tab);
        textView.setText("type: " + requireArguments().getInt("type"));
    }

    @Override
    public void init() {
    }

    @Override
    public void onFirstUserVisible() {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void applyModule(Module module) {
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }
}
