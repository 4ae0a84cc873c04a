package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.DatingCharmListActivity;
import com.pelmevex.app135356.activity.MeetBlackListActivity;
import com.pelmevex.app135356.activity.NewFriendMeetActivity;
import com.pelmevex.app135356.activity.PairSuccessActivity;
import com.pelmevex.app135356.activity.My.MyMeetActivity;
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
        BaseSettingUtils.getInstance().clear();
    }

    private static void card(int uid, String name) {
        JSONObject card = new JSONObject();
        card.put("user_id", uid);
        card.put("user_name", name);
        card.put("user_avatar", "");
        card.put("distance", uid + "km");
        backend.list("meet_users").add(card);
    }

    private static void row(String key, int from, int to, int type) {
        JSONObject row = new JSONObject();
        row.put("from", from);
        row.put("user_id", to);
        row.put("type", type);
        backend.list(key).add(row);
    }

    private static void gift(int from, int to, int num, int thisWeek) {
        JSONObject gift = new JSONObject();
        gift.put("from_uid", from);
        gift.put("to_uid", to);
        gift.put("gift_name", "玫瑰");
        gift.put("num", num);
        gift.put("this_week", thisWeek);
        backend.list("meet_gifts").add(gift);
    }

    /** Opens a link through the app's router from the main screen, and the screen it leads to. */
    private static Activity link(String url) {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        Intent intent = UrlRouter.INSTANCE.route(main, url, null);
        return settleNetwork(intent != null ? AppRunner.start(intent) : AppRunner.settle(main));
    }

    private static Activity settleNetwork(Activity screen) {
        for (int i = 0; i < 4; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            AppRunner.idle();
        }
        return AppRunner.settle(screen);
    }

    private static boolean shows(Activity screen, String text) {
        for (String shown : AppRunner.texts(screen)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theCharmRankLinkRanksUsersByGiftsReceivedThisWeek() {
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
        gift(2, 1, 2, 1);
        gift(3, 1, 1, 0);
        Activity screen = link("pelmevex://mymeetgift");
        assertTrue(shows(screen, "共收到 3"));
        assertTrue(shows(screen, "阿青 送出 玫瑰 x2"));
    }

    @Test
    public void myMeetListsBothLikesAndPutsAUserOnTheMeetBlacklist() {
        row("meet_choices", 1, 2, 1);
        row("meet_choices", 2, 1, 1);
        row("meet_choices", 1, 3, 1);
        Activity screen = link("pelmevex://myencounter?type=2");
        assertTrue(screen instanceof MyMeetActivity);
        assertTrue(shows(screen, "阿青"));
        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "拉黑"));
        settleNetwork(screen);
        List<JSONObject> black = backend.list("meet_black");
        assertEquals(1, black.size());
        assertEquals(2, black.get(0).getIntValue("black_uid"));
    }

    @Test
    public void theMeetBlacklistRemovesAUser() {
        JSONObject black = new JSONObject();
        black.put("user_id", 1);
        black.put("black_uid", 3);
        backend.list("meet_black").add(black);
        Activity screen = settleNetwork(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MeetBlackListActivity.class)));
        assertTrue(shows(screen, "小北"));
        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "移除"));
        settleNetwork(screen);
        assertTrue(backend.list("meet_black").isEmpty());
    }

    /** The encounter link's card screen, where I like the first card (阿青, who already liked me). */
    private static Activity likeTheFirstCard() {
        row("meet_choices", 2, 1, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity screen = link("pelmevex://encounter");
        assertTrue(screen instanceof NewFriendMeetActivity);
        assertTrue(shows(screen, "阿青"));
        ArrayList<View> likes = new ArrayList<>();
        RecyclerView cards = screen.findViewById(R.id.recyclerView);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewsWithText(likes, "like", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        likes.get(0).performClick();
        return settleNetwork(screen);
    }

    @Test
    public void likingACardThatLikedMeBackOpensThePairScreen() {
        Activity pair = likeTheFirstCard();
        assertTrue(pair instanceof PairSuccessActivity);
        assertTrue(shows(pair, "阿青"));
        JSONObject choice = backend.<JSONObject>list("meet_choices").get(1);
        assertEquals(1, choice.getIntValue("from"));
        assertEquals(2, choice.getIntValue("user_id"));
        assertEquals(1, choice.getIntValue("type"));
    }

    @Test
    public void thePairScreenSendsTheGreetingWhenTheSiteGreetsDirectly() {
        backend.object("base_setting").put("meet_say_hi_type", 1);
        BaseSettingUtils.getInstance().requestBaseSetting(success -> {
        });
        for (int i = 0; i < 80 && BaseSettingUtils.getInstance().getMeetSayHiType() != 1; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            AppRunner.idle();
        }
        Activity pair = likeTheFirstCard();
        pair.findViewById(R.id.btn_chat).performClick();
        settleNetwork(pair);
        List<JSONObject> greets = backend.list("greets");
        assertEquals(1, greets.size());
        assertEquals(1, greets.get(0).getIntValue("from"));
        assertEquals(2, greets.get(0).getIntValue("to"));
    }
}
