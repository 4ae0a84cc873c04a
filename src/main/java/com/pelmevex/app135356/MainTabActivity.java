package com.pelmevex.app135356;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.pelmevex.app135356.activity.LoginActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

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
        contentFrame.setId(View.generateViewId());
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
    }

    @Override
    public void setAppTheme() {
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
    }

    private void buildTabs() {
        List<Module> modules = loadModules();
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
                    navigateToTab(position);
                }
            });
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        navigateToTab(Math.min(currentTab, tabTitles.size() - 1));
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
            AppCompatDelegate.setDefaultNightMode(intent.getIntExtra("new_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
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
