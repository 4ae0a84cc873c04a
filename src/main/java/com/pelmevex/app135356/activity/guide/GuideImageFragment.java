/*
 * A guide page that only inflates its layout and does no further view setup.
 */
package com.pelmevex.app135356.activity.guide;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.BaseFragment;

public class GuideImageFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_image;
    }

    @Override
    public void initViews() {
    }
}
