/*
 * Checks dialogs, widgets and several full screens under Robolectric, asserting on visible texts,
 * started intents, toasts and what the test backend stored. A Host activity made before each test
 * shows the dialogs and is the context for starting screens, and nextStarted reads an intent
 * started from it or, failing that, from the application. Builder helpers seed backend data, sign
 * in a user and reach a screen through an intent or a routed link; the share-sheet helpers scroll
 * the sheet's action row to tap an action by its title. After each test the session is cleared and
 * the config's say-hi flag is put back, since both are global.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmevex.app135356.activity.Chat.RadarActivity;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.wedgit.CashItemDialog;
import com.pelmevex.app135356.wedgit.CustomItemDialog;
import com.pelmevex.app135356.wedgit.DraftDeleteDialog;
import com.pelmevex.app135356.wedgit.InputDialog;
import com.pelmevex.app135356.wedgit.dialog.FinishTaskDialog;
import com.pelmevex.app135356.wedgit.dialog.GoldLowDialog;
import com.pelmevex.app135356.wedgit.dialog.LevelUpDialog;
import com.pelmevex.app135356.wedgit.dialog.NearbyHintDialog;
import com.pelmevex.app135356.wedgit.dialog.NewGiftDialog;
import com.pelmevex.app135356.wedgit.dialog.NewGiftGetDialog;
import com.pelmevex.app135356.wedgit.dialog.OneButtonDialog;
import com.pelmevex.app135356.wedgit.dialog.PayDialog;
import com.pelmevex.app135356.wedgit.dialog.RankLowDialog;
import com.pelmevex.app135356.wedgit.dialog.RemoveLBSDialog;
import com.pelmevex.app135356.wedgit.dialog.UmengDialog;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.skinlibrary.bean.config.Module;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.wangjing.dbhelper.model.UserDataEntity;

import prefs.SpUtils;
import router.UrlRouter;
import session.UserSession;

/** The app's dialogs and widgets, each shown in a plain activity the way its screen shows it. */
public class WidgetsTest extends AppTest {

    /** A plain screen hosting the dialogs. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate, where AppCompat reads it; an
            // AppCompatActivity needs an AppCompat theme at that point.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Replaced for each test by openHost.
     */
    private Host host;

    @Before
    public void openHost() {
        // setup() takes the activity through create, start and resume, so the host is visible and
        // can show dialogs.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void logOut() {
        UserSession.getInstance().clearUser();
        // The greet test sets say_hi on the shared config, so it is reset to 0 here before the
        // next test.
        com.qianfanyun.skinlibrary.ConfigProvider.getInstance(host).getConfig().getOther_setting().getGlobal_icon().getChat().setSay_hi(0);
    }

