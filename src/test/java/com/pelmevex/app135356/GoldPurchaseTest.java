/*
 * Checks that following the gold-recharge link shows the balance and unit price and computes the
 * cost of an entered amount. On the next step it creates an unpaid order and opens the pay screen
 * without changing the wallet. tick, started and waitForText all poll in steps of a 20 ms sleep
 * plus an idle pass.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.My.wallet.PayActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import router.UrlRouter;
import session.UserSession;

public class GoldPurchaseTest extends AppTest {

    private static void tick() throws InterruptedException {
        Thread.sleep(20);
        AppRunner.idle();
    }

    /**
     * Looks for the started intent on the activity first and then on the application. It gives up
     * after 100 ticks (about 2 s) and returns null.
     */
    private static Intent started(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            tick();
            next = shadowOf(from).getNextStartedActivity();
            next = next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Waits the same 100 ticks for an exact text, then asserts with the text itself as the
     * message.
     */
    private static void waitForText(Activity screen, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !AppRunner.texts(screen).contains(text); i++) {
            tick();
        }
        assertTrue(text, AppRunner.texts(screen).contains(text));
    }

    @Test
    public void goldRechargeLinkBuysGoldWithAnUnpaidOrder() throws InterruptedException {
        // The user record and the session entity below share token t1.
        backend.list("users").add(JSONObject.parseObject("{\"user_id\":1,\"token\":\"t1\"}"));
        backend.object("base_setting").put("gold_name", "金币");
        // At 0.10 per gold, the 25 gold entered later costs 25 × 0.10 = 2.50.
        backend.object("base_setting").put("gold_price", "0.10");
        backend.object("wallets").put("1", JSONObject.parseObject("{\"gold\":\"30\"}"));
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));

        // route's return value is ignored here; the recharge screen is found from the intent it
        // started.
        UrlRouter.INSTANCE.route(main, "pelmevex://gold_recharge", null);
        Activity screen = AppRunner.start(started(main));
        waitForText(screen, "我的金币：30");
        waitForText(screen, "单价：0.10元/金币");

        AppRunner.find(screen.getWindow().getDecorView(), EditText.class).setText("25");
        waitForText(screen, "需支付：2.50元");

        AppRunner.click(screen.getWindow().getDecorView(), "下一步");
        Intent pay = started(screen);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject order = backend.<JSONObject>list("orders").get(0);
        // The pay screen gets the new order's id as an int extra. The order holds the amount 25
        // with is_pay 0, and the wallet still reads 30.
        assertEquals(order.getIntValue("order_id"), pay.getIntExtra("pay_info", 0));
        assertEquals("25", order.getString("item"));
        assertEquals(0, order.getIntValue("is_pay"));
        assertEquals("30", backend.object("wallets").getJSONObject("1").getString("gold"));
    }
}
