/*
 * Drives the app's login, registration and third-party sign-in screens under Robolectric against a
 * fake backend that the tests seed and read. `backend` is inherited from AppTest, and its lists
 * and objects used here are users, sms_codes, base_setting, third_bindings, gifts, countries and
 * platform_logins. Each test seeds accounts or settings, opens a screen from an intent, types into
 * fields and clicks. It then settles the main looper and checks UserSession, whether the screen is
 * finishing, toasts or the backend's records. The helpers build on one another: openLogin leads to
 * openPasswordLogin, which passwordLogin, openSmsLogin, register and thirdPartyLoginWithQq all
 * start from.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.activity.login.BindAccountActivity;
import com.pelmevex.app135356.activity.login.LoginSmsActivity;
import com.pelmevex.app135356.activity.login.QuickLoginActivity;
import com.pelmevex.app135356.activity.login.RegistUploadAvatarActivity;
import com.pelmevex.app135356.activity.login.RegistUserInfoActivity;
import com.pelmevex.app135356.activity.login.SelectCountryActivity;
import com.pelmevex.app135356.activity.login.ThirdLoginBindPhoneActivity;
import com.pelmevex.app135356.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app135356.activity.viewmodel.ThirdPartyAuthViewModel;
import com.pelmevex.app135356.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app135356.util.NavigationHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import router.UrlRouter;
import session.UserSession;

/**
 * Each test starts from the login entry point unless it needs a screen directly, and reads results
 * back from the UserSession singleton.
 */
public class LoginTest extends AppTest {

    /**
     * One number serves every account, code request and lookup, since sms_codes is read by this
     * key. Tests that need a second account give it another number.
     */
    private static final String PHONE = "13800138000";

    /** An account the site already has. */
    private void addUser(int uid, String username, String password, String phone) {
        // Field names follow the records the backend's users list holds, and the uid is stored as
        // an int so getUid comparisons match.
        JSONObject user = new JSONObject();
        user.put("user_id", uid);
        user.put("username", username);
        user.put("password", password);
        user.put("phone", phone);
        backend.list("users").add(user);
    }

    /** A screen that needs a login opens the login page, as NavigationHelper does. */
    private Activity openLogin() {
        // Clearing the session makes the caller start logged out, even when an earlier step of the
        // same test signed someone in.
        UserSession.getInstance().clearUser();
        NavigationHelper.openLoginActivity(RuntimeEnvironment.getApplication());
        // NavigationHelper only records a start on the application context. The test takes that
        // intent from the shadow application and starts it itself, so the returned screen is
        // whichever one the helper chose.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return AppRunner.settle(AppRunner.start(intent));
    }

    /** Whether the text shows within a few seconds (a snackbar shows for less than the settling takes). */
    private boolean showsWithin(Activity screen, String text) {
        // Up to 40 rounds of 25 ms real sleep plus 100 ms of looper time, which is 1 s real and 4
        // s looper time in all. It returns at the first round that shows the text, so a message
        // gone by the end of a full settle is still caught.
        for (int i = 0; i < 40; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling, so an interrupt only shortens one
                // wait.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (AppRunner.texts(screen).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps through the privacy consent the login page asks for before it sends anything. */
    private void agree() {
        // Assumes a dialog is already showing: it must be called right after the action that
        // raises the consent prompt.
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "同意并继续");
    }

    /** The account (password) login page, reached from the first page where WeChat is not installed. */
    private Activity openPasswordLogin() {
        Activity login = openLogin();
        // Fails fast if navigation picked some other first page.
        assertTrue(login instanceof LoginActivity);
        // click reports whether a view with that text was found, so a missing link fails here
        // rather than later.
        assertTrue(AppRunner.click(login.getWindow().getDecorView(), "账号密码登录"));
        // The same activity is returned: the account form lives inside LoginActivity, which is why
        // callers look up R.id.username on it.
        AppRunner.settle(login);
        return login;
    }

    /** Signs in on the account login page; returns that page. */
    private Activity passwordLogin(String username, String password) {
        Activity login = openPasswordLogin();
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The consent dialog appears only after the button is pressed, so agree must follow
        // performClick.
        agree();
        // Settling lets the login request answer and the page finish before the caller checks the
        // session.
        AppRunner.settle(login);
        return login;
    }

    @Test
    public void userNameAndPasswordLogin() {
        addUser(7, "alice", "secret1", PHONE);
        Activity login = passwordLogin("alice", "secret1");
        assertEquals(7, UserSession.getInstance().getUid());
        assertEquals("alice", UserSession.getInstance().getUsername());
        // A successful login closes the login page.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheSitesAnswer() {
        addUser(7, "alice", "secret1", PHONE);
        Activity login = openPasswordLogin();
        ((EditText) login.findViewById(R.id.username)).setText("alice");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        agree();
        // Polls instead of settling, because the error may already be hidden by the time a full
        // settle ends.
        assertTrue(showsWithin(login, "用户名或密码错误"));
        assertFalse(UserSession.getInstance().isLogin());
    }

    private Activity openSmsLogin() {
        Activity login = openPasswordLogin();
        assertTrue(AppRunner.click(login.getWindow().getDecorView(), "短信验证码登录"));
        // Here settle returns the newly started SMS screen, not the login page, unlike in
        // openPasswordLogin.
        Activity sms = AppRunner.settle(login);
        assertTrue(sms instanceof LoginSmsActivity);
        return sms;
    }

    /** Types the phone, asks for the code (agreeing to the terms) and returns the code the phone received. */
    private String requestSmsCode(Activity screen, int getCodeId) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(PHONE);
        screen.findViewById(getCodeId).performClick();
        agree();
        AppRunner.settle(screen);
        // The fake backend stores the last code per phone number. The result is null if no code
        // request reached it.
        return backend.object("sms_codes").getString(PHONE);
    }

