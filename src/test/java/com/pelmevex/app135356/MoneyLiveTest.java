/*
 * Robolectric tests that drive the app's wallet, cash-detail, red-packet, coupon and
 * live-streaming screens end to end. Each test seeds records into the backend collections, then
 * opens a screen either by intent or by routing a link from the launcher activity. It lets the
 * main looper and pending work settle, then checks the visible texts, started intents, fragments
 * or the backend records the screen changed. A user with id 1 is put in the session and in the
 * users list before every test and is cleared afterwards, so that user owns the seeded records.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.My.gift.CashDetailActivity;
import com.pelmevex.app135356.activity.My.wallet.MyWalletActivity;
import com.pelmevex.app135356.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app135356.activity.My.wallet.MyWalletRechargeActivity;
import com.pelmevex.app135356.activity.coupon.CouponActivity;
import com.pelmevex.app135356.activity.coupon.CouponHistoryActivity;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.live.LiveFinishActivity;
import com.pelmevex.app135356.activity.live.LiveLookFinishActivity;
import com.pelmevex.app135356.activity.live.LookLiveActivity;
import com.pelmevex.app135356.activity.live.StartLiveActivity;
import com.pelmevex.app135356.activity.redpacket.RewardRedPackDetailActivity;
import com.pelmevex.app135356.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app135356.fragment.chat.sendGroupRedPacketFragment;
import com.pelmevex.app135356.service.FloatViewService;
import com.pelmevex.app135356.fragment.chat.sendPersonRedPacketFragment;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.router.QfRouterClass;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import router.UrlRouter;
import streaming.StreamManager;
import router.QfRouter;
import session.UserSession;

public class MoneyLiveTest extends AppTest {

    @Before
    public void logIn() {
        // The session and the backend users list get the same id and token, so the session's user
        // and the record the screens look up by id agree. A test that needs a signed-out state
        // clears the session itself after this has run.
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        JSONObject user = new JSONObject();
        user.put("user_id", 1);
        user.put("token", "t1");
        user.put("avatar", "avatar/1.png");
        user.put("username", "小满");
        backend.list("users").add(user);
    }

    @After
    public void logOut() {
        // The session is a process-wide singleton, so clearing it here keeps the signed-in user
        // from carrying over into the next test.
        UserSession.getInstance().clearUser();
    }

    private static Activity open(Intent intent) {
        // The activity is started and settled, then the code sleeps briefly and idles once more so
        // that work finishing during the wait is processed before the assertions. An interrupt
        // during the sleep is restored on the thread rather than dropped.
        Activity screen = AppRunner.settle(AppRunner.start(intent));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        AppRunner.idle();
        return screen;
    }

    private static Activity settleWithNetwork(Activity screen) {
        // Four sleep-then-idle rounds, about 200 ms in total, give screens whose data needs
        // several round trips time to fill in. The same activity is returned so calls can be
        // chained.
        for (int i = 0; i < 4; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            AppRunner.idle();
        }
        return screen;
    }

    private static Intent intent(Class<? extends Activity> screen) {
        // Builds an explicit intent to the given screen class on the Robolectric application
        // context.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void walletDetailShowsTheBalanceAndGoldTheStandInHolds() {
        // The gold label comes from the base settings, so it is set here to expect exactly that
        // text on screen.
        backend.object("base_setting").put("gold_name", "金币");
        JSONObject wallet = new JSONObject();
        wallet.put("balance", "12.50");
        wallet.put("gold", "30");
        // The wallet is keyed by the signed-in user's id as a string, matching the id set in
        // logIn.
        backend.object("wallets").put("1", wallet);

        Activity screen = open(intent(MyWalletDetailActivity.class));

        assertTrue(QfRouter.isCurrent(screen, QfRouterClass.MyWalletDetailActivity));
        List<String> texts = AppRunner.texts(screen);
        // The screen appends units to the raw values, so 12.50 is expected with the yuan unit and
        // 30 with its count unit.
        assertTrue(texts.toString(), texts.contains("12.50元"));
        assertTrue(texts.toString(), texts.contains("30个"));
        assertTrue(texts.toString(), texts.contains("金币"));
        // Both are drawn within the screen.
        assertTrue(screen.findViewById(R.id.tv_balance).getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(screen.findViewById(R.id.tv_gold).getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void walletPayButtonsOpenTheRechargeWithTheirWay() {
        Activity screen = open(intent(MyWalletActivity.class));

        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "微信充值"));

        // Robolectric records started activities instead of launching them, so the next started
        // intent is read back to check its target and extra.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyWalletRechargeActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read with a default of 0, so a missing extra yields 0 rather than the
        // constant.
        assertEquals(MyWalletActivity.PAY_TYPE_WX, next.getIntExtra("pay_type", 0));
    }

    @Test
    public void cashDetailListsTheUsersConversionsWithTheirTotal() {
        // Two records belong to user 1 with cash type 1. The third belongs to user 2 and must not
        // appear.
        backend.list("gift_cash").add(record(1, 1, "礼物兑换", "2.50"));
        backend.list("gift_cash").add(record(1, 1, "礼物兑换", "1.00"));
        backend.list("gift_cash").add(record(2, 1, "别人的兑换", "9.00"));

        Activity screen = open(intent(CashDetailActivity.class).putExtra("cash_type", 1));

        List<String> texts = AppRunner.texts(screen);
        // The total is the sum of the signed-in user's records, 2.50 + 1.00 = 3.50. With user 2's
        // 9.00 included it would read 12.50.
        assertTrue(texts.toString(), texts.contains("3.50"));
        assertTrue(texts.toString(), texts.contains("元"));
        assertTrue(texts.toString(), texts.contains("2.50"));
        assertTrue(texts.toString(), !texts.contains("别人的兑换"));
    }

    @Test
    public void cashDetailWithNoRecordsShowsTheEmptyNotice() {
        // No cash records are seeded, so the list for cash type 2 is empty and the empty-notice
        // text is expected.
        Activity screen = open(intent(CashDetailActivity.class).putExtra("cash_type", 2));

        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).contains("暂无明细"));
    }

    @Test
    public void walletRedPacketRecordsShowTheSentOnesThenTheReceivedOnes() {
        // A second user is added so that the received packet can show its sender's name.
        JSONObject fu = new JSONObject();
        fu.put("user_id", 2);
        fu.put("username", "阿福");
        backend.list("users").add(fu);
        // Packet 1 is sent by the signed-in user and opened by user 2. Packet 2 is sent by user 2
        // and opened by user 1, so each tab has exactly one entry.
        backend.list("red_packets").add(JSONObject.parseObject("{\"id\":1,\"user_id\":1,\"msg\":\"恭喜发财\",\"amount\":\"10.00\",\"created_at\":\"2026-12-01\","
                + "\"opened\":[{\"user_id\":2,\"amount\":\"4.00\"}]}"));
        backend.list("red_packets").add(JSONObject.parseObject("{\"id\":2,\"user_id\":2,\"msg\":\"大吉\",\"amount\":\"6.00\",\"created_at\":\"2026-12-02\","
                + "\"opened\":[{\"user_id\":1,\"amount\":\"2.50\",\"created_at\":\"2026-12-03\"}]}"));
        Activity wallet = open(intent(MyWalletDetailActivity.class));
        wallet.findViewById(R.id.cl_red_packet_record).performClick();
        // Settling the wallet screen returns the record screen its click started, and the network
        // settle waits for that screen's list.
        Activity screen = settleWithNetwork(AppRunner.settle(wallet));

        List<String> texts = AppRunner.texts(screen);
        // The sent tab counts and totals the user's own packets: one packet of 10.00.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("共发出1个红包，合计10.00元", "恭喜发财", "10.00元")));
        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "查看收到的红包"));
        settleWithNetwork(screen);

        texts = AppRunner.texts(screen);
        // The received amount is the 2.50 the user took from packet 2, not that packet's 6.00. The
        // time shown comes from the opened entry, not from the packet's creation time.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("共收到1个红包，合计2.50元", "阿福", "2.50元", "2026-12-03")));
        // After switching tabs, the sent packet's message must no longer be shown.
        assertTrue(texts.toString(), !texts.contains("恭喜发财"));
    }

    @Test
    public void redPacketToAChatOpensThePersonForm() {
        // The chat target type with id 7 decides which form the activity places in its container.
        SendPacketEntity packet = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT, 7);

        FragmentActivity screen = (FragmentActivity) open(intent(SendRedPacketActivity.class).putExtra("red_packet_entity", packet));

        assertTrue(QfRouter.isCurrent(screen, QfRouterClass.SendRedPacketActivity));
        // The fragment is looked up by container id, so this checks which form class the activity
        // put there for a chat target.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof sendPersonRedPacketFragment);
    }

    @Test
    public void redPacketToAGroupOpensTheGroupForm() {
        SendPacketEntity packet = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP, 3);

        FragmentActivity screen = (FragmentActivity) open(intent(SendRedPacketActivity.class).putExtra("red_packet_entity", packet));

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof sendGroupRedPacketFragment);
    }

    @Test
    public void sendRedPacketWithoutATargetCloses() {
        // The activity is not settled here, because with no packet extra it finishes itself during
        // start-up, which isFinishing reveals.
        Activity screen = AppRunner.start(intent(SendRedPacketActivity.class));

        assertTrue(screen.isFinishing());
    }

    @Test
    public void openedRedPacketDetailShowsTheAward() {
        EnvelopeDetail detail = new EnvelopeDetail();
        detail.setAward_name("8.88");
        detail.setAward_name_unit("元");
        detail.setBrand_name("小满的店");

        Activity home = AppRunner.follow(AppRunner.launcherIntent());
        // navToActivity starts the detail from the launcher activity, so settling the launcher
        // returns the detail screen now in front.
        RewardRedPackDetailActivity.navToActivity(home, detail, null);
        Activity screen = AppRunner.settle(home);

        assertEquals(RewardRedPackDetailActivity.class, screen.getClass());
        List<String> texts = AppRunner.texts(screen);
        // The award name and unit are shown as one joined text: 8.88 followed by the unit.
        assertTrue(texts.toString(), texts.contains("8.88元"));
        assertTrue(texts.toString(), texts.contains("小满的店"));
    }

    @Test
    public void redPacketWithNoAwardShowsTheEmptyNotice() {
        EnvelopeDetail detail = new EnvelopeDetail();
        // Only the empty notice is set and no award name is given, so the screen is expected to
        // show that notice.
        detail.setAward_empty_notice("红包已被领完");

        Activity home = AppRunner.follow(AppRunner.launcherIntent());
        RewardRedPackDetailActivity.navToActivity(home, detail, null);
        Activity screen = AppRunner.settle(home);

        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).contains("红包已被领完"));
    }

    @Test
    public void myCouponLinkListsTheCouponsAndDeletesTheSelectedOne() {
        // Both coupons belong to user 1 with status 0. Ids 11 and 12 tell which one was deleted.
        backend.list("coupons").add(coupon(11, "满50减5", 0));
        backend.list("coupons").add(coupon(12, "八折券", 0));
        Activity home = AppRunner.follow(AppRunner.launcherIntent());

        // Routing this link starts the coupon screen itself and returns null, so the new screen is
        // found by settling the launcher activity.
        assertNull(UrlRouter.INSTANCE.route(home, "pelmevex://mycoupon", null));
        Activity screen = settleWithNetwork(AppRunner.settle(home));
        assertEquals(CouponActivity.class, screen.getClass());
        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).containsAll(Arrays.asList("满50减5", "八折券")));

        View root = screen.getWindow().getDecorView();
        // The manage and delete buttons ignore a click within 500 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppRunner.click(root, "管理"));
        assertTrue(AppRunner.click(root, "八折券"));
        // A second one-second idle before deleting moves the clock past the same 500 ms guard
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The delete label carries the count of selected coupons, one here.
        assertTrue(AppRunner.click(root, "删除(1)"));
        settleWithNetwork(screen);

        // Only coupon 11 remains in the backend, which shows that the delete request named the
        // selected coupon.
        assertEquals(1, backend.list("coupons").size());
        assertEquals(11, backend.<JSONObject>list("coupons").get(0).getIntValue("user_coupon_id"));
        assertTrue(AppRunner.texts(screen).toString(), !AppRunner.texts(screen).contains("八折券"));
    }

    @Test
    public void couponHistoryListsTheUsedCouponsFirst() {
        // Only the coupon with a non-zero status is expected in the history. The status 0 coupon
        // stays out.
        backend.list("coupons").add(coupon(11, "满50减5", 2));
        backend.list("coupons").add(coupon(12, "未用的券", 0));

        Activity screen = open(intent(CouponHistoryActivity.class));

        List<String> texts = AppRunner.texts(screen);
        // The three status tabs are expected alongside the listed coupon.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("已使用", "已过期", "已删除", "满50减5")));
        assertTrue(texts.toString(), !texts.contains("未用的券"));
    }

    @Test
    public void cameraStreamScreenStartsItsStream() {
        // The app's Test activity is named in full because the JUnit Test annotation is imported
        // under the same simple name.
        open(intent(com.pelmevex.app135356.Test.class));

        assertTrue(StreamManager.isCameraStreaming());
    }

    @Test
    public void leavingTheCameraStreamEndsTheLiveRoomAndTheStream() {
        // JSONObject(true) keeps insertion order. The room is owned by user 1 and starts with
        // status 1.
        JSONObject room = new JSONObject(true);
        room.put("id", 1);
        room.put("user_id", 1);
        room.put("status", 1);
        backend.list("live_rooms").add(room);
        Activity screen = open(intent(com.pelmevex.app135356.Test.class));

        screen.onBackPressed();
        settleWithNetwork(screen);

        // The same object is read back, so status 2 shows that the screen changed the backend's
        // room record itself.
        assertEquals(2, room.getIntValue("status"));
        assertTrue(!StreamManager.isCameraStreaming());
    }

    private Activity routeFromHome(String link) {
        // If the router returns an intent, it is started with follow. If it returns null, the
        // router has started the screen itself and settling the launcher yields the front
        // activity. Either way, network settling follows.
        Activity home = AppRunner.follow(AppRunner.launcherIntent());
        Intent intent = UrlRouter.INSTANCE.route(home, link, null);
        return settleWithNetwork(intent == null ? AppRunner.settle(home) : AppRunner.follow(intent));
    }

    private StartLiveActivity goLive(String title) {
        // The cast relies on the link landing on StartLiveActivity. If it lands anywhere else, a
        // ClassCastException is thrown. Typing the title and pressing start on the preview
        // controls then triggers the room request that the final settle waits for.
        StartLiveActivity screen = (StartLiveActivity) routeFromHome("pelmevex://create_live");
        screen.getBinding().etTitle.setText(title);
        screen.getBinding().previewControlLayout.btnStartLive.performClick();
        return (StartLiveActivity) settleWithNetwork(screen);
    }

    private static JSONObject liveRoom(int id, int anchor, int status) {
        // The anchor's name and avatar are built from the id, so anchor 2 gives the prefix plus 2
        // and avatar/2.png. The ordered room is returned live, so tests can read changes the
        // screens make to it.
        JSONObject anchorUser = new JSONObject();
        anchorUser.put("user_id", anchor);
        anchorUser.put("username", "主播" + anchor);
        anchorUser.put("avatar", "avatar/" + anchor + ".png");
        backend.list("users").add(anchorUser);
        JSONObject room = new JSONObject(true);
        room.put("id", id);
        room.put("user_id", anchor);
        room.put("title", "夜市直播");
        room.put("status", status);
        backend.list("live_rooms").add(room);
        return room;
    }

    @Test
    public void createLiveLinkGoesLiveOnTheRoomTheSiteOpens() {
        StartLiveActivity screen = goLive("晚间直播");

        // No room was seeded, so the first room in the list is the one created by going live.
        JSONObject room = backend.<JSONObject>list("live_rooms").get(0);
        assertEquals("晚间直播", room.getString("title"));
        assertEquals(1, room.getIntValue("status"));
        assertTrue(StreamManager.isCameraStreaming());
        assertEquals(View.VISIBLE, screen.getBinding().liveControlLayout.root.getVisibility());
        // There are no viewers yet, so the watcher count reads zero.
        assertEquals("0观看", screen.getBinding().liveInfoLayout.tvLook.getText().toString());
    }

    @Test
    public void goingLiveWithoutATitleOpensNoRoom() {
        // With an empty title, the room list stays empty and the preview controls stay on screen.
        StartLiveActivity screen = goLive("");

        assertTrue(backend.list("live_rooms").isEmpty());
        assertEquals(View.VISIBLE, screen.getBinding().previewControlLayout.root.getVisibility());
    }

    @Test
    public void createLiveLinkSignedOutOpensLogin() {
        // Clearing the session after logIn signs the user out for this test only.
        UserSession.getInstance().clearUser();

        assertEquals(LoginActivity.class, routeFromHome("pelmevex://create_live").getClass());
    }

    @Test
    public void endingTheLiveShowsItsTotals() {
        StartLiveActivity screen = goLive("晚间直播");

        screen.getBinding().liveControlLayout.ivClose.performClick();
        // Closing asks for confirmation in a dialog, and its confirm button is clicked through the
        // dialog's own window.
        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "确定"));
        Activity finish = settleWithNetwork(AppRunner.settle(screen));

        assertEquals(LiveFinishActivity.class, finish.getClass());
        assertEquals(2, backend.<JSONObject>list("live_rooms").get(0).getIntValue("status"));
        assertTrue(!StreamManager.isCameraStreaming());
        List<String> texts = AppRunner.texts(finish);
        // The totals for a first live with no elapsed time and no viewers are the count 1, a zero
        // duration and zero.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("这是您的第1次直播", "00:00:00", "0")));
    }

    @Test
    public void liveLinkEntersTheRoomAndLeavingIt() {
        // Room 5 is run by anchor 2 and has status 1.
        JSONObject room = liveRoom(5, 2, 1);

        Activity screen = routeFromHome("pelmevex://live?id=5");

        assertEquals(LookLiveActivity.class, screen.getClass());
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("夜市直播", "主播2", "1人")));
        // liveRoom sets no watching array, so the entry that appears here comes from entering the
        // room. Leaving empties the array again.
        assertEquals(1, room.getJSONArray("watching").size());
        screen.onBackPressed();
        settleWithNetwork(screen);
        assertTrue(screen.isFinishing());
        assertEquals(0, room.getJSONArray("watching").size());
    }

    @Test
    public void theRoomsTopBarShowsTheAnchorTheCountAndTheRankingApart() {
        liveRoom(5, 2, 1);
        View top = routeFromHome("pelmevex://live?id=5").getWindow().getDecorView();
        // Each rectangle uses the view's position within its parent, and none of the three may
        // overlap another.
        Rect name = bounds(AppRunner.find(top, "主播2")), count = bounds(AppRunner.find(top, "1人")), ranking = bounds(AppRunner.find(top, "人气榜"));
        assertFalse(Rect.intersects(name, count) || Rect.intersects(count, ranking) || Rect.intersects(name, ranking));
    }

    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @Test
    public void liveLinkToAnEndedRoomShowsTheLookFinishPage() {
        // With status 2, the link goes to the finished-room page instead of the viewer.
        liveRoom(6, 2, 2);

        Activity screen = routeFromHome("pelmevex://live?id=6");

        assertEquals(LiveLookFinishActivity.class, screen.getClass());
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("主播2的回放列表", "0人看过", "关注主播")));
    }

    @Test
    public void popularityListRanksTheRoomsContributors() {
        JSONObject room = liveRoom(7, 2, 1);
        // User 2 contributed 40 and user 1 contributed 5, so user 2 ranks first even though the
        // array lists user 1 first.
        room.put("contributions", JSONArray.parseArray("[{\"user_id\":1,\"num\":5},{\"user_id\":2,\"num\":40}]"));
        Activity screen = routeFromHome("pelmevex://live?id=7");

        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "人气榜"));
        settleWithNetwork(screen);

        List<String> texts = AppRunner.texts(screen);
        // Each row joins the rank, the name and the popularity with two spaces.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("人气贡献榜", "1  主播2  40人气", "2  小满  5人气")));
    }

    @Test
    public void liveLinkWhileTheFloatWindowPlaysOpensNoRoom() {
        liveRoom(8, 2, 1);
        Activity home = AppRunner.follow(AppRunner.launcherIntent());
        // The static flag is reset in finally, so a failed assertion cannot leave it set for later
        // tests.
        FloatViewService.isFloatWindowShowing = true;
        try {
            assertNull(UrlRouter.INSTANCE.route(home, "pelmevex://live?id=8", null));
        } finally {
            FloatViewService.isFloatWindowShowing = false;
        }
        // While the float window flag is set, the router opens no room and shows this toast
        // instead.
        assertEquals("当前正在悬浮窗播放", ShadowToast.getTextOfLatestToast());
    }

    private static JSONObject coupon(int id, String name, int status) {
        // Builds an ordered coupon owned by user 1. Status 0 puts it in the coupon list, and a
        // non-zero status puts it in the history.
        JSONObject c = new JSONObject(true);
        c.put("user_coupon_id", id);
        c.put("user_id", 1);
        c.put("name", name);
        c.put("status", status);
        return c;
    }

    private static JSONObject record(int uid, int cashType, String title, String num) {
        // Builds an ordered cash record with a fixed creation time. The uid decides whose list it
        // appears in, and cashType decides which detail page shows it.
        JSONObject r = new JSONObject(true);
        r.put("user_id", uid);
        r.put("cash_type", cashType);
        r.put("title", title);
        r.put("num", num);
        r.put("created_at", "2026-12-01");
        return r;
    }
}
