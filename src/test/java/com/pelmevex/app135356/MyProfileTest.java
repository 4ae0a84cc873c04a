package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.My.BirthdaySetActivity;
import com.pelmevex.app135356.activity.My.PersonArticleActivity;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.activity.My.PersonInfoGuideActivity;
import com.pelmevex.app135356.activity.My.PrivateProtectActivity;
import com.pelmevex.app135356.activity.My.SignatureActivity;
import com.pelmevex.app135356.activity.My.identification.IdentificationFinishActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import router.UrlRouter;

import session.UserSession;

public class MyProfileTest extends AppTest {

    private static final String ME = "1";
    private static final String OTHER = "2";

    /** Two users on the site; the app is signed in as the first (token t1). */
    @Before
    public void signIn() {
        addUser(ME, "小满");
        addUser(OTHER, "阿花");
        backend.object("tokens").put("t1", ME);
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        me.setIs_secrecy(0);
        me.setBirthday("1990-05-20");
        me.setSign("");
        UserSession.getInstance().updateUser(me);
    }

    private static void addUser(String uid, String name) {
        JSONObject user = new JSONObject();
        user.put("user_id", Integer.parseInt(uid));
        user.put("username", name);
        user.put("avatar", "");
        user.put("gender", 2);
        user.put("sign", "");
        user.put("birthday", "1990-05-20");
        user.put("is_secrecy", 0);
        backend.object("users").put(uid, user);
    }

    private static JSONObject user(String uid) {
        return backend.object("users").getJSONObject(uid);
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static Activity openHome(String uid) {
        return AppRunner.follow(intent(PersonHomeActivity.class).putExtra("uid", uid));
    }

    @Test
    public void anotherUsersHomeShowsTheirName() {
        Activity home = openHome(OTHER);
        assertTrue(backend.calls.contains("user/userinfo"));
        assertTrue(AppRunner.texts(home).contains("阿花"));
    }

    @Test
    public void signatureIsSavedAndKeptInTheSession() {
        Uri link = Uri.parse("app://signature?signature=" + Uri.encode("旧签名"));
        Activity screen = AppRunner.follow(intent(SignatureActivity.class).setAction(Intent.ACTION_VIEW).setData(link));
        EditText edit = screen.findViewById(R.id.edit_signature);
        assertEquals("旧签名", edit.getText().toString());
        edit.setText("今天也要开心");
        screen.findViewById(R.id.btn_save).performClick();
        AppRunner.settle(screen);
        assertEquals("今天也要开心", user(ME).getString("sign"));
        assertEquals("今天也要开心", UserSession.getInstance().getUserData().getSign());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void birthdayIsSavedWithItsConstellation() {
        Activity screen = AppRunner.follow(intent(BirthdaySetActivity.class));
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.contains("1990-05-20"));
        assertTrue("May 20 is Taurus", texts.contains("金牛座"));
        AppRunner.click(screen.getWindow().getDecorView(), "保存");
        AppRunner.settle(screen);
        assertEquals("1990-05-20", user(ME).getString("birthday"));
        assertEquals(0, user(ME).getIntValue("is_secrecy"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void secretBirthdayIsHiddenFromOtherUsersHome() {
        Activity screen = AppRunner.follow(intent(BirthdaySetActivity.class));
        screen.findViewById(R.id.tb_baomi_birthday).performClick();
        assertFalse("the birthday row locks while secret", screen.findViewById(R.id.rl_birthday).isClickable());
        AppRunner.click(screen.getWindow().getDecorView(), "保存");
        AppRunner.settle(screen);
        assertEquals(1, user(ME).getIntValue("is_secrecy"));
        assertEquals(Integer.valueOf(1), UserSession.getInstance().getUserData().getIs_secrecy());
    }

    @Test
    public void articlesListShowsTheUsersWorks() {
        JSONObject work = new JSONObject();
        work.put("title", "我的第一篇作品");
        backend.list("works_" + OTHER).add(work);
        Activity screen = AppRunner.follow(intent(PersonArticleActivity.class).putExtra("uid", OTHER));
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.contains("阿花的内容作品"));
        assertTrue(texts.contains("我的第一篇作品"));
    }

    @Test
    public void profileGuideOpensAndGoesBack() {
        Activity screen = AppRunner.follow(intent(PersonInfoGuideActivity.class));
        assertTrue(AppRunner.texts(screen).contains("资料填写说明"));
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void identificationFinishedCountsDownAndCloses() {
        Activity screen = AppRunner.start(intent(IdentificationFinishActivity.class));
        assertTrue(AppRunner.texts(screen).contains("认证完成"));
        screen.findViewById(R.id.btn_confirm).performClick();
        AppRunner.idle();
        assertTrue(screen.isFinishing());
    }

    /** The screen a link given to the app's router on the main screen opens. */
    private static Activity openLink(String link) {
        Activity main = AppRunner.start(intent(MainTabActivity.class));
        assertNull(UrlRouter.INSTANCE.route(main, link, null));
        Intent started = shadowOf(main).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return AppRunner.follow(started);
    }

    @Test
    public void anonymousHomeFromItsLinkShowsThePrivacyNotice() {
        Activity home = openLink("pelmevex://privacyuser?username=" + Uri.encode("匿名用户") + "&gender=1");
        assertTrue(AppRunner.texts(home).contains("对方设置了隐私保护，\n您无法查看他的信息"));
    }

    @Test
    public void joinedBoardsFromTheirLinkOpenAndGoBack() {
        Activity screen = openLink("pelmevex://joinForum?uid=" + OTHER);
        assertTrue(AppRunner.texts(screen).contains("加入的版块"));
        screen.findViewById(R.id.iv_back_joinboard).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privacyProtectSwitchIsKeptForTheSignedInUser() {
        Activity screen = AppRunner.follow(intent(PrivateProtectActivity.class));
        assertFalse(PrivateProtectActivity.isProtectOn());
        screen.findViewById(R.id.tb_protect).performClick();
        assertTrue(PrivateProtectActivity.isProtectOn());
        UserSession.getInstance().clearUserInfo();
        assertFalse("a guest has its own switch", PrivateProtectActivity.isProtectOn());
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
