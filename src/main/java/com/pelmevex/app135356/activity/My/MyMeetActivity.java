/*
 * Shows the signed-in user's meet lists as tabs in a ViewPager, with an optional sort-filter bar
 * above them. init sends signed-out users to LoginActivity; otherwise it binds the views and then
 * builds the pager, picking the opening tab from the "type" intent extra. Each tab fragment
 * reports back through fragmentListener, which shows or hides the filter bar and creates the
 * MeetFilterPopup the first time it is needed. Choosing an option in that popup re-sorts every
 * tab. The global meet-filter switch decides both whether a fourth tab exists and whether the
 * filter bar appears.
 */
package com.pelmevex.app135356.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.fragment.my.MyMeetFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import session.UserSession;

import popup.MeetFilterPopup;

/**
 * 我的邂逅列表
 */

public class MyMeetActivity extends BaseActivity {


    public Toolbar toolbar;
    public QFSlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public MyMeetPagerAdapter pagerAdapter;
    public TextView titleText; //标题
    public LinearLayout statusLayout;
    public TextView statusText;
    public ImageView statusArrow;
    /**
     * Created only on the first initPopup call, so toggleDropdown relies on a tab having reported
     * through fragmentListener before the bar is tapped.
     */
    public MeetFilterPopup popupWindow; // 筛选popup

    public LinearLayout matchmakerLayout;
    /**
     * Mirrors whether popupWindow is showing; the dismiss listener set in initPopup resets it
     * whenever the popup closes.
     */
    public boolean dropdownShown = false;

    /**
     * Needs bindViews to have run first, since it uses toolbar, viewPager and tabLayout. The extra
     * selects the tab whose fragment has the same type: 0 opens page 2, 1 opens page 1 and 3 opens
     * page 3. Anything else, including a missing extra (read as "2"), opens page 0.
     */
    private void setupPager() {
        setBaseBackToolbar(toolbar, "我的邂逅");
        setUniversalTitle(titleText);

        pagerAdapter = new MyMeetPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive; pages further away go through the
        // adapter's destroyItem.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager);
        if (getIntent() != null) {
            String type = getIntent().getStringExtra("type");
            int typeInt = Integer.valueOf(StringUtils.isEmpty(type) ? "2" : type);
            if (typeInt == 0) {
                viewPager.setCurrentItem(2);
            } else if (typeInt == 1) {
                viewPager.setCurrentItem(1);
            } else if (typeInt == 3) {
                viewPager.setCurrentItem(3);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vp_content);
        titleText = findViewById(R.id.tv_toolbar_title);
        statusLayout = findViewById(R.id.ll_status_my_meet);
        statusText = findViewById(R.id.tv_status_my_meet);
        statusArrow = findViewById(R.id.iv_status_my_meet);
        matchmakerLayout = findViewById(R.id.fl_matchmaker_meet);
        matchmakerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Both the bar and its arrow open and close the same dropdown.
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDropdown();
            }
        });
        statusArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDropdown();
            }
        });

    }


    /**
     * Flips dropdownShown and swaps the arrow icon to match; when showing, the popup is anchored
     * just below statusLayout.
     */
    private void toggleDropdown() {
        if (dropdownShown) {
            dropdownShown = false;
            popupWindow.dismiss();
            statusArrow.setImageResource(R.mipmap.ic_forum_drop_down);
        } else {
            dropdownShown = true;
            statusArrow.setImageResource(R.mipmap.ic_forum_drop_up);
            popupWindow.showAsDropDown(statusLayout);
        }
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_meet);
        setSlideBack();
        // Signed-out users are sent to login and this screen closes; the early return means the
        // views are never bound and the pager is never built.
        if (!UserSession.getInstance().isLogin()) {
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivity(i);
            finish();
            return;
        }
        bindViews();
        setupPager();

    }

    //每个tab页面回调
    public MyMeetFragment.OnSelectListener fragmentListener = new MyMeetFragment.OnSelectListener() {

        // Called by a tab fragment with its type. When the filter switch is 1, the bar is shown
        // and the popup is created if needed. The popup is then reset to the like-time label, with
        // popup type 3 and the reporting tab's type as the selected index. Otherwise the bar is
        // hidden.
        @Override
        public void onSelect(int type) {
            if (BaseSettingUtils.getInstance().getMeetFilterSwitch() == 1) {
                statusLayout.setVisibility(View.VISIBLE);
                initPopup();
                statusText.setText(getString(R.string.like_time));
                popupWindow.setType(3);
                popupWindow.setSelectedIndex(type);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
        }
    };

    public class MyMeetPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds four titles, but getCount follows the fragment list, so the fourth title is used
         * only when the fourth tab exists.
         */
        public String[] titles = new String[]{mContext.getString(R.string.like_each_other), mContext.getString(R.string.my_like), mContext.getString(R.string.like_me), mContext.getString(R.string.special_remind)};

        public ArrayList<Fragment> fragments = new ArrayList<>();

        /**
         * Builds the fragments once, in tab order with types 2, 1 and 0. A fourth fragment with
         * type 3 is added only when the filter switch is 1. All of them share fragmentListener.
         */
        public MyMeetPagerAdapter(FragmentManager fm) {
            super(fm);
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", 2);
            fragments.add(MyMeetFragment.newInstance(bundle1, fragmentListener));

            Bundle bundle2 = new Bundle();
            bundle2.putInt("type", 1);
            fragments.add(MyMeetFragment.newInstance(bundle2, fragmentListener));

            Bundle bundle3 = new Bundle();
            bundle3.putInt("type", 0);
            fragments.add(MyMeetFragment.newInstance(bundle3, fragmentListener));

            if (BaseSettingUtils.getInstance().getMeetFilterSwitch() == 1) {
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 3);
                fragments.add(MyMeetFragment.newInstance(bundle4, fragmentListener));
            }
        }

        /**
         * After the base class detaches the page, the fragment is also removed from its own
         * FragmentManager in a separate transaction.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            FragmentManager manager = fragment.getFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove(fragment);
            trans.commit();
        }

        /**
         * Returns the instances kept in fragments rather than new ones, so the pager and the popup
         * callback work on the same objects. Any position outside 1 to 3 falls back to the first
         * tab.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                default:
                    return fragments.get(0);
                case 1:
                    return fragments.get(1);
                case 2:
                    return fragments.get(2);
                case 3:
                    return fragments.get(3);

            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化 PopupWindow
     */
    public final void initPopup() {
        // Creates the popup only once; later calls only replace the dismiss listener.
        if (popupWindow == null) {
            popupWindow = new MeetFilterPopup(mContext, new Function2<String, Integer, Unit>() {
                @Override
                public Unit invoke(String s, Integer integer) {
                    // When an option is chosen, its label is shown and the popup closes. The sort
                    // value goes to the visible tab first and then to every other tab, so
                    // switching tabs shows the same order.
                    statusText.setText(s);
                    popupWindow.dismiss();
                    MyMeetFragment fragment = (MyMeetFragment) pagerAdapter.fragments.get(viewPager.getCurrentItem());
                    fragment.updateSort(integer);

                    for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                        if (i != viewPager.getCurrentItem()) {
                            ((MyMeetFragment) pagerAdapter.fragments.get(i)).updateSort(integer);
                        }
                    }
                    return null;
                }
            });
        }
        // Runs however the popup closes, keeping dropdownShown and the arrow icon in step with it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dropdownShown = false;
                statusArrow.setImageResource(R.mipmap.ic_forum_drop_down);
            }
        });
    }
}
