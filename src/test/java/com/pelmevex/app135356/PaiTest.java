/*
 * Drives the Pai screens of the app under Robolectric, one user journey per test. Each test seeds
 * JSON records into the lists and maps of backend, opens a screen by intent, by router link or by
 * clicking through from another screen, and lets AppRunner settle it. It then asserts on three
 * things: the texts on screen, the endpoint paths recorded in backend.calls, and the records the
 * screens wrote back. Static helpers build moments, videos, topics and signed-in sessions. The
 * Before and After hooks reset the click timestamp and the user session, so no test inherits them
 * from another. The paging tests seed twelve records and expect that scrolling to the end fetches
 * one more page.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import backend.BackendStandIn;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.MyDraftActivity;
import com.pelmevex.app135356.activity.Pai.ChoosePraiseAndReplySettingActivity;
import com.pelmevex.app135356.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app135356.activity.Pai.Pai_NearDynamicActivity;
import com.pelmevex.app135356.activity.Pai.RewardActivity;
import com.pelmevex.app135356.activity.Pai.VideoDetailActivity;
import com.pelmevex.app135356.activity.Pai.Pai_WeekorMonthHotActivity;
import com.pelmevex.app135356.activity.Pai.PaiActivity;
import com.pelmevex.app135356.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.pelmevex.app135356.activity.Pai.PaiTagActivity;
import com.pelmevex.app135356.activity.Pai.PaiTopicSquareActivity;
import com.pelmevex.app135356.activity.Pai.Pai_WeekorMonthHotWithChooseActivity;
import com.pelmevex.app135356.entity.ChoosePraiseAndReplyEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.pelmevex.app135356.entity.reward.RewardDataEntity;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import router.UrlRouter;
import session.UserSession;

import java.util.List;

/**
 * backend is used from static helpers, so it is a static member reached through AppTest; its
 * lists, maps and calls record are what every assertion on server state reads.
 */
public class PaiTest extends AppTest {

    /**
     * Declared to throw ReflectiveOperationException, so a renamed or removed lastClickTime field
     * fails the test setup instead of being passed over.
     */
    @org.junit.Before
    public void freshClickGuard() throws ReflectiveOperationException {
        // Each test is a fresh install: the app's static click guard starts over too.
        java.lang.reflect.Field lastClick = com.wangjing.utilslibrary.ClickUtils.class.getDeclaredField("lastClickTime");
        // setAccessible lifts the access check, so the write works whatever the field's declared
        // visibility.
        lastClick.setAccessible(true);
        // The null receiver is valid only because the field is static; setLong needs a field type
        // that accepts a long.
        lastClick.setLong(null, 0L);
    }

    /**
     * Several tests and helpers sign a user in through UserSession; clearing it here keeps the
     * next test signed out unless it signs in itself.
     */
    @After
    public void logOut() {
        UserSession.getInstance().clearUser();
    }

    /**
     * Builds a moment whose author has uid id*10 and name 用户 plus the id: id 4 gives uid 40 and
     * 用户4. Tests rely on that rule, as in the follow of "430" for moment 43 and the touid 810 for
     * video 81. The object added to pai_moments is the same one returned, so fields the caller
     * adds later reach the backend, and writes the screens make can be read back from it.
     */
    private static JSONObject moment(int id, String content, double lat, double lon) {
        // The fastjson ordered constructor keeps keys in insertion order.
        JSONObject user = new JSONObject(true);
        user.put("uid", id * 10);
        user.put("username", "用户" + id);
        JSONObject moment = new JSONObject(true);
        moment.put("id", id);
        moment.put("content", content);
        moment.put("user", user);
        moment.put("latitude", lat);
        moment.put("longitude", lon);
        // Starts empty so tests can append likers, and like requests have an array to add the
        // signed-in user to.
        moment.put("liked_users", new JSONArray());
        backend.<JSONObject>list("pai_moments").add(moment);
        return moment;
    }

    /**
     * Substring match over every collected text, unlike texts().contains, which needs an exact
     * string; a row that joins author and content still matches its content. An empty text list
     * gives false.
     */
    private static boolean shows(Activity screen, String text) {
        for (String shown : AppRunner.texts(screen)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Grants both location permissions and hands the shadow LocationManager a GPS fix at the given
     * point. It returns the application context so the caller can build its intent from it.
     */
    private static Context locatedAt(double lat, double lon) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        // Stamps the fix with the current time instead of leaving it at zero.
        here.setTime(System.currentTimeMillis());
        // simulateLocation makes the fix the last known location and passes it to registered
        // listeners.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        return app;
    }

    /**
     * The device sits 0.01 degree from the first moment in each axis and about ten degrees of
     * latitude from the second, so only the first should be listed.
     */
    @Test
    public void theNearbyFeedLocatesTheDeviceAndShowsTheMomentsNearIt() {
        moment(1, "西湖边的晚霞", 30.26, 120.17);
        moment(2, "长城上看日出", 40.43, 116.57);
        Context app = locatedAt(30.25, 120.16);

        Intent intent = new Intent(app, Pai_NearDynamicActivity.class);
        // The address extra is the title asserted below.
        intent.putExtra("address", "附近动态");
        Activity screen = AppRunner.settle(AppRunner.start(intent));

        assertTrue(backend.calls.contains("side/near-dynamic-list"));
        assertTrue(AppRunner.texts(screen).contains("附近动态"));
        assertTrue(shows(screen, "西湖边的晚霞"));
        assertFalse(shows(screen, "长城上看日出"));
    }

    /**
     * No fix is simulated and no permission is granted here: the link itself says not to locate,
     * and it supplies a point 0.01 degree of longitude from the moment.
     */
    @Test
    public void aNearbyLinkWithItsOwnPlaceSkipsLocating() {
        moment(3, "鼓楼的早点", 39.94, 116.39);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "pelmevex://near?is_need_locate=false&latitude=39.94&longitude=116.40&side_id=0&address=鼓楼"));
        // setClass pins the component, so the VIEW intent opens this activity directly instead of
        // being resolved by its scheme.
        link.setClass(RuntimeEnvironment.getApplication(), Pai_NearDynamicActivity.class);
        Activity screen = AppRunner.settle(AppRunner.start(link));

