/*
 * Robolectric tests that drive the app's settings screens the way a user would and then check
 * where each change lands: in the backend's records, the user session, stored preferences or MMKV,
 * and the next activity each screen starts. Most tests put an account into the backend's users
 * list with account(), log it in with logIn(), open a screen, type into its fields and tap its
 * buttons. AppRunner then lets the work settle before the assertions run. The session, the history
 * DAO and the base settings are wiped before and after every test, so no test sees a login, saved
 * account or site setting left by another.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.Setting.ChangePasswordActivity;
import com.pelmevex.app135356.activity.Setting.CredentialsImageActivity;
import com.pelmevex.app135356.activity.Setting.DarkThemeActivity;
import com.pelmevex.app135356.activity.Setting.ExplainActivity;
import com.pelmevex.app135356.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app135356.activity.Setting.SettingActivity;
import com.pelmevex.app135356.activity.Setting.SettingOlderModeActivity;
import com.pelmevex.app135356.activity.Setting.SettingRewardActivity;
import com.pelmevex.app135356.activity.Setting.SettingVideoActivity;
import com.pelmevex.app135356.activity.Setting.young.ConfirmYoungModePasswordActivity;
import com.pelmevex.app135356.activity.Setting.young.GuardianInfoActivity;
import com.pelmevex.app135356.activity.Setting.young.ResetConfirmYoungModePasswordActivity;
import com.pelmevex.app135356.activity.Setting.young.ResetYoungModePasswordActivity;
import com.pelmevex.app135356.activity.Setting.young.SetYoungModePasswordActivity;
import com.pelmevex.app135356.activity.Setting.young.VerifyGuardianInfoActivity;
import com.pelmevex.app135356.activity.basefunction.BaseFunctionActivity;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.pelmevex.app135356.wedgit.PasswordInputView;
import com.pelmevex.app135356.wedgit.ToggleButton;
import com.qianfanyun.base.util.DarkModeUtil;
import com.qianfanyun.base.util.FontScaleUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.tencent.mmkv.MMKV;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import db.HistoryManager;
import preferences.PrefUtils;
import session.UserSession;

public class SettingsTest extends AppTest {

    /**
     * Runs both before and after each test. A failing test cannot leave a logged-in user or saved
     * accounts behind, and the first test starts empty too.
     */
    @Before
    @After
    public void loggedOutWithNoSavedAccounts() {
        UserSession.getInstance().clearUser();
        HistoryManager.getNewDao().deleteAll();
        BaseSettingUtils.getInstance().clear();
    }

    /** A site account, as registered on the site. */
    private JSONObject account(int id, String name, String password, String phone) {
        JSONObject user = new JSONObject();
        user.put("user_id", id);
        user.put("username", name);
        user.put("password", password);
        user.put("phone", phone);
        user.put("token", "token-" + id);
        List<JSONObject> users = backend.list("users");
        users.add(user);
        return user;
    }

    /** Logs the account in through the app's session, as a login answer does. */
    private void logIn(JSONObject user) {
        // Converts the JSON to a UserDataEntity with fastjson, matching keys to fields, and saves
        // it as the current session user. No login request is sent.
        UserSessionHelper.saveUserData(user.toJavaObject(UserDataEntity.class));
    }

    private static Activity open(Class<? extends Activity> screen) {
        // Starts the screen through AppRunner with an intent built on the Robolectric application
        // context and returns the resulting activity.
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        AppRunner.idle();
    }

    private static void clickDialog(String text) {
        // Assumes a dialog is showing. The assertion fails the test when no view with that text
        // was found to click.
        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), text));
    }

    /**
     * Fills the old, new and repeated password fields in order, taps next and settles. It returns
     * the change-password screen so callers can read its warning text or the activity it starts
     * next.
     */
    private Activity changePassword(String old, String fresh, String again) {
        Activity screen = open(ChangePasswordActivity.class);
        type(screen, R.id.et_password_old, old);
        type(screen, R.id.et_password_new, fresh);
        type(screen, R.id.et_password_again, again);
        screen.findViewById(R.id.btn_next).performClick();
        AppRunner.settle(screen);
        return screen;
    }

    @Test
    public void theMyPagesSettingsEntranceOpensARowForEachSettingsScreen() throws InterruptedException {
        JSONObject entrance = new JSONObject();
        entrance.put("title", "设置");
        entrance.put("direct", "pelmevex://setting");
        JSONObject module = new JSONObject();
        module.put("type", 1);
        module.put("data", entrance);
        backend.list("column_4").add(module);
        MainTabActivity main = (MainTabActivity) open(MainTabActivity.class);
        AppRunner.click(main.tabBar, "我的");
        // Polls until the 设置 entry exists and the click succeeds, for at most 80 tries of 25 ms
        // each, about two seconds, idling the main looper between tries.
        for (int i = 0; i < 80 && !AppRunner.click(main.getWindow().getDecorView(), "设置"); i++) {
            Thread.sleep(25);
            AppRunner.idle();
        }
        Activity settings = AppRunner.settle(main);
        assertTrue(settings instanceof SettingActivity);
        // Each row pairs the text shown on the settings screen with the activity class that
        // tapping it must start.
        Object[][] rows = {{"账号管理", ManagerAccountActivity.class}, {"修改密码", ChangePasswordActivity.class},
                {"注销账号", com.pelmevex.app135356.activity.Setting.AccountLogoutActivity.class},
                {"深色模式", DarkThemeActivity.class}, {"长辈模式", SettingOlderModeActivity.class},
                {"打赏设置", SettingRewardActivity.class}, {"视频设置", SettingVideoActivity.class},
                {"说明", ExplainActivity.class}, {"设置青少年模式密码", SetYoungModePasswordActivity.class},
                {"监护人信息", GuardianInfoActivity.class}, {"验证监护人信息", VerifyGuardianInfoActivity.class}};
        for (Object[] row : rows) {
            // getNextStartedActivity removes the intent it returns. Each row's check therefore
            // sees only the activity started by its own click.
            assertTrue((String) row[0], AppRunner.click(settings.getWindow().getDecorView(), (String) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void changingThePasswordStoresTheNewOneAndAsksForALogin() {
        // Alice's old password in the backend is old12345. The new password must differ from it
        // and meet the style rule, as new12345 does.
        JSONObject user = account(1, "alice", "old12345", "13800000001");
        logIn(user);
        Activity screen = changePassword("old12345", "new12345", "new12345");
        // The backend has changed the stored password. A successful change also ends the session
        // before any dialog is confirmed.
        assertEquals("new12345", user.getString("password"));
        assertFalse(UserSession.getInstance().isLogin());
        clickDialog("确定");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // Confirming the dialog returns to the main tabs with should_login set to true.
        assertTrue(next.getBooleanExtra("should_login", false));
    }

    @Test
    public void findingThePasswordBySmsStoresTheNewOneAndAsksForALogin() {
        JSONObject user = account(1, "alice", "old12345", "13800000001");
        logIn(user);
        Activity change = open(ChangePasswordActivity.class);
        // Opens the find-by-SMS screen from the change-password screen. follow then runs the
        // intent it started.
        change.findViewById(R.id.ll_find_password).performClick();
        Activity screen = AppRunner.follow(shadowOf(change).getNextStartedActivity());
        screen.findViewById(R.id.btn_code).performClick();
        AppRunner.settle(screen);
        // The code is read from the backend's sms_codes object, where it is stored under the phone
        // number after the code button is tapped.
        type(screen, R.id.et_verify_code, backend.object("sms_codes").getString("13800000001"));
        type(screen, R.id.et_password_new, "new12345");
        type(screen, R.id.et_password_again, "new12345");
        screen.findViewById(R.id.btn_next).performClick();
        AppRunner.settle(screen);
        assertEquals("new12345", user.getString("password"));
        assertFalse(UserSession.getInstance().isLogin());
        clickDialog("确定");
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra("should_login", false));
    }

    @Test
    public void findingThePasswordWithAWrongSmsCodeKeepsTheOldOne() {
        JSONObject user = account(1, "alice", "old12345", "13800000001");
        logIn(user);
        Activity change = open(ChangePasswordActivity.class);
        change.findViewById(R.id.ll_find_password).performClick();
        Activity screen = AppRunner.follow(shadowOf(change).getNextStartedActivity());
        // No code was requested on this path, so 000000 does not match. The toast must report a
        // wrong code, and both the password and the login stay unchanged.
        type(screen, R.id.et_verify_code, "000000");
        type(screen, R.id.et_password_new, "new12345");
        type(screen, R.id.et_password_again, "new12345");
        screen.findViewById(R.id.btn_next).performClick();
        AppRunner.settle(screen);
        assertEquals("old12345", user.getString("password"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.getInstance().isLogin());
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        JSONObject user = account(1, "alice", "old12345", "13800000001");
        logIn(user);
        changePassword("wrong999", "new12345", "new12345");
        assertEquals("old12345", user.getString("password"));
        assertTrue(UserSession.getInstance().isLogin());
        // A wrong old password is caught by the backend, not on the device. The change-pwd request
        // is sent and the error comes back as a toast.
        assertTrue(backend.calls.contains("user/change-pwd"));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMismatchedOrEmptyPasswordIsRefusedBeforeAnyRequest() {
        logIn(account(1, "alice", "old12345", "13800000001"));
        Activity mismatched = changePassword("old12345", "new12345", "new54321");
        assertEquals("两次密码输入不一致", ((TextView) mismatched.findViewById(R.id.warningview)).getText().toString());
        // A digits-only new password such as 12345678 fails the style check and shows
        // password_style_msg in the warning view.
        Activity digitsOnly = changePassword("old12345", "12345678", "12345678");
        assertEquals(digitsOnly.getString(R.string.password_style_msg),
                ((TextView) digitsOnly.findViewById(R.id.warningview)).getText().toString());
        Activity empty = changePassword("", "new12345", "new12345");
        // An empty old password leaves the next button disabled. performClick then does nothing,
        // and none of the three attempts reaches the backend.
        assertFalse(empty.findViewById(R.id.btn_next).isEnabled());
        assertFalse(backend.calls.contains("user/change-pwd"));
    }

    @Test
    public void switchingSavedAccountsLogsInTheOtherAndLoggingOutEndsTheSession() {
        JSONObject alice = account(1, "alice", "pw111111", "13800000001");
        JSONObject bob = account(2, "bob", "pw222222", "13800000002");
        // Bob is saved only as a stored account with his password. Alice is saved as the logged-in
        // user, so the manager screen lists both.
        UserSessionHelper.saveUserInfo(bob.toJavaObject(UserDataEntity.class), "pw222222");
        UserSessionHelper.saveLoginUser(alice.toJavaObject(UserDataEntity.class), "pw111111");
        ManagerAccountActivity screen = (ManagerAccountActivity) open(ManagerAccountActivity.class);
        assertEquals(2, screen.adapter.getAccountList().size());

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // alice, who logged in last, comes first (the selected row 1), whatever the uids
        View bobRow = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("bob", ((TextView) bobRow.findViewById(R.id.tv_username)).getText().toString());
        // Choosing bob's row logs him in. The session uid becomes 2 and the selection moves to his
        // row.
        bobRow.findViewById(R.id.rl_choose_account).performClick();
        AppRunner.settle(screen);
        assertEquals(2, UserSession.getInstance().getUid());
        assertEquals(2, screen.adapter.getSelectedPosition());

        // logoutUser takes an index into the account list. The selected adapter position is one
        // higher, so bob at position 2 becomes index 1.
        screen.logoutUser(screen.adapter.getSelectedPosition() - 1);
        AppRunner.idle();
        assertFalse(UserSession.getInstance().isLogin());
        // Logging out also removes bob's saved account, and the app restarts at the main tabs with
        // restart set.
        assertEquals(null, UserSessionHelper.findAccount(2));
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("restart", false));
    }

    @Test
    public void darkThemeRestartsTheMainScreenWithTheChosenMode() {
        ActivityController<DarkThemeActivity> controller = Robolectric.buildActivity(DarkThemeActivity.class).setup();
        Activity screen = controller.get();
        // The manual choice row stays hidden while the follow-system toggle is on. Clicking the
        // toggle turns that off and shows it.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_choose).getVisibility());
        screen.findViewById(R.id.tlb_follow_system).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_choose).getVisibility());
        screen.findViewById(R.id.tv_night).performClick();
        screen.findViewById(R.id.btn_sure).performClick();
        clickDialog("确定");
        assertTrue(screen.isFinishing());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("restart", false));
        // The chosen night mode travels to the restarted main screen in new_mode. getIntExtra
        // defaults to 0 so a missing extra fails the check.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, restart.getIntExtra("new_mode", 0));
        assertEquals("the choice waits for the restart", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, DarkModeUtil.getCurrentMode());
    }

    @Test
    public void olderModeIsStoredOnLeavingAndRestartsTheMainScreen() {
        Activity screen = open(SettingOlderModeActivity.class);
        // Only choosing older mode stores nothing yet. Leaving the screen with back saves the
        // flags and font scale and restarts the main tabs.
        screen.findViewById(R.id.rl_older).performClick();
        screen.onBackPressed();
        assertTrue(PrefUtils.getInstance().getBoolean("is_old_mode", false));
        assertTrue(PrefUtils.getInstance().getBoolean("isUserEditFont", false));
        // Older mode sets the font scale to 1.48, allowing a tolerance of 0.001.
        assertEquals(1.48f, FontScaleUtils.getFontScale(), 0.001f);
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("restart", false));
        // Puts the font scale back to 1.0, so later tests do not run with the larger scale.
        FontScaleUtils.setFontScale(1.0f);
    }

    @Test
    public void videoAutoplayIsSavedAsItIsToggled() {
        Activity screen = open(SettingVideoActivity.class);
        ToggleButton toggle = screen.findViewById(R.id.setting_video_togglebutton);
        toggle.performClick();
        // The default is false, so true here proves the first click stored true.
        assertTrue(PrefUtils.getInstance().getBoolean("wifi_video", false));
        toggle.performClick();
        // The default is true, so false here proves the second click stored false and did not just
        // remove the key.
        assertFalse(PrefUtils.getInstance().getBoolean("wifi_video", true));
    }

    @Test
    public void theRewardTextIsSentAndKept() {
        JSONObject user = account(1, "alice", "pw111111", "13800000001");
        logIn(user);
        Activity screen = open(SettingRewardActivity.class);
        type(screen, R.id.reward_content, "谢谢老板");
        // Saving sends the text to the backend and keeps it in MyApplication. The screen then
        // finishes once the request completes.
        screen.findViewById(R.id.btn_save).performClick();
        AppRunner.settle(screen);
        assertEquals("谢谢老板", user.getString("reward_title"));
        assertEquals("谢谢老板", MyApplication.getRewardTxt());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theExplainPageOpensTheSiteLicences() {
        // The backend offers two licence image URLs. requestSettings loads them, and settling the
        // main screen lets that request finish before the explain page reads them.
        backend.object("base_setting").put("credentials_images", Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"));
        BaseSettingUtils.getInstance().requestSettings(success -> { });
        AppRunner.settle(open(MainTabActivity.class));
        Activity explain = open(ExplainActivity.class);
        assertEquals(View.VISIBLE, explain.findViewById(R.id.explain_credentials).getVisibility());
        explain.findViewById(R.id.explain_credentials).performClick();
        // Tapping the credentials row opens CredentialsImageActivity with the same two paths in
        // order and the title 相关许可证.
        Activity licences = AppRunner.settle(explain);
        assertTrue(licences instanceof CredentialsImageActivity);
        assertEquals(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"), ((CredentialsImageActivity) licences).imagePaths);
        assertTrue(AppRunner.texts(licences).contains("相关许可证"));
    }

    @Test
    public void theExplainPageHidesLicencesTheSiteDoesNotHave() {
        Activity explain = open(ExplainActivity.class);
        // With nothing put into base_setting, the cleared settings hold no licence images and the
        // row stays hidden.
        assertEquals(View.GONE, explain.findViewById(R.id.explain_credentials).getVisibility());
    }

    private static void enterPassword(Activity screen, String password) {
        ((PasswordInputView) screen.findViewById(R.id.password_view)).setText(password);
        AppRunner.idle();
    }

    @Test
    public void youngModePasswordIsSetOnlyWhenConfirmed() {
        Activity set = open(SetYoungModePasswordActivity.class);
        enterPassword(set, "1234");
        Activity confirm = AppRunner.settle(set);
        assertTrue(confirm instanceof ConfirmYoungModePasswordActivity);
        // A confirmation that differs from 1234 shows tv_wrong. The null default on the next read
        // proves nothing was stored.
        enterPassword(confirm, "4321");
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_wrong).getVisibility());
        assertEquals(null, MMKV.defaultMMKV().getString("young_mode_password", null));
        enterPassword(confirm, "1234");
        // A matching confirmation stores the PIN in the default MMKV, turns on useBaseFunctionMode
        // and opens BaseFunctionActivity.
        assertEquals("1234", MMKV.defaultMMKV().getString("young_mode_password", null));
        assertTrue(MMKV.defaultMMKV().decodeBool("useBaseFunctionMode", false));
        assertTrue(AppRunner.settle(confirm) instanceof BaseFunctionActivity);
    }

    @Test
    public void guardianInfoNeedsAValidIdCardAndThenResetsThePassword() {
        Activity guardian = open(GuardianInfoActivity.class);
        type(guardian, R.id.et_name, "张三");
        // The two ID numbers differ only in their last character. The test expects this one to be
        // refused with a format error and the one ending in X to be accepted.
        type(guardian, R.id.et_id_card, "110105194912310021");
        guardian.findViewById(R.id.btn_confirm).performClick();
        assertEquals("身份证格式不正确", ((TextView) guardian.findViewById(R.id.tv_error)).getText().toString());
        type(guardian, R.id.et_id_card, "11010519491231002X");
        guardian.findViewById(R.id.btn_confirm).performClick();
        // The accepted ID number is stored in MMKV under guardian_idcard. Verification later
        // compares against it.
        assertEquals("11010519491231002X", MMKV.defaultMMKV().getString("guardian_idcard", null));
        assertTrue(AppRunner.settle(guardian) instanceof BaseFunctionActivity);

        Activity verify = open(VerifyGuardianInfoActivity.class);
        type(verify, R.id.et_name, "李四");
        type(verify, R.id.et_id_card, "11010519491231002X");
        verify.findViewById(R.id.btn_confirm).performClick();
        // Verifying with a different name and the same ID number shows the error. After the name
        // is corrected, verification leads to the reset flow.
        assertEquals(View.VISIBLE, verify.findViewById(R.id.tv_error).getVisibility());
        type(verify, R.id.et_name, "张三");
        verify.findViewById(R.id.btn_confirm).performClick();
        Activity reset = AppRunner.settle(verify);
        assertTrue(reset instanceof ResetYoungModePasswordActivity);
        // The reset flow asks for the new PIN twice, on two screens. 5678 replaces the stored PIN
        // only after the second entry matches.
        enterPassword(reset, "5678");
        Activity confirm = AppRunner.settle(reset);
        assertTrue(confirm instanceof ResetConfirmYoungModePasswordActivity);
        enterPassword(confirm, "5678");
        assertEquals("5678", MMKV.defaultMMKV().getString("young_mode_password", null));
    }

    @Test
    public void cancellingTheAccountSendsTheReasonAndLogsOutAfterTheReviewNotice() {
        logIn(account(1, "alice", "old12345", "13800000001"));
        Activity screen = open(com.pelmevex.app135356.activity.Setting.AccountLogoutActivity.class);
        screen.findViewById(R.id.iv_check).performClick();
        // Ticks iv_check and then applies. This shows a dialog asking for the reason, which is
        // filled in and confirmed.
        screen.findViewById(R.id.applyBtn_logout).performClick();
        AppRunner.idle();
        android.app.Dialog reason = AppRunner.showingDialog();
        ((EditText) reason.findViewById(R.id.et_logout_reason)).setText("不再使用");
        reason.findViewById(R.id.btn_confirm).performClick();
        AppRunner.settle(screen);
        List<JSONObject> applications = backend.list("account_deletions");
        // The backend records the application in account_deletions with the reason typed in the
        // dialog.
        assertEquals("不再使用", applications.get(0).getString("reason"));
        // The user stays logged in until the notice dialog's 好的 is tapped. Only then is the
        // session ended.
        assertTrue(UserSession.getInstance().isLogin());
        clickDialog("好的");
        AppRunner.settle(screen);
        assertFalse(UserSession.getInstance().isLogin());
    }
}
