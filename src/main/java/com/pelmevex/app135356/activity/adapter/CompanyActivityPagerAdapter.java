package com.pelmevex.app135356.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qianfanyun.base.entity.my.CompanyActivityEntity;

import java.util.List;

/**
 * The tab pages of a personal home. Pages are built only for known tab types, so there can be
 * fewer pages than tabs; the title of page n is the label of tab n's type.
 */
public class CompanyActivityPagerAdapter extends FragmentPagerAdapter {

    private final List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs;
    private final List<? extends Fragment> pages;

    public CompanyActivityPagerAdapter(FragmentManager fm, List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs,
            List<? extends Fragment> pages) {
        super(fm);
        this.tabs = tabs;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (tabs.get(position).getType()) {
            case 1:
                return "动态";
            case 2:
                return "相册";
            case 3:
                return "资料";
            case 4:
                return "帖子";
            case 5:
                return "互动";
            default:
                return "主页";
        }
    }
}