    @Test
    public void phoneAndSmsCodeLogin() {
        addUser(8, "bob", "secret2", PHONE);
        Activity sms = openSmsLogin();
        String code = requestSmsCode(sms, R.id.tv_get_message);
        ((EditText) sms.findViewById(R.id.et_check_sms)).setText(code);
        sms.findViewById(R.id.btn_login).performClick();
        AppRunner.settle(sms);
        assertEquals(8, UserSession.getInstance().getUid());
        assertEquals(PHONE, UserSession.getInstance().getPhone());
        assertTrue(sms.isFinishing());
    }

    @Test
    public void emptyPhoneOrWrongCodeIsRefused() {
        addUser(8, "bob", "secret2", PHONE);
        Activity sms = openSmsLogin();
        // With the phone field empty the check fails locally, so idling the looper is enough and
        // no request is made.
        sms.findViewById(R.id.btn_login).performClick();
        AppRunner.idle();
        assertEquals("请输入正确的手机号", ((TextView) sms.findViewById(R.id.warningview)).getText().toString());

        String code = requestSmsCode(sms, R.id.tv_get_message);
        ((EditText) sms.findViewById(R.id.et_check_sms)).setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.btn_login).performClick();
        AppRunner.settle(sms);
        assertFalse(UserSession.getInstance().isLogin());
        // A refused code keeps the SMS screen open; the error comes as a toast rather than in
        // warningview.
        assertFalse(sms.isFinishing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    /** Registers by phone from the login page, as the given user name, and returns the step the app then shows. */
    private Activity register(String username) {
        // These two settings put the app into the flow this helper walks: a phone step, a code
        // step, then a user info step.
        backend.object("base_setting").put("register_type", 1);
        backend.object("base_setting").put("register_verify_type", 1);
        Activity login = openPasswordLogin();
        login.findViewById(R.id.regist).performClick();
        Activity phoneStep = AppRunner.settle(login);
        ((EditText) phoneStep.findViewById(R.id.et_phone)).setText(PHONE);
        phoneStep.findViewById(R.id.next).performClick();
        agree();
        Activity codeStep = AppRunner.settle(phoneStep);
        // The code step is searched for its first EditText instead of by id.
        EditText codeView = AppRunner.find(codeStep.getWindow().getDecorView(), EditText.class);
        codeView.setText(backend.object("sms_codes").getString(PHONE));
        assertTrue(AppRunner.click(codeStep.getWindow().getDecorView(), "下一步"));
        Activity infoStep = AppRunner.settle(codeStep);
        ((EditText) infoStep.findViewById(R.id.username)).setText(username);
        ((EditText) infoStep.findViewById(R.id.password)).setText("abc12345");
        // Chooses a gender, then idles so the selection is applied before the next button is
        // pressed.
        infoStep.findViewById(R.id.icon_regist_female).performClick();
        AppRunner.idle();
        infoStep.findViewById(R.id.btn_next).performClick();
        // Returns whatever is in front after settling: the avatar step on success, or the info
        // step when the site refuses.
        return AppRunner.settle(infoStep);
    }

    @Test
    public void registerWithPhoneCodeAndUserInfo() {
        Activity avatarStep = register("carol");
        assertTrue(avatarStep instanceof RegistUploadAvatarActivity);
        assertEquals("carol", UserSession.getInstance().getUsername());
        assertEquals(PHONE, UserSession.getInstance().getPhone());
        // No account was added beforehand, so the single record is the new registration.
        assertEquals(1, backend.list("users").size());
    }

    @Test
    public void theAvatarStepShowsNoRawExtras() {
        // Starts the avatar step directly with only the gender extra, then checks that the extra's
        // key never appears as visible text.
        Activity avatarStep = AppRunner.follow(new Intent(RuntimeEnvironment.getApplication(), RegistUploadAvatarActivity.class)
                .putExtra("regist_key_gender", 1));
        assertFalse(AppRunner.texts(avatarStep).toString().contains("regist_key_gender"));
    }

    @Test
    public void aTakenUserNameIsRefusedWithTheSitesText() {
        // alice keeps a number other than PHONE, so the only field she shares with the new
        // registration is the user name.
        addUser(7, "alice", "secret1", "13900139000");
        Activity infoStep = register("alice");
        // A refused name leaves the info step in front, and the session stays logged out.
        assertTrue(infoStep instanceof RegistUserInfoActivity);
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLogin());
    }

