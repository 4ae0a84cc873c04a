package com.qianfanyun.base.base.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * A fragment shown as a tab of the home screen, set up from its module in the site config.
 */
public abstract class BaseHomeFragment extends BaseFragment {

    /**
     * Shows the title the page was opened with, when there is one.
     */
    public void setPageTitle(TextView titleView, String pageTitle) {
        if (!TextUtils.isEmpty(pageTitle)) {
            titleView.setText(pageTitle);
        }
    }

    public void onTabReselected() {
    }

    public Module module;

    public void initModule(Module module) {
    }

    public void setModule(Module module) {
        this.module = module;
    }
}
