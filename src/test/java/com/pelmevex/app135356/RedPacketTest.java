/*
 * Signs in user 1 before each test and drives the send-packet form and the chat screen against the
 * in-memory backend, then reads the wallet and red_packets records to see what was charged and
 * stored. form opens the send screen through the app router, type and balance fill a field or the
 * wallet, and waitFor polls while running pending work. A successful send closes the form, and a
 * refusal leaves it open with a toast.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.router.QfRouterClass;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import router.QfRouter;
import session.UserSession;

/** Red packets paid from the wallet: sending to a person or a group, the refusals, and opening one in a chat. */
public class RedPacketTest extends AppTest {

    /**
     * User 1 gets the token t1 that matches its backend record; user 3 is the chat partner and the
     * sender of the seeded packet.
     */
    @Before
    public void logIn() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        backend.list("users").add(JSONObject.parseObject("{\"user_id\":1,\"username\":\"小满\",\"token\":\"t1\"}"));
        backend.list("users").add(JSONObject.parseObject("{\"user_id\":3,\"username\":\"阿青\",\"token\":\"t3\"}"));
    }

    /**
     * Clearing the session keeps one test's sign-in from carrying into the next.
     */
    @After
    public void logOut() {
        UserSession.getInstance().clearUser();
    }

    @Test
    public void personPacketTakesTheAmountFromTheBalanceAndIsStored() {
        balance("20.00");
        Activity form = form(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT, 3);
        type(form, R.id.et_amount, "5.20");
        type(form, R.id.et_msg, "早点回来");
        AppRunner.click(form.getWindow().getDecorView(), "塞钱进红包");
        waitFor(form::isFinishing);

        assertTrue(form.isFinishing());
        // 20.00 − 5.20 = 14.80, and the packet is stored with a count of 1 even though no count
        // was typed.
        assertEquals("14.80", wallet(1).getString("balance"));
        JSONObject packet = backend.<JSONObject>list("red_packets").get(0);
        assertEquals(3, packet.getIntValue("target_id"));
        assertEquals("5.20", packet.getString("amount"));
        assertEquals("早点回来", packet.getString("msg"));
        assertEquals(1, packet.getIntValue("num"));
    }

    @Test
    public void groupPacketIsStoredWithItsCount() {
        balance("20.00");
        Activity form = form(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP, 9);
        // The amount 6 is the whole packet, not each share: the balance drops by 6 to 14.00, it is
        // stored as 6.00 with a count of 3, and the empty message field stores the default
        // greeting.
        type(form, R.id.et_amount, "6");
        type(form, R.id.et_num, "3");
        AppRunner.click(form.getWindow().getDecorView(), "塞钱进红包");
        waitFor(form::isFinishing);

        assertEquals("14.00", wallet(1).getString("balance"));
        JSONObject packet = backend.<JSONObject>list("red_packets").get(0);
        assertEquals(3, packet.getIntValue("num"));
        assertEquals("6.00", packet.getString("amount"));
        assertEquals("恭喜发财，大吉大利", packet.getString("msg"));
    }

    @Test
    public void emptyAmountIsRefused() {
        Activity form = form(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT, 3);
        AppRunner.click(form.getWindow().getDecorView(), "塞钱进红包");

        // The toast is read straight after the click without waitFor, and no wallet is seeded for
        // this case.
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(backend.list("red_packets").isEmpty());
    }

    @Test
    public void amountOverTheBalanceIsRefused() {
        balance("3.00");
        Activity form = form(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT, 3);
        type(form, R.id.et_amount, "5");
        AppRunner.click(form.getWindow().getDecorView(), "塞钱进红包");
        // Unlike the empty amount, this refusal is waited for; the 3.00 balance stays as it was
        // and no packet is stored.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals("3.00", wallet(1).getString("balance"));
        assertTrue(backend.list("red_packets").isEmpty());
    }

    @Test
    public void packetOpenedInAChatCreditsTheShareAndShowsItInTheDetail() {
        balance("1.00");
        // User 3's unopened 8.88 packet for one person, aimed at user 1.
        backend.list("red_packets").add(JSONObject.parseObject("{\"id\":1,\"user_id\":3,\"target_type\":3,\"target_id\":1,"
                + "\"msg\":\"恭喜发财\",\"amount\":\"8.88\",\"num\":1,\"created_at\":\"2026-12-01\",\"opened\":[]}"));
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("3");
        message.setTo("1");
        message.addBody(new EMTextMessageBody("[红包]"));
        // The red_packet attribute ties this chat message to packet 1.
        message.setAttribute("red_packet", "{\"red_packet_id\":1,\"red_packet_msg\":\"恭喜发财\",\"red_packet_status\":0}");
        EMClient.getInstance().chatManager().saveMessage(message);
        Activity chat = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.Chat.ChatActivity.class).putExtra("uid", "3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = chat.getWindow().getDecorView();
        // The chat rows are looked up only after an explicit measure and layout at 480 × 800 px.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        chat.findViewById(R.id.cl_bg_packet).performClick();
        Dialog dialog = AppRunner.showingDialog();
        // Clicking the rotating view opens the packet; the amount text fills in later, hence the
        // wait.
        dialog.findViewById(R.id.goldRotationView).performClick();
        TextView money = dialog.findViewById(R.id.tv_money);
        waitFor(() -> money.getText().length() > 0);

        assertEquals("8.88元", money.getText().toString());
        // 1.00 + 8.88 = 9.88 once the single share is credited.
        assertEquals("9.88", wallet(1).getString("balance"));
        // The chat's packet now reads as taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The taken state shows only after the row is laid out again.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        assertTrue(AppRunner.texts(chat).contains("已领取"));
        dialog.findViewById(R.id.tv_detail).performClick();
        // The detail click only queues an intent on the chat screen, and AppRunner.start launches
        // it.
        Activity detail = AppRunner.start(shadowOf(chat).getNextStartedActivity());
        waitFor(() -> AppRunner.texts(detail).contains("阿青的红包"));
        List<String> texts = AppRunner.texts(detail);
        assertTrue(texts.toString(), texts.contains("已领取1/1个，共8.88元"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("小满  8.88元")));
    }

    /** The send form as the app's router opens it for a target. */
    private static Activity form(int targetType, int targetId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QfRouter.getTargetClass(QfRouterClass.SendRedPacketActivity))
                .putExtra("red_packet_entity", new SendPacketEntity(targetType, targetId));
        Activity form = AppRunner.start(intent);
        // Waiting for the send button ensures the form's views exist before fields are typed.
        waitFor(() -> form.findViewById(R.id.btn_send) != null);
        return form;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void balance(String balance) {
        wallet(1).put("balance", balance);
    }

    /**
     * Gives a user with no wallet one with a 0.00 balance and 0 gold, then returns the object
     * stored under that key, so balance writes into the backend.
     */
    private static JSONObject wallet(int uid) {
        JSONObject wallets = backend.object("wallets");
        if (wallets.getJSONObject(String.valueOf(uid)) == null) {
            wallets.put(String.valueOf(uid), JSONObject.parseObject("{\"balance\":\"0.00\",\"gold\":\"0\"}"));
        }
        return wallets.getJSONObject(String.valueOf(uid));
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 60 rounds of 50 ms, about three seconds. It returns quietly on time-out, leaving
        // the failure to the assertions after it, and an interrupt becomes an AssertionError.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            AppRunner.idle();
        }
    }
}