    private Activity thirdPartyLoginWithQq(String openId) {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", openId);
        profile.put("name", "QQ小明");
        // Signs the fake QQ account in before the button is pressed. The openid becomes the
        // binding key "qq:" plus openid in third_bindings.
        UMShareAPI.signIn(SHARE_MEDIA.QQ, profile);
        Activity login = openPasswordLogin();
        login.findViewById(R.id.btn_qq).performClick();
        agree();
        return AppRunner.settle(login);
    }

    @Test
    public void thirdPartyLoginThenBindPhoneAndFillUserInfo() {
        // With this setting a new third-party account lands on the phone binding screen instead of
        // being logged in at once.
        backend.object("base_setting").put("third_login_bind_phone", 1);
        Activity bindPhone = thirdPartyLoginWithQq("qq-openid-1");
        assertTrue(bindPhone instanceof ThirdLoginBindPhoneActivity);
        // The bind screen reuses the same phone, code and button ids as the SMS login, so
        // requestSmsCode works on it too.
        String code = requestSmsCode(bindPhone, R.id.tv_get_message);
        ((EditText) bindPhone.findViewById(R.id.et_check_sms)).setText(code);
        bindPhone.findViewById(R.id.btn_next).performClick();
        Activity fillInfo = AppRunner.settle(bindPhone);
        assertTrue(fillInfo instanceof ThirdLoginFillUserInfoActivity);
        ((EditText) fillInfo.findViewById(R.id.et_username)).setText("xiaoming");
        fillInfo.findViewById(R.id.btn_next).performClick();
        AppRunner.settle(fillInfo);
        assertEquals("xiaoming", UserSession.getInstance().getUsername());
        assertEquals(PHONE, UserSession.getInstance().getPhone());
        int uid = UserSession.getInstance().getUid();
        // The backend keeps the binding under the platform prefix and openid. Its value must be
        // the uid the session now holds.
        assertEquals(uid, (int) backend.object("third_bindings").getInteger("qq:qq-openid-1"));

        // The next QQ login finds the bound account.
        Activity again = thirdPartyLoginWithQq("qq-openid-1");
        assertEquals(uid, UserSession.getInstance().getUid());
        // The second login goes straight through to the bound account: no bind screen, and the
        // login page finishes.
        assertTrue(again.isFinishing());
    }

    @Test
    public void thirdPartyLoginBindsAnExistingAccount() {
        addUser(9, "dave", "secret4", PHONE);
        backend.object("base_setting").put("third_login_bind_phone", 1);
        Activity bindPhone = thirdPartyLoginWithQq("qq-openid-2");
        // Skips phone binding and links the QQ identity to the existing account by user name and
        // password.
        bindPhone.findViewById(R.id.tv_bind_account).performClick();
        Activity bindAccount = AppRunner.settle(bindPhone);
        assertTrue(bindAccount instanceof BindAccountActivity);
        ((EditText) bindAccount.findViewById(R.id.edit_username)).setText("dave");
        ((EditText) bindAccount.findViewById(R.id.edit_password)).setText("secret4");
        bindAccount.findViewById(R.id.btn_login).performClick();
        AppRunner.settle(bindAccount);
        assertEquals(9, (int) backend.object("third_bindings").getInteger("qq:qq-openid-2"));
        assertEquals(9, UserSession.getInstance().getUid());
    }

