package com.pelmevex.app135356.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseHomeFragment;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * The home tab page, titled with its module's tab name.
 */
public class HomeFragment extends BaseHomeFragment {

    /**
     * What the home page shares; column pages outside a channel fall back to it.
     */
    public static ForumPlateShareEntity plateShareEntity;

    private TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {
        titleView = pageView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindModule(Module module) {
        if (module != null && !TextUtils.isEmpty(module.getTab_name())) {
            titleView.setText(module.getTab_name());
        }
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
