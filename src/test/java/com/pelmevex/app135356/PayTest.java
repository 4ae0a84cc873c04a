/*
 * Drives a gold purchase through to the pay screen and checks that paying from the wallet balance
 * does not mark the order paid. payForGold seeds the backend and the session, types an amount on
 * the purchase screen and builds the pay screen from the intent that screen starts. Each test then
 * polls the pay screen's texts with until. The first test listens on the app bus through onEvent
 * and marks the order paid in the backend before resuming the screen.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.My.wallet.MyWalletPurchaseActivity;
import com.pelmevex.app135356.activity.My.wallet.PayActivity;
import com.pelmevex.app135356.wedgit.dialog.PayDialog;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import session.UserSession;

public class PayTest extends AppTest {

    /**
     * Filled only while this test object is registered on the app bus, which only the first test
     * does.
     */
    private final List<PayResultEvent> events = new ArrayList<>();

    public void onEvent(PayResultEvent event) {
        events.add(event);
    }

    /**
     * Polls up to 100 times, sleeping 20 ms and running pending work each round, so about two
     * seconds at most; it returns the last check instead of failing, so callers wrap it in
     * assertTrue.
     */
    private static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            AppRunner.idle();
        }
        return done.getAsBoolean();
    }

    /** User 1, holding the wallet, buys 25 gold at 0.10 each; the pay screen the purchase opens. */
    private static ActivityController<PayActivity> payForGold(String wallet) throws InterruptedException {
        // The session below uses the same user and token t1; 25 gold at 0.10 each totals 2.50.
        backend.list("users").add(JSONObject.parseObject("{\"user_id\":1,\"token\":\"t1\"}"));
        backend.object("base_setting").put("gold_price", "0.10");
        backend.object("wallets").put("1", JSONObject.parseObject(wallet));
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        var buy = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MyWalletPurchaseActivity.class));
        AppRunner.find(buy.getWindow().getDecorView(), EditText.class).setText("25");
        AppRunner.click(buy.getWindow().getDecorView(), "下一步");
        // The next-step click starts the pay screen asynchronously, so this waits until an intent
        // is queued.
        assertTrue(until(() -> shadowOf(buy).peekNextStartedActivity() != null));
        // getNextStartedActivity takes the queued intent, and setup runs the new screen through
        // create, start and resume.
        return Robolectric.buildActivity(PayActivity.class, shadowOf(buy).getNextStartedActivity()).setup();
    }

    @Test
    public void goldOrderIsShownAndStaysUnpaidUntilPaidElsewhere() throws InterruptedException {
        MyApplication.getBus().register(this);
        var pay = payForGold("{\"gold\":\"30\",\"balance\":\"1.00\"}");
        // 25 × 0.10 = 2.50 is due against a balance of only 1.00.
        assertTrue(until(() -> AppRunner.texts(pay.get()).containsAll(List.of("合计：￥2.50", "余额支付（余额：￥1.00）"))));
        AppRunner.click(pay.get().getWindow().getDecorView(), "确认支付");
        assertTrue(until(() -> AppRunner.texts(pay.get()).contains("支付未完成")));
        JSONObject order = backend.<JSONObject>list("orders").get(0);
        assertEquals(0, order.getIntValue("is_pay"));
        assertEquals("30", backend.object("wallets").getJSONObject("1").getString("gold"));
        assertTrue(events.isEmpty() && !pay.get().isFinishing());
        // The order is marked paid only in the backend; the pause and resume check that the screen
        // re-reads it on resume, posts result code 9000 and closes.
        order.put("is_pay", 1);
        pay.pause().resume();
        assertTrue(until(() -> !events.isEmpty()));
        assertEquals(9000, events.get(0).getResultCode());
        assertTrue(pay.get().isFinishing());
    }

    @Test
    public void balancePayAsksPayPasswordAndSendsItUnpaid() throws InterruptedException {
        var pay = payForGold("{\"gold\":\"30\",\"balance\":\"5.00\",\"pay_password\":\"123456\"}");
        assertTrue(until(() -> AppRunner.texts(pay.get()).contains("余额支付（余额：￥5.00）")));
        AppRunner.click(pay.get().getWindow().getDecorView(), "确认支付");
        PayDialog dialog = (PayDialog) AppRunner.showingDialog();
        assertEquals("￥2.50", dialog.moneyText.getText().toString());
        // Clicking the six keys in this order enters the password, which the backend receives as
        // 123456.
        for (int id : new int[]{R.id.tv_text_1, R.id.tv_text_2, R.id.tv_text_3, R.id.tv_text_4, R.id.tv_text_5, R.id.tv_text_6}) {
            dialog.findViewById(id).performClick();
        }
        assertTrue(until(() -> AppRunner.texts(pay.get()).contains("支付未完成")));
        assertTrue(!dialog.isShowing());
        JSONObject attempt = backend.<JSONObject>list("pay_attempts").get(0);
        assertEquals("123456", attempt.getString("key"));
        // The attempt is stored with pay type 3, while the order stays unpaid and the 5.00 balance
        // is unchanged.
        assertEquals(3, attempt.getIntValue("pay_type"));
        assertEquals(0, backend.<JSONObject>list("orders").get(0).getIntValue("is_pay"));
        assertEquals("5.00", backend.object("wallets").getJSONObject("1").getString("balance"));
    }
}
