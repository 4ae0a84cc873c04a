/*
 * Builds a fixed two-page guide pager whose two fragments are created once in the constructor and
 * returned again on every request.
 */
package com.pelmevex.app135356.activity.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class GuideAdapter extends FragmentPagerAdapter {
    private GuideImageFragment imageFragment;
    private GuideSurfaceViewFragment surfaceViewFragment;

    public GuideAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.imageFragment = new GuideImageFragment();
        this.surfaceViewFragment = new GuideSurfaceViewFragment();
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0, including out-of-range ones, maps to the video page.
        if (position == 0) {
            return this.imageFragment;
        }
        return this.surfaceViewFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
