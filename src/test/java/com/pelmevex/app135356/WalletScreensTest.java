/*
 * Drives the wallet and coupon screens with user 1 signed in, asserting on both what the screens
 * show and what the shared test backend stored. Each test seeds backend data, starts a screen
 * through AppRunner, taps through it and settles onto the screen that opens next. The @Before step
 * puts the same user id and token into the backend's users list and into UserSession, so the
 * session and the backend agree on user 1 with token t1. @After clears the session so later tests
 * start signed out.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app135356.activity.My.wallet.PayActivity;
import com.pelmevex.app135356.activity.coupon.CouponDesActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import router.UrlRouter;
import session.UserSession;

public class WalletScreensTest extends AppTest {

    @Before
    public void logIn() {
        backend.list("users").add(JSONObject.parseObject("{\"user_id\":1,\"token\":\"t1\"}"));
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
    }

    @After
    public void logOut() {
        UserSession.getInstance().clearUser();
    }

    @Test
    public void rechargeRefusesAnEmptyAmountThenPaysAnUnpaidOrder() {
        // A balance of 5.00 lets the last assertion show that creating a recharge order leaves the
        // balance unchanged until it is paid.
        backend.object("wallets").put("1", JSONObject.parseObject("{\"balance\":\"5.00\",\"charge\":1}"));
        Activity wallet = AppRunner.follow(new Intent(RuntimeEnvironment.getApplication(), MyWalletDetailActivity.class));
        wallet.findViewById(R.id.btn_recharge).performClick();
        Activity recharge = AppRunner.settle(wallet);

        // Tapping recharge with the amount field still empty must only toast the prompt and create
        // no order.
        AppRunner.click(recharge.getWindow().getDecorView(), "充值");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.list("orders").isEmpty());

        AppRunner.find(recharge.getWindow().getDecorView(), EditText.class).setText("20");
        AppRunner.click(recharge.getWindow().getDecorView(), "充值");
        Activity pay = AppRunner.settle(recharge);
        assertEquals(PayActivity.class, pay.getClass());
        JSONObject order = backend.<JSONObject>list("orders").get(0);
        // The order id the backend assigned must be the pay_info extra the recharge screen passed
        // to the pay screen; 0 is the default, so a missing extra fails unless the id itself is 0.
        assertEquals(order.getIntValue("order_id"), pay.getIntent().getIntExtra("pay_info", 0));
        // An amount typed as 20 is stored on the order with two decimals, as 20.00, and the order
        // starts unpaid.
        assertEquals("20.00", order.getString("item"));
        assertEquals(0, order.getIntValue("is_pay"));
        assertEquals("5.00", backend.object("wallets").getJSONObject("1").getString("balance"));
    }

    @Test
    public void couponLinkShowsTheUsersCoupon() {
        backend.list("coupons").add(JSONObject.parseObject("{\"user_coupon_id\":9,\"user_id\":1,\"name\":\"满50减5\"}"));
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // The link is routed from the main tab screen; user_coupon_id 9 matches the coupon seeded
        // for user 1, whose name must then appear on the coupon screen.
        UrlRouter.INSTANCE.route(main, "pelmevex://coupondetail?user_coupon_id=9", null);
        Activity screen = AppRunner.settle(main);
        assertEquals(CouponDesActivity.class, screen.getClass());
        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).contains("满50减5"));
    }
}
