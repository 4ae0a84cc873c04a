/*
 * Checks how UrlRouter turns links into intents. Each test starts from the main tab screen with no
 * user and no site settings, routes a link, and checks either the intent that route returns or,
 * for handlers that start a screen themselves and return null, the next started activity. Login
 * state, site settings loaded from the fake backend and backend lists decide which screen opens.
 * The @After method resets the static base-function flag, the session and the settings. Helpers
 * wrap routing from the main screen, reading the started intent, logging in, loading settings and
 * checking an intent's target.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.pelmevex.app135356.activity.ChannelActivity;
import com.pelmevex.app135356.activity.DatingRadarActivity;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.PayVideoListActivity;
import com.pelmevex.app135356.activity.TagDetailActivity;
import com.pelmevex.app135356.activity.Chat.MyGroupActivity;
import com.pelmevex.app135356.activity.Chat.NewGroupActivity;
import com.pelmevex.app135356.activity.Forum.ForumPublishActivity;
import com.pelmevex.app135356.activity.Forum.ForumSearchActivity;
import com.pelmevex.app135356.activity.Forum.Forum_AllActivity;
import com.pelmevex.app135356.activity.Forum.SystemPostActivity;
import com.pelmevex.app135356.activity.My.DatingFootprintActivity;
import com.pelmevex.app135356.activity.My.JoinBoardActivity;
import com.pelmevex.app135356.activity.My.wallet.MyWalletPurchaseActivity;
import com.pelmevex.app135356.activity.Pai.PaiDetailActivity;
import com.pelmevex.app135356.activity.Pai.PaiMyTopicActivity;
import com.pelmevex.app135356.activity.basefunction.BaseFunctionPostActivity;
import com.pelmevex.app135356.activity.coupon.CouponActivity;
import com.pelmevex.app135356.activity.coupon.CouponDesActivity;
import com.pelmevex.app135356.activity.login.RegistUserInfoActivity;
import com.pelmevex.app135356.activity.pangolin.ArticleActivity;
import com.pelmevex.app135356.activity.pangolin.CloudGameActivity;
import com.pelmevex.app135356.activity.pangolin.NovelActivity;
import com.pelmevex.app135356.activity.pangolin.NovelReadRecordActivity;
import com.pelmevex.app135356.activity.pangolin.PangolinFullVideoActivity;
import com.pelmevex.app135356.activity.pangolin.PangolinGridVideoActivity;
import com.pelmevex.app135356.activity.pangolin.UserCollectVideoActivity;
import com.pelmevex.app135356.fragment.video.PayContentVideoDetailActivity;
import com.pelmevex.app135356.powerfusearch.activity.PowerfulSearchActivity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import config.AppRuntime;
import router.SchemeRouteHandler;
import router.UrlRouter;
import session.UserSession;

public class DeepLinkTest extends AppTest {

    /**
     * The main tab screen started before each test; every route call and every started() lookup
     * uses it.
     */
    private Activity screen;

    @Before
    public void onMainScreen() {
        // Session and settings are cleared first so each test begins as a guest with no settings,
        // whatever an earlier test left.
        UserSession.getInstance().clearUser();
        BaseSettingUtils.getInstance().clear();
        screen = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
    }

    @After
    public void leaveAsFound() {
        // Static flag set by the basic-mode test; it is reset so it cannot change routing in later
        // tests.
        AppRuntime.needBaseFunction = false;
        UserSession.getInstance().clearUser();
        BaseSettingUtils.getInstance().clear();
    }

    private Intent route(String link) {
        return UrlRouter.INSTANCE.route(screen, link, null);
    }

    /** The screen the route itself started, or null. */
    private Intent started() {
        // Idles first so starts the handler posted are recorded. It then checks the screen's own
        // starts and falls back to the application's, which covers starts made through the
        // application context.
        AppRunner.idle();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A logged-in user here needs only the id 7, with no token.
     */
    private static void logIn() {
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(7);
        UserSession.getInstance().updateUser(user);
    }

    /**
     * Stores the JSON as the backend's base_setting and requests settings. It polls up to 200
     * times with a 10 ms sleep, about 2 seconds, idling each time because the answer arrives
     * asynchronously, and fails if the settings never load.
     */
    private void settings(String json) throws InterruptedException {
        backend.state.put("base_setting", JSON.parseObject(json));
        BaseSettingUtils.getInstance().requestBaseSetting(success -> { });
        for (int i = 0; i < 200 && !BaseSettingUtils.getInstance().isLoaded(); i++) {
            Thread.sleep(10);
            AppRunner.idle();
        }
        assertTrue(BaseSettingUtils.getInstance().isLoaded());
    }

    /**
     * Compares the class name of the intent's component; a null intent fails with the expected
     * screen's name in the message.
     */
    private static void assertTarget(Class<?> target, Intent intent) {
        assertNotNull("an intent for " + target.getSimpleName(), intent);
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }

    // UrlRouter's own rules

    @Test
    public void nothingToRouteGivesNoIntent() {
        assertNull(route(null));
        assertNull(route(""));
        // Each of these lacks something the router needs: a scheme, a handler for the scheme, or
        // the // form that gives a host.
        assertNull("no scheme", route("thread?tid=1"));
        assertNull("a scheme no handler takes", route("ftp://host/file"));
        assertNull("opaque link", route("pelmevex:thread"));
        // None of the rejected links started a screen either.
        assertNull(started());
    }

    @Test
    public void linksAreTrimmedAndSchemesMatchedWithoutCase() {
        // Spaces around the link are dropped but the rest keeps its case, as the url extra shows,
        // and HTTPS still matches the web handler.
        Intent intent = route("  HTTPS://example.org/a  ");
        assertTarget(SystemWebviewActivity.class, intent);
        assertEquals("HTTPS://example.org/a", intent.getStringExtra("url"));
        // tel and mailto links become dial and send-to intents.
        assertEquals(Intent.ACTION_DIAL, route("tel:10086").getAction());
        assertEquals(Intent.ACTION_SENDTO, route("mailto:a@b.c").getAction());
        // A javascript: link produces no intent at all.
        assertNull("javascript: opens nothing", route("javascript:void(0)"));
    }

    @Test
    public void needLoginOpensLoginForAGuestOnly() {
        // For a guest the link returns null and login opens instead; both 1 and true count as a
        // set need_login.
        assertNull(route("pelmevex://collect_video?need_login=1"));
        assertTarget(LoginActivity.class, started());
        logIn();
        assertTarget(UserCollectVideoActivity.class, route("pelmevex://collect_video?need_login=true"));
    }

    @Test
    public void theFirstHandlerWhoseSchemeMatchesWins() {
        // The marker intent lets assertSame prove that the test handler answered rather than the
        // built-in tel handler.
        final Intent marker = new Intent("first");
        SchemeRouteHandler first = new SchemeRouteHandler() {
            @Override
            public boolean matchesScheme(Context context, String scheme) {
                return "tel".equals(scheme);
            }

            @Override
            public Intent createIntent(Context context, String url, Bundle bundle) {
                return marker;
            }
        };
        // Index 0 puts the handler ahead of every built-in one; the finally block removes it so
        // the static list is as before for other tests.
        UrlRouter.handlers.add(0, first);
        try {
            assertSame(marker, route("tel:10086"));
        } finally {
            UrlRouter.handlers.remove(first);
        }
        // With the test handler removed, the built-in dial intent comes back.
        assertEquals(Intent.ACTION_DIAL, route("tel:10086").getAction());
    }

    @Test
    public void theAppsOwnLinkOpenersGoThroughTheRouter() {
        // openUrl goes through the router, and the thread handler starts the post screen, so the
        // intent is read from started().
        AppUtils.openUrl(screen, "pelmevex://thread?tid=12", false);
        Intent intent = started();
        assertTarget(SystemPostActivity.class, intent);
        assertEquals("12", intent.getStringExtra("tid"));
    }

    // Host handlers that map a host to a screen

    @Test
    public void hostsOpenTheirScreens() {
        // Rows are link, expected screen, extra key or null, and expected extra value. Values are
        // compared with equals, so their type matters: Integer 1 for history, String "2" for
        // scenario.
        Object[][] table = {
                {"pelmevex://allforum?pagettitle=全部", Forum_AllActivity.class, "pagettitle", "全部"},
                {"pelmevex://collect_video", UserCollectVideoActivity.class, null, null},
                {"pelmevex://meetradar", DatingRadarActivity.class, null, null},
                {"pelmevex://played_games", CloudGameActivity.class, "history", 1},
                {"pelmevex://mini_video", PangolinFullVideoActivity.class, null, null},
                {"pelmevex://novel", NovelActivity.class, null, null},
                {"pelmevex://read_novels", NovelReadRecordActivity.class, null, null},
                {"pelmevex://tabs_yun_info", ArticleActivity.class, "type", ArticleActivity.TabType.MULTI_TAB},
                {"pelmevex://yun_info", ArticleActivity.class, "type", ArticleActivity.TabType.SINGLE_TAB},
                {"pelmevex://video_list", PangolinGridVideoActivity.class, null, null},
                {"pelmevex://webview/?url=https://example.org/p", SystemWebviewActivity.class, "url", "https://example.org/p"},
                {"pelmevex://side?sid=9&scenario=2", PaiDetailActivity.class, "scenario", "2"},
                {"pelmevex://thread?tid=5&replyid=3", SystemPostActivity.class, "reply_id", "3"},
        };
        for (Object[] row : table) {
            Intent intent = route((String) row[0]);
            assertTarget((Class<?>) row[1], intent);
            if (row[2] != null) {
                // The link is the failure message so a bad row is easy to find.
                assertEquals((String) row[0], row[3], intent.getExtras().get((String) row[2]));
            }
        }
    }

    @Test
    public void hostsThatStartTheirScreensThemselves() {
        // Same row layout as the previous table, for handlers that start their screen themselves
        // and return null.
        Object[][] table = {
                {"pelmevex://coupondetail?user_coupon_id=9", CouponDesActivity.class, "coupon_id", 9},
                {"pelmevex://joinForum?uid=3", JoinBoardActivity.class, "uid", "3"},
                {"pelmevex://paimytopic?uid=4", PaiMyTopicActivity.class, "uid", 4},
                {"pelmevex://videoList", PayVideoListActivity.class, null, null},
                {"pelmevex://tagFeed?tag_id=12&type=1", TagDetailActivity.class, "tag_id", "012"},
                {"pelmevex://videoDetail?videoId=8", PayContentVideoDetailActivity.class, "videoId", "8"},
                {"pelmevex://register", RegistUserInfoActivity.class, "canStPrivacy", true},
                {"pelmevex://blackList", com.pelmevex.app135356.activity.My.BlackListActivity.class, null, null},
                {"pelmevex://contentWorks?uid=7", com.pelmevex.app135356.activity.My.PersonArticleActivity.class, "uid", "7"},
                {"pelmevex://privacyuser?username=Tom&gender=1", com.pelmevex.app135356.activity.My.AnonymousPersonHomeActivity.class, "gender", "01"},
        };
        for (Object[] row : table) {
            // route must return null for these links; the screen is read from started().
            assertNull((String) row[0], route((String) row[0]));
            Intent intent = started();
            assertTarget((Class<?>) row[1], intent);
            if (row[2] != null) {
                assertEquals((String) row[0], row[3], intent.getExtras().get((String) row[2]));
            }
        }
    }

    @Test
    public void hotGamesShowTypeFallsBackAsTheHandlerSays() {
        // type=2 gives 2, a missing type gives 0, and an empty type gives 1.
        assertEquals(2, route("pelmevex://hot_games?type=2").getIntExtra("show_type", -1));
        assertEquals("absent type", 0, route("pelmevex://hot_games").getIntExtra("show_type", -1));
        assertEquals("empty type", 1, route("pelmevex://hot_games?type=").getIntExtra("show_type", -1));
    }

    @Test
    public void linksWithoutAnOptionalParameterStillRoute() {
        // Without a username the home screen still opens, with empty username and avatar extras.
        assertNull(route("pelmevex://privacyuser?gender=1"));
        Intent home = started();
        assertTarget(com.pelmevex.app135356.activity.My.AnonymousPersonHomeActivity.class, home);
        assertEquals("no name", "", home.getStringExtra("username"));
        assertEquals("no avatar", "", home.getStringExtra("avatar"));

        logIn();
        // A publish link that has images but no type returns null and opens neither a picker nor a
        // screen.
        assertNull("pictures without a type", route("pelmevex://paipublishvideo?images=%5B%22http://a/1.jpg%22%5D"));
        assertNull(started());
        assertNull("a mini program without a path", route("pelmevex://gominiprogram?pid=gh_1"));
    }

    @Test
    public void pagesWithoutTheirIdOpenNothing() {
        // Both a missing uid and an empty uid return null and start nothing.
        assertNull(route("pelmevex://joinForum"));
        assertNull(route("pelmevex://paimytopic?uid="));
        assertNull(started());
    }

    @Test
    public void threadsOpenTheBasicPostScreenInBasicMode() {
        // Basic mode sends thread links to the basic post screen; with no tid the extra is the
        // literal text "null".
        AppRuntime.needBaseFunction = true;
        Intent intent = route("pelmevex://thread");
        assertTarget(BaseFunctionPostActivity.class, intent);
        assertEquals("null", intent.getStringExtra("tid"));
    }

    @Test
    public void channelHostsOpenTheChannelLink() {
        // The forum host starts the channel screen with a data URI whose cid is 5.
        assertNull(route("pelmevex://forum"));
        Intent intent = started();
        assertTarget(ChannelActivity.class, intent);
        assertEquals("5", intent.getData().getQueryParameter("cid"));
    }

    @Test
    public void ccbRouteSwitchesTheMainTab() {
        MainTabActivity main = (MainTabActivity) screen;
        // type 2 selects tab index 1; a non-numeric type selects index 0.
        assertNull(route("pelmevex://ccb_route?type=2"));
        assertEquals(1, main.currentTab);
        route("pelmevex://ccb_route?type=abc");
        assertEquals("a bad type falls back to tab 1", 0, main.currentTab);
    }

    // Login gates

    @Test
    public void loginGatedHostsSendAGuestToLogin() {
        // Each of these links needs a login, so for a guest every one returns null and starts
        // login.
        String[] links = {"pelmevex://meet_visitor", "pelmevex://gold_recharge", "pelmevex://chatgrouplist",
                "pelmevex://mycoupon", "pelmevex://forumpublish?fid=3", "pelmevex://chat?uid=2", "pelmevex://ccb"};
        for (String link : links) {
            assertNull(link, route(link));
            assertTarget(LoginActivity.class, started());
        }
    }

    @Test
    public void loginGatedHostsOpenTheirScreensWhenLoggedIn() {
        logIn();
        // Once logged in, meet_visitor returns its intent, with the type passed through as text.
        Intent visitor = route("pelmevex://meet_visitor?type=1");
        assertTarget(DatingFootprintActivity.class, visitor);
        assertEquals("1", visitor.getStringExtra("type"));
        // These three start their screens themselves, so route returns null and the screen is read
        // from started().
        Object[][] table = {
                {"pelmevex://gold_recharge", MyWalletPurchaseActivity.class},
                {"pelmevex://chatgrouplist", MyGroupActivity.class},
                {"pelmevex://mycoupon", CouponActivity.class},
        };
        for (Object[] row : table) {
            assertNull(route((String) row[0]));
            assertTarget((Class<?>) row[1], started());
        }
        Intent publish = route("pelmevex://forumpublish?fid=3");
        assertTarget(ForumPublishActivity.class, publish);
        assertEquals("3", publish.getStringExtra("fid"));
        // The chat intent is actually started so the screen can be checked: its static toUserUid
        // holds the uid and the nickname shows on screen.
        Activity chat = AppRunner.start(route("pelmevex://chat?uid=2&nickname=Tom"));
        assertEquals("2", com.pelmevex.app135356.activity.Chat.ChatActivity.toUserUid);
        assertTrue(AppRunner.texts(chat).contains("Tom"));
        // The ccb host returns null even for a logged-in user.
        assertNull("nor the bank's", route("pelmevex://ccb"));
    }

    // Search settings

    @Test
    public void searchFollowsTheSitesSearchType() throws InterruptedException {
        // search_type 1 sends the powerfulsearch host to forum search.
        settings("{\"search_type\":1}");
        assertNull(route("pelmevex://powerfulsearch"));
        assertTarget(ForumSearchActivity.class, started());

        // Clearing makes settings() load again; without it isLoaded would already be true with the
        // old type.
        BaseSettingUtils.getInstance().clear();
        // search_type 2 sends the forumsearch host to powerful search and keeps the keyword.
        settings("{\"search_type\":2}");
        assertNull(route("pelmevex://forumsearch?keyword=猫"));
        Intent search = started();
        assertTarget(PowerfulSearchActivity.class, search);
        assertEquals("猫", search.getStringExtra("keyword"));

        BaseSettingUtils.getInstance().clear();
        // search_type 3 sends powerfulsearch to the web search_link and forumsearch to
        // search_target, which here is a novel link.
        settings("{\"search_type\":3,\"search_link\":\"https://example.org/s\",\"search_target\":\"pelmevex://novel\"}");
        assertNull(route("pelmevex://powerfulsearch"));
        assertEquals("https://example.org/s", started().getStringExtra("url"));
        assertNull(route("pelmevex://forumsearch"));
        assertTarget(NovelActivity.class, started());
    }

    @Test
    public void encounterLinksAreClosedToEnterpriseSites() throws InterruptedException {
        // An enterprise site blocks the encounter link with a toast and opens nothing.
        settings("{\"is_enterprise\":1}");
        assertNull(route("pelmevex://encounter"));
        assertEquals("该功能暂不对企业账号开放", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull("nothing opens", started());
    }

    @Test
    public void clearRecordsClearsLocalAndServerRecordsOnConfirm() throws InterruptedException {
        logIn();
        // Creates a local conversation, since the true flag creates one if none exists, so there
        // is a local record to clear.
        EMClient.getInstance().chatManager().getConversation("u1", EMConversation.EMConversationType.Chat, true);
        List<Object> serverRecords = backend.list("chat_records");
        serverRecords.add(JSON.parseObject("{\"id\":1}"));
        // route shows a confirm dialog and returns null; pressing its positive button clears the
        // records.
        assertNull(route("pelmevex://clearallrecords"));
        AlertDialog confirm = (AlertDialog) AppRunner.showingDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Server records are cleared asynchronously, so the test polls for up to about 2 seconds
        // for the list to empty.
        for (int i = 0; i < 200 && !serverRecords.isEmpty(); i++) {
            Thread.sleep(10);
            AppRunner.idle();
        }
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());
        assertTrue(serverRecords.isEmpty());
    }

    @Test
    public void newGroupOpensTheCreateScreenWithTheServersLimits() throws InterruptedException {
        // The server reports a maximum of 3 and already has one group; the create screen should
        // get max 3, now 1 and limit 0.
        backend.object("chat_group_create").put("max", 3);
        backend.list("chat_groups").add(JSON.parseObject("{\"gid\":\"g1\"}"));
        assertNull(route("pelmevex://newgroup"));
        Intent intent = null;
        // The handler starts the screen only after the server answers, so started() is polled for
        // up to about 2 seconds.
        for (int i = 0; i < 200 && intent == null; i++) {
            Thread.sleep(10);
            intent = started();
        }
        assertTarget(NewGroupActivity.class, intent);
        assertEquals(3, intent.getIntExtra("max", -1));
        assertEquals(1, intent.getIntExtra("now", -1));
        assertEquals(0, intent.getIntExtra("limit", -1));
    }

    @Test
    public void bankLinkOpensTheBankPageForTheUserOrLoginForAGuest() {
        // A guest goes to login; logged-in user 7 gets the bank web page with user_id 7.
        assertNull(route("pelmevex://echuzhou_ccb"));
        assertTarget(LoginActivity.class, started());
        logIn();
        assertNull(route("pelmevex://echuzhou_ccb"));
        Intent bank = started();
        assertTarget(com.ccbsdk.ui.activity.CCBDefaultWebViewActivity.class, bank);
        assertEquals(7, bank.getIntExtra("user_id", 0));
    }

    @Test
    public void miniProgramLinkDuringStartIsKeptUntilTheTabsAreUp() {
        // Routing from the start screen instead of the main tabs stores a pending flag and the
        // link in preferences and returns null.
        Activity start = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.MiPushActivity.class));
        String link = "pelmevex://gominiprogram?pid=gh_1&path=pages/index&id=7";
        assertNull(UrlRouter.INSTANCE.route(start, link, null));
        assertTrue(storage.PreferenceStore.getInstance().getBoolean("gominiprogram", false));
        assertEquals(link, storage.PreferenceStore.getInstance().getString("miniprogram", ""));
        // Starting the main tabs consumes the pending link and clears the flag, so the link opens
        // only once.
        AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        assertTrue("opened once", !storage.PreferenceStore.getInstance().getBoolean("gominiprogram", false));
    }

    // Publish links

    /** The picker the link opened answers with one picture from the gallery. */
    private void pickOnePicture() {
        // The link opened a chooser for a result. The test answers it with one file URI, then
        // idles so the callback runs and starts the publisher.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        Intent picked = new Intent().setData(android.net.Uri.parse("file:///sdcard/DCIM/1.jpg"));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        AppRunner.idle();
    }

    @Test
    public void paiPublishSendsAGuestToLoginAndNeedsABoundPhoneWhenTheSiteAsks() throws InterruptedException {
        // A guest goes to login. A logged-in user with no phone, on a site whose bind_phone_scenes
        // lists 2, gets no screen at all.
        assertNull(route("pelmevex://paipublish"));
        assertTarget(LoginActivity.class, started());
        logIn();
        settings("{\"bind_phone_scenes\":[2]}");
        assertNull(route("pelmevex://paipublish"));
        assertNull(started());
    }

    @Test
    public void paiPublishTextOnlyOpensThePublisherWithTheText() {
        logIn();
        // The text-only link skips the picker and sets long_click_publish_text on the publisher
        // intent.
        assertNull(route("pelmevex://paipublish?is_text_only=true&content=hi"));
        Intent publish = started();
        assertTarget(com.pelmevex.app135356.activity.Pai.PaiPublishActivity.class, publish);
        assertTrue(publish.getBooleanExtra("long_click_publish_text", false));
        assertEquals("hi", publish.getStringExtra("content"));
    }

    @Test
    public void paiPublishHandsThePickedPicturesToThePublisher() {
        logIn();
        // Without text-only a picker opens first; the picked file reaches the publisher in the
        // BEFORESELECTLIST extra, with its URI as the path.
        assertNull(route("pelmevex://paipublish?content=hi"));
        pickOnePicture();
        Intent publish = started();
        assertTarget(com.pelmevex.app135356.activity.Pai.PaiPublishActivity.class, publish);
        assertEquals("hi", publish.getStringExtra("content"));
        List<?> files = (List<?>) publish.getSerializableExtra("BEFORESELECTLIST");
        assertEquals("file:///sdcard/DCIM/1.jpg", ((com.qianfanyun.base.entity.photo.FileEntity) files.get(0)).getPath());
    }

    @Test
    public void mediaPublishWithNetworkImagesOpensThePaiPublisherWithoutPicking() {
        logIn();
        // type 0 with URL-encoded network images passes them in the NETFILEDATA extra and opens no
        // picker.
        assertNull(route("pelmevex://paipublishvideo?type=0&images=%5B%22http://a/1.jpg%22%5D"));
        Intent publish = started();
        assertTarget(com.pelmevex.app135356.activity.Pai.PaiPublishActivity.class, publish);
        com.pelmevex.app135356.entity.PaiNetFileEntity net = (com.pelmevex.app135356.entity.PaiNetFileEntity) publish.getSerializableExtra("NETFILEDATA");
        assertEquals(0, net.type);
        assertEquals("http://a/1.jpg", net.files.get(0));
        assertNull("no picker", started());
    }

    @Test
    public void mediaPublishForAForumHandsThePickedFilesToTheForumPublisher() {
        logIn();
        // type 1 with a fid picks files first, then hands them to the forum publisher with the fid
        // kept.
        assertNull(route("pelmevex://paipublishvideo?type=1&fid=12"));
        pickOnePicture();
        Intent publish = started();
        assertTarget(ForumPublishActivity.class, publish);
        assertEquals("12", publish.getStringExtra("fid"));
        assertEquals(1, ((List<?>) publish.getSerializableExtra("beforeselectlist")).size());
    }

    @Test
    public void takeoutLinkOpensThePlatformsPageOnceTheAccountIsBound() throws InterruptedException {
        // User 7 exists in both the backend and the session with a token. tbk_auth marks the
        // account as bound, and tbk_links supplies the wechat mini_direct link, which here is a
        // thread link.
        com.alibaba.fastjson.JSONObject user = JSON.parseObject("{\"user_id\":7,\"username\":\"u7\",\"token\":\"t7\"}");
        backend.list("users").add(user);
        UserSession.getInstance().updateUser(user.toJavaObject(UserDataEntity.class));
        backend.object("tbk_auth").put("7:3", true);
        backend.object("tbk_links").put("3", JSON.parseObject("{\"wechat\":{\"mini_direct\":\"pelmevex://thread?tid=5\"}}"));
        assertNull(route("pelmevex://tbk-takeout?platform=elm"));
        Intent intent = null;
        // The binding check and the link fetch answer asynchronously, so the test polls; the
        // thread link then opens the post screen with tid 5.
        for (int i = 0; i < 200 && intent == null; i++) {
            Thread.sleep(10);
            intent = started();
        }
        assertTarget(SystemPostActivity.class, intent);
        assertEquals("5", intent.getStringExtra("tid"));
    }
}
