/*
 * Tests the meet screens against backend records: each test seeds lists such as cards, choices,
 * gifts, blacklist rows, visits and greetings, opens a screen directly or through a router link,
 * waits, and checks shown text or the records the screen wrote back. logIn runs before every test,
 * signing in user 1 with token t1, adding that user to the backend and adding cards for users 2
 * and 3. logOut clears the session and the cached base setting, so a setting loaded in one test
 * does not leak into the next. Background requests are given time by short sleeps between
 * main-looper idles before screens are checked.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.DatingCharmListActivity;
import com.pelmevex.app135356.activity.DatingGiftPopularityActivity;
import com.pelmevex.app135356.activity.DatingPhotoActivity;
import com.pelmevex.app135356.activity.MatchmakerActivity;
import com.pelmevex.app135356.activity.MeetBlackListActivity;
import com.pelmevex.app135356.activity.NewFriendMeetActivity;
import com.pelmevex.app135356.activity.PairSuccessActivity;
import com.pelmevex.app135356.activity.PrivilegeDescripActivity;
import com.pelmevex.app135356.activity.DatingHomeActivity;
import com.pelmevex.app135356.activity.My.DatingFootprintActivity;
import com.pelmevex.app135356.activity.My.DatingalbumActivity;
import com.pelmevex.app135356.activity.My.MyMeetActivity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import router.UrlRouter;
import session.UserSession;

public class MeetTest extends AppTest {

    /**
     * User 1 is "me" throughout; cards for 2 and 3 are in place before any screen opens.
     */
    @Before
    public void logIn() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        JSONObject user = new JSONObject();
        user.put("user_id", 1);
        user.put("token", "t1");
        backend.list("users").add(user);
        card(2, "阿青");
        card(3, "小北");
    }

    @After
    public void logOut() {
        UserSession.getInstance().clearUser();
        // The base setting is cached in a singleton, so it is cleared along with the session.
        BaseSettingUtils.getInstance().clear();
    }

    private static void card(int uid, String name) {
        JSONObject card = new JSONObject();
        card.put("user_id", uid);
        card.put("user_name", name);
        card.put("user_avatar", "");
        // Distance is derived from the id, so user 2 shows 2km.
        card.put("distance", uid + "km");
        backend.list("meet_users").add(card);
    }

    /**
     * from is the chooser and user_id the target; in meet_choices type 1 is a like and 0 a pass,
     * as the swipe test checks.
     */
    private static void row(String key, int from, int to, int type) {
        JSONObject row = new JSONObject();
        row.put("from", from);
        row.put("user_id", to);
        row.put("type", type);
        backend.list(key).add(row);
    }

    /**
     * this_week is 1 or 0 and decides whether a gift counts in weekly ranks.
     */
    private static void gift(int from, int to, int num, int thisWeek) {
        JSONObject gift = new JSONObject();
        gift.put("from_uid", from);
        gift.put("to_uid", to);
        gift.put("gift_name", "玫瑰");
        gift.put("num", num);
        gift.put("this_week", thisWeek);
        backend.list("meet_gifts").add(gift);
    }

    /** Has the app load the site's base setting from the stand-in, until loaded says it is in. */
    private static void loadBaseSetting(java.util.function.BooleanSupplier loaded) {
        // Empty callback: readiness is judged by polling `loaded` instead.
        BaseSettingUtils.getInstance().requestBaseSetting(success -> {
        });
        // At most 80 rounds of 25 ms, about 2 s, then the test goes on and its assertions decide.
        for (int i = 0; i < 80 && !loaded.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interruption fails the test rather than continuing half-loaded.
                throw new AssertionError(e);
            }
            AppRunner.idle();
        }
    }

    /** Opens a link through the app's router from the main screen, and the screen it leads to. */
    private static Activity link(String url) {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        Intent intent = UrlRouter.INSTANCE.route(main, url, null);
        // The router either returns an intent to start or starts the screen itself, in which case
        // settling the main screen yields it.
        return settleNetwork(intent != null ? AppRunner.start(intent) : AppRunner.settle(main));
    }

    private static Activity settleNetwork(Activity screen) {
        // Four rounds of a 40 ms sleep plus idle, about 160 ms for background responses to post
        // back.
        for (int i = 0; i < 4; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // Here the interrupt flag is restored instead of failing, so waiting simply ends
                // early.
                Thread.currentThread().interrupt();
            }
            AppRunner.idle();
        }
        // The returned activity can differ from the one passed, for example the pair screen after
        // a like.
        return AppRunner.settle(screen);
    }

    private static boolean shows(Activity screen, String text) {
        for (String shown : AppRunner.texts(screen)) {
            // Substring match, so a rank row is found even when it sits inside a longer text.
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theCharmRankLinkRanksUsersByGiftsReceivedThisWeek() {
        // This week user 2 received 1 and user 3 received 5; the 9 to user 2 is from an earlier
        // week, so the rank is 小北 5 then 阿青 1.
        gift(1, 2, 1, 1);
        gift(1, 3, 5, 1);
        gift(2, 2, 9, 0);
        Activity screen = link("pelmevex://meetcharmrank");
        assertTrue(screen instanceof DatingCharmListActivity);
        assertTrue(shows(screen, "1  小北  5"));
        assertTrue(shows(screen, "2  阿青  1"));
    }

    @Test
    public void theMyMeetGiftLinkShowsTheGiftsReceived() {
        // Both gifts count in the total, 2 this week plus 1 earlier makes 3.
        gift(2, 1, 2, 1);
        gift(3, 1, 1, 0);
        Activity screen = link("pelmevex://mymeetgift");
        assertTrue(shows(screen, "共收到 3"));
        assertTrue(shows(screen, "阿青 送出 玫瑰 x2"));
    }

    @Test
    public void myMeetListsBothLikesAndPutsAUserOnTheMeetBlacklist() {
        // 1 and 2 like each other, 1 also likes 3; the type=2 tab shows 阿青.
        row("meet_choices", 1, 2, 1);
        row("meet_choices", 2, 1, 1);
        row("meet_choices", 1, 3, 1);
        Activity screen = link("pelmevex://myencounter?type=2");
        assertTrue(screen instanceof MyMeetActivity);
        assertTrue(shows(screen, "阿青"));
        // click returns whether a view with that text was found and clicked.
        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "拉黑"));
        settleNetwork(screen);
        List<JSONObject> black = backend.list("meet_black");
        assertEquals(1, black.size());
        // Blacklisting writes one row naming user 2 as black_uid.
        assertEquals(2, black.get(0).getIntValue("black_uid"));
    }

    @Test
    public void myMeetLinkOpensTheTabOfItsType() {
        Activity screen = link("pelmevex://myencounter?type=1");
        // The link's type parameter picks the tab, read from the activity's viewPager field.
        assertEquals(1, ((MyMeetActivity) screen).viewPager.getCurrentItem());
    }

    @Test
    public void theMeetBlacklistRemovesAUser() {
        // User 1 has already blacklisted user 3.
        JSONObject black = new JSONObject();
        black.put("user_id", 1);
        black.put("black_uid", 3);
        backend.list("meet_black").add(black);
        Activity screen = settleNetwork(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MeetBlackListActivity.class)));
        assertTrue(shows(screen, "小北"));
        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "移除"));
        settleNetwork(screen);
        // Removing deletes the row from the backend, not only from the list on screen.
        assertTrue(backend.list("meet_black").isEmpty());
    }

    /** The encounter link's card screen, with the location permission granted. */
    private static Activity encounter() {
        // Granting location up front keeps the card screen from asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity screen = link("pelmevex://encounter");
        assertTrue(screen instanceof NewFriendMeetActivity);
        return screen;
    }

    /** The encounter link's card screen, where I like the first card (阿青, who already liked me). */
    private static Activity likeTheFirstCard() {
        // User 2 already liked me, so liking that card makes a pair.
        row("meet_choices", 2, 1, 1);
        Activity screen = encounter();
        assertTrue(shows(screen, "阿青"));
        ArrayList<View> likes = new ArrayList<>();
        RecyclerView cards = screen.findViewById(R.id.recyclerView);
        // The like button is found by its content description "like" inside the first card's item
        // view.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewsWithText(likes, "like", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        likes.get(0).performClick();
        // The settled screen is returned, which is the pair screen when the like matches.
        return settleNetwork(screen);
    }

    @Test
    public void likingACardThatLikedMeBackOpensThePairScreen() {
        Activity pair = likeTheFirstCard();
        assertTrue(pair instanceof PairSuccessActivity);
        assertTrue(shows(pair, "阿青"));
        // Index 1 because index 0 is the row seeded in likeTheFirstCard.
        JSONObject choice = backend.<JSONObject>list("meet_choices").get(1);
        assertEquals(1, choice.getIntValue("from"));
        assertEquals(2, choice.getIntValue("user_id"));
        assertEquals(1, choice.getIntValue("type"));
    }

    @Test
    public void thePairScreenSendsTheGreetingWhenTheSiteGreetsDirectly() {
        backend.object("base_setting").put("meet_say_hi_type", 1);
        // Type 1 must be loaded before the pair screen opens, since the screen reads it from the
        // cached setting.
        loadBaseSetting(() -> BaseSettingUtils.getInstance().getMeetSayHiType() == 1);
        Activity pair = likeTheFirstCard();
        // With that type, the chat button sends a greeting from 1 to 2 instead of opening a chat.
        pair.findViewById(R.id.btn_chat).performClick();
        settleNetwork(pair);
        List<JSONObject> greets = backend.list("greets");
        assertEquals(1, greets.size());
        assertEquals(1, greets.get(0).getIntValue("from"));
        assertEquals(2, greets.get(0).getIntValue("to"));
    }

    /** Drags the top card across the stack, to the left (-1) or right (1), and lets it fly out. */
    private static void swipeTopCard(Activity screen, int direction) {
        RecyclerView cards = screen.findViewById(R.id.recyclerView);
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        // The drag starts at the card's centre.
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, 80 px each, reach 800 px in the given direction.
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + direction * i * 80, y, 0));
        }
        // The release lands at the full 800 px offset at 120 ms, far enough for the card to fly
        // out.
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + direction * 800, y, 0));
        settleNetwork(screen);
    }

    @Test
    public void swipingTheCardsSendsALeftSwipeAsALikeAndARightSwipeAsAPass() {
        Activity screen = encounter();
        // The first swipe acts on 阿青 (user 2), the second on 小北 (user 3), in card order.
        swipeTopCard(screen, -1);
        swipeTopCard(screen, 1);
        List<JSONObject> choices = backend.list("meet_choices");
        assertEquals(2, choices.size());
        assertEquals(2, choices.get(0).getIntValue("user_id"));
        assertEquals(1, choices.get(0).getIntValue("type"));
        assertEquals(3, choices.get(1).getIntValue("user_id"));
        assertEquals(0, choices.get(1).getIntValue("type"));
        // Both cards are gone and the no-more-cards text is shown.
        assertTrue(screen instanceof NewFriendMeetActivity && !shows(screen, "阿青") && !shows(screen, "小北"));
        assertTrue(shows(screen, screen.getString(R.string.vip_nolimit_meet)));
    }

    @Test
    public void withoutTheLocationPermissionTheCardsStillLoad() {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // No location permission is granted here, so the screen asks for it.
        Activity screen = AppRunner.start(UrlRouter.INSTANCE.route(main, "pelmevex://encounter", null));
        // Robolectric records the permission request as a started intent with this action.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        // Denying it by a cancelled result must still let the cards load from the backend.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null);
        settleNetwork(screen);
        assertTrue(shows(screen, "阿青"));
        assertTrue(shows(screen, "小北"));
        assertTrue(backend.calls.contains("meet/view"));
    }

    @Test
    public void theGiftPopularityListRanksAUsersGiftSenders() {
        // A card for user 1 gives "me" a name in the ranks.
        card(1, "我");
        gift(3, 2, 4, 1);
        gift(1, 2, 2, 1);
        // Gifts to user 2: from 3, 4 this week and 5 earlier; from 1, 2 this week. The gift to
        // user 3 is ignored.
        gift(3, 2, 5, 0);
        gift(2, 3, 7, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatingGiftPopularityActivity.class);
        intent.putExtra("uid", "2");
        Activity screen = settleNetwork(AppRunner.start(intent));
        // Weekly rank is 小北 4 then 我 2; the all-time rank shows 小北 4+5 = 9.
        assertTrue(shows(screen, "1  小北  4"));
        assertTrue(shows(screen, "2  我  2"));
        assertTrue(shows(screen, "1  小北  9"));
        // The bottom row shows my own rank, 2, and my name.
        assertEquals("2", ((android.widget.TextView) screen.findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("我", ((android.widget.TextView) screen.findViewById(R.id.tv_name)).getText().toString());
    }

    private static PhotoInfoEntity photo(String url, String video) {
        PhotoInfoEntity photo = new PhotoInfoEntity();
        photo.setBig_url(url);
        photo.setVideo_url(video);
        return photo;
    }

    @Test
    public void theDatingPhotosShowThePhotosAndTheFirstOpensTheAlbum() {
        ArrayList<PhotoInfoEntity> photos = new ArrayList<>();
        // Three entries; only the second has a video URL.
        photos.add(photo("http://img/1.jpg", null));
        photos.add(photo("http://img/2.jpg", "http://img/2.mp4"));
        photos.add(photo("http://img/3.jpg", null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatingPhotoActivity.class);
        intent.putExtra("data", photos);
        intent.putExtra("url", "http://img/3.jpg");
        intent.putExtra("isAllVisible", true);
        Activity screen = settleNetwork(AppRunner.start(intent));
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Three entries give 2 pages, and 3.jpg opens at page 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        AppRunner.idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(DatingalbumActivity.class.getName(), album.getComponent().getClassName());
        // The album receives all 3 entries.
        assertEquals(3, ((List<?>) album.getSerializableExtra("data")).size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theMatchmakerPageShowsTheSitesWeChatAndCopiesItsQrCode() {
        backend.object("base_setting").put("wx_account", "meet_helper");
        backend.object("base_setting").put("wx_qrcode", "http://img/qr.png");
        // Waits until the QR code URL is in the cached base setting before opening the page.
        loadBaseSetting(() -> !BaseSettingUtils.getInstance().getWxQrCode().isEmpty());
        Activity screen = settleNetwork(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MatchmakerActivity.class)));
        assertTrue(shows(screen, screen.getString(R.string.wx_account) + "：meet_helper"));
        // A long click on the code opens a dialog of actions; item 1 copies the code's URL.
        screen.findViewById(R.id.iv_code_matchmaker).performLongClick();
        AppRunner.idle();
        ((AlertDialog) AppRunner.showingDialog()).getListView().performItemClick(null, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://img/qr.png", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void thePrivilegeDescriptionPagesThroughItsFourPagesAndBackCloses() {
        Activity screen = settleNetwork(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), PrivilegeDescripActivity.class)));
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps to the last page without animation; back then closes the screen.
        pager.setCurrentItem(3, false);
        AppRunner.idle();
        assertEquals(3, pager.getCurrentItem());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    private static void visit(int from, int to, int times, long time, String when) {
        JSONObject visit = new JSONObject();
        visit.put("from_uid", from);
        visit.put("to_uid", to);
        visit.put("times", times);
        visit.put("time", time);
        // time orders the list and last_access_desc is shown as given.
        visit.put("last_access_desc", when);
        backend.list("meet_visits").add(visit);
    }

    @Test
    public void theVisitorLinkListsWhoVisitedMeAndOpensTheirDatingHome() {
        visit(3, 1, 1, 100, "昨天");
        visit(2, 1, 3, 200, "2小时前");
        // Only visits to user 1 count; the one from 1 to 3 is left out.
        visit(1, 3, 5, 300, "刚刚");
        Activity screen = link("pelmevex://meet_visitor?type=1");
        assertTrue(screen instanceof DatingFootprintActivity);
        List<String> texts = AppRunner.texts(screen);
        // Visit count and description join into one text.
        assertTrue(texts.contains("来访3次 · 2小时前"));
        // 阿青 (time 200) comes before 小北 (time 100), newest first.
        assertTrue(texts.indexOf("阿青") >= 0 && texts.indexOf("阿青") < texts.indexOf("小北"));
        RecyclerView list = AppRunner.find(screen.getWindow().getDecorView(), RecyclerView.class);
        // Two visitor rows plus one more adapter item.
        assertEquals(2 + 1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(DatingHomeActivity.class.getName(), home.getComponent().getClassName());
        // The first row opens the dating home for user 2.
        assertEquals("2", home.getStringExtra("user_id"));
    }

    /** On the visitors' screen, 打招呼 offers the site's greetings, and the tapped one is sent to that visitor. */
    @Test
    public void aGreetingPickedOnTheVisitorsScreenIsSentToTheVisitor() {
        visit(2, 1, 3, 200, "2小时前");
        JSONObject greeting = new JSONObject();
        greeting.put("content", "你好呀");
        backend.list("greetings").add(greeting);
        Activity screen = link("pelmevex://meet_visitor?type=1");
        AppRunner.click(screen.getWindow().getDecorView(), "打招呼");
        // The greetings dialog appears only after they load, so the test settles until it shows.
        AppRunner.settleUntil(screen, () -> AppRunner.showingDialog() != null);
        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "你好呀"));
        // Waits for the success toast before reading the stored greeting.
        AppRunner.settleUntil(screen, () -> "打招呼成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        JSONObject greet = backend.<JSONObject>list("greets").get(0);
        // The greeting is stored from 1 to 2 with the tapped text as the message.
        assertEquals(List.of(1, 2, "你好呀"), List.of(greet.getIntValue("from"), greet.getIntValue("to"), greet.getString("message")));
    }
}
