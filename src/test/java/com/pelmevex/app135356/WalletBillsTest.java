/*
 * Tests the wallet's detail lists against bills and rewards placed in the backend, each opened by
 * a tap on the wallet page. Before each test, user 1 is logged in with token t1 and added to the
 * backend with an empty wallet, and user 2, 阿福, is added as the one who gives rewards. Each test
 * opens a list through fromWallet, checks its texts and order, taps the first row, and checks the
 * intent it starts.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.Forum.SystemPostActivity;
import com.pelmevex.app135356.activity.My.wallet.MyAssetBalanceDetailActivity;
import com.pelmevex.app135356.activity.My.wallet.MyWalletDetailActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import session.UserSession;

public class WalletBillsTest extends AppTest {

    @Before
    public void logIn() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        // Puts user 1 into the local session, and the same id and token into the backend, so the
        // wallet requests are made as that user.
        UserSession.getInstance().updateUser(me);
        JSONObject user = new JSONObject();
        user.put("user_id", 1);
        user.put("token", "t1");
        backend.list("users").add(user);
        JSONObject fan = new JSONObject();
        fan.put("user_id", 2);
        fan.put("username", "阿福");
        backend.list("users").add(fan);
        // The wallet for user 1 is stored under the string key "1" and starts empty.
        backend.object("wallets").put("1", new JSONObject());
    }

    @After
    public void logOut() {
        UserSession.getInstance().clearUser();
    }

    /** Taps the view with the id on the wallet page and settles on the screen it opens. */
    private static Activity fromWallet(int viewId) {
        // Settles twice, once for the wallet page to load and once for the screen the tap opens.
        // The second result is returned.
        Activity wallet = AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MyWalletDetailActivity.class)));
        wallet.findViewById(viewId).performClick();
        return AppRunner.settle(wallet);
    }

    private static void bill(int id, int type, String title, String amount) {
        JSONObject bill = new JSONObject();
        bill.put("id", id);
        bill.put("user_id", 1);
        bill.put("type", type);
        bill.put("title", title);
        bill.put("amount", amount);
        // The day in the date string is the bill's id, so a higher id is a later bill. Ids above 9
        // would not keep this pattern.
        bill.put("date", "2026-12-0" + id);
        backend.list("asset_bills").add(bill);
    }

    @Test
    public void assetDetailListsTheBalanceBillsNewestFirstAndOpensOne() {
        bill(1, 0, "充值", "+10.00");
        bill(2, 0, "提现", "-5.00");
        bill(3, 2, "签到", "+1");
        // Bills 1 and 2 are type 0 and bill 3 is type 2. The asset detail is expected to list only
        // the two type-0 bills.
        Activity screen = fromWallet(R.id.tv_asset_detail);
        List<String> texts = AppRunner.texts(screen);
        // Newest first means 提现, bill 2, comes before 充值, bill 1.
        assertTrue(texts.toString(), texts.indexOf("提现") >= 0 && texts.indexOf("提现") < texts.indexOf("充值"));
        assertFalse(texts.contains("签到"));
        AppRunner.find(screen.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyAssetBalanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The top row is bill 2, because bill 3 is left out, so the detail screen gets
        // asset_detail_id 2.
        assertEquals(2, detail.getIntExtra("asset_detail_id", 0));
    }

    @Test
    public void rewardDetailListsTheRewardsReceivedAndOpensTheRewardedPost() {
        JSONObject reward = new JSONObject();
        // User 2 gave user 1 a reward of 5 gold with a note, on the post whose id is 7 (sourcetype
        // 1). The list shows the giver's name from the users list, the note and +5.
        reward.put("uid", 2);
        reward.put("touid", 1);
        reward.put("gold", 5);
        reward.put("desc", "好帖");
        reward.put("sourcetype", 1);
        reward.put("targetid", 7);
        backend.list("rewards").add(reward);
        Activity screen = fromWallet(R.id.tv_reward_detail);
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.toString(), texts.contains("阿福") && texts.contains("好帖") && texts.contains("+5"));
        AppRunner.find(screen.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), post.getComponent().getClassName());
        // The post id goes to SystemPostActivity as the string extra tid, so 7 becomes "7".
        assertEquals("7", post.getStringExtra("tid"));
    }
}