    /**
     * An intent started from a dialog's context may be recorded on the host or on the application,
     * so the host is checked first; each call consumes the intent it returns and gives null when
     * neither has one.
     */
    private Intent nextStarted() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Lists the dialog's visible, non-empty texts in layout order; EditTexts count as well, since
     * they are TextViews.
     */
    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE stops the descent, so nothing beneath a hidden or gone parent
        // is listed even if the child itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void cashItemDialogShowsTwoRowsAndClicksTheSecond() {
        CashItemDialog dialog = new CashItemDialog(host);
        final List<String> clicked = new ArrayList<>();
        // Only the second row gets a listener; clicking it by its text must record exactly one
        // click.
        dialog.setTwoTexts("提现到微信", "提现到支付宝");
        dialog.setSecondClickListener(v -> clicked.add("second"));
        dialog.show();
        assertEquals(List.of("提现到微信", "提现到支付宝"), texts(dialog));
        assertTrue(AppRunner.click(dialog.getWindow().getDecorView(), "提现到支付宝"));
        assertEquals(List.of("second"), clicked);
    }

    @Test
    public void draftDeleteDialogWithOkOnlyHidesCancel() {
        DraftDeleteDialog dialog = new DraftDeleteDialog(host);
        dialog.showWithOkButton("草稿已删除", "知道了");
        assertTrue(dialog.isShowing());
        // The single-button form leaves the cancel button GONE, so its text is missing from the
        // listed texts too.
        assertEquals(View.GONE, dialog.getCancelButton().getVisibility());
        assertEquals(List.of("草稿已删除", "知道了"), texts(dialog));
    }

    @Test
    public void inputDialogGivesWhatWasTyped() {
        InputDialog dialog = new InputDialog(host);
        dialog.showWithButtons("确定", "取消");
        // The field starts empty, and getInputText reads the content view, so text set on that
        // view directly is what it returns.
        assertEquals("", dialog.getInputText());
        ((TextView) dialog.findViewById(R.id.content)).setText("新的分类");
        assertEquals("新的分类", dialog.getInputText());
    }

    @Test
    public void oneButtonDialogRunsItsListener() {
        final List<String> clicked = new ArrayList<>();
        // Each setter returns the dialog, so it can be built and configured in one chain.
        OneButtonDialog dialog = OneButtonDialog.create(host).setContentText("匿名发帖需要消耗金币").setOkText("好的")
                .setOkClickListener(v -> clicked.add("ok"));
        dialog.show();
        assertTrue(AppRunner.click(dialog.getWindow().getDecorView(), "好的"));
        assertEquals(List.of("ok"), clicked);
    }

    @Test
    public void removeLbsDialogHandsOutItsConfirmButton() {
        RemoveLBSDialog dialog = new RemoveLBSDialog(host);
        final List<String> clicked = new ArrayList<>();
        // The confirm button is handed out for the caller to give its own listener; clicking it
        // runs only that listener.
        dialog.getSureButton().setOnClickListener(v -> clicked.add("remove"));
        dialog.show();
        dialog.getSureButton().performClick();
        assertEquals(List.of("remove"), clicked);
    }

    @Test
    public void umengDialogReportsSureAndCloses() {
        UmengDialog dialog = new UmengDialog(host);
        final List<String> clicked = new ArrayList<>();
        dialog.setTexts("提示", "是否同意");
        dialog.setButtons("同意", "不同意", new UmengDialog.ButtonClickListener() {
            @Override
            public void onCancelClick(View v) {
                clicked.add("cancel");
            }

            @Override
            public void onSureClick(View v) {
                clicked.add("sure");
            }
        });
        dialog.show();
        // Tapping the sure text runs onSureClick alone and dismisses the dialog.
        assertTrue(AppRunner.click(dialog.getWindow().getDecorView(), "同意"));
        assertEquals(List.of("sure"), clicked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nearbyHintDialogOpensTheRadarAndStoresTheChoice() {
        NearbyHintDialog dialog = new NearbyHintDialog(host);
        dialog.show();
        // The checkbox stores false under nearby_hint_location straight away; reading with a
        // default of true makes an unsaved key fail the assert.
        dialog.findViewById(R.id.checkbox).performClick();
        assertFalse(SpUtils.getInstance().getBoolean("nearby_hint_location", true));
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        // The sure button dismisses the dialog and starts RadarActivity.
        assertEquals(RadarActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The nearby screen's filter button: women only, confirmed, lists only the women nearby. */
    @Test
    public void nearbyFilterDialogListsOnlyTheChosenGender() {
        // Two nearby users with gender 1 and 2 lie close to the faked location; after choosing
        // female only the one with gender 2 must remain.
        backend.list("chat_nearby_users").add(new JSONObject(Map.of("uid", 31, "username", "跑步的阿强", "gender", 1, "latitude", 31.24, "longitude", 121.47)));
        backend.list("chat_nearby_users").add(new JSONObject(Map.of("uid", 32, "username", "楼下的阿花", "gender", 2, "latitude", 31.231, "longitude", 121.47)));
        LocationManager manager = (LocationManager) host.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // The fix's time is set to now, and GPS is enabled with it as the last known location, so
        // the screen has a current position to use.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        signIn();
        // settle lets the screen's pending work run before its texts are read.
        Activity nearby = AppRunner.settle(AppRunner.start(new Intent(host, com.pelmevex.app135356.activity.Chat.NearbyActivity.class)));
        // List rows appear only after layout, so the texts are read through laidOutTexts.
        assertTrue(laidOutTexts(nearby).contains("跑步的阿强"));

        nearby.findViewById(R.id.rl_select).performClick();
        // The filter dialog opened from rl_select; choosing female and confirming applies the
        // filter, and settling lets the reloaded list show.
        Dialog filter = AppRunner.showingDialog();
        filter.findViewById(R.id.lin_female).performClick();
        filter.findViewById(R.id.lin_confirm).performClick();
        AppRunner.settle(nearby);

        assertFalse(filter.isShowing());
        List<String> shown = laidOutTexts(nearby);
        assertTrue(shown.contains("楼下的阿花") && !shown.contains("跑步的阿强"));
    }

    /**
     * Signs in user 1 in the session only; tests that need the backend to know the token seed
     * users or tokens themselves.
     */
    private static void signIn() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
    }

    private static List<String> laidOutTexts(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Measures and lays out the whole window at exactly 480 by 800, so views that appear only
        // after layout, such as list rows, are in place before the texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return AppRunner.texts(screen);
    }

    @Test
    public void newGiftDialogSendsAGuestToLoginKeepingTheGift() {
        // The user info is cleared so the dialog shows its guest button.
        UserSession.getInstance().clearUserInfo();
        NewGiftDialog.Factory.create().setGiftBackStr("100金币").setMallUrl("https://shop.example.com/")
                .showDialog(host.getSupportFragmentManager());
        // The dialog is a fragment shown through the host's fragment manager; idling runs the
        // transaction before the dialog is looked up.
        AppRunner.idle();
        Dialog dialog = AppRunner.showingDialog();
        assertTrue(texts(dialog).contains("登录领取"));
        assertTrue(AppRunner.click(dialog.getWindow().getDecorView(), "登录领取"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The gift text stays in MyApplication's judge data after the dialog sends the guest to
        // log in.
        assertEquals("100金币", MyApplication.getJudgeNewData().getGift_back_str());
    }

    @Test
    public void newGiftGetDialogShowsTheGiftAndOpensTheShop() {
        NewGiftGetDialog.Factory.create().setGiftBackStr("100金币").setMallUrl("https://shop.example.com/")
                .showDialog(host.getSupportFragmentManager());
        AppRunner.idle();
        Dialog dialog = AppRunner.showingDialog();
        assertTrue(texts(dialog).contains("100金币"));
        // The button opens the mall link; the intent is checked through its URI text.
        dialog.findViewById(R.id.btn_login_get).performClick();
        AppRunner.idle();
        assertTrue(nextStarted().toUri(0).contains("shop.example.com"));
    }

    @Test
    public void finishTaskDialogShowsTheTaskAndCloses() {
        FinishTaskDialog dialog = FinishTaskDialog.FinishTaskDialogFactory.create(host)
                .setTaskName("每日签到").setSuccess("任务完成").setDes("获得10金币");
        dialog.show();
        assertTrue(texts(dialog).containsAll(List.of("每日签到", "任务完成", "获得10金币")));
        dialog.findViewById(R.id.imv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void goldLowDialogRightButtonOpensTheRechargeLink() {
        GoldLowDialog dialog = GoldLowDialog.GoldLowDialogFactory.create(host).setDes("金币不足")
                .setRightAction("https://pay.example.com/recharge");
        dialog.show();
        dialog.findViewById(R.id.btn_right).performClick();
        // The right button both dismisses the dialog and starts the recharge link.
        assertFalse(dialog.isShowing());
        assertTrue(nextStarted().toUri(0).contains("pay.example.com"));
    }

    @Test
    public void levelUpDialogShowsTheNewLevel() {
        // The level and its name appear as one text after the fixed prefix, with no space between
        // 3 and the name; the rank 12 is a separate text.
        LevelUpDialog dialog = LevelUpDialog.Creator.create(host).showLevelUp(3, "青铜会员").setRank(12);
        dialog.show();
        assertTrue(texts(dialog).containsAll(List.of("恭喜你升级为 3青铜会员", "12")));
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rankLowDialogLeftButtonOnlyCloses() {
        RankLowDialog dialog = RankLowDialog.Factory.create(host).setDescription("等级不足")
                .setRightButtonAction("https://bbs.example.com/rank");
        dialog.show();
        assertTrue(texts(dialog).contains("等级不足"));
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
        // Passes only if neither the host nor the application started anything, as nextStarted
        // then returns null.
        assertNull(nextStarted());
    }

    @Test
    public void payDialogTypesDeletesAndClearsOnClose() {
        PayDialog dialog = new PayDialog(host);
        dialog.setMoney(12.5f);
        dialog.show();
        // 12.5 is shown with two decimals after the currency sign, as ￥12.50.
        assertTrue(texts(dialog).contains("￥12.50"));
        // Three digit keys followed by delete leave the first two digits; keys 1, 2 and 3 then
        // delete give 12.
        dialog.findViewById(R.id.tv_text_1).performClick();
        dialog.findViewById(R.id.tv_text_2).performClick();
        dialog.findViewById(R.id.tv_text_3).performClick();
        dialog.findViewById(R.id.iv_text_delete).performClick();
        assertEquals("12", dialog.getPwdEditText().getEditText().getText().toString());
        dialog.findViewById(R.id.ll_close).performClick();
        assertFalse(dialog.isShowing());
        // Closing dismisses the dialog and clears the entered digits.
        assertEquals("", dialog.getPwdEditText().getEditText().getText().toString());
    }

    /** A received reply quoting a text message: tapping the quote shows the quoted text whole; a tap on it closes it. */
    @Test
    public void chatQuoteOpensTheQuotedTextInTheDisplayDialog() {
        // The local chat store is cleared so the saved reply is the conversation's only message.
        storage.ChatStore.INSTANCE.clearLocal();
        signIn();
        com.hyphenate.chat.EMMessage reply = com.hyphenate.chat.EMMessage.createReceiveMessage(com.hyphenate.chat.EMMessage.Type.TXT);
        reply.setFrom("3");
        reply.setTo("1");
        reply.addBody(new com.hyphenate.chat.EMTextMessageBody("好的"));
        // reference_message carries the quoted message as JSON: type 1, its content and the
        // sender's nickname in ext; the row shows nickname, a full-width colon and the content.
        reply.setAttribute("reference_message", "{\"type\":1,\"content\":\"周六八点湖边集合\",\"ext\":{\"from_nickname\":\"小满\"}}");
        // Saved through the chat SDK's manager so the chat screen finds it among the stored
        // messages when it opens.
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(reply);
        Activity chat = AppRunner.start(new Intent(host, com.pelmevex.app135356.activity.Chat.ChatActivity.class).putExtra("uid", "3"));
        // 100 ms of looper time lets delayed posts load and bind the message.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(laidOutTexts(chat).contains("小满：周六八点湖边集合"));

        chat.findViewById(R.id.fl_chat_reference).performClick();
        AppRunner.idle();
        Dialog shown = AppRunner.showingDialog();
        // The display dialog shows the quoted content alone, without the nickname.
        assertEquals(List.of("周六八点湖边集合"), texts(shown));
        shown.findViewById(R.id.tv_content).performClick();
        AppRunner.idle();
        assertFalse(shown.isShowing());
    }

    /** Each page type a site can put on the main tab bar: tapping the tab shows the page ModuleFragmentFactory makes for it. */
    @Test
    public void eachModuleTypeOnTheTabBarShowsItsPage() {
        // A cloud entry with target 1 is given to every module, for the types that read it.
        Module.Cloud cloud = new Module.Cloud();
        cloud.setTarget_id(1);
        // Each row pairs a module type with the fragment class expected for it; the unknown type
        // must fall back to the same web fragment as define.
        Object[][] tabs = {
                {"forum", com.pelmevex.app135356.fragment.forum.ForumPlateFragment.class},
                {"channel", com.pelmevex.app135356.fragment.home.ChannelFragment.class},
                {"define", com.pelmevex.app135356.webviewlibrary.SystemWebViewFragment.class},
                {"category_message_native", com.pelmevex.app135356.classify.fragment.ClassifyHomeFragment.class},
                {"cloud", com.pelmevex.app135356.fragment.pangolin.BottomNovelOrVideoFragment.class},
                {"all_forum", com.pelmevex.app135356.fragment.home.HomeAllForumFragment.class},
                {"paihot", com.pelmevex.app135356.fragment.Pai_WeekorMonthHotWithChooseFragment.class},
                {"tiny_video", com.pelmevex.app135356.fragment.ShortVideoFragment.class},
                {"make_friend", com.pelmevex.app135356.fragment.pai.PaiFriendFragment.class},
                {"video", com.pelmevex.app135356.fragment.video.HomeContentPayVideoListOutFragment.class},
                {"unknown", com.pelmevex.app135356.webviewlibrary.SystemWebViewFragment.class},
        };
        // The shared config's module list is changed in place, so each added module is removed in
        // finally even when its assert fails; otherwise it would remain for later rows and tests.
        List<Module> modules = com.qianfanyun.skinlibrary.ConfigProvider.getInstance(host).getConfig().getLayout_setting().getModules();
        for (Object[] tab : tabs) {
            Module module = new Module();
            module.setType((String) tab[0]);
            // Every module gets the same tab name, used to find its tab, plus a direct define link
            // for the types that show a web page.
            module.setTab_name("第五页");
            module.setDefine_direct_type(1);
            module.setDefine_direct_url("https://example.com/page");
            module.setCloud(cloud);
            modules.add(module);
            try {
                MainTabActivity main = (MainTabActivity) AppRunner.start(new Intent(host, MainTabActivity.class));
                assertTrue(AppRunner.click(main.tabBar, "第五页"));
                // The added module is last in the list, so its page is at index size minus one.
                androidx.fragment.app.Fragment page = main.getTabPage(modules.size() - 1);
                // The page must be of the expected class and visible after the tap.
                assertTrue(tab[0] + " shows " + page, ((Class<?>) tab[1]).isInstance(page) && page.isVisible());
            } finally {
                modules.remove(module);
            }
        }
    }

    /** My collections' folder tab: a folder's row opens that folder's collected items, and only those. */
    @Test
    public void aCollectFolderRowListsTheFoldersItems() {
        signIn();
        // Folder 2 holds one post and folder 1 another; opening folder 2 must list only its own
        // post.
        backend.list("favorite_folders").add(new JSONObject(Map.of("id", 2, "name", "旅行", "total", 1)));
        backend.list("favorite_posts").add(new JSONObject(Map.of("id", 5, "favorite_id", 2, "title", "洱海骑行")));
        backend.list("favorite_posts").add(new JSONObject(Map.of("id", 6, "favorite_id", 1, "title", "红烧肉做法")));
        Activity screen = AppRunner.settle(AppRunner.start(new Intent(host, com.pelmevex.app135356.activity.My.MyCollectionActivity.class)));
        AppRunner.click(screen.getWindow().getDecorView(), "收藏夹");
        AppRunner.settle(screen);
        // Laid out so the folder list has its rows before the first row is clicked.
        laidOutTexts(screen);
        // The first child of the RecyclerView in fragment_container is the only folder's row.
        AppRunner.find(screen.findViewById(R.id.fragment_container), androidx.recyclerview.widget.RecyclerView.class).getChildAt(0).performClick();

        // settle is expected to return the screen now on top, which must be the folder screen.
        Activity folder = AppRunner.settle(screen);
        assertTrue(folder instanceof com.pelmevex.app135356.activity.My.CollectFolderItemsActivity);
        List<String> shown = laidOutTexts(folder);
        assertTrue(shown.containsAll(List.of("旅行", "洱海骑行")) && !shown.contains("红烧肉做法"));
    }

    /** The wallet tells a user without a phone to bind one: its tip opens the bind-phone screen, which binds the phone with its SMS code; the wallet then drops the tip. */
    @Test
    public void walletTipBindsAPhoneWithItsSmsCode() {
        // Built from a mutable HashMap, because the bind step later stores phone in this entry.
        backend.list("users").add(new JSONObject(new java.util.HashMap<>(java.util.Map.of("user_id", 1, "token", "t1"))));
        signIn();
        Activity wallet = AppRunner.settle(AppRunner.start(new Intent(host, com.pelmevex.app135356.activity.My.wallet.MyWalletDetailActivity.class)));
        View tip = AppRunner.find(wallet.getWindow().getDecorView(), "请先绑定手机号");
        // The tip's text sits directly inside ll_tips, the view that takes the click.
        assertEquals(wallet.findViewById(R.id.ll_tips), tip.getParent());
        ((View) tip.getParent()).performClick();
        Activity bind = AppRunner.settle(wallet);
        ((TextView) bind.findViewById(R.id.et_phone)).setText("13900139000");
        bind.findViewById(R.id.btn_get_code).performClick();
        // Sending the SMS code is asynchronous; once the sent toast appears, the code the backend
        // stored for the phone is read and typed.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) bind.findViewById(R.id.et_code)).setText(backend.object("sms_codes").getString("13900139000"));
        bind.findViewById(R.id.btn_confirm).performClick();
        // Confirming binds the phone and then finishes the bind screen.
        waitFor(bind::isFinishing);

        assertEquals("13900139000", backend.<JSONObject>list("users").get(0).getString("phone"));
        assertEquals("13900139000", UserSession.getInstance().getPhone());
        // The bind screen's result is handed back to the wallet as an activity result with its
        // result code; the wallet must then drop the tip.
        shadowOf(wallet).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), null);
        waitFor(() -> !AppRunner.texts(wallet).contains("请先绑定手机号"));
    }

    /** A web page's bottom bar: an input item shows its hint (with a pen for "input-pencil"); a badge shows unless it is "0"; at most five items. */
    @Test
    public void bottomBarItemsShowHintPenAndBadge() {
        com.pelmevex.app135356.wedgit.custom.BottomReplayComponent bar = new com.pelmevex.app135356.wedgit.custom.BottomReplayComponent(host);
        java.util.List<com.qianfanyun.base.entity.EveryButtonData> items = new java.util.ArrayList<>();
        items.add(item("input-pencil", "写评论", null));
        items.add(item("like", "赞", "0"));
        // Four share items bring the total to six, one over the limit, so only five buttons are
        // built.
        for (int i = 0; i < 4; i++) {
            items.add(item("share", "分享", "3"));
        }
        bar.setData(items, null);

        assertEquals(5, bar.buttons.size());
        assertEquals(android.view.View.VISIBLE, bar.buttons.get(0).penIcon.getVisibility());
        assertEquals("写评论", bar.buttons.get(0).hintText.getText().toString());
        // A badge of "0" is hidden, while "3" is shown.
        assertEquals(android.view.View.GONE, bar.buttons.get(1).badgeText.getVisibility());
        assertEquals("3", bar.buttons.get(2).badgeText.getText().toString());
        assertEquals(android.view.View.VISIBLE, bar.buttons.get(2).badgeText.getVisibility());
    }

    private static com.qianfanyun.base.entity.EveryButtonData item(String icon, String msg, String badge) {
        com.qianfanyun.base.entity.EveryButtonData data = new com.qianfanyun.base.entity.EveryButtonData();
        data.icon = icon;
        data.msg = msg;
        data.badge = badge;
        return data;
    }

    /**
     * Asks for the base settings again and polls up to 200 times, 25 ms plus idling each, about
     * five seconds, until the check sees the new values; on timeout it returns quietly and leaves
     * the caller's asserts to fail.
     */
    private static void loadBaseSetting(java.util.function.BooleanSupplier loaded) throws InterruptedException {
        BaseSettingUtils.getInstance().requestBaseSetting(success -> {
        });
        for (int i = 0; i < 200 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(25);
            AppRunner.idle();
        }
    }

    /**
     * Moment 81 by user 810, opened by its link with user 1 signed in, and its share sheet opened by the page's
     * share button.
     */
    private static Activity momentShareSheet() throws ReflectiveOperationException, InterruptedException {
        return momentShareSheet(810);
    }

    /** The same, for a moment whose author is the user of uid author. */
    private static Activity momentShareSheet(int author) throws ReflectiveOperationException, InterruptedException {
        // lastClickTime is static, so it carries over between tests; it is reset to 0 so the share
        // button's click is not treated as coming too soon after an earlier one.
        java.lang.reflect.Field lastClick = com.wangjing.utilslibrary.ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        // The true argument asks fastjson for an ordered object, keeping fields in insertion
        // order.
        JSONObject user = new JSONObject(true);
        user.put("user_id", 1);
        user.put("token", "t1");
        backend.list("users").add(user);
        // The token t1 is registered for user 1 in the backend.
        backend.object("tokens").put("t1", "1");
        // The site lets moments be collected, and shows the report action where red packets show.
        backend.object("base_setting").put("collect_mode", 1);
        backend.object("base_setting").put("show_red_packet", 1);
        // Waits until the reloaded settings report collect_mode 1.
        loadBaseSetting(() -> BaseSettingUtils.getInstance().getCollectMode() == 1);
        JSONObject user2 = new JSONObject(true);
        // The default author 810 is another user; passing 1 makes the signed-in user the author.
        user2.put("uid", author);
        user2.put("username", "阿花");
        JSONObject moment = new JSONObject(true);
        moment.put("id", 81);
        moment.put("content", "湖边散步");
        moment.put("user", user2);
        moment.put("liked_users", new com.alibaba.fastjson.JSONArray());
        backend.list("pai_moments").add(moment);
        // The launcher intent is followed to the main screen the link is then routed from.
        Activity main = AppRunner.follow(AppRunner.launcherIntent());
        // The link's scheme is the app_name_pinyin string; route gives back the intent, which is
        // then started and settled on the detail screen.
        Activity detail = AppRunner.settle(AppRunner.start(UrlRouter.INSTANCE.route(main,
                RuntimeEnvironment.getApplication().getString(R.string.app_name_pinyin) + "://side?sid=81", null)));
        detail.findViewById(R.id.pai_share).performClick();
        AppRunner.settle(detail);
        return detail;
    }

    /** Taps the icon of the share sheet's manager action titled title. */
    private static void tapAction(String title) {
        // A title and its icon share a parent, so the icon is taken from beside the label and
        // clicked.
        View label = reach(title);
        ((View) label.getParent()).findViewById(R.id.icon_share_cus).performClick();
    }

    /** Scrolls the share sheet's row of manager actions until the one titled title is drawn; returns its title. */
    private static View reach(String title) {
        View root = AppRunner.showingDialog().getWindow().getDecorView();
        View row = root.findViewById(R.id.icon_share_cus);
        // Climbs from the first action icon to the RecyclerView holding the row; this assumes a
        // sheet with at least one such icon.
        while (!(row instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        androidx.recyclerview.widget.RecyclerView actions = (androidx.recyclerview.widget.RecyclerView) row;
        // Scrolls one position at a time, idling 20 ms so new rows bind, until a view with the
        // title exists or every position has been tried; the result is null if it never appears.
        for (int i = 0; i < actions.getAdapter().getItemCount() && withText(root, title) == null; i++) {
            actions.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        return withText(root, title);
    }

    private static View withText(View view, String text) {
        // Depth-first search for the first TextView whose text equals the given text exactly;
        // unlike collect, it ignores visibility.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void momentShareSheetCollectsTheMoment() throws ReflectiveOperationException, InterruptedException {
        Activity detail = momentShareSheet();

        tapAction("收藏");
        AppRunner.settle(detail);

        assertEquals(1, backend.<JSONObject>list("pai_collects").size());
        // One collect record, for moment 81.
        assertEquals(81, backend.<JSONObject>list("pai_collects").get(0).getIntValue("side_id"));
    }

    @Test
    public void momentShareSheetReportsTheAuthor() throws ReflectiveOperationException, InterruptedException {
        Activity detail = momentShareSheet();

        tapAction("举报");
        AppRunner.settle(detail);

        JSONObject report = backend.<JSONObject>list("reports").get(0);
        // Moments are reported with type 2, threads with type 1; the reported user is the author,
        // 810.
        assertEquals(2, report.getIntValue("type"));
        assertEquals(81, report.getIntValue("target_id"));
        assertEquals(810, report.getIntValue("report_uid"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** The moment's author deletes it from its share sheet, after the confirm. */
    @Test
    public void momentShareSheetDeletesTheAuthorsOwnMoment() throws ReflectiveOperationException, InterruptedException {
        // The signed-in user 1 is the author, so the sheet offers delete.
        Activity detail = momentShareSheet(1);

        tapAction("删除");
        // Deleting needs the confirm dialog; the delete is asynchronous, so the test waits for the
        // success toast before checking the backend.
        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "确定删除"));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.list("pai_moments").isEmpty());
    }

    @Test
    public void momentShareSheetCopiesTheMomentsLink() throws ReflectiveOperationException, InterruptedException {
        Activity detail = momentShareSheet();

        tapAction("复制链接");

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the base URL followed by wap/side/view/id/ and the moment id.
        assertEquals(backend.baseUrl() + "wap/side/view/id/81", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("拷贝链接成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void momentShareSheetSendsTheMomentToWechat() throws ReflectiveOperationException, InterruptedException {
        Activity detail = momentShareSheet();

        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "微信"));

        Intent sent = shadowOf(detail).getNextStartedActivity();
        // The send intent may be recorded on the detail screen or elsewhere, so nextStarted is the
        // fallback.
        sent = sent != null ? sent : nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The send goes to the package com.tencent.mm, and its text ends with the moment's link.
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(backend.baseUrl() + "wap/side/view/id/81"));
    }

    /** Cancelling the account: the reason dialog refuses an empty reason and stays open. */
    @Test
    public void logoutReasonDialogRefusesAnEmptyReason() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        Activity screen = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                com.pelmevex.app135356.activity.Setting.AccountLogoutActivity.class));
        // The check is ticked and apply is pressed, which opens the reason dialog.
        screen.findViewById(R.id.iv_check).performClick();
        screen.findViewById(R.id.applyBtn_logout).performClick();
        AppRunner.idle();
        Dialog reason = AppRunner.showingDialog();
        ((TextView) reason.findViewById(R.id.et_logout_reason)).setText("  ");
        reason.findViewById(R.id.btn_confirm).performClick();
        AppRunner.settle(screen);

        assertTrue(reason.isShowing());
        assertEquals(View.VISIBLE, reason.findViewById(R.id.tv_error_msg).getVisibility());
        assertTrue(backend.list("account_deletions").isEmpty());
    }

    /** Registering a phone the site already has: the bind-phone dialog offers the login page. */
    @Test
    public void bindPhoneDialogSendsARegisteredPhoneToTheLogin() throws InterruptedException {
        JSONObject user = new JSONObject(true);
        user.put("user_id", 7);
        user.put("phone", "13800138000");
        backend.list("users").add(user);
        // Phone registration with verification is switched on, then the settings are reloaded
        // until register_type reads 1.
        backend.object("base_setting").put("register_type", 1);
        backend.object("base_setting").put("register_verify_type", 1);
        loadBaseSetting(() -> BaseSettingUtils.getInstance().getRegisterType() == 1);
        // openRegisterPage only starts an intent; it is taken with nextStarted and started here.
        com.pelmevex.app135356.util.NavigationHelper.openRegisterPage(host);
        Activity phoneStep = AppRunner.settle(AppRunner.start(nextStarted()));
        ((TextView) phoneStep.findViewById(R.id.et_phone)).setText("13800138000");
        phoneStep.findViewById(R.id.next).performClick();
        // The agreement dialog must be accepted before the phone is checked against the registered
        // users.
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "同意并继续");
        AppRunner.settle(phoneStep);

        Dialog tip = AppRunner.showingDialog();
        assertTrue(texts(tip).contains("该手机已被注册"));
        assertTrue(AppRunner.click(tip.getWindow().getDecorView(), "前去登录"));
        Intent login = shadowOf(phoneStep).getNextStartedActivity();
        login = login != null ? login : nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Choosing login starts LoginActivity and finishes the phone step.
        assertTrue(phoneStep.isFinishing());
    }

    /** The dating profile's height list: the picked height is shown and saved. */
    @Test
    public void listPickerSetsTheHeightTheProfileSaves() {
        backend.object("tokens").put("t1", "1");
        JSONObject me = new JSONObject(true);
        me.put("user_id", 1);
        me.put("username", "小满");
        me.put("gender", 2);
        me.put("birthday", "1990-05-20");
        me.put("open_meet_app", 1);
        JSONObject photo = new JSONObject(true);
        photo.put("id", 1);
        photo.put("url", "http://img.example/1.jpg");
        photo.put("big_url", "http://img.example/1.jpg");
        photo.put("status", 1);
        me.put("meet_photos", new com.alibaba.fastjson.JSONArray(List.of(photo)));
        // The same JSONObject stays in the backend, so the saved height can be read from me
        // directly at the end.
        backend.object("users").put("1", me);
        UserDataEntity session = new UserDataEntity();
        session.setUser_id(1);
        session.setToken("t1");
        session.setBirthday("1990-05-20");
        // The birthday is set on the session as well as in the backend profile.
        UserSession.getInstance().updateUser(session);
        Activity screen = AppRunner.follow(new Intent(RuntimeEnvironment.getApplication(),
                com.pelmevex.app135356.activity.My.EditPersonInfoActivity.class).putExtra("type", 2).putExtra("refresh", true));

        screen.findViewById(R.id.rl_stature).performClick();
        android.widget.ListView heights = ((com.pelmevex.app135356.wedgit.ListPickerDialog) AppRunner.showingDialog()).getListView();
        // Item 31, passed as both position and id, is the entry the test expects to read 180CM.
        heights.performItemClick(null, 31, 31);
        AppRunner.idle();
        assertEquals("180CM", ((TextView) screen.findViewById(R.id.tv_stature)).getText().toString());
        screen.findViewById(R.id.ll_save).performClick();
        AppRunner.settle(screen);
        // The save stores the height as the number 180 on this user.
        assertEquals(180, me.getIntValue("height"));
    }

    /**
     * Polls up to 120 times, parking 25 ms and running the main looper each time, about three
     * seconds, then asserts the condition so a timeout fails the test.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(25_000_000); // real time, for the network thread
            AppRunner.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** User 1 (dating opened) signed in, looking at user 2's home; user 2's dating data has the privacy setting. */
    private static Activity daterHome(int privacy) {
        // Both users have dating opened; user 2's meet_privacy comes from the argument, 2 in the
        // private-data test and 0 in the greet test.
        backend.object("users").put("1", new JSONObject(java.util.Map.of("user_id", 1, "username", "小满", "avatar", "", "open_meet_app", 1)));
        backend.object("users").put("2", new JSONObject(java.util.Map.of("user_id", 2, "username", "阿花", "avatar", "", "open_meet_app", 1,
                "gender", 2, "birthday", "1990-10-01", "meet_declaration", "周末爱爬山", "meet_privacy", privacy)));
        backend.object("tokens").put("t1", "1");
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        return AppRunner.follow(new Intent(RuntimeEnvironment.getApplication(),
                com.pelmevex.app135356.activity.My.PersonHomeActivity.class).putExtra("uid", "2"));
    }

    /** A person's data tab, where they keep their dating data private: "more" only tells so, and its button closes it. */
    @Test
    public void customItemDialogTellsThatTheDaterKeepsTheirDataPrivate() {
        Activity home = daterHome(2);
        // The declaration text appears once user 2's data has loaded.
        waitFor(() -> AppRunner.texts(home).contains("周末爱爬山"));
        assertTrue(AppRunner.click(home.getWindow().getDecorView(), "查看更多资料"));
        Dialog prompt = AppRunner.showingDialog();
        assertTrue(prompt instanceof CustomItemDialog);
        // The prompt shows exactly the privacy notice and its single button.
        assertEquals(List.of("对不起，该用户设置了隐私", "知道了"), texts(prompt));
        assertTrue(AppRunner.click(prompt.getWindow().getDecorView(), "知道了"));
        assertFalse(prompt.isShowing());
    }

    /** Saying hi from a person's home: the tapped greeting of the greet dialog is sent to that person. */
    @Test
    public void greetDialogSendsTheTappedGreetingToThePerson() {
        backend.list("greetings").add(new JSONObject(java.util.Map.of("content", "你好呀")));
        backend.list("greetings").add(new JSONObject(java.util.Map.of("content", "周末一起爬山吗")));
        // say_hi 1 in the shared config turns on the say-hi entry; logOut resets it.
        com.qianfanyun.skinlibrary.ConfigProvider.getInstance(host).getConfig().getOther_setting().getGlobal_icon().getChat().setSay_hi(1);
        Activity home = daterHome(0);
        // Tapping iv_active_company must make the say-hi button visible.
        home.findViewById(R.id.iv_active_company).performClick();
        AppRunner.idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_sayhi_company).getVisibility());
        home.findViewById(R.id.iv_sayhi_company).performClick();
        // The greet dialog appears only after its greetings load, so the test waits for its class.
        waitFor(() -> AppRunner.showingDialog() instanceof com.pelmevex.app135356.wedgit.dialog.PaiGreetRecommendDialog);
        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "周末一起爬山吗"));
        waitFor(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject greet = backend.<JSONObject>list("greets").get(0);
        // The greet must go from user 1 to user 2 with the tapped text.
        assertEquals(List.of(1, 2, "周末一起爬山吗"), List.of(greet.getIntValue("from"), greet.getIntValue("to"), greet.getString("message")));
    }

    /** Thread 101 by user 2, opened by its link with user uid signed in, and its share sheet opened. */
    private static Activity threadShareSheet(int uid) {
        // Board 3 holds thread 101 by user 2; the signed-in uid decides whether the sheet belongs
        // to the author, uid 2, or to another user.
        backend.list("forum_boards").add(new JSONObject(java.util.Map.of("fid", 3, "name", "猫咪之家", "logo", "")));
        backend.list("threads").add(new JSONObject(java.util.Map.of("tid", 101, "fid", 3, "title", "橘猫领养", "content", "找主人", "touid", 2)));
        // The token is "t" plus the uid, both in the backend's users and in the session.
        backend.list("users").add(new JSONObject(java.util.Map.of("user_id", uid, "token", "t" + uid)));
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(uid);
        me.setToken("t" + uid);
        UserSession.getInstance().updateUser(me);
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        Activity post = AppRunner.settle(AppRunner.start(UrlRouter.INSTANCE.route(main, "pelmevex://thread?tid=101", null)));
        android.webkit.WebView web = AppRunner.find(post.getWindow().getDecorView(), android.webkit.WebView.class);
        // The page's script reports it rendered (the JVM's web view runs no script).
        ((com.pelmevex.app135356.js.WapAppInterface) shadowOf(web).getJavascriptInterface("QFNewPost")).setLoadStatus(1);
        AppRunner.idle();
        openSheet(post);
        return post;
    }

    /** Lets what the page has due run (the sheet's last action), then opens its share sheet. */
    private static void openSheet(Activity post) {
        // Settles before and after tapping the share icon, so the previous action's work has
        // finished and the sheet is showing.
        AppRunner.settle(post);
        post.findViewById(R.id.icon_share).performClick();
        AppRunner.settle(post);
    }

    /** A thread's author deletes it from its share sheet, after the confirm; the thread page closes. */
    @Test
    public void threadShareSheetDeletesTheAuthorsOwnThread() {
        Activity post = threadShareSheet(2);

        tapAction("删除");
        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "确定删除"));
        // Deleting finishes the thread page, so the test waits for that before checking the toast
        // and the backend.
        waitFor(post::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.list("threads").isEmpty());
    }

    /** Another user's thread is reported from its share sheet, with its author. */
    @Test
    public void threadShareSheetReportsTheThreadAndItsAuthor() {
        threadShareSheet(1);

        tapAction("举报");
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject report = backend.<JSONObject>list("reports").get(0);
        assertEquals(1, report.getIntValue("type"));
        assertEquals(101, report.getIntValue("target_id"));
        // The report names the thread's author, user 2.
        assertEquals(2, report.getIntValue("report_uid"));
    }

    /** Opened again, the thread's share sheet shows what was last chosen: the order, author only, collected. */
    @Test
    public void threadShareSheetKeepsTheThreadsState() {
        Activity post = threadShareSheet(1);

        // Each chosen action must be replaced by its opposite when the sheet reopens: ascending
        // then descending order, then author only, then collect.
        tapAction("正序查看");
        openSheet(post);
        tapAction("倒序查看");
        openSheet(post);
        tapAction("只看楼主");
        openSheet(post);
        tapAction("收藏");
        waitFor(() -> "已收藏到收藏夹".equals(ShadowToast.getTextOfLatestToast()));
        // thread_collects holds the collected thread ids, here just 101.
        assertEquals(List.of(101), backend.list("thread_collects"));
        openSheet(post);
        // Once collected, the reopened sheet offers the view-all action along with the uncollect
        // action tapped next.
        assertTrue(reach("查看全部") != null);
        tapAction("取消收藏");
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.list("thread_collects").isEmpty());
    }
}