    @Test
    public void quickOneTapLoginWithTheSimsNumber() {
        addUser(10, "erin", "secret5", PHONE);
        // A register_type different from the registration tests, set before the login page opens.
        backend.object("base_setting").put("register_type", 2);
        Context app = RuntimeEnvironment.getApplication();
        // Makes the device report a ready SIM, an active cellular network and a known SIM number
        // before the login page opens.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), cellular);
        UMVerifyHelper.setSimPhoneNumber(PHONE);
        try {
            Activity login = openPasswordLogin();
            assertTrue(AppRunner.click(login.getWindow().getDecorView(), "通过手机号码登录"));
            AppRunner.settle(login);
            assertEquals(10, UserSession.getInstance().getUid());
            // backend.calls records the endpoint paths requested, which shows the one-tap path was
            // used rather than a password or code request.
            assertTrue(backend.calls.contains("user/umeng-login"));
            assertTrue(login.isFinishing());
        } finally {
            // The SIM number is static state, so it is reset even when an assertion fails, keeping
            // it out of later tests.
            UMVerifyHelper.setSimPhoneNumber(null);
        }
    }

    /** The older SMS login screen, started by its intent (no screen of the app opens it), with a code sent. */
    private Activity quickLoginWithCodeSent() {
        UserSession.getInstance().clearUser();
        // This screen is opened straight from its intent, and the session is cleared first so it
        // starts logged out.
        Activity quick = AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), QuickLoginActivity.class)));
        ((EditText) quick.findViewById(R.id.et_phone)).setText(PHONE);
        quick.findViewById(R.id.btn_sms).performClick();
        AppRunner.settle(quick);
        // The send button's label changes once a code has been sent. Checking how it ends confirms
        // the request went out before the code is read.
        assertTrue(((TextView) quick.findViewById(R.id.btn_sms)).getText().toString().endsWith("重新发送"));
        return quick;
    }

    /** Signs user 11 in on the older SMS login screen with the code the phone received; returns that screen. */
    private Activity quickLogin() {
        addUser(11, "fay", "secret6", PHONE);
        Activity quick = quickLoginWithCodeSent();
        ((EditText) quick.findViewById(R.id.et_verify_code)).setText(backend.object("sms_codes").getString(PHONE));
        quick.findViewById(R.id.btn_login).performClick();
        AppRunner.settle(quick);
        return quick;
    }

    @Test
    public void quickLoginWithAnSmsCode() {
        Activity quick = quickLogin();
        assertEquals(11, UserSession.getInstance().getUid());
        assertTrue(quick.isFinishing());
    }

    @Test
    public void quickLoginWithAWrongCodeUnlocksTheForm() {
        addUser(11, "fay", "secret6", PHONE);
        Activity quick = quickLoginWithCodeSent();
        String code = backend.object("sms_codes").getString(PHONE);
        ((EditText) quick.findViewById(R.id.et_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
        quick.findViewById(R.id.btn_login).performClick();
        AppRunner.settle(quick);
        assertFalse(UserSession.getInstance().isLogin());
        // After a refused code the phone field is enabled again, so the user can retry.
        assertTrue(quick.findViewById(R.id.et_phone).isEnabled());
        assertFalse(quick.isFinishing());
    }

    // The site's settings after a sign-in, as after a fresh start

    @Test
    public void afterAPasswordLoginTheNoGoldPromptOffersToBuyTheSitesGold() {
        // Gifts cost 10 and alice's record has no gold field, so sending one must fall through to
        // the shortage prompt. That prompt offers buying only when open_buy_gold is set.
        backend.object("base_setting").put("open_buy_gold", 1);
        backend.object("base_setting").put("gold_name", "金币");
        backend.list("gifts").add(JSONObject.parseObject("{gid:1,name:'玫瑰',cover:'',gold:10}"));
        addUser(7, "alice", "secret1", PHONE);
        addUser(8, "bob", "secret2", "13900139000");
        passwordLogin("alice", "secret1");
        // Visits bob's home page. The uid extra is passed as a string.
        FragmentActivity home = (FragmentActivity) AppRunner.follow(
                new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class).putExtra("uid", "8"));
        // The first click opens the menu holding the gift button, and idling lets it appear before
        // the second click.
        home.findViewById(R.id.iv_active_company).performClick();
        AppRunner.idle();
        home.findViewById(R.id.iv_gift_company).performClick();
        AppRunner.settle(home);
        // The gift dialog is found by its fragment tag, and its button is clicked inside the
        // dialog's own window.
        DialogFragment gifts = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("GiftDialog");
        assertTrue(AppRunner.click(gifts.getDialog().getWindow().getDecorView(), "赠送"));
        AppRunner.settle(home);
        List<String> prompt = AppRunner.texts(home);
        // The message shows every visible text when the assertion fails.
        assertTrue(prompt.toString(), prompt.contains("您的金币不足，可以通过以下方式获取哦~"));
        assertTrue(prompt.contains("去购买"));
    }

    @Test
    public void afterAnSmsLoginTheForumPublishLinkOpensTheSitesPublishVersion() {
        backend.object("base_setting").put("publish_version", 1);
        quickLogin();
        assertEquals(11, UserSession.getInstance().getUid());
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // route returns null here and instead starts an activity. publish_version decides which
        // publish screen that is.
        assertEquals(null, UrlRouter.INSTANCE.route(main, "pelmevex://forumpublish?fid=3", null));
        AppRunner.idle();
        assertEquals(NewForumPublish2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterAPasswordLoginABoardShowsTheSitesSearch() {
        backend.object("base_setting").put("search_type", 2);
        addUser(7, "alice", "secret1", PHONE);
        passwordLogin("alice", "secret1");
        // The board is opened straight from its intent with fid as a string extra, after the login
        // has set the session.
        Activity board = AppRunner.settle(AppRunner.start(
                new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class).putExtra("fid", "3")));
        assertEquals(View.VISIBLE, board.findViewById(R.id.imv_search).getVisibility());
    }

    @Test
    public void smsLoginTakesTheCountryPickedFromTheSitesList() {
        backend.object("base_setting").put("international_mode", 1);
        backend.object("base_setting").put("default_country", "中国");
        backend.object("base_setting").put("default_country_code", "+86");
        backend.list("countries").add(JSONObject.parseObject("{country:'中国',mobile_prefix:'+86',letter:'Z'}"));
        backend.list("countries").add(JSONObject.parseObject("{country:'美国',mobile_prefix:'+1',letter:'M'}"));
        Activity sms = openSmsLogin();
        sms.findViewById(R.id.rl_country).performClick();
        Activity countries = AppRunner.settle(sms);
        assertTrue(countries instanceof SelectCountryActivity);
        java.util.List<String> shown = AppRunner.texts(countries);
        // The list is grouped by letter, with each header followed by its rows. Taking four
        // entries from "M" gives header, row, header, row, which shows M sorted before Z.
        assertEquals(java.util.Arrays.asList("M", "美国 +1", "Z", "中国 +86"), shown.subList(shown.indexOf("M"), shown.indexOf("M") + 4));
        assertTrue(AppRunner.click(countries.getWindow().getDecorView(), "美国 +1"));
        assertTrue(countries.isFinishing());
        // Picking a row finishes the picker and writes the country name and prefix back into the
        // SMS screen.
        assertEquals("美国", ((TextView) sms.findViewById(R.id.tv_country)).getText().toString());
        assertEquals("+1", ((TextView) sms.findViewById(R.id.tv_phone)).getText().toString());
    }

    /** Allowing another platform's login with its code (no screen of the app hosts this view model): the site's answer becomes the session. */
    @Test
    public void allowingAnotherPlatformsLoginKeepsTheAnsweredUser() throws Exception {
        addUser(12, "gus", "secret7", PHONE);
        // gus is the only user, so index 0 is his record. A token is added, and the record is
        // copied into the session as the logged-in user.
        JSONObject site = backend.<JSONObject>list("users").get(0);
        site.put("token", "t12");
        UserSession.getInstance().updateUser(site.toJavaObject(com.wangjing.dbhelper.model.UserDataEntity.class));
        ThirdPartyAuthViewModel auth = new ThirdPartyAuthViewModel();
        // The view model is filled in the order a hosting screen would: platform, scope, then
        // code, before allowAuth sends the request.
        auth.setPlatformNameAndIcon("伙伴应用", null);
        auth.setScopeAndDesc("user_info", "获取你的昵称和头像");
        auth.setCode("code-1");
        auth.allowAuth();
        // Polls up to 80 rounds of 25 ms real sleep plus a looper idle, and stops as soon as the
        // success value is set.
        for (int i = 0; i < 80 && auth.getAuthSuccessLive().getValue() == null; i++) {
            Thread.sleep(25);
            AppRunner.idle();
        }
        assertEquals(Boolean.TRUE, auth.getAuthSuccessLive().getValue());
        assertEquals(12, auth.getUserLive().getValue().getUser_id());
        // The backend records the grant under "1:" plus the code, mapped to the answering uid.
        assertEquals(12, (int) backend.object("platform_logins").getInteger("1:code-1"));
        // site is the backend's own record, so after the request it holds the token the site
        // answered with. The session must carry that token, which the next line shows is no longer
        // "t12".
        assertEquals(site.getString("token"), UserSession.getInstance().getToken());
        assertFalse("t12".equals(UserSession.getInstance().getToken()));
    }
}
