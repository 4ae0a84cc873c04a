/*
 * Tests giving a gift from another user's home screen against seeded backend data. Before each
 * test, signIn seeds users 1 and 2, a token entry, and gifts 1 and 2 priced at 10 and 100 gold,
 * and it makes user 1 the session user; signOut clears the session afterwards. Each test sets user
 * 1's gold with setGold, opens the dialog through openGiftDialog, acts on it, then checks the
 * wallets, the "meet_gifts" list and the visible texts. After the dialog is open, outcomes are
 * awaited with waitFor, which polls with idle passes until its condition holds.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.wedgit.dialog.gift.GiftDialog;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import session.UserSession;

/** The gift dialog, opened from another user's home: pick a gift, give it, see it shown. */
public class GiftTest extends AppTest {

    @Before
    public void signIn() {
        // Users are keyed by the uid as a string, the same form the home screen is later opened
        // with ("uid" extra "2").
        addUser(1, "小满");
        addUser(2, "阿花");
        // The tokens object maps t1 to user id "1", the same id and token given to the session
        // entity below, so both sides name the same signed-in user.
        backend.object("tokens").put("t1", "1");
        // The order of these calls is the order of the "gifts" list: gift 1 at 10 gold, then gift
        // 2 at 100.
        gift(1, "玫瑰", 10);
        gift(2, "跑车", 100);
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        me.setAvatar("avatar/1.png");
        UserSession.getInstance().updateUser(me);
    }

    @After
    public void signOut() {
        // UserSession is reached through getInstance, so without this the signed-in user would
        // carry over into the next test.
        UserSession.getInstance().clearUser();
    }

    private static void addUser(int uid, String name) {
        JSONObject user = new JSONObject();
        user.put("user_id", uid);
        user.put("username", name);
        user.put("avatar", "");
        backend.object("users").put(String.valueOf(uid), user);
    }

    private static void gift(int gid, String name, int gold) {
        JSONObject gift = new JSONObject();
        gift.put("gid", gid);
        gift.put("name", name);
        gift.put("cover", "");
        gift.put("gold", gold);
        backend.list("gifts").add(gift);
    }

    /**
     * Gold is stored as a string, which is why gold reads it with getString and the tests compare
     * against strings such as "50".
     */
    private static void setGold(int uid, int gold) {
        JSONObject wallet = new JSONObject();
        wallet.put("balance", "0.00");
        wallet.put("gold", String.valueOf(gold));
        backend.object("wallets").put(String.valueOf(uid), wallet);
    }

    /**
     * Reads a wallet that must already exist; setGold never gives user 2 one, so user 2's wallet
     * is expected to come from the giving itself.
     */
    private static String gold(int uid) {
        return backend.object("wallets").getJSONObject(String.valueOf(uid)).getString("gold");
    }

    /**
     * Polls up to 200 rounds, each a 20 ms sleep followed by AppRunner.idle, so a condition gets
     * roughly 200 × 20 ms = 4 s plus idle time. An interrupt only restores the thread's flag, and
     * the loop keeps going.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            AppRunner.idle();
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Opens user 2's home and taps its gift button; returns the home once the dialog shows the gifts. */
    private static FragmentActivity openGiftDialog() {
        Activity home = AppRunner.follow(new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class)
                .putExtra("uid", "2"));
        home.findViewById(R.id.iv_active_company).performClick();
        AppRunner.idle();
        home.findViewById(R.id.iv_gift_company).performClick();
        // Waiting for a seeded gift name as well as the fragment means the gift list has been
        // drawn, not only the dialog attached; the && stops root from running while dialog is
        // still null.
        waitFor(() -> dialog(home) != null && AppRunner.find(root(home), "玫瑰") != null);
        return (FragmentActivity) home;
    }

    private static GiftDialog dialog(Activity home) {
        // Returns null when no fragment is tagged "GiftDialog", which the first test relies on
        // after giving.
        return (GiftDialog) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("GiftDialog");
    }

    private static View root(Activity home) {
        // Throws if the dialog is absent, so callers use it only once dialog has returned
        // non-null.
        return dialog(home).getDialog().getWindow().getDecorView();
    }

    @Test
    public void aPickedGiftIsGivenAndShown() {
        // 150 gold covers gift 2 (100) with 50 to spare; the balance text "150" is checked before
        // picking.
        setGold(1, 150);
        FragmentActivity home = openGiftDialog();
        assertTrue(AppRunner.find(root(home), "150") != null);
        ((View) AppRunner.find(root(home), "跑车").getParent()).performClick();
        AppRunner.click(root(home), "赠送");
        FragmentManager fragments = home.getSupportFragmentManager();
        // A fragment tagged "GiftDisplayDialog" on the home's own manager marks the give as
        // complete.
        waitFor(() -> fragments.findFragmentByTag("GiftDisplayDialog") != null);
        // 150 − 100 = 50 for the giver; the receiver, with no seeded wallet, ends with the gift's
        // 100.
        assertEquals("50", gold(1));
        assertEquals("100", gold(2));
        JSONObject received = backend.<JSONObject>list("meet_gifts").get(0);
        assertEquals(2, received.getIntValue("to_uid"));
        assertEquals("跑车", received.getString("gift_name"));
        List<String> texts = AppRunner.texts(home);
        // The display shows the gift line, a count of ×1 and the sender's name; the texts list
        // serves as the failure message.
        assertTrue(texts.toString(), texts.contains("送出跑车") && texts.contains("×1") && texts.contains("小满"));
        assertEquals(null, dialog(home));
    }

    @Test
    public void tooLittleGoldShowsTheNoGoldPrompt() {
        // 5 gold is below both gift prices (10 and 100). No gift is tapped, so the give button
        // acts on whatever the dialog has selected.
        setGold(1, 5);
        FragmentActivity home = openGiftDialog();
        AppRunner.click(root(home), "赠送");
        // Waits for a second dialog, the no-gold prompt, recognised by its "算了" button.
        waitFor(() -> AppRunner.showingDialog() != null
                && AppRunner.find(AppRunner.showingDialog().getWindow().getDecorView(), "算了") != null);
        assertTrue(AppRunner.texts(home).toString().contains("不足，可以通过以下方式获取哦~"));
        // Nothing is charged or recorded, and the gift dialog stays attached.
        assertEquals("5", gold(1));
        assertTrue(backend.list("meet_gifts").isEmpty());
        assertNotNull(dialog(home));
    }
}
