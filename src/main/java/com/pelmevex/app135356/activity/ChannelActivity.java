package com.pelmevex.app135356.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmevex.app135356.fragment.channel.ChannelFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * A channel opened on its own (its "cid" from the link or the extras), hosting the channel page.
 */
public class ChannelActivity extends BaseActivity {

    public ChannelFragment fragment;

    @Override
    public void init(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        extras.putString("cid", getValueFromScheme("cid"));
        fragment = ChannelFragment.newInstance(extras, true);
        loadRootFragment(container.getId(), fragment);
    }

    @Override
    public void setAppTheme() {
    }
}
