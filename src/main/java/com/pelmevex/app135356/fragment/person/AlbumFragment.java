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
 * The album tab of a personal home. Its arguments carry the owner's album privacy setting (who may
 * see it, for how many days) and the follow state between viewer and owner.
 */
public class AlbumFragment extends BaseScrollFragment {

    private ScrollView scrollView;

    public static AlbumFragment newInstance(int userId, int privacyWho, int privacyDays, int followState, int beFollowed) {
        Bundle args = new Bundle();
        args.putInt("uid", userId);
        args.putInt("privacy_who", privacyWho);
        args.putInt("privacy_days", privacyDays);
        args.putInt("follow_state", followState);
        args.putInt("be_followed", beFollowed);
        AlbumFragment fragment = new AlbumFragment();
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
        textView.setText("相册");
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
