/*
 * Wraps the channel page as a home module tab. onCreateView supplies an empty FrameLayout with a
 * fixed id. The first time init runs, it adds the inner channel fragment there under the tag
 * "channel", passing on this fragment's arguments and module. getChannel finds that child by its
 * tag, and tab reselection is forwarded to it.
 */
package com.pelmevex.app135356.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;

/**
 * A channel as a home module tab (on the module page base, as the other tab pages): hosts the
 * channel page (fragment.channel.ChannelFragment) made with the same arguments and module.
 */
public class ChannelFragment extends BaseHomeFragment {

    private FrameLayout container;

    /**
     * Copies the caller's bundle, so adding the flag leaves the original untouched.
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

    @Override
    public int getLayoutId() {
        // No layout resource: onCreateView below builds the view in code instead.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = new FrameLayout(inflater.getContext());
        // A fixed id lets the child fragment manager put a restored channel back into this
        // container after re-creation.
        this.container.setId(R.id.channel_content);
        return this.container;
    }

    @Override
    public void init() {
        // After a restore the child is already present under its tag, so it is not added a second
        // time.
        if (getChannel() == null) {
            com.pelmevex.app135356.fragment.channel.ChannelFragment channel = com.pelmevex.app135356.fragment.channel.ChannelFragment
                    .newInstance(getArguments(), getArguments().getBoolean("isInChannelActivity"));
            channel.setModule(module);
            // commitNow makes the child findable by getChannel as soon as init returns;
            // AllowingStateLoss keeps it from throwing after the state has been saved.
            getChildFragmentManager().beginTransaction().add(container.getId(), channel, "channel").commitNowAllowingStateLoss();
        }
    }

    public com.pelmevex.app135356.fragment.channel.ChannelFragment getChannel() {
        return (com.pelmevex.app135356.fragment.channel.ChannelFragment) getChildFragmentManager().findFragmentByTag("channel");
    }

    /** Tapping the shown tab again reloads the channel's shown column from the top. */
    @Override
    public void onTabReselected() {
        // Relies on init having already added the channel, since getChannel returns null before
        // that.
        getChannel().refreshData();
    }
}
