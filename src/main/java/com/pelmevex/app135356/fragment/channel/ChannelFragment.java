package com.pelmevex.app135356.fragment.channel;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.base.BaseHomeFragment;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * A channel page. Column pages placed inside it leave the pull-to-refresh and the header to the
 * channel.
 */
public class ChannelFragment extends BaseHomeFragment {

    /**
     * A channel page from the arguments a home module hands over (its "cid" among them).
     */
    public static ChannelFragment newInstance(Bundle bundle, boolean isInChannelActivity) {
        Bundle arguments = new Bundle(bundle);
        arguments.putBoolean("isInChannelActivity", isInChannelActivity);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static ChannelFragment newInstance(int channelId, boolean isFromModule, String pageTitle, boolean isInChannelActivity) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("isFromModule", isFromModule);
        bundle.putString("pagetitle", pageTitle);
        return newInstance(bundle, isInChannelActivity);
    }

    public static boolean hasChannelHeader(Fragment child) {
        return child.getParentFragment() instanceof ChannelFragment;
    }

    public static boolean isRefreshHandledByChannel(Fragment child) {
        return child.getParentFragment() instanceof ChannelFragment;
    }

    public boolean isChannelShown() {
        return isResumed() && !isHidden();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void initViews() {
        FrameLayout content = pageView.findViewById(R.id.fl_content);
        content.addView(SimpleScreen.content(context, "栏目", getArguments()));
    }

    @Override
    public void bindModule(Module module) {
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
    }
}