        assertTrue(AppRunner.texts(screen).contains("鼓楼"));
        assertTrue(shows(screen, "鼓楼的早点"));
    }

    @Test
    public void theLikeListOfAMomentLoadsItsLikersAndPagesOn() {
        JSONObject pai = moment(4, "今天的猫", 0, 0);
        JSONObject liker = new JSONObject(true);
        liker.put("uid", 7);
        liker.put("username", "小林");
        pai.getJSONArray("liked_users").add(liker);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiLikeListActivity.class);
        // TYPE_PAI selects the moment's like list; side_id is passed as a string matching moment
        // 4.
        intent.putExtra(PaiLikeListActivity.LIST_TYPE, PaiLikeListActivity.TYPE_PAI);
        intent.putExtra("side_id", "4");
        PaiLikeListActivity screen = (PaiLikeListActivity) AppRunner.settle(AppRunner.start(intent));

        assertTrue(backend.calls.contains("side/like-participate-list"));
        // A successful first load clears firstLoad and moves the pager's page from 1 to 2.
        assertFalse(screen.firstLoad);
        assertEquals(2, ((QfPullRefreshRecycleView) screen.findViewById(R.id.recyclerView_participate_list)).getmPage());
    }

    /**
     * No moment 99 exists, and no list type is given, so no load succeeds: firstLoad stays true
     * and the page counter stays at 1.
     */
    @Test
    public void theLikeListOfAMissingMomentStaysOnItsFirstPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiLikeListActivity.class);
        intent.putExtra("side_id", "99");
        PaiLikeListActivity screen = (PaiLikeListActivity) AppRunner.settle(AppRunner.start(intent));

        assertTrue(screen.firstLoad);
        assertEquals(1, ((QfPullRefreshRecycleView) screen.findViewById(R.id.recyclerView_participate_list)).getmPage());
    }

    @Test
    public void thePraiseAndReplySettingHandsBackWhoMayLike() {
        ChoosePraiseAndReplyEntity entity = new ChoosePraiseAndReplyEntity();
        entity.allow_reply = 1;
        entity.allow_like = 1;
        // A one-element array lets the callback lambda store its result, since a lambda can only
        // capture effectively final locals.
        ChoosePraiseAndReplyEntity[] chosen = new ChoosePraiseAndReplyEntity[1];
        // The chooser is started from a running activity, so the launcher screen is followed
        // first.
        Activity home = AppRunner.follow(AppRunner.launcherIntent());
        ChoosePraiseAndReplySettingActivity.naveToActivity(home, entity, data -> chosen[0] = data);
        Activity screen = AppRunner.settle(home);
        List<String> texts = AppRunner.texts(screen);
        // Both settings start at 1, and each shows the same label, so the label appears twice.
        assertEquals(2, texts.stream().filter("所有人"::equals).count());

        screen.findViewById(R.id.e).performClick();
        AppRunner.idle();
        ListView options = ((android.app.AlertDialog) AppRunner.showingDialog()).getListView();
        // performItemClick needs a row view, so the adapter builds the view at position 1 and the
        // click is sent for position 1 with id 1.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        AppRunner.idle();
        assertTrue(AppRunner.texts(screen).contains("禁止任何人"));

        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "确定"));
        // Reply permission comes back unchanged at 1 while like permission comes back 0, matching
        // the option picked in the dialog.
        assertEquals(1, chosen[0].allow_reply);
        assertEquals(0, chosen[0].allow_like);
    }

    /** Opened with no settings (the launcher allows none), the screen starts from everyone allowed. */
    @Test
    public void thePraiseAndReplySettingOpensWithNoSettings() {
        ChoosePraiseAndReplyEntity[] chosen = new ChoosePraiseAndReplyEntity[1];
        Activity home = AppRunner.follow(AppRunner.launcherIntent());
        ChoosePraiseAndReplySettingActivity.naveToActivity(home, null, data -> chosen[0] = data);
        Activity screen = AppRunner.settle(home);
        assertEquals(2, AppRunner.texts(screen).stream().filter("所有人"::equals).count());
        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "确定"));
        // Only allow_like is read back; with no entity passed in, the callback still receives one
        // with liking allowed.
        assertEquals(1, chosen[0].allow_like);
    }

    /**
     * Adds to a plain moment at 0,0 a single attachment of type 2 with a URL built from the id, so
     * id 11 gives v11.mp4. Moments without it stay out of the video feed.
     */
    private static JSONObject video(int id, String content) {
        JSONObject pai = moment(id, content, 0, 0);
        JSONObject attach = new JSONObject(true);
        attach.put("type", 2);
        attach.put("url", "https://example.com/v" + id + ".mp4");
        JSONArray attaches = new JSONArray();
        attaches.add(attach);
        pai.put("attaches", attaches);
        return pai;
    }

    @Test
    public void aSmallVideosLinkOpensTheVideoFeedAtItsVideo() {
        video(11, "海边冲浪");
        video(12, "山顶云海");
        moment(13, "只有文字的动态", 0, 0);
        Activity main = AppRunner.follow(AppRunner.launcherIntent());
        // The scheme comes from the app_name_pinyin string resource, so the link matches whatever
        // scheme the app registers. Here route starts the screen itself, and settling main reaches
        // it.
        UrlRouter.INSTANCE.route(main, RuntimeEnvironment.getApplication().getString(R.string.app_name_pinyin)
                + "://smallvideos?target_id=11&target_type=1", null);
        Activity screen = AppRunner.settle(main);

        assertTrue(screen instanceof VideoDetailActivity);
        assertTrue(backend.calls.contains("side/video-detail-list"));
        List<String> texts = AppRunner.texts(screen);
        // The text right after the author label @用户11 must be moment 11's content, which shows the
        // feed opened at the linked video and not at 12.
        assertEquals("海边冲浪", texts.get(texts.indexOf("@用户11") + 1));
        // Moment 13 has no video attachment, so the video feed leaves it out.
        assertFalse(shows(screen, "只有文字的动态"));
        // The screen draws under the status bar; its own back and share row is not covered by an action bar.
        assertNull(((VideoDetailActivity) screen).getSupportActionBar());
    }

    @Test
    public void aCommentFromTheSmallVideosBarGoesToTheMomentsReplies() {
        signedInAs("小满");
        JSONObject surf = video(15, "海边冲浪");
        Activity main = AppRunner.follow(AppRunner.launcherIntent());
        UrlRouter.INSTANCE.route(main, RuntimeEnvironment.getApplication().getString(R.string.app_name_pinyin)
                + "://smallvideos?target_id=15&target_type=1", null);
        Activity screen = AppRunner.settle(main);
        screen.findViewById(R.id.ll_say_something).performClick();
        android.app.Dialog box = AppRunner.showingDialog();
        android.widget.EditText input = AppRunner.find(box.getWindow().getDecorView(), android.widget.EditText.class);
        // The reply box opens empty, with no leftover draft text.
        assertEquals("", input.getText().toString());
        input.setText("浪好大");
        AppRunner.click(box.getWindow().getDecorView(), "发送");
        AppRunner.settle(screen);

        assertEquals("浪好大", backend.<JSONObject>list("pai_replies").get(0).getString("content"));
        // surf is the object held in pai_moments, so a reply_num the backend raised on the record
        // is visible here.
        assertEquals(1, surf.getIntValue("reply_num"));
    }

    /**
     * Without a video attachment the request is still made, but the screen shows the server's
     * message instead of a player.
     */
    @Test
    public void aSmallVideosLinkToAMomentWithoutVideoShowsTheServersRefusal() {
        moment(14, "没有视频", 0, 0);
        Activity main = AppRunner.follow(AppRunner.launcherIntent());
        UrlRouter.INSTANCE.route(main, RuntimeEnvironment.getApplication().getString(R.string.app_name_pinyin)
                + "://smallvideos?target_id=14", null);
        Activity screen = AppRunner.settle(main);

        assertTrue(screen instanceof VideoDetailActivity);
        assertTrue(shows(screen, "该视频不存在或已被删除"));
    }

    /**
     * Signs in user 1 with token t1, both in UserSession and as a backend users record, so the
     * reward request is accepted. It then opens the reward screen for author uid 20 on target 2 of
     * type 1. goldSteps are the preset amounts; calling it with none gives an empty array and so
     * no presets.
     */
    private static Activity rewardScreen(float... goldSteps) {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        JSONObject user = new JSONObject(true);
        user.put("user_id", 1);
        user.put("token", "t1");
        backend.<JSONObject>list("users").add(user);
        RewardDataEntity data = new RewardDataEntity();
        data.setToUid(20);
        data.setUserName("用户2");
        data.setTargetTid(2);
        data.setTargetType(1);
        data.setTargetLink("");
        data.setOpenGold(true);
        data.setGoldStep(goldSteps);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class);
        intent.putExtra("data", data);
        return AppRunner.settle(AppRunner.start(intent));
    }

    /**
     * Presets 2, 5 and 10: the row ll_gold_num_1 is expected to pay the second preset, 5, along
     * with the typed message, and the screen finishes after sending.
     */
    @Test
    public void aRewardPaysTheChosenStepWithItsMessage() {
        Activity screen = rewardScreen(2, 5, 10);
        assertTrue(AppRunner.texts(screen).contains("用户2"));
        assertTrue(AppRunner.texts(screen).contains("5"));
        screen.findViewById(R.id.ll_gold_num_1).performClick();
        ((android.widget.EditText) screen.findViewById(R.id.et_reward_des)).setText("拍得真好");
        screen.findViewById(R.id.btn_reward).performClick();
        AppRunner.settle(screen);

        JSONObject reward = backend.<JSONObject>list("rewards").get(0);
        assertEquals(5, reward.getDoubleValue("gold"), 0);
        assertEquals(20, reward.getIntValue("touid"));
        assertEquals("拍得真好", reward.getString("desc"));
        assertTrue(screen.isFinishing());
    }

    /**
     * No presets and nothing typed, so pressing reward sends no reward/reward call and the screen
     * stays open.
     */
    @Test
    public void aRewardWithoutAnAmountIsNotSent() {
        Activity screen = rewardScreen();
        screen.findViewById(R.id.btn_reward).performClick();
        AppRunner.settle(screen);

        assertFalse(backend.calls.contains("reward/reward"));
        assertFalse(screen.isFinishing());
    }

    /**
     * created_at is in seconds: now minus daysAgo days minus one more minute. daysAgo 3 gives
     * 259260 seconds ago, and daysAgo 1 gives 86460. The L suffix does the day arithmetic in long.
     */
    private static void liked(int id, String content, int likes, int daysAgo) {
        JSONObject pai = moment(id, content, 0, 0);
        pai.put("like_num", likes);
        pai.put("created_at", System.currentTimeMillis() / 1000 - daysAgo * 86400L - 60);
    }

    /**
     * With the list at week type 1, the 20-day-old moment is outside it. The one with 30 likes
     * must come before the one with 2, even though it is older.
     */
    @Test
    public void theWeekHotListShowsThisWeeksMomentsMostLikedFirst() {
        liked(21, "一般的早餐", 2, 1);
        liked(22, "爆火的夜景", 30, 3);
        liked(23, "上个月的花", 99, 20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pai_WeekorMonthHotActivity.class);
        intent.putExtra(Pai_WeekorMonthHotActivity.TYPE, 1);
        Activity screen = AppRunner.settle(AppRunner.start(intent));

        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.contains("本周热门"));
        assertTrue(texts.indexOf("爆火的夜景") < texts.indexOf("一般的早餐"));
        assertFalse(texts.contains("上个月的花"));
        screen.findViewById(R.id.rl_finish).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * The link carries type=2, yet the screen first shows the week list; the moment from 25 days
     * ago appears only after the month is chosen.
     */
    @Test
    public void aHotLinkOpensTheWeekAndTheChoiceSwitchesToTheMonth() {
        liked(24, "周末的湖", 5, 2);
        liked(25, "月初的雪", 9, 25);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://hot?type=2"));
        link.setClass(RuntimeEnvironment.getApplication(), Pai_WeekorMonthHotWithChooseActivity.class);
        Activity screen = AppRunner.settle(AppRunner.start(link));
        assertTrue(AppRunner.texts(screen).contains("本周热门"));
        assertFalse(shows(screen, "月初的雪"));

        screen.findViewById(R.id.tv_name).performClick();
        // The period choices open in a popup, found as the latest popup the shadow application
        // saw.
        android.widget.PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppRunner.click(choices.getContentView(), "本月热门"));
        AppRunner.settle(screen);
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.contains("本月热门"));
        // In the month list the moment with 9 likes ranks above the one with 5.
        assertTrue(texts.indexOf("月初的雪") < texts.indexOf("周末的湖"));
    }

    /**
     * An unknown period still calls side/hot-list, and the screen shows the failure text from the
     * server's reply.
     */
    @Test
    public void aHotListOfAnUnknownPeriodShowsTheServersRefusal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pai_WeekorMonthHotWithChooseActivity.class);
        intent.putExtra(Pai_WeekorMonthHotWithChooseActivity.TYPE, 5);
        Activity screen = AppRunner.settle(AppRunner.start(intent));

        assertTrue(backend.calls.contains("side/hot-list"));
        assertTrue(shows(screen, "加载失败"));
    }

    private static void topic(int id, String name) {
        JSONObject topic = new JSONObject(true);
        topic.put("id", id);
        topic.put("name", name);
        backend.<JSONObject>list("pai_topics").add(topic);
    }

    /**
     * Adds a moment at 0,0 carrying a single topic id in tag_ids and the given like count.
     */
    private static void tagged(int id, String content, int likes, int tagId) {
        JSONObject pai = moment(id, content, 0, 0);
        pai.put("like_num", likes);
        JSONArray tags = new JSONArray();
        tags.add(tagId);
        pai.put("tag_ids", tags);
    }

    /**
     * Topic 2 has two moments and topic 1 one, so topic 2 ranks first, and its two moments come
     * from two different authors (310 and 320), giving 2人参与.
     */
    @Test
    public void theTopicSquareRanksTopicsByMomentsAndOpensOneWhoseMomentsOpen() {
        topic(1, "周末去哪儿");
        topic(2, "晒晒美食");
        tagged(31, "红烧肉", 1, 2);
        tagged(32, "糖醋鱼", 1, 2);
        tagged(33, "去爬山", 1, 1);
        Activity square = AppRunner.settle(AppRunner.start(
                new Intent(RuntimeEnvironment.getApplication(), PaiTopicSquareActivity.class)));
        List<String> texts = AppRunner.texts(square);
        assertTrue(texts.contains("话题排行榜"));
        assertTrue(texts.indexOf("#晒晒美食#") < texts.indexOf("#周末去哪儿#"));
        assertTrue(texts.contains("2人参与"));

        androidx.recyclerview.widget.RecyclerView ranking = AppRunner.find(square.getWindow().getDecorView(),
                androidx.recyclerview.widget.RecyclerView.class);
        // Position 0 is the top-ranked topic 2, so its tag screen shows 糖醋鱼 and not topic 1's 去爬山.
        ranking.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity tag = AppRunner.settle(square);
        assertTrue(tag instanceof PaiTagActivity);
        assertTrue(shows(tag, "糖醋鱼"));
        assertFalse(shows(tag, "去爬山"));

        // A feed row's text joins author, content, like count and reply count; moment 32 has one
        // like and no replies.
        assertTrue(AppRunner.click(tag.getWindow().getDecorView(), "用户32：糖醋鱼\n赞 1 · 评论 0"));
        Activity detail = AppRunner.settle(tag);
        assertTrue(detail instanceof com.pelmevex.app135356.activity.Pai.PaiDetailActivity);
        assertTrue(shows(detail, "糖醋鱼"));
    }

    @Test
    public void aTopicsHotTabShowsItsMostLikedMomentFirst() {
        topic(3, "城市夜景");
        tagged(34, "外滩灯光", 3, 3);
        tagged(35, "江边烟花", 40, 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiTagActivity.class);
        intent.putExtra("tag_id", "3");
        Activity screen = AppRunner.settle(AppRunner.start(intent));
        List<String> newest = AppRunner.texts(screen);
        // indexOf takes the first occurrence, which belongs to the tab shown on opening.
        assertTrue(indexOf(newest, "外滩灯光") < indexOf(newest, "江边烟花"));

        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppRunner.settle(screen);
        assertTrue(backend.calls.stream().filter("side/tag-feed"::equals).count() >= 2);
        List<String> hot = AppRunner.texts(screen);
        // lastIndexOf compares the occurrences furthest down the collected texts, where the hot
        // tab's rows are read: 40 likes before 3.
        assertTrue(lastIndexOf(hot, "江边烟花") < lastIndexOf(hot, "外滩灯光"));
    }

    @Test
    public void anUnknownTopicShowsTheServersRefusal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiTagActivity.class);
        intent.putExtra("tag_id", "404");
        Activity screen = AppRunner.settle(AppRunner.start(intent));

        assertTrue(shows(screen, "加载失败"));
    }

    /**
     * Substring version of List.indexOf. It gives -1 when no text contains the part, so a missing
     * text compares as earlier than any found one.
     */
    private static int indexOf(List<String> texts, String part) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(part)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same match as indexOf but scanning from the end, so it finds the last occurrence.
     */
    private static int lastIndexOf(List<String> texts, String part) {
        for (int i = texts.size() - 1; i >= 0; i--) {
            if (texts.get(i).contains(part)) {
                return i;
            }
        }
        return -1;
    }

    private static Activity paiHome() {
        return AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), PaiActivity.class)));
    }

    /**
     * Signs in user 1 with token t1 and gives the backend a tokens entry mapping t1 to user "1".
     * It also sets the list of uids user 1 follows, as strings; with no arguments user 1 follows
     * nobody.
     */
    private static void signedInFollowing(String... uids) {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        backend.object("tokens").put("t1", "1");
        JSONArray followed = new JSONArray();
        java.util.Collections.addAll(followed, uids);
        backend.object("follows").put("1", followed);
    }

    @Test
    public void thePaiHomeShowsTheNewestMoments() {
        moment(41, "新开的咖啡店", 0, 0);
        moment(42, "雨后的彩虹", 0, 0);
        Activity screen = paiHome();

        List<String> texts = AppRunner.texts(screen);
        // The home opens with this title, and its newest feed lists 41 before 42.
        assertTrue(texts.contains("本地圈"));
        assertTrue(texts.indexOf("用户41：新开的咖啡店") < texts.indexOf("用户42：雨后的彩虹"));
        assertTrue(backend.calls.contains("side/new-list"));
    }

    @Test
    public void theFollowTabShowsOnlyTheMomentsOfFollowedUsers() {
        // Follows uid 430, the author of moment 43.
        signedInFollowing("430");
        moment(43, "关注的人的日常", 0, 0);
        moment(44, "陌生人的日常", 0, 0);
        Activity screen = paiHome();

        List<String> texts = AppRunner.texts(screen);
        // Moment 43 shows twice, in the newest feed and in the follow feed, while moment 44 shows
        // only once.
        assertEquals(2, texts.stream().filter("用户43：关注的人的日常"::equals).count());
        assertEquals(1, texts.stream().filter("用户44：陌生人的日常"::equals).count());
    }

    @Test
    public void theFollowTabAsksToSignInFirst() {
        // Nobody is signed in, so the follow tab shows a sign-in prompt instead of moments.
        moment(45, "随便看看", 0, 0);
        Activity screen = paiHome();

        assertTrue(AppRunner.texts(screen).contains("请先登录"));
    }

    @Test
    public void theActiveTabCountsEachUsersMomentsOfTheLastDay() {
        // Follows uid 470, the author of moment 47, whose row is then marked as followed.
        signedInFollowing("470");
        moment(46, "早安", 0, 0);
        JSONObject evening = moment(49, "晚安", 0, 0).getJSONObject("user");
        evening.put("uid", 460);
        evening.put("username", "用户46");
        moment(47, "午安", 0, 0);
        // Moment 48 is three days old and falls outside the last day, so its author is not listed.
        liked(48, "三天前", 0, 3);
        Activity screen = paiHome();

        List<String> texts = AppRunner.texts(screen);
        assertTrue(backend.calls.contains("side/active-list"));
        assertEquals("24小时内发布2条动态", texts.get(texts.indexOf("用户46") + 1));
        assertTrue(texts.contains("用户47 · 已关注"));
        assertFalse(texts.contains("用户48"));
    }

    /**
     * Opens the topic chooser with a callback that stores the pick, types text into the search
     * field, and idles so the typed text is applied before the caller reads the screen.
     */
    private static Activity topicChooser(InfoFlowTopicEntity[] chosen, String typed) {
        Activity home = AppRunner.follow(AppRunner.launcherIntent());
        Pai_Publish_ChooseTopicActivity.navToActivity(home, topic -> chosen[0] = topic);
        Activity screen = AppRunner.settle(home);
        ((android.widget.EditText) screen.findViewById(R.id.et_searchornewtopic)).setText(typed);
        AppRunner.idle();
        return screen;
    }

    @Test
    public void theTopicChooserNarrowsToTheTypedNameAndHandsBackTheChoice() {
        topic(5, "晒晒美食");
        topic(6, "周末去哪儿");
        InfoFlowTopicEntity[] chosen = new InfoFlowTopicEntity[1];
        Activity screen = topicChooser(chosen, "美食");

        List<String> texts = AppRunner.texts(screen);
        assertFalse(texts.contains("#周末去哪儿#"));
        // Picking a listed topic hands back its id and closes the chooser.
        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "#晒晒美食#"));
        assertEquals(5, chosen[0].getId());
        assertTrue(screen.isFinishing());
    }

    /**
     * Typed with hash marks, the name matches no topic. It is offered as a new topic whose entity
     * has id 0 and the name without the marks.
     */
    @Test
    public void aNameNoTopicHasIsOfferedAsANewTopic() {
        topic(7, "晒晒美食");
        InfoFlowTopicEntity[] chosen = new InfoFlowTopicEntity[1];
        Activity screen = topicChooser(chosen, "#夜跑#");

        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "新话题 #夜跑#"));
        assertEquals(0, chosen[0].getId());
        assertEquals("夜跑", chosen[0].getName());
    }

    /**
     * Here the Intent that route returns is started explicitly and settled, rather than settling
     * main as the other link helpers do.
     */
    private static Activity detailByLink(int sideId) {
        Activity main = AppRunner.follow(AppRunner.launcherIntent());
        Intent detail = UrlRouter.INSTANCE.route(main, RuntimeEnvironment.getApplication().getString(R.string.app_name_pinyin)
                + "://side?sid=" + sideId, null);
        return AppRunner.settle(AppRunner.start(detail));
    }

    /** Signed in as the account login leaves it: the login token is held by the user of "users". */
    private static void signedInAs(String name) {
        signedInFollowing();
        // Drops the tokens entry made by signedInFollowing, so t1 resolves through the users
        // record instead; that record also carries the display name shown on likes and replies.
        backend.object("tokens").remove("t1");
        JSONObject user = new JSONObject(true);
        user.put("user_id", 1);
        user.put("username", name);
        user.put("token", "t1");
        backend.<JSONObject>list("users").add(user);
    }

    @Test
    public void aMomentOfTheFeedOpensItsDetailWithLikersAndReplies() {
        JSONObject walk = moment(61, "湖边散步", 0, 0);
        JSONObject liker = new JSONObject(true);
        liker.put("uid", 7);
        liker.put("username", "小林");
        walk.getJSONArray("liked_users").add(liker);
        walk.put("like_num", 1);
        JSONObject reply = new JSONObject(true);
        reply.put("id", 1);
        // side_id ties the reply to moment 61, so it is listed on that detail.
        reply.put("side_id", 61);
        reply.put("content", "好美");
        reply.put("user", JSONObject.parseObject("{\"uid\":5,\"username\":\"路人\"}"));
        backend.<JSONObject>list("pai_replies").add(reply);
        Activity home = paiHome();
        assertTrue(AppRunner.click(home.getWindow().getDecorView(), "用户61：湖边散步"));
        Activity screen = AppRunner.settle(home);

        assertTrue(screen instanceof com.pelmevex.app135356.activity.Pai.PaiDetailActivity);
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.contains("湖边散步"));
        // The likers line joins the like count and each liker's name.
        assertTrue(texts.contains("赞 1：小林"));
        assertTrue(texts.contains("路人：好美"));
        assertTrue(texts.contains("用户61"));
    }

    @Test
    public void aMissingMomentsLinkShowsTheServersRefusal() {
        Activity screen = detailByLink(69);

        assertTrue(shows(screen, "该动态不存在或已被删除"));
    }

    @Test
    public void likingAMomentOnItsDetailAddsTheUserToItsLikers() {
        signedInAs("小满");
        JSONObject moment = moment(62, "晨跑打卡", 0, 0);
        // The moment has no like_num, so one like from the signed-in user raises it to 1 and adds
        // 小满 from the users record as the first liker.
        Activity screen = detailByLink(62);
        screen.findViewById(R.id.rl_pai_detail_like).performClick();
        AppRunner.settle(screen);

        assertEquals(1, moment.getIntValue("like_num"));
        assertEquals("小满", moment.getJSONArray("liked_users").getJSONObject(0).getString("username"));
        assertEquals("1", ((android.widget.TextView) screen.findViewById(R.id.pai_zan_num)).getText().toString());
    }

    /**
     * Opens the comment dialog from the detail's write-comment row and returns whichever dialog is
     * showing after idling.
     */
    private static android.app.Dialog replyBox(Activity screen) {
        screen.findViewById(R.id.ll_write_comment).performClick();
        AppRunner.idle();
        return AppRunner.showingDialog();
    }

    @Test
    public void aReplySentOnTheDetailIsShownFirstAndCounted() {
        signedInAs("小满");
        moment(63, "新买的相机", 0, 0);
        Activity screen = detailByLink(63);
        android.app.Dialog box = replyBox(screen);
        AppRunner.find(box.getWindow().getDecorView(), android.widget.EditText.class).setText("画质真好");
        AppRunner.click(box.getWindow().getDecorView(), "发送");
        AppRunner.settle(screen);

        assertTrue(AppRunner.texts(screen).contains("小满：画质真好"));
        assertEquals("1", ((android.widget.TextView) screen.findViewById(R.id.pai_comment_num)).getText().toString());
        assertEquals(1, backend.<JSONObject>list("pai_replies").size());
    }

    /**
     * Sending an empty box shows a toast, makes no side/reply call, and leaves the box open.
     */
    @Test
    public void anEmptyReplyIsNotSent() {
        signedInAs("小满");
        moment(64, "周末露营", 0, 0);
        Activity screen = detailByLink(64);
        android.app.Dialog box = replyBox(screen);
        AppRunner.click(box.getWindow().getDecorView(), "发送");
        AppRunner.settle(screen);

        assertEquals("请输入评论内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(backend.calls.contains("side/reply"));
        assertTrue(box.isShowing());
    }

    /**
     * Seeds a video moment and opens it by clicking its row in the Pai home: id 71 with 夜骑穿城
     * clicks 用户71：夜骑穿城.
     */
    private static Activity videoDetail(int sideId, String content) {
        video(sideId, content);
        Activity home = paiHome();
        assertTrue(AppRunner.click(home.getWindow().getDecorView(), "用户" + sideId + "：" + content));
        return AppRunner.settle(home);
    }

    private static android.widget.TextView videoText(Activity screen, int id) {
        return (android.widget.TextView) screen.findViewById(id);
    }

    @Test
    public void aVideoMomentOfTheFeedOpensItsVideoDetail() {
        Activity screen = videoDetail(71, "夜骑穿城");

        assertTrue(screen instanceof com.pelmevex.app135356.activity.Pai.PaiDetailActivity);
        // A video moment opens the same detail activity, hosting PaiDetailVideoFragment as its
        // first fragment.
        assertTrue(((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0)
                instanceof com.pelmevex.app135356.fragment.pai.PaiDetailVideoFragment);
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.contains("@用户71"));
        assertTrue(texts.contains("夜骑穿城"));
        // With zero counts the like and reply fields show their labels instead of 0.
        assertEquals("点赞", videoText(screen, R.id.tv_like_num).getText().toString());
        assertEquals("评论", videoText(screen, R.id.tv_reply_num).getText().toString());
    }

    @Test
    public void likingAVideoMomentCountsTheLikeAndAddsTheLiker() {
        signedInAs("小满");
        Activity screen = videoDetail(72, "晚霞");
        screen.findViewById(R.id.imv_like).performClick();
        // Advances the main looper clock by one second, so tasks posted with up to a second's
        // delay run before settling.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppRunner.settle(screen);

        assertTrue(backend.calls.contains("side/like"));
        assertEquals("1", videoText(screen, R.id.tv_like_num).getText().toString());
        assertEquals("小满", backend.<JSONObject>list("pai_moments").get(0).getJSONArray("liked_users").getJSONObject(0)
                .getString("username"));
    }

    /**
     * Signed out, a like tap opens LoginActivity and sends no like.
     */
    @Test
    public void aSignedOutLikeOnAVideoOpensTheLoginAndSendsNothing() {
        Activity screen = videoDetail(73, "海浪");
        screen.findViewById(R.id.imv_like).performClick();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(backend.calls.contains("side/like"));
    }

    @Test
    public void aReplyOnAVideoMomentIsListedAndCounted() {
        signedInAs("小满");
        Activity screen = videoDetail(74, "雪山日出");
        screen.findViewById(R.id.imv_reply).performClick();
        AppRunner.settle(screen);
        android.app.Dialog panel = AppRunner.showingDialog();
        AppRunner.find(panel.getWindow().getDecorView(), android.widget.EditText.class).setText("太壮观了");
        AppRunner.click(panel.getWindow().getDecorView(), "发送");
        AppRunner.settle(screen);

        assertTrue(AppRunner.texts(screen).contains("小满：太壮观了"));
        assertEquals("1", videoText(screen, R.id.tv_reply_num).getText().toString());
        assertEquals(1, backend.<JSONObject>list("pai_replies").size());
    }

    /**
     * Runs make for ids 101 to 112 inclusive, twelve records in all, which the paging tests expect
     * to fill more than one page.
     */
    private static void twelve(java.util.function.IntConsumer make) {
        for (int id = 101; id <= 112; id++) {
            make.accept(id);
        }
    }

    /** Scrolls the list (else the screen's first) to its end: the next page comes and adds rows. */
    private static void pagesOn(Activity screen, android.view.View list) {
        // Uses the given view if it is a RecyclerView. Otherwise it takes the first RecyclerView
        // under that view, or under the window's decor view when the view is null.
        androidx.recyclerview.widget.RecyclerView rv = list instanceof androidx.recyclerview.widget.RecyclerView
                ? (androidx.recyclerview.widget.RecyclerView) list
                : AppRunner.find(list == null ? screen.getWindow().getDecorView() : list, androidx.recyclerview.widget.RecyclerView.class);
        int rows = rv.getAdapter().getItemCount();
        // Smooth-scrolls to the last row, and the settle lets the next request come back and
        // extend the adapter.
        rv.smoothScrollToPosition(rows - 1);
        AppRunner.settle(screen);
        assertTrue(rv.getAdapter().getItemCount() > rows);
    }

    /**
     * Counts exact matches of one path in backend.calls; in the paging tests 2 means the first
     * page plus one more.
     */
    private static long calls(String path) {
        return backend.calls.stream().filter(path::equals).count();
    }

    /**
     * Walks the fragment tree breadth first, appending each fragment's children to the list it is
     * iterating, and returns the view of the first fragment of the given type. It returns null
     * when none matches, and pagesOn then searches the whole window.
     */
    private static android.view.View tab(Activity screen, Class<?> type) {
        // Copied into a new ArrayList, so appending children never touches the list the fragment
        // manager returned.
        List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(((androidx.fragment.app.FragmentActivity) screen)
                .getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return all.get(i).getView();
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    @Test
    public void theNewestMomentsPageOn() {
        twelve(id -> moment(id, "第" + id + "条", 0, 0));
        pagesOn(paiHome(), null);
        // Two calls: the first page on opening and the page fetched by the scroll.
        assertEquals(2, calls("side/new-list"));
    }

    @Test
    public void theActiveUsersPageOn() {
        twelve(id -> moment(id, "第" + id + "条", 0, 0));
        Activity screen = paiHome();
        // The active tab's list is found through its fragment, so the scroll targets that tab and
        // not the first list in the window.
        pagesOn(screen, tab(screen, com.pelmevex.app135356.fragment.pai.Pai24hActiveFragment.class));
        assertEquals(2, calls("side/active-list"));
    }

    @Test
    public void theWeekHotListPagesOn() {
        twelve(id -> liked(id, "第" + id + "条", id, 1));
        pagesOn(AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), Pai_WeekorMonthHotActivity.class)
                .putExtra(Pai_WeekorMonthHotActivity.TYPE, 1))), null);
        assertEquals(2, calls("side/hot-list"));
    }

    @Test
    public void theHotListWithItsChoicePagesOn() {
        twelve(id -> liked(id, "第" + id + "条", id, 1));
        // Only the growth of the list is checked here, not the number of hot-list calls.
        pagesOn(AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                Pai_WeekorMonthHotWithChooseActivity.class).putExtra(Pai_WeekorMonthHotWithChooseActivity.TYPE, 1))), null);
    }

    @Test
    public void theNearbyFeedPagesOn() {
        // Moments at 39.94,116.39 with the device 0.01 degree east of them, so all twelve count as
        // nearby.
        twelve(id -> moment(id, "第" + id + "条", 39.94, 116.39));
        Intent intent = new Intent(locatedAt(39.94, 116.40), Pai_NearDynamicActivity.class).putExtra("address", "附近动态");
        pagesOn(AppRunner.settle(AppRunner.start(intent)), null);
        assertEquals(2, calls("side/near-dynamic-list"));
    }

    /**
     * Seeds topic 3 with twelve moments whose like counts equal their ids, then opens its tag
     * screen.
     */
    private static Activity topicWithTwelveMoments() {
        topic(3, "城市夜景");
        twelve(id -> tagged(id, "第" + id + "条", id, 3));
        return AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), PaiTagActivity.class)
                .putExtra("tag_id", "3")));
    }

    @Test
    public void aTopicsNewestMomentsPageOn() {
        pagesOn(topicWithTwelveMoments(), null);
        assertEquals(2, calls("side/tag-feed"));
    }

    @Test
    public void aTopicsHotMomentsPageOn() {
        Activity screen = topicWithTwelveMoments();
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppRunner.settle(screen);
        pagesOn(screen, tab(screen, com.pelmevex.app135356.fragment.pai.Pai_Topic_HotFragment.class));
        // Three tag-feed calls: the newest tab on opening, then the hot tab's first page, then its
        // second page after the scroll.
        assertEquals(3, calls("side/tag-feed"));
    }

    @Test
    public void theTopicSquarePagesOn() {
        twelve(id -> topic(id, "话题" + id));
        pagesOn(AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), PaiTopicSquareActivity.class))), null);
    }

    @Test
    public void theVideoFeedPagesOn() {
        // Twelve video moments, with the feed opened at 101 through its link.
        twelve(id -> video(id, "第" + id + "条"));
        Activity main = AppRunner.follow(AppRunner.launcherIntent());
        UrlRouter.INSTANCE.route(main, RuntimeEnvironment.getApplication().getString(R.string.app_name_pinyin)
                + "://smallvideos?target_id=101&target_type=1", null);
        pagesOn(AppRunner.settle(main), null);
        assertEquals(2, calls("side/video-detail-list"));
    }

    @Test
    public void aMomentsDetailShowsItsImagesAndATapOpensThePhotoViewer() {
        JSONArray attaches = new JSONArray();
        attaches.add(JSONObject.parseObject("{\"type\":1,\"url\":\"https://example.com/p1.jpg\"}"));
        attaches.add(JSONObject.parseObject("{\"type\":1,\"url\":\"https://example.com/p2.jpg\"}"));
        moment(65, "两张照片", 0, 0).put("attaches", attaches);
        Activity screen = detailByLink(65);

        // The content text's parent holds the moment's row. Four children are expected, with the
        // two images at children 1 and 2.
        android.view.ViewGroup item = (android.view.ViewGroup) AppRunner.find(screen.getWindow().getDecorView(), "两张照片").getParent();
        assertEquals(4, item.getChildCount());
        assertTrue(item.getChildAt(1) instanceof android.widget.ImageView && item.getChildAt(2) instanceof android.widget.ImageView);

        // Tapping the second image starts the photo viewer at position 1, with the image list
        // whose entry 1 has p2.jpg as its src.
        item.getChildAt(2).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.pelmevex.app135356.activity.photo.PhotoSeeAndSaveChatActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        List<?> images = (List<?>) viewer.getSerializableExtra("images");
        assertEquals("https://example.com/p2.jpg", ((com.qianfanyun.base.entity.photo.PhotoPreviewEntity) images.get(1)).src);
    }

    @Test
    public void aMyTopicsLinkListsTheTopicsTheUserCreatedOrFollowsAndATapOpensOne() {
        topic(8, "夜跑打卡");
        topic(9, "读书会");
        topic(10, "别人的话题");
        // Topic 8 is created by uid 4 and topic 9 is followed by uid 4; topic 10 has neither, so
        // the uid=4 link leaves it out.
        backend.<JSONObject>list("pai_topics").get(0).put("uid", 4);
        backend.<JSONObject>list("pai_topics").get(1).put("follower_uids", JSONArray.parseArray("[4]"));
        tagged(36, "河边夜跑五公里", 2, 8);
        Activity main = AppRunner.follow(AppRunner.launcherIntent());
        UrlRouter.INSTANCE.route(main, RuntimeEnvironment.getApplication().getString(R.string.app_name_pinyin)
                + "://paimytopic?uid=4", null);
        Activity screen = AppRunner.settle(main);

        assertTrue(screen instanceof com.pelmevex.app135356.activity.Pai.PaiMyTopicActivity);
        assertTrue(backend.calls.contains("side/my-topic-list"));
        List<String> texts = AppRunner.texts(screen);
        // 1人参与 must sit right after #夜跑打卡#, from the single moment 36 tagged with topic 8.
        assertEquals(texts.indexOf("#夜跑打卡#") + 1, texts.indexOf("1人参与"));
        assertTrue(texts.contains("#读书会#"));
        assertFalse(texts.contains("#别人的话题#"));

        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity tag = AppRunner.settle(screen);
        assertTrue(tag instanceof PaiTagActivity);
        assertTrue(shows(tag, "河边夜跑五公里"));
    }

    @Test
    public void theFollowedUsersMomentsPageOn() {
        java.util.List<String> uids = new java.util.ArrayList<>();
        twelve(id -> {
            moment(id, "第" + id + "条", 0, 0);
            // Collects each author's uid as a string, id*10, so user 1 follows all twelve authors:
            // 1010 through 1120.
            uids.add(String.valueOf(id * 10));
        });
        signedInFollowing(uids.toArray(new String[0]));
        Activity screen = paiHome();
        pagesOn(screen, tab(screen, com.pelmevex.app135356.fragment.pai.PaiCustomFragment_Friend.class));
        assertEquals(2, calls("side/friend-list"));
    }

    /**
     * Opens the small-video feed at the given moment through a link without target_type.
     */
    private static Activity smallVideos(int id) {
        Activity main = AppRunner.follow(AppRunner.launcherIntent());
        UrlRouter.INSTANCE.route(main, RuntimeEnvironment.getApplication().getString(R.string.app_name_pinyin)
                + "://smallvideos?target_id=" + id, null);
        return AppRunner.settle(main);
    }

    @Test
    public void aVideosRewardButtonRewardsItsAuthorForIt() {
        signedInAs("小满");
        backend.<JSONObject>list("users").get(0).put("token", "t1");
        // Reward mode 1 makes the gift button open RewardActivity. The amount typed there, 3, is
        // recorded for target 81 and the author uid 810.
        video(81, "街舞").put("reward_mode", 1);
        Activity feed = smallVideos(81);
        feed.findViewById(R.id.imv_gift).performClick();
        Activity reward = AppRunner.settle(feed);
        assertTrue(reward instanceof RewardActivity);
        ((android.widget.EditText) reward.findViewById(R.id.et_gold_num)).setText("3");
        reward.findViewById(R.id.btn_reward).performClick();
        AppRunner.settle(reward);

        JSONObject paid = backend.<JSONObject>list("rewards").get(0);
        assertEquals(81, paid.getIntValue("targetid"));
        assertEquals(810, paid.getIntValue("touid"));
        assertEquals(3, paid.getDoubleValue("gold"), 0);
    }

    @Test
    public void aGiftVideosGiversOpenTheGiftListAndItsGiftButtonTheGifts() {
        signedInAs("小满");
        // Reward mode 2 shows givers instead. The seeded gift from uid 5 to 820 on target 82 gives
        // one giver, whose row opens GiftListActivity with the target, author and from_type 2.
        video(82, "街头表演").put("reward_mode", 2);
        backend.<JSONObject>list("meet_gifts").add(JSONObject.parseObject("{\"from_uid\":5,\"to_uid\":820,\"target_id\":82}"));
        Activity feed = smallVideos(82);
        ((android.view.View) AppRunner.find(feed.findViewById(R.id.rv_reward_list_player), "1人").getParent()).performClick();
        Intent list = shadowOf(feed).getNextStartedActivity();
        assertEquals(com.pelmevex.app135356.activity.GiftListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(82, list.getIntExtra("target_id", 0));
        assertEquals(820, list.getIntExtra("author_id", 0));
        assertEquals(2, list.getIntExtra("from_type", 0));

        feed.findViewById(R.id.imv_gift).performClick();
        // In this mode the gift button fetches gift/dialog-list instead of opening the reward
        // screen.
        AppRunner.settle(feed);
        assertTrue(backend.calls.contains("gift/dialog-list"));
    }

    @Test
    public void aChatsVideoPlaysOnTheVideoScreen() throws java.io.IOException {
        // Clears the local chat store, then saves one received video message from user 3 to user
        // 1, pointing at an empty temp file, so the chat opens with that message.
        storage.ChatStore.INSTANCE.clearLocal();
        signedInFollowing();
        java.io.File clip = java.io.File.createTempFile("clip", ".mp4");
        com.hyphenate.chat.EMMessage message = com.hyphenate.chat.EMMessage.createReceiveMessage(com.hyphenate.chat.EMMessage.Type.VIDEO);
        message.setFrom("3");
        message.setTo("1");
        message.addBody(new com.hyphenate.chat.EMVideoMessageBody(clip.getPath(), clip.getPath(), 5, 1024));
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(message);
        Activity chat = AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                com.pelmevex.app135356.activity.Chat.ChatActivity.class).putExtra("uid", "3")));
        // Lets tasks posted up to 100 milliseconds ahead run before the decor view is sized.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Each spec is size OR mode: 480 fits in the size bits, so 480 | EXACTLY equals
        // MeasureSpec.makeMeasureSpec(480, EXACTLY), giving a 480 by 800 window that the cover is
        // laid out in before being clicked.
        chat.getWindow().getDecorView().measure(480 | android.view.View.MeasureSpec.EXACTLY, 800 | android.view.View.MeasureSpec.EXACTLY);
        chat.getWindow().getDecorView().layout(0, 0, 480, 800);
        chat.findViewById(R.id.sdv_cover).performClick();
        Activity player = AppRunner.settle(chat);

        assertTrue(player instanceof com.pelmevex.app135356.activity.Pai.VideoPlayActivity);
        org.robolectric.shadows.ShadowVideoView video = shadowOf(AppRunner.find(player.getWindow().getDecorView(), android.widget.VideoView.class));
        assertEquals(clip.getPath(), video.getVideoPath());
        // The player must be set to the message's local file path and already started.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, video.getCurrentVideoState());
    }

    /** The publish screen a signed-in user's paipublish link opens. */
    private static Activity publisher(String query, android.net.Uri picked) {
        signedInFollowing();
        Activity main = AppRunner.follow(AppRunner.launcherIntent());
        UrlRouter.INSTANCE.route(main, "pelmevex://paipublish?" + query, null);
        // With a picked Uri, the link is expected to have started a chooser for a result. That
        // request is taken, cleared from the queue, and answered with RESULT_OK carrying the Uri.
        if (picked != null) {
            Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
            // Clearing keeps the chooser intent from remaining queued as a started activity when
            // the screen settles.
            shadowOf(main).clearNextStartedActivities();
            shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        }
        return AppRunner.settle(main);
    }

    @Test
    public void aTextMomentWithATopicIsPublishedAndShowsInTheNewFeed() {
        topic(11, "晒晒美食");
        Activity publish = publisher("is_text_only=true&content=今天的晚饭", null);
        // Chooses the topic through the chooser screen, then publishes; the moment must keep the
        // content, the topic id 11, and appear in the newest feed under 用户1.
        AppRunner.click(publish.getWindow().getDecorView(), "选择话题");
        AppRunner.click(AppRunner.settle(publish).getWindow().getDecorView(), "#晒晒美食#");
        AppRunner.click(publish.getWindow().getDecorView(), "发布");
        AppRunner.settle(publish);

        JSONObject moment = backend.<JSONObject>list("pai_moments").get(0);
        assertEquals("今天的晚饭", moment.getString("content"));
        assertTrue(moment.getJSONArray("tag_ids").contains(11));
        assertTrue(AppRunner.texts(paiHome()).contains("用户1：今天的晚饭"));
    }

    @Test
    public void aPickedPictureIsUploadedAndPublishedWithTheMoment() {
        Activity publish = publisher("content=hi", AppRunner.document("7", new byte[]{1, 2, 3}));
        AppRunner.click(publish.getWindow().getDecorView(), "发布");
        // Waits until the moment reaches the backend, since the picture upload has to finish
        // first.
        AppRunner.settleUntil(publish, () -> !backend.list("pai_moments").isEmpty());

        JSONObject attach = backend.<JSONObject>list("pai_moments").get(0).getJSONArray("attaches").getJSONObject(0);
        assertTrue(java.util.Arrays.equals(new byte[]{1, 2, 3}, uploaded(attach.getString("url"))));
        // The attachment URL must lead to the same bytes that were picked, and a picture is
        // published as type 0.
        assertEquals(0, attach.getIntValue("type"));
    }

    /**
     * Reads the stored bytes by key: everything up to the last uploads/ is removed, so a URL
     * ending in uploads/p.jpg gives p.jpg.
     */
    private static byte[] uploaded(String url) {
        return (byte[]) backend.object("uploaded_files").get(url.replaceFirst(".*uploads/", ""));
    }

    /** The draft box on its tab, as the app's router opens it. */
    private static Activity draftBox(int tab) {
        return AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MyDraftActivity.class)
                .putExtra(MyDraftActivity.TABINDEX, tab)));
    }

    @Test
    public void aMomentTheSiteRefusesIsKeptAsADraftAndPublishedAgainFromTheFailedTab() {
        Activity publish = publisher("content=晚霞", AppRunner.document("8", new byte[]{4, 5, 6}));
        // Without the tokens entry the publish is refused after the upload; the moment is kept as
        // a draft and the toast points to the draft box.
        backend.object("tokens").remove("t1");
        AppRunner.click(publish.getWindow().getDecorView(), "发布");
        AppRunner.settleUntil(publish, () -> org.robolectric.shadows.ShadowToast.showedToast("发布失败，请前往草稿箱查看"));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("发布失败，请前往草稿箱查看"));
        assertTrue(backend.list("pai_moments").isEmpty());

        // With the token restored, republishing from the failed tab must empty the type 3 drafts
        // and create the moment with the same picture bytes.
        backend.object("tokens").put("t1", "1");
        Activity drafts = draftBox(2);
        assertTrue(AppRunner.texts(drafts).contains("晚霞"));
        AppRunner.click(drafts.getWindow().getDecorView(), "重新发布");
        AppRunner.settleUntil(drafts, () -> draft.DraftQuery.getDraftsByType(3).isEmpty());

        assertTrue(draft.DraftQuery.getDraftsByType(3).isEmpty());
        JSONObject moment = backend.<JSONObject>list("pai_moments").get(0);
        assertEquals("晚霞", moment.getString("content"));
        assertTrue(java.util.Arrays.equals(new byte[]{4, 5, 6}, uploaded(moment.getJSONArray("attaches").getJSONObject(0).getString("url"))));
    }

    @Test
    public void theUploadingTabCountsAMomentsPictureOnceItIsUp() throws InterruptedException {
        BackendStandIn.Endpoint upload = backend.endpoint("upload/file");
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        // Replaces the upload handler with one that waits up to five seconds for the latch, then
        // delegates to the original handler, or answers null if the wait times out. This holds the
        // picture at 0/1 until the test releases it.
        backend.on("upload/file", (params, b) -> answer.await(5, java.util.concurrent.TimeUnit.SECONDS) ? upload.handle(params, b) : null);
        try {
            Activity publish = publisher("content=hi", AppRunner.document("9", new byte[]{7}));
            Activity drafts = draftBox(1);
            AppRunner.click(publish.getWindow().getDecorView(), "发布");
            // One hundred milliseconds of looper time lets the publish start and the uploading tab
            // show the pending count.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            assertTrue(AppRunner.texts(drafts).contains("正在上传中（0/1)"));
            answer.countDown();
            // Less than the tab's own three-second reload: what shows comes from the upload's events.
            for (int i = 0; i < 40 && !AppRunner.texts(drafts).contains("正在上传中（1/1)"); i++) {
                Thread.sleep(25);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(40));
            }

            assertTrue(AppRunner.texts(drafts).toString(), AppRunner.texts(drafts).contains("正在上传中（1/1)"));
        } finally {
            // Puts the original handler back even when an assertion fails, so later tests upload
            // normally.
            backend.on("upload/file", upload);
        }
    }

    @Test
    public void anEmptyMomentIsRefused() {
        // A text-only publish with no content shows a toast, keeps the screen open and sends no
        // side/publish.
        Activity publish = publisher("is_text_only=true", null);
        AppRunner.click(publish.getWindow().getDecorView(), "发布");

        assertEquals("请输入内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        assertFalse(backend.calls.contains("side/publish"));
    }

    @Test
    public void aDataTabPhotoOpensTheViewerWhereALongPressSavesIt() {
        signedInFollowing();
        // Here users is used as a map keyed by uid. User 2 has one visible meet photo whose URL is
        // under the backend's uploads, and its bytes are stored as p.jpg, so the viewer can load
        // and save it.
        backend.object("users").put("1", JSONObject.parseObject("{\"user_id\":1,\"open_meet_app\":1}"));
        backend.object("users").put("2", JSONObject.parseObject("{\"user_id\":2,\"open_meet_app\":1,\"meet_privacy\":0,\"photos_num\":1,"
                + "\"meet_photos\":[{\"url\":\"" + backend.baseUrl() + "uploads/p.jpg\"}]}"));
        backend.object("uploaded_files").put("p.jpg", new byte[]{7});
        Activity home = AppRunner.follow(new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.My.PersonHomeActivity.class).putExtra("uid", "2"));
        ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.rv_jiaoyou_photo)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity viewer = AppRunner.settle(home);
        // A long press on the viewer's PhotoView saves the picture, confirmed by the latest toast.
        AppRunner.find(viewer.getWindow().getDecorView(), com.github.chrisbanes.photoview.PhotoView.class).performLongClick();
        AppRunner.settle(viewer);

        assertEquals("保存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
