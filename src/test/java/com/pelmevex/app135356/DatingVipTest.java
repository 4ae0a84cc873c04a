/*
 * Checks the VIP purchase path that starts on the meet screen. The fake backend holds one other
 * meet user and one year card, and tapping undo on the first card raises a dialog whose go-to-VIP
 * button leads to the pay page. On that page paying does nothing until the agreement is ticked;
 * after that it creates one unpaid order and opens the payment screen. Reopening the pay page
 * afterwards still reports no membership, because the order stays unpaid.
 */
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
import com.pelmevex.app135356.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app135356.activity.My.wallet.PayActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import router.UrlRouter;
import session.UserSession;

public class DatingVipTest extends AppTest {

    /**
     * Appends the parsed JSON object to the named backend list.
     */
    private static void put(String key, String json) {
        backend.list(key).add(JSONObject.parseObject(json));
    }

    @Test
    public void theMeetScreensVipEntryShowsTheCardsAndPayingLeavesAnUnpaidOrder() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        put("users", "{user_id:1,token:'t1'}");
        put("meet_users", "{user_id:2,user_name:'阿青'}");
        put("meet_vip_cards", "{id:2,key:'year',name:'年卡',price:'198',months:12}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        Activity meet = AppRunner.settle(AppRunner.start(UrlRouter.INSTANCE.route(main, "pelmevex://encounter", null)));
        ArrayList<View> undo = new ArrayList<>();
        ((RecyclerView) meet.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewsWithText(undo, "undo", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        undo.get(0).performClick();
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), meet.getString(R.string.go_to_vip));
        Activity page = AppRunner.settle(meet);
        assertTrue(page instanceof PayMakeFriendsActivity);
        String texts = AppRunner.texts(page).toString();
        // 198 over 12 months gives 16.5 a month; 次卡 must be absent, since only the year card is in
        // the backend list.
        assertTrue(texts.contains("¥198, 16.5元/月") && !texts.contains("次卡"));
        page.findViewById(R.id.rl_year_card).performClick();
        page.findViewById(R.id.iv_openpay_dating).performClick();
        // The agreement is not ticked yet, so paying stays on this page and no order is created.
        assertTrue(AppRunner.settle(page) == page && backend.list("orders").isEmpty());
        page.findViewById(R.id.iv_check_agreement_vip).performClick();
        page.findViewById(R.id.iv_openpay_dating).performClick();
        assertTrue(AppRunner.settle(page) instanceof PayActivity);
        JSONObject order = backend.<JSONObject>list("orders").get(0);
        // item is the card id 2 and is_pay is 0, so the order exists but is unpaid.
        assertEquals("2/0", order.getString("item") + "/" + order.getIntValue("is_pay"));
        Activity again = AppRunner.follow(new Intent(page, PayMakeFriendsActivity.class));
        // Because the order was never paid, a fresh pay page still shows that no membership is
        // open.
        assertTrue(AppRunner.texts(again).contains("暂未开通交友会员"));
    }
}
