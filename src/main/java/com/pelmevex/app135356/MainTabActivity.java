package com.pelmevex.app135356;

import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.base.BaseHomeFragment;
import com.pelmevex.app135356.fragment.HomeFragment;
import com.pelmevex.app135356.wedgit.ModuleFragmentFactory;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.DarkModeUtil;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import app.deeplink.MiniProgramHandler;
import storage.PreferenceStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The main screen: a content frame above a bottom tab bar with one tab per module of the
 * configured layout.
 */
public class MainTabActivity extends BaseActivity {

    private static final int COLOR_SELECTED = Color.parseColor("#4C9EE8");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    public FrameLayout contentFrame;
    public LinearLayout tabBar;
    public List<String> tabTitles = new ArrayList<>();
    public List<Module> tabModules = new ArrayList<>();
    public int currentTab;

    public static List<String> convertTabTitles(String[] titles) {
        return new ArrayList<>(Arrays.asList(titles));
    }

    /**
     * The ids must be decimal numbers, or parseInt throws.
     */
    public static List<Integer> convertTabIds(String[] ids) {
        List<Integer> result = new ArrayList<>(ids.length);
        for (String id : ids) {
            result.add(Integer.parseInt(id.trim()));
        }
        return result;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        contentFrame = new FrameLayout(this);
        contentFrame.setId(R.id.main_tab_content);
        root.addView(contentFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new LinearLayout(this);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        int barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        root.addView(tabBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));
        setContentView(root);
        buildTabs();
        if (savedInstanceState == null) {
            handleExtras(getIntent());
        }
        // A mini program link that came while the app was starting opens once the tabs are up.
        if (PreferenceStore.getInstance().getBoolean("gominiprogram", false)) {
            PreferenceStore.getInstance().putBoolean("gominiprogram", false);
            new MiniProgramHandler().parseMiniProgram(Uri.parse(PreferenceStore.getInstance().getString("miniprogram", "")));
        }
    }

    /** Applies the day/night mode chosen in the settings; a new choice comes with the restart that applies it. */
    @Override
    public void setAppTheme() {
        if (getIntent().hasExtra("new_mode")) {
            DarkModeUtil.setCurrentMode(getIntent().getIntExtra("new_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        } else {
            AppCompatDelegate.setDefaultNightMode(DarkModeUtil.getCurrentMode());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // "restart" rebuilds the screen after a setting changed (font size, account, theme).
        if (intent.getBooleanExtra("restart", false) && !intent.hasExtra("new_mode")) {
            recreate();
            return;
        }
        handleExtras(intent);
    }

    /**
     * Selects the tab at position, counted from 0; positions outside the bar are ignored.
     */
    public void navigateToTab(int position) {
        if (position < 0 || position >= tabBar.getChildCount()) {
            return;
        }
        currentTab = position;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView tab = (TextView) tabBar.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        showPage(position);
    }

    /**
     * The page hosted by the tab at position, or null while the tab has not been shown or its
     * module type has no page.
     */
    public Fragment getTabPage(int position) {
        return getSupportFragmentManager().findFragmentByTag("tab" + position);
    }

    private void showPage(int position) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment shown : manager.getFragments()) {
            if (shown.getTag() != null && shown.getTag().startsWith("tab")) {
                transaction.hide(shown);
            }
        }
        Fragment page = getTabPage(position);
        if (page != null) {
            transaction.show(page);
        } else {
            page = createPage(position);
            if (page != null) {
                transaction.add(contentFrame.getId(), page, "tab" + position);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * The page of the tab at position: the home page for "home", else the page the module factory
     * makes for the module's type (null for a type without a page).
     */
    private Fragment createPage(int position) {
        if (!"home".equals(tabModules.get(position).getType())) {
            return ModuleFragmentFactory.createModuleFragment(this, position);
        }
        HomeFragment page = new HomeFragment();
        page.setModule(tabModules.get(position));
        return page;
    }

    private void buildTabs() {
        List<Module> modules = loadModules();
        tabModules = modules;
        String[] names = new String[modules.size()];
        for (int i = 0; i < modules.size(); i++) {
            names[i] = modules.get(i).getTab_name();
        }
        tabTitles = convertTabTitles(names);
        tabBar.removeAllViews();
        for (int i = 0; i < tabTitles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(tabTitles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment page = getTabPage(position);
                    // Tapping the tab already shown reloads its page from the first page.
                    if (position == currentTab && page instanceof BaseHomeFragment) {
                        ((BaseHomeFragment) page).refreshData();
                        return;
                    }
                    if (position == currentTab && page instanceof com.qianfanyun.base.base.fragment.BaseHomeFragment) {
                        ((com.qianfanyun.base.base.fragment.BaseHomeFragment) page).onTabReselected();
                        return;
                    }
                    navigateToTab(position);
                }
            });
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        if (!tabTitles.isEmpty()) {
            navigateToTab(Math.min(currentTab, tabTitles.size() - 1));
        }
    }

    /**
     * The modules of the configured layout; none while the config is not loaded.
     */
    private List<Module> loadModules() {
        try {
            List<Module> modules = ConfigProvider.getInstance(this).getConfig().getLayout_setting().getModules();
            return modules == null ? Collections.<Module>emptyList() : modules;
        } catch (NullPointerException e) {
            return Collections.emptyList();
        }
    }

    private void handleExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("new_mode")) {
            DarkModeUtil.setCurrentMode(intent.getIntExtra("new_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        }
        if (intent.getBooleanExtra("account_removed", false)) {
            Toast.makeText(this, "账号已被移除，请重新登录", Toast.LENGTH_SHORT).show();
        }
        // Sent after the password was changed: the user has to log in again.
        if (intent.getBooleanExtra("should_login", false)) {
            Intent login = new Intent(this, LoginActivity.class);
            login.putExtra("should_login", true);
            startActivity(login);
        }
    }
}
