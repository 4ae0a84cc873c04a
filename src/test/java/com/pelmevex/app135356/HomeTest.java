/*
 * Drives the main tabs, channel columns, branch tabs, a person's data tab and several feed
 * adapters against backend collections seeded per test, mostly keyed by names such as
 * "column_<id>" or "tribe_tab_<tribe>_<tab>". Screens are reached in four ways: mainTabs through
 * the launcher and consent dialog, link through the URL router, showTab on a fresh main screen, or
 * an adapter hosted directly in a Robolectric activity. Network answers are awaited with
 * waitForNetwork or textsOnceShown. Results are read from visible texts, started intents, fragment
 * fields and backend.calls. withTab adds a tab to the shared layout config and removes it in a
 * finally block, and logOut clears the session after each test.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.fragment.DefaultFragment;
import com.pelmevex.app135356.fragment.HomeFragment;
import com.pelmevex.app135356.fragment.adapter.column.ChannelChildDelegateAdapter;
import com.pelmevex.app135356.activity.ChannelActivity;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.pelmevex.app135356.activity.Forum.SystemPostActivity;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.activity.Pai.PaiTagActivity;
import com.pelmevex.app135356.fragment.channel.ChannelFragment;
import com.pelmevex.app135356.fragment.home.HomeForumFragment;
import com.pelmevex.app135356.fragment.home.HomeForumHotFragment;
import com.pelmevex.app135356.fragment.home.HomeTopicFragment;

import com.pelmevex.app135356.fragment.circle.DangZhiBuActivity;
import com.pelmevex.app135356.fragment.circle.DangZhiBuFragment;
import com.pelmevex.app135356.fragment.circle.ZhiBuListFragment;
import com.pelmevex.app135356.activity.infoflowmodule.InfoFlowFollowAdapter;
import com.pelmevex.app135356.activity.infoflowmodule.InfoFlowFollowViewHolder;
import com.qianfanyun.base.entity.follow.InfoFollowEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import router.UrlRouter;
import session.UserSession;

import java.util.List;

public class HomeTest extends AppTest {

    /** The app's start on a later run: consent given once, then the launcher opens the main tabs. */
    private static MainTabActivity mainTabs() {
        Activity first = AppRunner.follow(AppRunner.launcherIntent());
        // The first launch is expected to show the consent dialog; if none is showing, the next
        // line throws before the click.
        Dialog consent = AppRunner.showingDialog();
        AppRunner.click(consent.getWindow().getDecorView(), AppStart.AGREE);
        AppRunner.settle(first);
        // A second launcher start must go straight to the main tabs, so the consent given above
        // has to be remembered.
        Activity screen = AppRunner.follow(AppRunner.launcherIntent());
        assertTrue(screen instanceof MainTabActivity);
        return (MainTabActivity) screen;
    }

    /**
     * A fixed pause rather than a condition: four rounds of a 25 ms sleep and an idle pass, about
     * 100 ms. Callers that wait once rely on the answers landing in that time.
     */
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

    /** Lets the network answers come in until the screen shows text (at most about 2 s). */
    private static List<String> textsOnceShown(Activity screen, String text) {
        // Stops early once the text is listed; otherwise it runs 80 rounds of waitForNetwork and
        // returns the texts anyway, so the caller's assertion reports what was shown.
        for (int i = 0; i < 80 && !AppRunner.texts(screen).contains(text); i++) {
            waitForNetwork();
        }
        return AppRunner.texts(screen);
    }

    private void siteHasHomeModules(int count) {
        // Appends to the existing list, and numbering always restarts at 1, so a second call adds
        // modules whose titles repeat the first call's.
        List<JSONObject> column = backend.list("column_0");
        for (int i = 1; i <= count; i++) {
            // new JSONObject(true) keeps keys in insertion order.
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
        // With 12 modules, the first page is expected to show 1 to 10 and stop before 11, and
        // "加载更多" then fetches 11 and 12.
        siteHasHomeModules(12);
        MainTabActivity main = mainTabs();
        waitForNetwork();
        assertTrue(main.getTabPage(0) instanceof HomeFragment);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.containsAll(java.util.Arrays.asList("首页", "帖子1", "帖子10")));
        assertFalse(texts.contains("帖子11"));

        // click returns whether a view with that text was found, so a missing button fails here.
        assertTrue(AppRunner.click(main.getWindow().getDecorView(), "加载更多"));
        waitForNetwork();
        assertTrue(AppRunner.texts(main).containsAll(java.util.Arrays.asList("帖子11", "帖子12")));
        // The fragment's items hold both pages: 10 + 2 = 12.
        assertEquals(12, ((HomeFragment) main.getTabPage(0)).items.size());
    }

    @Test
    public void theHomeTabDrawsEachModuleTypesTextAndATapOpensItsLink() {
        // Type 1 carries a title and a direct link, and type 121 carries content text. The link's
        // tid 101 comes back as the "tid" extra.
        backend.list("column_0").add(json("type", 1, "data", json("title", "领养启事", "direct", "pelmevex://thread?tid=101")));
        backend.list("column_0").add(json("type", 121, "data", json("content", "今天的晚霞")));
        MainTabActivity main = mainTabs();
        assertTrue(textsOnceShown(main, "今天的晚霞").containsAll(java.util.Arrays.asList("领养启事", "今天的晚霞")));
        AppRunner.click(main.getWindow().getDecorView(), "领养启事");
        Intent post = nextStarted(main);
        assertEquals(SystemPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("101", post.getStringExtra("tid"));
    }

    @Test
    public void tappingTheShownHomeTabAgainReloadsItFromTheFirstPage() {
        siteHasHomeModules(1);
        MainTabActivity main = mainTabs();
        waitForNetwork();
        // A second module is added after the first load, so the column now holds two.
        siteHasHomeModules(1);
        AppRunner.click(main.tabBar, "首页");
        waitForNetwork();
        // The reload must replace the list, giving 2 items rather than 1 + 2 = 3, and
        // "home/column" must be requested twice in all: once at start and once on the tap.
        assertEquals(2, ((HomeFragment) main.getTabPage(0)).items.size());
        assertEquals(2, java.util.Collections.frequency(backend.calls, "home/column"));
    }

    private static JSONObject json(Object... keyValues) {
        JSONObject object = new JSONObject(true);
        // Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException, and a
        // non-String key throws ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            object.put((String) keyValues[i], keyValues[i + 1]);
        }
        return object;
    }

    private void columnHas(String key, JSONObject... data) {
        for (JSONObject item : data) {
            // Each data object is wrapped as a type-1 module and appended to the named list.
            backend.list(key).add(json("type", 1, "data", item));
        }
    }

    /** A link opened through the app's router from the main screen, and the screen it settles on. */
    private static Activity link(String url) {
        // Each link starts from a new main screen.
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // The router may return the intent or start it itself; the next line follows whichever one
        // is found.
        Intent opened = UrlRouter.INSTANCE.route(main, url, null);
        AppRunner.idle();
        Activity screen = AppRunner.follow(opened != null ? opened : nextStarted(main));
        // One fixed wait lets the first network answers arrive before the caller looks.
        waitForNetwork();
        return screen;
    }

    private static Intent nextStarted(Activity screen) {
        // Starts can go through the activity or the application context, so both shadows are
        // checked. Each getNextStartedActivity call removes the intent it returns, and null comes
        // back when neither has one.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theForumLinkOpensItsChannelWithTheColumnAndItsForumHeader() {
        columnHas("column_5", json("title", "新帖一"), json("title", "新帖二"));
        // The header for channel 5's first column is read from backend state under
        // "column_forum_5_0"; its fid 3 comes back as the string extra "3" when the header is
        // tapped.
        backend.state.put("column_forum_5_0", json("fid", 3, "fname", "宠物天地", "descrip", "晒猫晒狗", "show_entrance", 1));
        Activity screen = link("pelmevex://forum");
        assertTrue(screen instanceof ChannelActivity);
        ChannelFragment channel = ((ChannelActivity) screen).fragment;
        // channelId 5 is expected even though the forum link names no id.
        assertEquals(5, channel.channelId);
        assertTrue(channel.getColumnPage(0) instanceof HomeForumFragment);
        assertTrue(textsOnceShown(screen, "新帖二").containsAll(java.util.Arrays.asList("新帖一", "新帖二", "宠物天地", "晒猫晒狗")));

        channel.getColumnPage(0).getView().findViewById(R.id.rl_top_forum).performClick();
        Intent plate = nextStarted(screen);
        assertEquals(ForumPlateActivity.class.getName(), plate.getComponent().getClassName());
        assertEquals("3", plate.getStringExtra("fid"));
    }

    @Test
    public void aChannelsTabsShowTheirHotAndTopicColumns() {
        // Tabs are matched to lists by tab_id: tab 0 to "column_7", and tabs 2 and 3 to
        // "column_7_2" and "column_7_3".
        List<JSONObject> tabs = backend.list("channel_tabs_7");
        tabs.add(json("tab_id", 0, "tab_name", "最新"));
        tabs.add(json("tab_id", 2, "tab_name", "热门", "type", "hot"));
        tabs.add(json("tab_id", 3, "tab_name", "话题", "type", "topic"));
        columnHas("column_7", json("title", "最新帖"));
        columnHas("column_7_2", json("title", "热帖"));
        columnHas("column_7_3", json("content", "我家的猫"));
        // Topic header data for tab 3; its id 9 is expected as the "tag_id" extra "9" when the
        // header is tapped.
        backend.state.put("column_topic_7_3", json("id", 9, "name", "#晒猫#", "join_img_numStr", "12人参与", "show_entrance", 1));
        Activity screen = link("pelmevex://channel?cid=7");
        ChannelFragment channel = ((ChannelActivity) screen).fragment;
        assertTrue(textsOnceShown(screen, "最新帖").contains("最新帖"));

        AppRunner.click(screen.getWindow().getDecorView(), "热门");
        waitForNetwork();
        // Column pages are indexed by position, so tab_id 2 is page 1 and tab_id 3 is page 2.
        assertTrue(channel.getColumnPage(1) instanceof HomeForumHotFragment);
        assertTrue(textsOnceShown(screen, "热帖").contains("热帖"));
        // The first tab's post must drop out of the collected texts once another tab is shown.
        assertFalse(AppRunner.texts(screen).contains("最新帖"));

        AppRunner.click(screen.getWindow().getDecorView(), "话题");
        waitForNetwork();
        HomeTopicFragment topic = (HomeTopicFragment) channel.getColumnPage(2);
        assertTrue(textsOnceShown(screen, "我家的猫").containsAll(java.util.Arrays.asList("#晒猫#", "12人参与", "我家的猫")));
        topic.topLayout.performClick();
        Intent tag = nextStarted(screen);
        assertEquals(PaiTagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("9", tag.getStringExtra("tag_id"));
    }

    @Test
    public void tappingAColumnModuleOpensItsLinkThroughTheRouter() {
        // Same direct link as in the home-tab test, here inside a channel column reached through
        // the forum link.
        columnHas("column_5", json("title", "领养启事", "direct", "pelmevex://thread?tid=101"));
        Activity screen = link("pelmevex://forum");
        textsOnceShown(screen, "领养启事");
        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "领养启事"));
        Intent post = nextStarted(screen);
        assertEquals(SystemPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("101", post.getStringExtra("tid"));
    }

    @Test
    public void theMyTabHostsItsChannelAndTappingItAgainReloadsTheColumnFromTheTop() {
        columnHas("column_4", json("title", "动态一"));
        MainTabActivity main = mainTabs();
        AppRunner.click(main.tabBar, "我的");
        waitForNetwork();
        assertTrue(textsOnceShown(main, "动态一").contains("动态一"));
        // Two ChannelFragment classes are involved. The tab page is the fragment.home one, and
        // getChannel returns the imported fragment.channel one, which holds channelId and the
        // column pages.
        ChannelFragment channel = ((com.pelmevex.app135356.fragment.home.ChannelFragment) main.getTabPage(3)).getChannel();
        assertEquals(4, channel.channelId);
        assertTrue(channel.getColumnPage(0) instanceof HomeForumFragment);
        // The home tab's page stays attached but hidden while "我的" is shown.
        assertTrue(main.getTabPage(0).isHidden());

        // A second post is added before "我的" is tapped again. A reload from the top shows 动态一
        // once, whereas appending another first page would show it twice.
        columnHas("column_4", json("title", "动态二"));
        AppRunner.click(main.tabBar, "我的");
        waitForNetwork();
        List<String> texts = textsOnceShown(main, "动态二");
        assertTrue(texts.contains("动态二"));
        assertEquals("the column is shown again from its first page", 1, java.util.Collections.frequency(texts, "动态一"));
    }

    @Test
    public void theMainScreenComesBackToItsTabsWhenItIsRebuilt() {
        org.robolectric.android.controller.ActivityController<MainTabActivity> controller =
                Robolectric.buildActivity(MainTabActivity.class).setup();
        // A tab other than home is selected first, so the rebuilt screen has a non-default
        // currentTab to restore.
        AppRunner.click(controller.get().tabBar, "我的");
        // As a dark-mode change or a configuration change rebuilds it.
        MainTabActivity rebuilt = controller.recreate().get();
        AppRunner.idle();
        assertTrue(rebuilt.getTabPage(rebuilt.currentTab).isVisible());
        // Tab 3 must still hold channel 4 after the rebuild.
        assertEquals(4, ((com.pelmevex.app135356.fragment.home.ChannelFragment) rebuilt.getTabPage(3)).getChannel().channelId);
    }

    /** Runs the test with a module of the type added as the last tab of the configured layout. */
    private static void withTab(String type, String name, Runnable test) {
        // The module is appended to the live list from ConfigProvider, so every main screen
        // started inside the test sees it; the tests below find it at tab index 4.
        Module module = new Module();
        module.setType(type);
        module.setTab_name(name);
        List<Module> modules = ConfigProvider.getInstance(RuntimeEnvironment.getApplication()).getConfig().getLayout_setting().getModules();
        modules.add(module);
        try {
            test.run();
        } finally {
            // Removed in finally, so a failing test does not leave the extra tab for later tests.
            modules.remove(module);
        }
    }

    @org.junit.After
    public void logOut() {
        // The session is shared through getInstance, so tests that sign in would otherwise leak
        // their user.
        UserSession.getInstance().clearUser();
    }

    private static MainTabActivity showTab(String name) {
        // Each call starts a new main screen, so a second call sees whatever the first visit
        // stored.
        MainTabActivity main = (MainTabActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        AppRunner.click(main.tabBar, name);
        waitForNetwork();
        return main;
    }

    private void aBranchWithTwoTabs() {
        // User 7 exists on the backend and is also the session user, built from the same JSON.
        JSONObject me = json("user_id", 7, "username", "u7", "token", "t7");
        backend.list("users").add(me);
        UserSession.getInstance().updateUser(me.toJavaObject(UserDataEntity.class));
        // The rank row is drawn as name, two spaces, then score and unit: "一支部  90分". Its direct
        // link names tribe 3.
        backend.list("tribe_rank").add(json("name", "一支部", "score", "90", "unit", "分", "direct", "pelmevex://tribe?tid=3"));
        // Tribe 3 has tabs with ids 0 and 2, whose lists are seeded under "tribe_tab_3_<tab_id>".
        backend.list("tribe_tabs_3").add(json("tab_id", 0, "tab_name", "动态"));
        backend.list("tribe_tabs_3").add(json("tab_id", 2, "tab_name", "活动"));
        columnHas("tribe_tab_3_0", json("title", "支部动态"));
        columnHas("tribe_tab_3_2", json("title", "周末活动"));
    }

    @Test
    public void theTribeTabListsTheBranchesUntilTheUsersBranchIsKnownThenShowsItsTabLists() {
        aBranchWithTwoTabs();
        // User 7's membership of tribe 3. The first visit still shows the branch list, and only
        // the later visit shows the branch itself.
        backend.list("tribe_members").add(json("user_id", 7, "tribe_id", 3));
        withTab("tribe", "支部", () -> {
            MainTabActivity main = showTab("支部");
            assertTrue(main.getTabPage(4) instanceof ZhiBuListFragment);
            assertTrue(textsOnceShown(main, "一支部  90分").contains("一支部  90分"));

            MainTabActivity again = showTab("支部");
            DangZhiBuFragment branch = (DangZhiBuFragment) again.getTabPage(4);
            // tribeId is expected to be 3, the tribe in the membership row.
            assertEquals(3, branch.tribeId);
            assertTrue(textsOnceShown(again, "支部动态").containsAll(java.util.Arrays.asList("动态", "活动", "支部动态")));
            AppRunner.click(again.getWindow().getDecorView(), "活动");
            assertTrue(textsOnceShown(again, "周末活动").contains("周末活动"));
            // The second tab list (index 1) carries tab_id 2.
            assertEquals(2, branch.getTabList(1).tabId);
        });
    }

    @Test
    public void aBranchRowOpensThatBranchsPage() {
        // There is no membership row here; the list row's link alone opens the branch page.
        aBranchWithTwoTabs();
        withTab("tribe", "支部", () -> {
            MainTabActivity main = showTab("支部");
            textsOnceShown(main, "一支部  90分");
            AppRunner.click(main.getWindow().getDecorView(), "一支部  90分");
            Activity screen = AppRunner.follow(nextStarted(main));
            assertTrue(screen instanceof DangZhiBuActivity);
            // The page's id 3 is the tid from the row's direct link.
            assertEquals(3, ((DangZhiBuActivity) screen).id);
            assertTrue(textsOnceShown(screen, "支部动态").contains("支部动态"));
        });
    }

    @Test
    public void theOwnBranchPageOfAUserInNoBranchSaysSo() {
        aBranchWithTwoTabs();
        Activity screen = link("pelmevex://tribe");
        assertTrue(screen instanceof DangZhiBuActivity);
        assertTrue(textsOnceShown(screen, "你还没有加入社区").contains("你还没有加入社区"));
        assertFalse(UserSession.getInstance().hasJoinedBranch());
    }

    @Test
    public void aPublishTabHasNoPage() {
        withTab("publish", "发布", () -> {
            MainTabActivity main = showTab("发布");
            // Tapping the publish tab still moves currentTab to 4, but no page exists at that
            // index.
            assertEquals(4, main.currentTab);
            assertEquals(null, main.getTabPage(4));
        });
    }

    /** Signed in as user 1; user 2 opened dating (born 1990-10-01) and shows their data to all; user 1 opened it only when asked. */
    private void aDaterSeenBy(boolean viewerOpenedDating) {
        // The viewer's open_meet_app is 1 or 0 depending on the argument; user 2 has it at 1, with
        // meet_privacy 0.
        backend.object("users").put("1", json("user_id", 1, "username", "小满", "avatar", "", "open_meet_app", viewerOpenedDating ? 1 : 0));
        // From gender 2, birthday 1990-10-01 and height 165, the tests expect "女", "天秤座" and
        // "165CM".
        backend.object("users").put("2", json("user_id", 2, "username", "阿花", "avatar", "", "open_meet_app", 1, "gender", 2,
                "birthday", "1990-10-01", "height", 165, "meet_declaration", "周末爱爬山", "meet_privacy", 0));
        backend.object("tokens").put("t1", "1");
        UserSession.getInstance().updateUser(json("user_id", 1, "username", "小满", "token", "t1").toJavaObject(UserDataEntity.class));
    }

    private static Activity personHome(String uid) {
        return AppRunner.follow(new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class).putExtra("uid", uid));
    }

    @Test
    public void aPersonsDataTabShowsTheirDatingData() {
        aDaterSeenBy(true);
        List<String> texts = textsOnceShown(personHome("2"), "165CM");
        assertTrue(texts.containsAll(java.util.Arrays.asList("资料", "周末爱爬山", "女", "天秤座", "165CM")));
    }

    @Test
    public void aViewerWhoHasNotOpenedDatingIsAskedToFillInTheirsBeforeSeeingTheHiddenData() {
        aDaterSeenBy(false);
        Activity home = personHome("2");
        // When the viewer has not opened dating, the sign and declaration still show but the
        // height does not, and tapping "查看更多资料" shows the fill-in prompt.
        assertTrue(textsOnceShown(home, "周末爱爬山").contains("天秤座"));
        assertFalse(AppRunner.texts(home).contains("165CM"));
        AppRunner.click(home.getWindow().getDecorView(), "查看更多资料");
        assertTrue(AppRunner.texts(home).contains("查看隐藏信息，需要先完善自己的资料哦！"));
    }

    /** The plain column (no channel tab type makes one), started with its newInstance arguments: an empty page that asks the site nothing, even on refresh. */
    @Test
    public void theDefaultColumnShowsAnEmptyPageAndLoadsNothing() {
        androidx.fragment.app.FragmentActivity host = org.robolectric.Robolectric.setupActivity(androidx.fragment.app.FragmentActivity.class);
        // The call count is taken before the fragment exists, so any request made while creating,
        // showing or refreshing it would raise it.
        int calls = backend.calls.size();
        DefaultFragment column = DefaultFragment.newInstance("a", "b");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, column).commitNow();
        column.scrollToTopAndRefresh();
        waitForNetwork();
        // getRootView is the fragment's own root view, expected to have no children.
        assertEquals(0, ((android.view.ViewGroup) column.getRootView()).getChildCount());
        assertTrue(AppRunner.texts(host).isEmpty());
        assertEquals(calls, backend.calls.size());
    }

    @Test
    public void aChannelChildListDrawsItsPaiAndSearchModulesAndDropsABlacklistedUsersPosts() {
        Activity host = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(host);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(host);
        list.setLayoutManager(layoutManager);
        host.setContentView(list);
        // The adapter shares the list's view pool and the VirtualLayoutManager set on the list.
        ChannelChildDelegateAdapter adapter = new ChannelChildDelegateAdapter(host, list.getRecycledViewPool(), layoutManager);
        list.setAdapter(adapter);
        // Round-tripping through JSON text turns the ordered JSONObjects into ModuleItemEntity
        // objects: a type-131 search module, then a type-121 post by user 7.
        adapter.addData(JSON.parseArray(JSON.toJSONString(java.util.Arrays.asList(
                json("type", 131, "data", json("title", "搜索本地新鲜事")),
                json("type", 121, "data", json("id", 31, "content", "今天的晚霞", "author", json("user_id", 7, "username", "阿花"))))), ModuleItemEntity.class));
        AppRunner.idle();
        assertTrue(AppRunner.texts(host).containsAll(java.util.Arrays.asList("搜索本地新鲜事", "阿花", "今天的晚霞")));
        ((android.view.View) AppRunner.find(list, "今天的晚霞").getParent()).performClick();
        // The post id 31 is expected as the string extra "31".
        assertEquals("31", nextStarted(host).getStringExtra("id"));

        // Removes the items by user 7, leaving only the search module's text.
        adapter.deleteUserWithId(7);
        AppRunner.idle();
        assertEquals(java.util.Arrays.asList("搜索本地新鲜事"), AppRunner.texts(host));
    }

    /** The follow feed's module for one moment, shown alone on host. */
    private static InfoFlowFollowAdapter showFollowMoment(androidx.fragment.app.FragmentActivity host, JSONObject moment) {
        // Same JSON round trip, here into InfoFollowEntity. The delegate's three callbacks do
        // nothing, so adapter calls to it have no effect.
        InfoFlowFollowAdapter adapter = new InfoFlowFollowAdapter(host, JSON.parseObject(JSON.toJSONString(moment), InfoFollowEntity.class),
                host.getSupportFragmentManager(), new RecyclerView.RecycledViewPool(), new com.qianfanyun.base.module.ProxyAdapterDelegate() {
                    public void delegateNotifyDataSetChanged() {
                    }

                    public void deletePai(int sideId) {
                    }

                    public void deleteUserWithId(int userId) {
                    }
                });
        android.widget.FrameLayout parent = new android.widget.FrameLayout(host);
        host.setContentView(parent);
        // The holder is made for position 0's view type and added to a parent in host's content
        // view before binding, so its texts are on screen.
        InfoFlowFollowViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        parent.addView(holder.itemView);
        adapter.onBindViewHolder(holder, 0);
        return adapter;
    }

    @Test
    public void aFollowFeedMomentShowsItsAuthorAndTextAndATapOnItsCountLikesItAtTheSite() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        backend.object("tokens").put("t1", "1");
        // The site's moment 5 has 12 likes, matching the entity given to the adapter.
        backend.list("pai_moments").add(json("id", 5, "content", "晚霞", "like_num", 12));
        androidx.fragment.app.FragmentActivity host = Robolectric.setupActivity(androidx.fragment.app.FragmentActivity.class);
        InfoFlowFollowAdapter adapter = showFollowMoment(host,
                json("id", 5, "user_id", 7, "username", "阿花", "content", "晚霞", "like_num", "12", "is_like", 0));
        assertTrue(AppRunner.texts(host).containsAll(java.util.Arrays.asList("阿花", "晚霞", "12")));

        AppRunner.click(host.getWindow().getDecorView(), "12");
        // Waits until the "side/like" request is made, then once more so its answer can update the
        // view: 12 + 1 = 13 on screen, in is_like and at the site.
        for (int i = 0; i < 80 && !backend.calls.contains("side/like"); i++) {
            waitForNetwork();
        }
        waitForNetwork();
        assertTrue(AppRunner.texts(host).contains("13"));
        assertEquals(1, adapter.getData().getIs_like());
        assertEquals(13, backend.<JSONObject>list("pai_moments").get(0).getIntValue("like_num"));
    }

    /** A moment's action menu open while its screen is re-created (a rotation) closes instead of crashing the app. */
    @Test
    public void aFollowFeedMomentsMenuOpenOnARotationCloses() {
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> controller =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        androidx.fragment.app.FragmentActivity host = controller.get();
        showFollowMoment(host, json("id", 5, "user_id", 7, "username", "阿花", "content", "晚霞"));
        // iv_more opens the moment's action menu dialog.
        host.findViewById(R.id.iv_more).performClick();
        AppRunner.idle();
        assertNotNull(AppRunner.showingDialog());

        controller.recreate();
        AppRunner.idle();
        assertNull(AppRunner.showingDialog());
        // The rebuilt activity has no fragments, so no menu is restored.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    /** The dating tab's top modules: the notice (type 2108) shows its text; closing it stores that, and the closed notice is not added again. */
    @Test
    public void theDatingNoticeShowsItsTextAndOnceClosedIsNotShownAgain() {
        Activity host = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(host);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(host);
        list.setLayoutManager(layoutManager);
        host.setContentView(list);
        // Built like the channel-child list, with the shared pool and the VirtualLayoutManager.
        com.pelmevex.app135356.fragment.adapter.JiaoyouFragmentTopAdapter adapter =
                new com.pelmevex.app135356.fragment.adapter.JiaoyouFragmentTopAdapter(host, list.getRecycledViewPool(), layoutManager);
        list.setAdapter(adapter);
        List<ModuleItemEntity> notice = JSON.parseArray(JSON.toJSONString(java.util.Arrays.asList(
                json("type", 2108, "data", json("content", "文明交友，谨防诈骗", "show_close", 1)))), ModuleItemEntity.class);
        adapter.addData(notice);
        AppRunner.idle();
        assertTrue(AppRunner.texts(host).contains("文明交友，谨防诈骗"));

        // Closing writes false to "show_meet_notice" in SpUtils; the test then removes the notice
        // adapter itself.
        list.findViewById(R.id.iv_close_tip_jiaoyou).performClick();
        assertFalse(prefs.SpUtils.getInstance().getBoolean("show_meet_notice", true));
        adapter.removeNoticeAdapter();
        AppRunner.idle();
        assertFalse(AppRunner.texts(host).contains("文明交友，谨防诈骗"));
        // Adding the same notice again must create no JiaoyouFragmentNoticeAdapter once the flag
        // is stored.
        adapter.addData(notice);
        assertTrue(adapter.findAdaptersByType(com.pelmevex.app135356.fragment.adapter.JiaoyouFragmentNoticeAdapter.class).isEmpty());
    }

    /** The dating tab's profile cards: name and "age·job", a tap opens the dating home, the hi button offers the site's greetings. */
    @Test
    public void aDatingCardShowsItsProfileOpensTheDatingHomeAndItsHiOffersTheSitesGreetings() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        backend.object("tokens").put("t1", "1");
        backend.list("greetings").add(json("id", 3, "content", "你好呀"));
        Activity host = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(host, 2));
        host.setContentView(list);
        com.pelmevex.app135356.fragment.adapter.JiaoyouFragmentAdapter adapter = new com.pelmevex.app135356.fragment.adapter.JiaoyouFragmentAdapter(host);
        list.setAdapter(adapter);
        // The feed holds one type-1 card. Its string user_id "2" comes back as the "user_id"
        // extra, and age and job are drawn joined as "25·设计师".
        adapter.setData(JSON.parseObject(JSON.toJSONString(json("feed", java.util.Arrays.asList(json("type", 1, "data",
                json("user_id", "2", "username", "阿花", "age", "25", "job", "设计师", "is_online", 1))))),
                com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity.class));
        AppRunner.idle();
        assertTrue(AppRunner.texts(host).containsAll(java.util.Arrays.asList("阿花", "25·设计师", "在线")));

        // idleFor advances the main looper's clock by one second and runs whatever falls due, so
        // each tap comes after the earlier timed work.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.getChildAt(0).performClick();
        assertEquals("2", nextStarted(host).getStringExtra("user_id"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.findViewById(R.id.iv_hi_item_jiaoyou).performClick();
        // Polls until a dialog shows; the "meet/hi-list" request must have been made, and the
        // seeded greeting must be among the texts.
        for (int i = 0; i < 80 && AppRunner.showingDialog() == null; i++) {
            waitForNetwork();
        }
        assertTrue(backend.calls.contains("meet/hi-list"));
        assertTrue(AppRunner.texts(host).contains("你好呀"));
    }
}
