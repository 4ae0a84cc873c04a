/*
 * Hosts the personal-center screen as one fragment in a slide-in activity, styling its bar from
 * the skin module config. applyModuleConfig builds the module field from the "my" config entry, or
 * from a white default when none exists, then forces the left option and picks the status-bar icon
 * colour. init hands that module to the fragment, so the field should be filled before init runs.
 * The activity listens on the app bus for night-mode changes from init until onDestroy.
 */
package com.pelmevex.app135356.activity.My;

import android.os.Bundle;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.my.MyFragment;
import com.pelmevex.app135356.util.ThemeConfigUtil;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Center;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.bean.config.Left;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.bean.config.Right;
import com.wangjing.utilslibrary.ResUtils;

import event.NightModeEvent;

import java.util.ArrayList;
import java.util.List;

public class MyActivity extends BaseActivity {

    public Module module;

    @Override
    public void finish() {
        super.finish();
        // The exit animation pair mirrors the one set in init, so leaving reverses the entry
        // slide.
        overridePendingTransition(R.anim.user_center_slide_in_right, R.anim.user_center_slide_out_left);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Set before setContentView so the entry transition applies to this launch.
        overridePendingTransition(R.anim.user_center_slide_in_left, R.anim.user_center_slide_out_right);
        setContentView(R.layout.activity_my);
        setSlideBack(new SwipePanel.OnFullSwipeListener() {

            @Override
            public void onFullSwipe(SwipePanel swipePanel, int swipeEdge) {
                // Closing the panel before finish keeps the swipe overlay from staying open while
                // the activity leaves.
                swipePanel.close(true);
                finish();
            }

        });

        // Registration here is matched by unregister in onDestroy; without it NightModeEvent would
        // never reach onEvent.
        MyApplication.getBus().register(this);

        // The "pagettitle" scheme value is passed through as the fragment's title argument.
        BaseHomeFragment mineFragment = MyFragment.newInstance(true, getValueFromScheme("pagettitle"));
        mineFragment.setModule(module);

        loadRootFragment(R.id.fl_container, mineFragment);
    }


    public final Left buildLeftOption() {
        return new Left().setLeft_option(100);
    }

    /**
     * Bus callback: reapplies the night frame whenever night mode changes.
     */
    public void onEvent(NightModeEvent nightModeEvent) {
        setNightFrame();
    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
        applyModuleConfig();
    }

    public final void applyModuleConfig() {
        // The provider is queried twice; when it returns null the field keeps whatever module it
        // already held, so the default below is built only if the field is still null.
        if (ConfigProvider.getInstance(mContext).getModuleByType("my") != null) {
            module = ConfigProvider.getInstance(mContext).getModuleByType("my").clone();
        }
        if (module == null) {
            // 默认样式
            module = new Module();
            // Default look: white bar, centred title "我" in dark grey, one right-side settings
            // entrance whose link is the app's pinyin scheme plus "://setting", and black
            // status-bar icons.
            module.setBar_color(new String[]{"#ffffff", "#ffffff", "#ffffff"});
            Center center = new Center().setCenter_option(2).setTitle("我").setTitle_color("#333333");
            module.setCenter(center);
            List<Entrance> entranceList = new ArrayList<>();
            Entrance entrance = new Entrance().setIcon("icon_my_set").setDirect(ResUtils.getString(R.string.app_name_pinyin) + "://setting");
            entranceList.add(entrance);

            Right right = new Right().setFlat_entrances(entranceList);
            module.setRight(right);
            module.setStatusbar_icon_color("black");
        }
        // The left option is replaced with option 100 for both configured and default modules,
        // discarding any left setting from config.
        Left left = buildLeftOption();
        module.setLeft(left);
        // Only the exact string "black" gives dark icons; any other value, including null, gives
        // light icons and a white back button.
        if ("black".equals(module.getStatusbar_icon_color())) {
            setStatusBarIconDark(true);
        } else {
            setStatusBarIconDark(false);
            module.getLeft().setBack_color("#ffffff");
        }

        // The field keeps the module prepared above. The resolveModule callback sets icon darkness
        // again, overriding the choice made above.
        ThemeConfigUtil.INSTANCE.resolveModule(mContext, (isDark) -> {
            setStatusBarIconDark(isDark);
            return null;
        });
    }

}
