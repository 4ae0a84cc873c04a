package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.fragment.HomeFragment;
import com.pelmevex.app135356.fragment.channel.ChannelFragment;

import org.junit.Test;

import java.util.List;

public class HomeTest extends AppTest {

    /** The app's start on a later run: consent given once, then the launcher opens the main tabs. */
    private static MainTabActivity mainTabs() {
        Activity first = AppRunner.follow(AppRunner.launcherIntent());
        Dialog consent = AppRunner.showingDialog();
        AppRunner.click(consent.getWindow().getDecorView(), AppStart.AGREE);
        AppRunner.settle(first);
        Activity screen = AppRunner.follow(AppRunner.launcherIntent());
        assertTrue(screen instanceof MainTabActivity);
        return (MainTabActivity) screen;
    }

    private static void waitForNetwork() {
        for (int i = 0; i < 4; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            AppRunner.idle();
        }
    }

    private void siteHasHomeModules(int count) {
        List<JSONObject> column = backend.list("column_0");
        for (int i = 1; i <= count; i++) {
            JSONObject data = new JSONObject(true);
            data.put("title", "帖子" + i);
            JSONObject module = new JSONObject(true);
            module.put("type", 1);
            module.put("data", data);
            column.add(module);
        }
    }

    @Test
    public void homeTabShowsTheSiteModulesAndPagesOn() {
        siteHasHomeModules(12);
        MainTabActivity main = mainTabs();
        waitForNetwork();
        assertTrue(main.getTabPage(0) instanceof HomeFragment);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.containsAll(java.util.Arrays.asList("首页", "帖子1", "帖子10")));
        assertFalse(texts.contains("帖子11"));

        assertTrue(AppRunner.click(main.getWindow().getDecorView(), "加载更多"));
        waitForNetwork();
        assertTrue(AppRunner.texts(main).containsAll(java.util.Arrays.asList("帖子11", "帖子12")));
        assertEquals(12, ((HomeFragment) main.getTabPage(0)).items.size());
    }

    @Test
    public void tappingTheShownHomeTabAgainReloadsItFromTheFirstPage() {
        siteHasHomeModules(1);
        MainTabActivity main = mainTabs();
        waitForNetwork();
        siteHasHomeModules(1);
        AppRunner.click(main.tabBar, "首页");
        waitForNetwork();
        assertEquals(2, ((HomeFragment) main.getTabPage(0)).items.size());
        assertEquals(2, java.util.Collections.frequency(backend.calls, "home/column"));
    }

    @Test
    public void channelTabsHostTheirChannelAndTabsWithoutAPageStayEmpty() {
        MainTabActivity main = mainTabs();
        AppRunner.click(main.tabBar, "我的");
        AppRunner.idle();
        Fragment page = main.getTabPage(3);
        assertTrue(page instanceof ChannelFragment);
        assertEquals("4", page.getArguments().getString("cid"));
        assertTrue(main.getTabPage(0).isHidden());

        AppRunner.click(main.tabBar, "消息");
        assertEquals(2, main.currentTab);
        assertNull(main.getTabPage(2));
    }
}
