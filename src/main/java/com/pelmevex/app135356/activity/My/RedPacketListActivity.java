/*
 * A screen that holds one fragment. The layout is set first so that the fl_container view is on
 * screen when RedPacketShareFragment.newInstance() is loaded into it.
 */
package com.pelmevex.app135356.activity.My;

import android.os.Bundle;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.packet.RedPacketShareFragment;
import com.qianfanyun.base.base.BaseActivity;

/** 红包记录: the red packets the user sent and received (RedPacketShareFragment). */
public class RedPacketListActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_red_packet_list);
        loadRootFragment(R.id.fl_container, RedPacketShareFragment.newInstance());
    }

    @Override
    public void setAppTheme() {
    }
}
