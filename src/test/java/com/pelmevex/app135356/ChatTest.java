package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.pelmevex.app135356.activity.Chat.GroupQrCodeActivity;
import com.pelmevex.app135356.activity.Chat.NewGroupAddressActivity;
import com.pelmevex.app135356.activity.Chat.PickAddressActivity;
import com.pelmevex.app135356.activity.Chat.SubscriptionListActivity;
import com.pelmevex.app135356.activity.Chat.adapter.ChatActivityAdapter;
import com.qianfanyun.base.entity.webview.ShareEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

public class ChatTest extends AppTest {

    /** A new group's address: the picked place comes back to the address screen and shows there. */
    @Test
    public void pickedAddressShowsOnNewGroupAddress() {
        // This screen is given group id "7"; addressTapOpensNoPickerFromM starts it without one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGroupAddressActivity.class).putExtra("groupId", "7");
        Activity addressScreen = AppRunner.start(intent);
        Intent pick = new Intent(addressScreen, PickAddressActivity.class);
        // receiveResult further down is passed this same intent, and Robolectric looks up request
        // code 100 through it.
        addressScreen.startActivityForResult(pick, 100);

        // The one place the stubbed geocoder hands back. Its feature name is what the address
        // screen must show in the end.
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("人民广场");
        place.setAddressLine(0, "黄浦区人民大道");
        place.setLatitude(31.23);
        place.setLongitude(121.47);
        // The picker is started from the intent the address screen recorded, as the host would
        // start it.
        PickAddressActivity picker = (PickAddressActivity) AppRunner.start(shadowOf(addressScreen).getNextStartedActivity());
        // Stubs the picker's geocoder so its location lookup answers with this single place.
        shadowOf(picker.geocoder).setFromLocation(Collections.singletonList(place));
        EditText search = AppRunner.find(picker.getWindow().getDecorView(), EditText.class);
        search.setText("人民广场");
        // Passing the field's own IME action stands for the user pressing the keyboard's action
        // key, which starts the search.
        search.onEditorAction(search.getImeOptions());
        RecyclerView list = AppRunner.find(picker.getWindow().getDecorView(), RecyclerView.class);
        // The RecyclerView creates no child views until it has been measured and laid out, so
        // getChildAt(0) needs this step first.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();

        // The picker hands latitude back as the string "31.23", not as a double.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("31.23", result.getStringExtra("latitude"));
        shadowOf(addressScreen).receiveResult(pick, Activity.RESULT_OK, result);
        // The address screen shows the place's feature name, not its address line.
        assertEquals("人民广场", ((TextView) addressScreen.findViewById(R.id.tv_address)).getText().toString());
    }

    /** On Android M and later tapping the address opens no picker. */
    @Test
    public void addressTapOpensNoPickerFromM() {
        Activity addressScreen = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), NewGroupAddressActivity.class));
        addressScreen.findViewById(R.id.tv_address).performClick();
        // Tapping the address must record no started activity at all.
        assertNull(shadowOf(addressScreen).getNextStartedActivity());
    }

    /** A group's QR card shows the group, and sharing waits until the code has loaded. */
    @Test
    public void groupQrCodeShowsGroupAndSharesOnlyOnceLoaded() {
        // No qrcode_url extra is passed, so the card has no code to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupQrCodeActivity.class)
                .putExtra("group_name", "跑步群").putExtra("group_desc", "每周六早上一起跑");
        Activity card = AppRunner.start(intent);
        assertTrue(AppRunner.texts(card).containsAll(java.util.Arrays.asList("跑步群", "每周六早上一起跑")));

        AppRunner.click(card.getWindow().getDecorView(), "分享");
        // Without a loaded code, 分享 starts nothing.
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    /**
     * Once the QR code has loaded, sharing renders the group card to an image and offers it to share; a saved card is
     * offered to a viewer by a content uri that it may read.
     */
    @Test
    public void loadedGroupQrCodeSharesAndSavesCardImage() throws Exception {
        java.io.File code = java.io.File.createTempFile("qrcode", ".png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(code)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupQrCodeActivity.class)
                .putExtra("group_name", "跑步群").putExtra("qrcode_url", Uri.fromFile(code).toString());
        // Settling lets the card load the code image before the share is tapped.
        GroupQrCodeActivity card = (GroupQrCodeActivity) AppRunner.settle(AppRunner.start(intent));
        // Gives the card's views a 480x800 frame, so the card has a size when it is drawn into an
        // image.
        layOut(card);

        AppRunner.click(card.getWindow().getDecorView(), "分享");
        // The share runs through background work, so the chooser is polled for (up to 2 s).
        Intent chooser = nextStarted(card);
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The stream path must name a non-empty file: the card image written for the share.
        assertTrue(new java.io.File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        android.content.ComponentName gallery = new android.content.ComponentName("com.example.gallery", "com.example.gallery.ViewActivity");
        shadowOf(card.getPackageManager()).addActivityIfNotPresent(gallery);
        android.content.IntentFilter images = new android.content.IntentFilter(Intent.ACTION_VIEW);
        images.addCategory(Intent.CATEGORY_DEFAULT);
        images.addDataType("image/*");
        shadowOf(card.getPackageManager()).addIntentFilterForActivity(gallery, images);
        AppRunner.click(card.getWindow().getDecorView(), "保存到手机");
        // Saving runs off the main thread, so the test idles and polls until the 查看 button shows.
        waitFor(() -> {
            AppRunner.idle();
            return AppRunner.texts(card).contains("查看");
        });
        AppRunner.click(card.getWindow().getDecorView(), "查看");
        Intent view = nextStarted(card);
        assertEquals("content", view.getData().getScheme());
        // The viewer gets a content uri together with the read grant flag, so it can open the
        // file.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The create-group link opens the form with the groups left to create; "下一步" hands avatar, name and intro to the address step. */
    @Test
    public void newGroupLinkFormHandsEntriesToAddressStep() throws Exception {
        // With room for 3 groups and 1 already created, the form must offer 3 - 1 = 2 more.
        backend.object("chat_group_create").put("max", 3);
        backend.list("chat_groups").add(group("1", "跑步群", ""));
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // The newgroup link is routed from the main tabs, as a tapped link would be; settling then
        // follows to the form it opens.
        router.UrlRouter.INSTANCE.route(main, "pelmevex://newgroup", null);
        Activity form = AppRunner.settle(main);
        assertTrue(AppRunner.texts(form).contains("还可创建2个群（已创建1个，最多3个）"));

        AppRunner.click(form.getWindow().getDecorView(), "选择群头像");
        // The avatar picker is started for a result; its intent is handed back to receiveResult
        // below.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri avatar = Uri.fromFile(java.io.File.createTempFile("avatar", ".jpg"));
        // A temp file's uri stands for the picked picture, and later comes back as the
        // group_avatar extra.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(avatar));
        EditText name = AppRunner.find(form.getWindow().getDecorView(), EditText.class);
        name.setText("夜跑群");
        // The intro field is taken to be the sibling right after the name field in the same
        // parent, so this depends on the layout's order.
        EditText intro = (EditText) ((android.view.ViewGroup) name.getParent()).getChildAt(((android.view.ViewGroup) name.getParent()).indexOfChild(name) + 1);
        intro.setText("每周三晚上一起跑");
        AppRunner.click(form.getWindow().getDecorView(), "下一步");

        // 下一步 must open NewGroupAddressActivity with the three entries as string extras.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(NewGroupAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("夜跑群", next.getStringExtra("group_name"));
        assertEquals("每周三晚上一起跑", next.getStringExtra("group_desc"));
        assertEquals(avatar.toString(), next.getStringExtra("group_avatar"));
        // The address step is started from the very intent the form built; the test fails if that
        // throws.
        AppRunner.start(next);
    }

    /** The subscription list shows the service accounts the backend holds for the user. */
    @Test
    public void subscriptionListShowsSubscribedAccounts() {
        backend.list("chat_subscriptions").add(group("11", "社区服务号", "每日本地新闻"));
        backend.list("chat_subscriptions").add(group("12", "活动服务号", "周末活动预告"));
        Activity list = AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SubscriptionListActivity.class)));
        // Laying out binds the list rows and the footer, so their texts become visible.
        layOut(list);
        // One account's name, the other's intro and the load-more footer must all show.
        assertTrue(AppRunner.texts(list).containsAll(java.util.Arrays.asList("社区服务号", "周末活动预告", "上拉加载更多")));
    }

    /** With no subscriptions the screen says so. */
    @Test
    public void emptySubscriptionListSaysSo() {
        Activity list = AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SubscriptionListActivity.class)));
        // The texts are joined and searched, so the empty message is found even inside a longer
        // text.
        assertTrue(String.join("|", AppRunner.texts(list)).contains("你尚未加入任何群聊"));
    }

    /** Logging out closes the subscription list, which shows the account's own subscriptions. */
    @Test
    public void logoutClosesSubscriptionList() {
        Activity list = AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SubscriptionListActivity.class)));
        // The screen must finish as soon as the logout event is posted; nothing is idled in
        // between.
        MyApplication.getBus().post(new com.qianfanyun.base.entity.event.LoginOutEvent());
        assertTrue(list.isFinishing());
    }

    /** The wallet detail list shows the wallet's notices, and its detail button opens the page the backend names. */
    @Test
    public void walletDetailListsNoticesAndOpensDetailPage() throws InterruptedException {
        backend.list("chat_wallet_messages").add(notice(9, "打赏到账", "你的文章收到 2 元打赏"));
        backend.object("chat_wallet").put("detail_url", backend.baseUrl() + "wap/wallet");
        Activity wallet = AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.Chat.WalletDetailActivity.class)));
        layOut(wallet);
        assertTrue(AppRunner.texts(wallet).containsAll(java.util.Arrays.asList("打赏到账", "你的文章收到 2 元打赏")));

        // rl_clean is the view whose tap opens the detail page.
        wallet.findViewById(R.id.rl_clean).performClick();
        // The started page's "url" extra is read through String.valueOf, so it is compared as a
        // string whatever type it was stored as.
        assertEquals(backend.baseUrl() + "wap/wallet", String.valueOf(nextStarted(wallet).getExtras().get("url")));
    }

    /** An empty wallet says where its messages come from. */
    @Test
    public void emptyWalletDetailSaysSo() {
        Activity wallet = AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.Chat.WalletDetailActivity.class)));
        // An empty wallet shows only the hint text, matched inside the joined texts.
        assertTrue(String.join("|", AppRunner.texts(wallet)).contains("都会在这里收到消息哦"));
    }

    private static JSONObject notice(int id, String title, String content) {
        // An ordered JSONObject keeps the keys in insertion order when it is serialized.
        JSONObject notice = new JSONObject(true);
        notice.put("id", id);
        notice.put("title", title);
        notice.put("content", content);
        notice.put("time", "12-15 10:00");
        return notice;
    }

    /** A guest's message tab lists the site's notice entries, and opening one asks for a login. */
    @Test
    public void guestMessageTabListsNoticesThatNeedLogin() {
        // Clears the user before the tabs open, so the message tab shows its guest state.
        session.UserSession.getInstance().clearUser();
        MainTabActivity main = messageTab();
        assertTrue(AppRunner.texts(main).containsAll(java.util.Arrays.asList("@我的", "钱包通知", "点赞通知", "评论通知")));

        // Tapping a notice entry as a guest must start LoginActivity instead of the notice screen.
        clickRow(main, "点赞通知");
        assertEquals(com.pelmevex.app135356.activity.LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A logged-in user's message tab lists the IM conversations with their unread counts; the wallet's opens the wallet detail. */
    @Test
    public void messageTabListsConversationsAndOpensWallet() {
        logIn();
        // The qianfan_gold_pocket conversation is listed as 零钱包.
        received("qianfan_gold_pocket", "", "红包已到账");
        received("u21", "小林", "周末去跑步吗");
        // Two messages from u21 leave that conversation with an unread count of 2, and its last
        // text "早上七点" is the one shown.
        received("u21", "小林", "早上七点");
        // The finally block signs user 7 out even when an assertion fails.
        try {
            MainTabActivity main = messageTab();
            java.util.List<String> texts = AppRunner.texts(main);
            assertTrue(texts.containsAll(java.util.Arrays.asList("零钱包", "红包已到账", "小林", "早上七点", "2")));

            // The 零钱包 row opens the wallet detail screen, not a chat.
            clickRow(main, "零钱包");
            assertEquals(com.pelmevex.app135356.activity.Chat.WalletDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            session.UserSession.getInstance().clearUser();
        }
    }

    /**
     * Runs after every test, including the tests with their own finally blocks, so no user stays
     * signed in.
     */
    @org.junit.After
    public void signOut() {
        session.UserSession.getInstance().clearUser();
    }

    /** While the message tab shows, a message that arrives is listed at once. */
    @Test
    public void messageTabListsMessageArrivingWhileShown() {
        signInAsUser1();
        MainTabActivity main = messageTab();
        // The message is saved only after the tab is showing, so it reaches the list while the
        // list is displayed.
        received("u21", "小林", "周末去跑步吗");
        layOut(main);
        assertTrue(AppRunner.texts(main).containsAll(java.util.Arrays.asList("小林", "周末去跑步吗")));
    }

    /** The clear-records link's 清空 empties the message tab's list. */
    @Test
    public void clearAllRecordsEmptiesMessageTab() {
        signInAsUser1();
        received("u21", "小林", "周末去跑步吗");
        MainTabActivity main = messageTab();
        assertTrue(AppRunner.texts(main).contains("小林"));
        // The link's scheme is the app's app_name_pinyin string, as the router expects it.
        router.UrlRouter.INSTANCE.route(main, main.getString(R.string.app_name_pinyin) + "://clearallrecords", null);
        // The link shows a confirmation dialog, and 清空 confirms it.
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "清空");
        layOut(main);
        assertFalse(AppRunner.texts(main).contains("小林"));
    }

    /** A conversation the user only sent in is listed under the name of whom the user wrote to. */
    @Test
    public void sentOnlyConversationShowsPartnerName() {
        signInAsUser1();
        // Passing 阿青 as the nickname is the only way the conversation learns a name for uid 8.
        Activity chat = openChat("8", "阿青");
        ((EditText) chat.findViewById(R.id.et_content)).setText("你好");
        AppRunner.click(chat.getWindow().getDecorView(), "发送");
        java.util.List<String> texts = AppRunner.texts(messageTab());
        assertTrue(texts.contains("阿青"));
        // The partner's uid must not stand in for the missing name.
        assertFalse(texts.contains("8"));
    }

    /** Signed in, the site's comment and daily-topic notice conversations open their screens, not a chat. */
    @Test
    public void noticeConversationsOpenTheirScreens() {
        signInAsUser1();
        received("comment", "评论通知", "有人评论了你");
        received("qianfan_daily_topic", "今日热门", "今天的热门话题");
        MainTabActivity main = messageTab();
        // clickRow idles after the tap, so the started screen is already recorded when it is read
        // below.
        clickRow(main, "评论通知");
        assertEquals(com.pelmevex.app135356.activity.Chat.MessageCommentNoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickRow(main, "今日热门");
        // The daily-topic conversation opens HomeHotActivity.
        assertEquals(com.pelmevex.app135356.activity.Forum.HomeHotActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** After the list reloads in another order, each row keeps its own icon: a person without an avatar the default one. */
    @Test
    public void conversationRowsKeepTheirOwnIconsAfterAReload() {
        signInAsUser1();
        received("qianfan_daily_topic", "今日热门", "今天的热门话题");
        received("8", "鲍勃", "在吗");
        MainTabActivity main = messageTab();
        // A newer daily-topic message arrives after the list has shown, which reloads the list in
        // another order.
        received("qianfan_daily_topic", "今日热门", "又一个热门话题");
        layOut(main);
        View bob = withText(main.getWindow().getDecorView(), "鲍勃");
        // The avatar is looked up in the row that holds the name text, that is, the name's parent.
        android.widget.ImageView avatar = ((View) bob.getParent()).findViewById(R.id.avatar);
        // The shadow drawable tells which resource it was created from, here the default avatar.
        assertEquals(R.mipmap.icon_default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    /** An opened notice conversation is read: its badge is gone when the list shows again. */
    @Test
    public void anOpenedNoticeLosesItsBadge() {
        signInAsUser1();
        received("like", "点赞", "有人赞了你");
        MainTabActivity main = messageTab();
        // The badge is found once and checked again after the return, so the test checks the same
        // row view.
        View badge = ((View) withText(main.getWindow().getDecorView(), "点赞").getParent()).findViewById(R.id.unread_msg_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        clickRow(main, "点赞");
        // Back from the notice screen.
        AppRunner.showAgain(main);
        layOut(main);
        // Opening the notice marks the IM conversation itself read, not only the badge.
        assertEquals(0, conversation("like").getUnreadMsgCount());
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** The contacts' 我的群组 lists the groups the user is in. */
    @Test
    public void myGroupsListsTheUsersGroups() {
        signInAsUser1();
        backend.list("chat_groups").add(group("g1", "跑步群", ""));
        backend.list("chat_groups").add(group("g2", "读书群", ""));
        MainTabActivity main = messageTab();
        clickRow(main, "我的群组");
        // Settling follows the screen the 我的群组 row started.
        Activity groups = AppRunner.settle(main);
        assertTrue(groups instanceof com.pelmevex.app135356.activity.Chat.MyGroupActivity);
        assertTrue(AppRunner.texts(groups).containsAll(java.util.Arrays.asList("跑步群", "读书群")));
    }

    /** The main tabs from the launcher, on the configured message tab. */
    private static MainTabActivity messageTab() {
        // On a first run the launcher stops at the consent dialog; agreeing lets the app carry on.
        Activity first = AppRunner.follow(AppRunner.launcherIntent());
        android.app.Dialog consent = AppRunner.showingDialog();
        if (consent != null) {
            AppRunner.click(consent.getWindow().getDecorView(), AppStart.AGREE);
            AppRunner.settle(first);
        }
        // Following the launcher a second time, after consent, is expected to settle on the main
        // tabs; the cast fails otherwise.
        MainTabActivity main = (MainTabActivity) AppRunner.follow(AppRunner.launcherIntent());
        // Switches to every tab whose module type is "message", so if several match, the last one
        // stays shown.
        for (int i = 0; i < main.tabModules.size(); i++) {
            if ("message".equals(main.tabModules.get(i).getType())) {
                main.navigateToTab(i);
            }
        }
        AppRunner.idle();
        // Lays the tabs out so that the list rows are bound and their texts can be found.
        layOut(main);
        return main;
    }

    /** Taps the list row that shows text. */
    private static void clickRow(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        // Climbs from the text to the nearest ancestor with a click listener, the row itself. The
        // text must be shown, and some ancestor must have a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRunner.idle();
    }

    /**
     * Unlike AppRunner.find, this search ignores visibility, so it also finds text in hidden
     * views. It returns the first match in layout order, or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Saves a received text message under the sender's id. The nickname attribute is the name the
     * message tab lists, and no recipient is set.
     */
    private static void received(String from, String nickname, String text) {
        com.hyphenate.chat.EMMessage message = com.hyphenate.chat.EMMessage.createReceiveMessage(com.hyphenate.chat.EMMessage.Type.TXT);
        message.addBody(new com.hyphenate.chat.EMTextMessageBody(text));
        message.setFrom(from);
        message.setAttribute("nickname", nickname);
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(message);
    }

    /** From the message tab's contacts, the nearby screen lists the people the backend holds, nearest first. */
    @Test
    public void nearbyFromContactsListsPeopleNearestFirst() {
        // The farther person is 0.07° of latitude north of the fix, about 7.8 km; the nearer one
        // is about 0.1 km away.
        backend.list("chat_nearby_users").add(person(31, "远一点的跑友", 31.30, 121.47));
        backend.list("chat_nearby_users").add(person(32, "楼下邻居", 31.231, 121.471));
        // The location fix is set before the tabs open, so the nearby screen finds a fix when it
        // asks.
        hereIs(31.23, 121.47);
        logIn();
        try {
            MainTabActivity main = messageTab();
            // Moves the first ViewPager found on the tabs to its first page, where the 附近的人 row is
            // looked for.
            AppRunner.find(main.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class).setCurrentItem(0);
            AppRunner.idle();
            clickRow(main, "附近的人");
            Activity nearby = AppRunner.settle(main);
            layOut(nearby);
            java.util.List<String> texts = AppRunner.texts(nearby);
            // 楼下邻居 is nearer, so it must come before 远一点的跑友 in layout order.
            assertTrue(texts.indexOf("楼下邻居") >= 0 && texts.indexOf("楼下邻居") < texts.indexOf("远一点的跑友"));
            // 0.07° × about 111.2 km per degree ≈ 7.78 km, shown rounded to one decimal as 7.8km.
            assertTrue(texts.contains("7.8km"));
        } finally {
            session.UserSession.getInstance().clearUser();
        }
    }

    /** Without a location fix the nearby screen asks to check the location permission and requests nothing. */
    @Test
    public void nearbyWithoutLocationAsksForPermission() {
        android.location.LocationManager manager = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // GPS is turned on but no last known location is set, so the screen has no fix to send.
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        logIn();
        try {
            Activity nearby = AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.Chat.NearbyActivity.class)));
            assertTrue(AppRunner.texts(nearby).contains("请检查是否打开定位权限"));
            assertTrue(!backend.calls.contains("chat/nearby"));
        } finally {
            session.UserSession.getInstance().clearUser();
        }
    }

    /**
     * Signs in user 7. Unlike signInAsUser1, it leaves the local chat store and the group list as
     * they are.
     */
    private static void logIn() {
        com.wangjing.dbhelper.model.UserDataEntity user = new com.wangjing.dbhelper.model.UserDataEntity();
        user.setUser_id(7);
        user.setToken("tok7");
        session.UserSession.getInstance().updateUser(user);
    }

    private static void hereIs(double latitude, double longitude) {
        android.location.LocationManager manager = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix is stamped with the current time.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // The stubbed location is served as the GPS provider's last known location.
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
    }

    private static JSONObject person(int uid, String name, double latitude, double longitude) {
        // An ordered JSONObject keeps the person's fields in insertion order when serialized.
        JSONObject person = new JSONObject(true);
        person.put("uid", uid);
        person.put("username", name);
        person.put("gender", 1);
        person.put("latitude", latitude);
        person.put("longitude", longitude);
        // Every person is reported as seen 5 minutes ago; only the coordinates tell the two apart.
        person.put("seen_minutes_ago", 5);
        return person;
    }

    private static JSONObject group(String gid, String name, String desc) {
        JSONObject group = new JSONObject(true);
        group.put("gid", gid);
        group.put("name", name);
        group.put("desc", desc);
        return group;
    }

    /** A group tapped in 我的群组 opens its detail: its name and intro, and its QR card opens with them. */
    @Test
    public void aTappedGroupShowsItsDetailAndOpensItsQrCode() {
        signInAsUser1();
        backend.list("chat_groups").add(group("g1", "跑步群", "每周六早上一起跑"));
        Activity groups = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.Chat.MyGroupActivity.class));
        // The group list loads over the network, so the test polls until the row shows.
        waitFor(() -> AppRunner.texts(groups).contains("跑步群"));
        AppRunner.click(groups.getWindow().getDecorView(), "跑步群");
        // The detail screen is started from the intent the group list recorded.
        Activity detail = AppRunner.start(shadowOf(groups).getNextStartedActivity());
        waitFor(() -> AppRunner.texts(detail).contains("跑步群"));
        assertTrue(AppRunner.texts(detail).contains("每周六早上一起跑"));

        // 群二维码 must hand name and intro on to the QR card, which can show them without loading
        // them again.
        AppRunner.click(detail.getWindow().getDecorView(), "群二维码");
        Intent card = shadowOf(detail).getNextStartedActivity();
        assertEquals(GroupQrCodeActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("跑步群", card.getStringExtra("group_name"));
        assertEquals("每周六早上一起跑", card.getStringExtra("group_desc"));
    }

    /** From the pair screen's chat button: the chat with the pair opens, and typed text is sent there and listed. */
    @Test
    public void pairChatSendsTypedTextAndListsIt() {
        signInAsUser1();
        Intent pairIntent = new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.PairSuccessActivity.class)
                .putExtra("uid", 2).putExtra("name", "阿青").putExtra("isJoin", 1);
        Activity pair = AppRunner.start(pairIntent);
        // Runs two seconds of the pair screen's clock before the chat button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        pair.findViewById(R.id.btn_chat).performClick();
        Activity chat = AppRunner.start(shadowOf(pair).getNextStartedActivity());
        assertTrue(AppRunner.texts(chat).contains("阿青"));

        ((EditText) chat.findViewById(R.id.et_content)).setText(" 你好 ");
        // The text typed in the field above is " 你好 ", with spaces on both sides.
        AppRunner.click(chat.getWindow().getDecorView(), "发送");
        drawn(chat);
        // The spaces are trimmed: the listed text is "你好".
        assertTrue(AppRunner.texts(chat).contains("你好"));
        // The conversation is keyed by the partner's uid, "2", and must hold exactly the one sent
        // message.
        java.util.List<com.hyphenate.chat.EMMessage> sent = conversation("2").getAllMessages();
        assertEquals(1, sent.size());
        // The sender is the signed-in user 1.
        assertEquals("1", sent.get(0).getFrom());
        // A chat opened from the pair screen marks what it sends with is_from_pai_friend = 1.
        assertEquals(1, sent.get(0).getIntAttribute("is_from_pai_friend", 0));
    }

    /** Blank text is not sent. */
    @Test
    public void blankTextIsNotSent() {
        signInAsUser1();
        Activity chat = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.Chat.ChatActivity.class).putExtra("uid", "5"));
        ((EditText) chat.findViewById(R.id.et_content)).setText("   ");
        AppRunner.click(chat.getWindow().getDecorView(), "发送");
        assertTrue(conversation("5").getAllMessages().isEmpty());
    }

    /** A received message counts as unread until its chat is opened, which lists it. */
    @Test
    public void receivedMessageIsUnreadUntilItsChatOpens() {
        signInAsUser1();
        com.hyphenate.chat.EMMessage received = com.hyphenate.chat.EMMessage.createReceiveMessage(com.hyphenate.chat.EMMessage.Type.TXT);
        received.setFrom("3");
        received.setTo("1");
        received.addBody(new com.hyphenate.chat.EMTextMessageBody("在吗"));
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(received);
        // A message saved as received starts out unread.
        assertEquals(1, conversation("3").getUnreadMsgCount());

        Activity chat = openChat("3");
        assertTrue(AppRunner.texts(chat).contains("在吗"));
        // Opening the chat both lists the message and brings the unread count to 0.
        assertEquals(0, conversation("3").getUnreadMsgCount());
    }

    /** Sharing into a group: the tapped group gets the share card and the note typed in the dialog. */
    @Test
    public void sharePickerSendsCardToTappedGroup() {
        signInAsUser1();
        backend.list("chat_groups").add(group("g1", "跑步群", ""));
        com.qianfanyun.base.entity.webview.ShareEntity share = new com.qianfanyun.base.entity.webview.ShareEntity("9", "周末约跑", "https://example.com/t/9", "", "", 0, 0, "");
        // The share entity is handed to the picker as an extra, the way the share flow passes it.
        Activity picker = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.Chat.ShareGroupActivity.class).putExtra("shareEntity", share));
        waitFor(() -> picker.findViewById(R.id.recyclerView) != null && ((RecyclerView) picker.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        layOut(picker);
        AppRunner.click(picker.getWindow().getDecorView(), "跑步群");
        android.app.Dialog dialog = AppRunner.showingDialog();
        // The send dialog shows the share's title; it is read through the picker's texts, which
        // include the showing dialog.
        assertTrue(AppRunner.texts(picker).contains("周末约跑"));
        ((EditText) dialog.findViewById(R.id.et_content)).setText("一起吗");
        dialog.findViewById(R.id.tv_send).performClick();
        AppRunner.idle();

        java.util.List<com.hyphenate.chat.EMMessage> sent = conversation("g1").getAllMessages();
        // One share makes two messages: the card first, then the typed note as a text message.
        assertEquals(2, sent.size());
        // Messages sent to a group are of chat type GroupChat.
        assertEquals(com.hyphenate.chat.EMMessage.ChatType.GroupChat, sent.get(0).getChatType());
        assertEquals("周末约跑", sent.get(0).getStringAttribute("share_title", ""));
        assertEquals("https://example.com/t/9", sent.get(0).getStringAttribute("share_link", ""));
        assertEquals("一起吗", ((com.hyphenate.chat.EMTextMessageBody) sent.get(1).getBody()).getMessage());
    }

    /** Multi-choice picking: done counts the picks and hands them back to the caller. */
    @Test
    public void multiChoicePickerReturnsPicks() {
        signInAsUser1();
        backend.list("chat_groups").add(group("g1", "跑步群", ""));
        backend.list("chat_groups").add(group("g2", "读书群", ""));
        Activity picker = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.Chat.ShareGroupActivity.class).putExtra("isMultiChoose", true));
        // Waits for both groups, so that 读书群 is really the second choice and not the only one.
        waitFor(() -> ((RecyclerView) picker.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        layOut(picker);
        AppRunner.click(picker.getWindow().getDecorView(), "读书群");
        // The done button's label counts the picks: one tapped group makes 完成(1).
        AppRunner.click(picker.getWindow().getDecorView(), "完成(1)");

        com.pelmevex.app135356.entity.my.ChatRecentlysEntity picks = (com.pelmevex.app135356.entity.my.ChatRecentlysEntity)
                shadowOf(picker).getResultIntent().getSerializableExtra("entity");
        // The picks come back as a ChatRecentlysEntity in the "entity" extra.
        assertEquals(1, picks.getList().size());
        assertEquals("g2", picks.getList().get(0).getUid());
        // A picked group carries chat type 1.
        assertEquals(1, picks.getList().get(0).getChatType());
    }

    /** A chat's dialogs belong to that chat, also after a second chat has been opened over it. */
    @Test
    public void aChatsResendDialogBelongsToItAfterASecondChatOpened() {
        signInAsUser1();
        com.hyphenate.chat.EMMessage failed = com.hyphenate.chat.EMMessage.createTxtSendMessage("没发出去", "3");
        // Saving a message in FAIL status makes the chat show the failed-send icon on it.
        failed.setStatus(com.hyphenate.chat.EMMessage.Status.FAIL);
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(failed);
        Activity first = openChat("3");
        // A second chat is opened on top of the first, which is the case the test is about.
        openChat("4");
        first.findViewById(R.id.imv_send_fail).performClick();
        android.app.Dialog resend = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The resend dialog's text view must belong to the first chat, not the chat opened last.
        assertTrue(AppRunner.find(resend.getWindow().getDecorView(), "重发该消息？").getContext() == first);
    }

    /** A message that arrives while its chat is open is drawn there at once, and counts as read. */
    @Test
    public void messageArrivingInOpenChatIsDrawn() {
        signInAsUser1();
        Activity chat = openChat("3");
        // The message is saved while the chat is open; drawn() then lets the list reload.
        received("3", "阿青", "到了吗");
        drawn(chat);
        assertTrue(AppRunner.texts(chat).contains("到了吗"));
        // A message drawn in the open chat counts as read at once.
        assertEquals(0, conversation("3").getUnreadMsgCount());
    }

    /** The picture button picks pictures; each is sent as an image message and drawn as a picture bubble. */
    @Test
    public void pickedPictureIsSentAndDrawn() throws Exception {
        signInAsUser1();
        Activity chat = openChat("5");
        chat.findViewById(R.id.btn_picture).performClick();
        java.io.File picked = java.io.File.createTempFile("pick", ".jpg");
        // The picked file holds just three bytes; the test checks only that the sent message
        // points at an existing local file.
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // The picture button starts a picker for a result, and its intent is answered below with
        // the file's uri.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        drawn(chat);

        com.hyphenate.chat.EMMessage sent = conversation("5").getAllMessages().get(0);
        assertEquals(com.hyphenate.chat.EMMessage.Type.IMAGE, sent.getType());
        assertTrue(new java.io.File(((com.hyphenate.chat.EMImageMessageBody) sent.getBody()).getLocalUrl()).exists());
        // Row 0 is the only message, so its view type must be the sent-picture type.
        assertEquals(ChatActivityAdapter.TYPE_SENT_PICTURE, rows(chat).getAdapter().getItemViewType(0));
    }

    /** The place picked on the map is sent as a location message and drawn with its name. */
    @Test
    public void pickedPlaceIsSentAsLocation() {
        signInAsUser1();
        Activity chat = openChat("5");
        chat.findViewById(R.id.btn_location).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The location button opens PickAddressActivity, whose result extras are handed back here
        // by hand.
        assertEquals(PickAddressActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("name", "人民广场")
                .putExtra("latitude", "31.23").putExtra("longitude", "121.47"));
        drawn(chat);

        com.hyphenate.chat.EMLocationMessageBody body = (com.hyphenate.chat.EMLocationMessageBody) conversation("5").getAllMessages().get(0).getBody();
        // The picker hands latitude back as a string; the message body stores it as the double
        // 31.23.
        assertEquals(31.23, body.getLatitude(), 1e-9);
        assertTrue(AppRunner.texts(chat).contains("人民广场"));
    }

    /** Holding the voice button records; let go after two seconds sends a 2" voice clip, under a second sends nothing. */
    @Test
    public void heldVoiceButtonSendsClipOfAtLeastASecond() {
        signInAsUser1();
        Activity chat = openChat("5");
        View voice = chat.findViewById(R.id.btn_voice);
        // Half a second is under the one-second minimum, so this hold must send nothing.
        hold(voice, 500);
        assertTrue(conversation("5").getAllMessages().isEmpty());
        hold(voice, 2000);
        drawn(chat);

        com.hyphenate.chat.EMVoiceMessageBody body = (com.hyphenate.chat.EMVoiceMessageBody) conversation("5").getAllMessages().get(0).getBody();
        // Two seconds of hold make a clip whose length is 2 seconds, shown as 2".
        assertEquals(2, body.getLength());
        assertTrue(AppRunner.texts(chat).contains("2\""));
    }

    /** A voice clip received shows its length and an unheard dot; tapping it plays it, and it counts as heard. */
    @Test
    public void receivedVoicePlaysAndCountsAsHeard() throws Exception {
        signInAsUser1();
        java.io.File clip = java.io.File.createTempFile("voice", ".amr");
        // The media player shadow can only play sources it has media info for, so the clip's path
        // is given a 3000 ms duration.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(clip.getAbsolutePath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        com.hyphenate.chat.EMMessage voice = com.hyphenate.chat.EMMessage.createReceiveMessage(com.hyphenate.chat.EMMessage.Type.VOICE);
        voice.setFrom("3");
        voice.setTo("1");
        // The voice body states a length of 3 seconds, which is shown as 3".
        voice.addBody(new com.hyphenate.chat.EMVoiceMessageBody(clip, 3));
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(voice);
        Activity chat = openChat("3");
        assertTrue(AppRunner.texts(chat).contains("3\""));
        // A clip not yet heard shows the unread dot.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_unread_voice).getVisibility());

        chat.findViewById(R.id.ll_voice).performClick();
        drawn(chat);
        // Playing the clip sets its listened attribute to 1, and the dot turns INVISIBLE rather
        // than GONE.
        assertEquals(1, voice.getIntAttribute("listened", 0));
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.iv_unread_voice).getVisibility());
    }

    /** A place received shows its name; tapping it opens the map at that place. */
    @Test
    public void receivedPlaceShowsAndOpensMap() throws Exception {
        signInAsUser1();
        // Resets ClickUtils' last click time, which AppTest's reset of FastClickUtils does not
        // touch, so an earlier test's taps leave no trace.
        java.lang.reflect.Field lastClick = com.wangjing.utilslibrary.ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        EMMessage place = EMMessage.createReceiveMessage(EMMessage.Type.LOCATION);
        place.setFrom("3");
        place.setTo("1");
        place.addBody(new com.hyphenate.chat.EMLocationMessageBody("人民广场", 31.23, 121.47));
        EMClient.getInstance().chatManager().saveMessage(place);
        Activity chat = openChat("3");
        assertTrue(AppRunner.texts(chat).contains("人民广场"));

        // Moves the clock a second on before the tap, as the custom-message test does before each
        // of its taps.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        chat.findViewById(R.id.rel_location).performClick();
        Intent map = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.pelmevex.app135356.activity.Chat.BaiduMapActivity.class.getName(), map.getComponent().getClassName());
        // The map gets latitude as the string "31.23".
        assertEquals("31.23", map.getStringExtra("latitude"));
    }

    /** Tapping the second picture of a chat opens the viewer on it, paging through the chat's pictures. */
    @Test
    public void tappedPictureOpensViewerAtIt() throws Exception {
        signInAsUser1();
        for (int i = 0; i < 2; i++) {
            EMMessage image = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
            image.setFrom("3");
            image.setTo("1");
            // Each image body points at an empty temp file; only the number of images and their
            // order matter here.
            image.addBody(new com.hyphenate.chat.EMImageMessageBody(java.io.File.createTempFile("pic", ".jpg")));
            EMClient.getInstance().chatManager().saveMessage(image);
        }
        Activity chat = openChat("3");
        // Taps the picture in the row at adapter position 1, the second image.
        rows(chat).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_receive_Picture).performClick();
        Activity viewer = AppRunner.start(shadowOf(chat).getNextStartedActivity());
        ViewPager pager = AppRunner.find(viewer.getWindow().getDecorView(), ViewPager.class);
        // The viewer pages through all 2 pictures of the chat and opens on index 1, the one
        // tapped.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** The recent-chat share picker lists the conversations; the tapped one gets the share card, and the picker closes. */
    @Test
    public void recentChatPickerSharesToTappedChat() {
        signInAsUser1();
        received("3", "阿青", "在吗");
        Activity picker = recentChats();
        assertTrue(AppRunner.texts(picker).containsAll(java.util.Arrays.asList("选择群聊", "阿青")));
        AppRunner.click(picker.getWindow().getDecorView(), "阿青");
        // Tapping a chat shows a send dialog; tv_send confirms it.
        AppRunner.showingDialog().findViewById(R.id.tv_send).performClick();
        AppRunner.idle();

        assertEquals("周末约跑", lastMessage("3").getStringAttribute("share_title", ""));
        // The picker finishes after a single send.
        assertTrue(picker.isFinishing());
    }

    /** In 多选 the picked chat and the groups picked in the group picker all get the share from 完成. */
    @Test
    public void recentChatMultiPickSharesToChatAndPickedGroup() {
        signInAsUser1();
        received("3", "阿青", "在吗");
        backend.list("chat_groups").add(group("g1", "跑步群", ""));
        Activity picker = recentChats();
        View root = picker.getWindow().getDecorView();
        // 多选 switches the picker to picking several chats before 完成 sends.
        AppRunner.click(root, "多选");
        AppRunner.click(root, "阿青");
        AppRunner.click(root, "选择群聊");
        Intent groups = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The group picker is told how many chats are already picked: 1.
        assertEquals(1, groups.getIntExtra("chooseNum", 0));
        Activity groupPicker = AppRunner.start(groups);
        waitFor(() -> ((RecyclerView) groupPicker.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        layOut(groupPicker);
        AppRunner.click(groupPicker.getWindow().getDecorView(), "跑步群");
        AppRunner.click(groupPicker.getWindow().getDecorView(), "完成(1)");
        // The group picker's result is handed back to the recent-chat picker, as the system would
        // on its return.
        shadowOf(picker).receiveResult(groups, Activity.RESULT_OK, shadowOf(groupPicker).getResultIntent());
        // One chat plus one group makes the label 完成(2).
        AppRunner.click(root, "完成(2)");
        AppRunner.showingDialog().findViewById(R.id.tv_send).performClick();
        AppRunner.idle();

        assertEquals("周末约跑", lastMessage("3").getStringAttribute("share_title", ""));
        assertEquals(EMMessage.ChatType.GroupChat, lastMessage("g1").getChatType());
    }

    /**
     * The newest message of a conversation. The conversation must hold at least one message.
     */
    private static EMMessage lastMessage(String conversationId) {
        java.util.List<EMMessage> all = conversation(conversationId).getAllMessages();
        return all.get(all.size() - 1);
    }

    /** The share picker that NavigationHelper opens for a share into chats. */
    private static Activity recentChats() {
        ShareEntity share = new ShareEntity("9", "周末约跑", "https://example.com/t/9", "", "", 0, 0, "");
        // A plain Activity serves only as the screen NavigationHelper starts the picker from.
        Activity from = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        com.pelmevex.app135356.util.NavigationHelper.openRecentChat(from, share);
        // The picker is started from the intent that openRecentChat recorded.
        Activity picker = AppRunner.start(shadowOf(from).getNextStartedActivity());
        // Lays the picker out so its rows and header texts can be found.
        layOut(picker);
        return picker;
    }

    /** A video received is drawn in its row with its cover. */
    @Test
    public void receivedVideoIsDrawnWithItsCover() throws Exception {
        signInAsUser1();
        java.io.File video = java.io.File.createTempFile("clip", ".mp4");
        com.hyphenate.chat.EMMessage message = com.hyphenate.chat.EMMessage.createReceiveMessage(com.hyphenate.chat.EMMessage.Type.VIDEO);
        message.setFrom("3");
        message.setTo("1");
        // The body's local path and thumbnail path are the same empty temp file, with length 5 and
        // size 1024.
        message.addBody(new com.hyphenate.chat.EMVideoMessageBody(video.getPath(), video.getPath(), 5, 1024));
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(message);
        Activity chat = openChat("3");
        // The video row's cover view must be visible.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.sdv_cover).getVisibility());
    }

    /** Long-pressing a sent text shows its menu; 撤回 takes the message back out of the chat. */
    @Test
    public void sentTextCanBeRecalledFromItsMenu() {
        signInAsUser1();
        Activity chat = openChat("5");
        ((EditText) chat.findViewById(R.id.et_content)).setText("说错了");
        AppRunner.click(chat.getWindow().getDecorView(), "发送");
        drawn(chat);
        // The menu opens on a long press of the text bubble, and it is a PopupWindow, not a
        // dialog.
        chat.findViewById(R.id.tv_chatcontent).performLongClick();
        // Robolectric records the last PopupWindow shown in the app, and that is where 撤回 is
        // looked for.
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppRunner.click(menu.getContentView(), "撤回"));
        drawn(chat);

        // A recalled message is removed from the IM conversation as well as from the list.
        assertTrue(conversation("5").getAllMessages().isEmpty());
        assertTrue(!AppRunner.texts(chat).contains("说错了"));
    }

    /** 引用 on a received text makes the next text sent quote it, drawn above the sent text. */
    @Test
    public void aQuotedTextIsSentWithTheQuote() {
        signInAsUser1();
        com.hyphenate.chat.EMMessage received = incoming("3", "周六见");
        // The nickname attribute gives the quote its "阿青：" prefix.
        received.setAttribute("nickname", "阿青");
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(received);
        Activity chat = openChat("3");
        chat.findViewById(R.id.tv_chatcontent).performLongClick();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppRunner.click(menu.getContentView(), "引用"));
        ((EditText) chat.findViewById(R.id.et_content)).setText("好的");
        AppRunner.click(chat.getWindow().getDecorView(), "发送");
        drawn(chat);

        // The sent message carries the quoted message in its reference_message attribute.
        assertTrue(lastMessage("3").getStringAttribute("reference_message", "").contains("周六见"));
        // The quote is drawn as the nickname, a full-width colon, then the quoted text; on failure
        // the message lists all texts.
        assertTrue(AppRunner.texts(chat).toString(), AppRunner.texts(chat).contains("阿青：周六见"));
    }

    /** Long-pressing a big face received offers 添加到表情 while it isn't collected; that collects it. */
    @Test
    public void receivedBigFaceCanBeCollected() throws Exception {
        signInAsUser1();
        java.io.File face = java.io.File.createTempFile("bigface", ".gif");
        com.hyphenate.chat.EMMessage image = com.hyphenate.chat.EMMessage.createReceiveMessage(com.hyphenate.chat.EMMessage.Type.IMAGE);
        image.setFrom("3");
        image.setTo("1");
        image.addBody(new com.hyphenate.chat.EMImageMessageBody(face));
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(image);
        Activity chat = openChat("3");
        chat.findViewById(R.id.iv_receive_Picture).performLongClick();
        // The popup appears only after background work, so the test polls until one is recorded.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppRunner.click(menu.getContentView(), "添加到表情"));
        waitFor(() -> "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList(face.getAbsolutePath()), backend.list("chat_collected_expressions"));
    }

    /** A red packet received is drawn with its wishes; tapping it shows the packet, whose details open its page. */
    @Test
    public void receivedRedPacketOpensItsDialog() {
        signInAsUser1();
        com.hyphenate.chat.EMMessage packet = incoming("3", "[红包]");
        // The red_packet attribute is a JSON string holding the id, the wishes and status 0.
        packet.setAttribute("red_packet", "{\"red_packet_id\":7,\"red_packet_msg\":\"恭喜发财\",\"red_packet_status\":0}");
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(packet);
        Activity chat = openChat("3");
        assertTrue(AppRunner.texts(chat).contains("恭喜发财"));
        // The bubble shows the wishes and the 查看红包 label.
        assertTrue(AppRunner.texts(chat).contains("查看红包"));

        chat.findViewById(R.id.cl_bg_packet).performClick();
        android.app.Dialog dialog = AppRunner.showingDialog();
        assertEquals("恭喜发财", ((TextView) dialog.findViewById(R.id.tv_wishes_big)).getText().toString());
        dialog.findViewById(R.id.tv_detail).performClick();
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.pelmevex.app135356.activity.redpacket.RedPacketDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the packet's id, 7, as the int extra pid.
        assertEquals(7, details.getIntExtra("pid", 0));
    }

    /** A gift received is drawn as a gift card with its name and value. */
    @Test
    public void receivedGiftIsDrawnAsCard() {
        signInAsUser1();
        com.hyphenate.chat.EMMessage gift = incoming("3", "[礼物]");
        // The card attribute is a JSON string; its title and right-hand value are what the row
        // shows.
        gift.setAttribute("card", "{\"title\":\"玫瑰\",\"desc\":\"热度+10\",\"right\":\"10金币\",\"icon\":\"\"}");
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(gift);
        Activity chat = openChat("3");
        // The card attribute alone turns a plain text message into a gift row.
        assertEquals(ChatActivityAdapter.TYPE_RECEIVED_GIFT, rows(chat).getAdapter().getItemViewType(0));
        assertTrue(AppRunner.texts(chat).containsAll(java.util.Arrays.asList("玫瑰", "10金币")));
    }

    /** A share card received shows its title; tapping it opens the shared page. */
    @Test
    public void receivedShareCardOpensSharedPage() {
        signInAsUser1();
        com.hyphenate.chat.EMMessage share = incoming("3", "[分享]");
        // shareInfo is a JSON string; shareType 1 with a shareURL opens in the system web view
        // screen.
        share.setAttribute("shareInfo", "{\"shareTitle\":\"周末约跑\",\"shareURL\":\"https://example.com/t/9\",\"shareType\":1}");
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(share);
        Activity chat = openChat("3");
        assertTrue(AppRunner.texts(chat).contains("周末约跑"));

        // row_rec_pic is the tappable view of a received share card.
        chat.findViewById(R.id.row_rec_pic).performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.pelmevex.app135356.webviewlibrary.SystemWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The URL is found in the extras' string form, so the key it is stored under does not
        // matter.
        assertTrue(String.valueOf(page.getExtras()).contains("https://example.com/t/9"));
    }

    /**
     * Each custom message a chat can receive (classify cards, pushes, keyword replies, user cards, greetings, pairs,
     * notices, hints) is drawn in its row with its text, and a tap does what the row's code says: open the page or
     * profile, post the classify send, send the tapped keyword.
     */
    @Test
    public void receivedCustomMessagesDrawTheirRows() throws Exception {
        signInAsUser1();
        // A fresh run's click guard: an earlier test's last click time would make the first tap here count as too fast.
        java.lang.reflect.Field lastClick = com.wangjing.utilslibrary.ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        String page = com.pelmevex.app135356.webviewlibrary.SystemWebviewActivity.class.getName();
        String home = com.pelmevex.app135356.activity.My.PersonHomeActivity.class.getName();
        // Row layout: [0] expected view type, [1] text to find in the row (null: none), [2] view
        // to tap, either a view id, a text, or 0 for the row itself, [3] expected outcome, then
        // attribute key and value pairs from [4].
        Object[][] kinds = {
                // view type, text shown, tapped view (id or text, 0: none), what the tap does, ext
                {33, "二手自行车 300元", R.id.row_recv_classify, page, "classify_info", "{\"classify_info_content\":\"二手自行车 300元\",\"classify_info_direct\":\"https://example.com/c/1\"}"},
                {34, "我发布的分类信息", R.id.btn_send, "classify event", "classify_temp", "{\"classify_info_content\":\"我发布的分类信息\"}"},
                {35, "活动明天开始", 0, null, "showType", 100, "showData", "{\"content\":\"活动明天开始\"}"},
                {36, null, R.id.iv_receive_Picture, com.pelmevex.app135356.activity.photo.PhotoSeeAndSaveChatActivity.class.getName(), "showType", 200, "showData", "{\"icon\":\"https://example.com/p.png\",\"width\":200,\"height\":100}"},
                {37, "单号：A100", 0, page, "showType", 101, "showData", "{\"title\":\"订单通知\",\"url\":\"https://example.com/o/1\",\"setting\":[{\"key\":\"单号\",\"value\":\"A100\"}]}"},
                {38, "第二条", R.id.sdv_top, page, "showType", 201, "showData", "[{\"id\":1,\"title\":\"今日头条\",\"direct\":\"https://example.com/n/1\"},{\"id\":2,\"title\":\"第二条\",\"direct\":\"https://example.com/n/2\"}]"},
                {39, "营业时间", "营业时间", "sent", "showType", 300, "showData", "[{\"keyword\":\"营业时间\"}]"},
                {30, "阿青的名片", R.id.row_recv_pic, page, "shareInfo", "{\"shareTitle\":\"阿青的名片\",\"shareType\":5,\"shareDirect\":\"https://example.com/u/3\"}"},
                {20, "你好呀", R.id.row_recv_pic, home, "sayHi", "{\"msg\":\"你好呀\",\"image\":\"\"}"},
                {18, "你和 阿青 互相喜欢了对方", R.id.bt_view, home, "encounter", "{\"age\":\"25岁\",\"distance\":\"1km\",\"height\":\"\",\"from_nickname\":\"阿青\"}"},
                {27, "阿青领取了你的红包", 0, null, "sys_msg", "{\"type\":1,\"text\":\"阿青领取了你的红包\"}"},
                {42, "请勿向陌生人转账", 0, null, "sensitive_hint", "{\"title\":\"温馨提示\",\"des\":\"请勿向陌生人转账\"}"},
                {41, "资金财产安全", 0, null, "meet_tips", "1"},
        };
        // All messages go into conversation "3" in table order; the checks below expect row i to
        // show kinds[i].
        for (Object[] kind : kinds) {
            com.hyphenate.chat.EMMessage message = incoming("3", "[消息]");
            // Steps through the key and value pairs from index 4. An Integer value such as
            // showType 100 is set as an int attribute, anything else as a string.
            for (int i = 4; i < kind.length; i += 2) {
                if (kind[i + 1] instanceof Integer) {
                    message.setAttribute((String) kind[i], (int) kind[i + 1]);
                } else {
                    message.setAttribute((String) kind[i], (String) kind[i + 1]);
                }
            }
            com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(message);
        }
        // Registered on the app's bus before the chat opens, so it counts each SendClassifyEvent
        // that the classify row's button posts.
        ClassifySends classifySends = new ClassifySends();
        MyApplication.getBus().register(classifySends);
        Activity chat = openChat("3");
        RecyclerView list = rows(chat);
        for (int i = 0; i < kinds.length; i++) {
            // Scrolling and then laying out makes the RecyclerView bind a view holder for position
            // i, so findViewHolderForAdapterPosition does not return null.
            list.scrollToPosition(i);
            layOut(chat);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            java.util.List<String> texts = new java.util.ArrayList<>();
            collectTexts(row, texts);
            assertEquals(kinds[i][0], list.getAdapter().getItemViewType(i));
            // Kind 36 has null text and is only checked by view type; other rows must contain
            // their text among the row's visible texts.
            assertTrue(texts.toString(), kinds[i][1] == null || String.join("|", texts).contains((String) kinds[i][1]));
            // Moves the clock a second on before each tap, which the click guard reset above is
            // there for.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // Kind 39 names its tap target by text, the keyword, and is clicked by text; for the
            // others an id is tapped only when an outcome is expected, and 0 means the row itself.
            if (kinds[i][2] instanceof String) {
                AppRunner.click(row, (String) kinds[i][2]);
            } else if (kinds[i][3] != null) {
                ((Integer) kinds[i][2] == 0 ? row : row.findViewById((Integer) kinds[i][2])).performClick();
            }
            // Kinds that tap nothing must leave no started screen: their expected outcome is null.
            Intent opened = shadowOf(chat).getNextStartedActivity();
            if ("sent".equals(kinds[i][3])) {
                java.util.List<com.hyphenate.chat.EMMessage> all = conversation("3").getAllMessages();
                // A tapped keyword is sent back as a text message, which becomes the
                // conversation's newest.
                assertEquals(kinds[i][1], ((com.hyphenate.chat.EMTextMessageBody) all.get(all.size() - 1).getBody()).getMessage());
            } else if ("classify event".equals(kinds[i][3])) {
                // Exactly one classify send is posted in the whole loop, from kind 34, so the
                // count is checked as 1.
                assertEquals(1, classifySends.count);
            } else {
                // Otherwise the started screen's class must match, or nothing may have been
                // started when the outcome is null.
                assertEquals(kinds[i][3], opened == null ? null : opened.getComponent().getClassName());
            }
        }
        MyApplication.getBus().unregister(classifySends);
    }

    /**
     * Registered on the app's bus by the custom-message test; onEvent counts each classify send
     * posted there.
     */
    public static class ClassifySends {
        int count;

        public void onEvent(com.qianfanyun.base.entity.event.chat.SendClassifyEvent event) {
            count++;
        }
    }

    /**
     * Collects the non-empty texts of the visible TextViews under one view, in layout order. A
     * hidden view hides all that is under it.
     */
    private static void collectTexts(View view, java.util.List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static Activity openChat(String uid) {
        return openChat(uid, null);
    }

    /**
     * nickname may be null; the extra is then put with a null value.
     */
    private static Activity openChat(String uid, String nickname) {
        Activity chat = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.Chat.ChatActivity.class).putExtra("uid", uid).putExtra("nickname", nickname));
        drawn(chat);
        return chat;
    }

    /** Lets the chat list reload (it waits 50 ms to gather changes) and lays the screen out. */
    private static void drawn(Activity chat) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        layOut(chat);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        layOut(chat);
    }

    private static RecyclerView rows(Activity chat) {
        return chat.findViewById(R.id.recyclerView);
    }

    /**
     * Touches the view at (1, 1), runs the clock for millis, then lifts at down + millis, so the
     * view sees a press that lasted that long.
     */
    private static void hold(View view, long millis) {
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + millis, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Builds a received text message from the sender to user 1 without saving it, so the caller
     * can add attributes before saving.
     */
    private static com.hyphenate.chat.EMMessage incoming(String from, String text) {
        com.hyphenate.chat.EMMessage message = com.hyphenate.chat.EMMessage.createReceiveMessage(com.hyphenate.chat.EMMessage.Type.TXT);
        message.setFrom(from);
        message.setTo("1");
        message.addBody(new com.hyphenate.chat.EMTextMessageBody(text));
        return message;
    }

    private static void signInAsUser1() {
        // Clears the local chat store and the app's group list, so no conversation or group from
        // an earlier test carries over.
        storage.ChatStore.INSTANCE.clearLocal();
        MyApplication.setGroupEntityList(null);
        com.wangjing.dbhelper.model.UserDataEntity me = new com.wangjing.dbhelper.model.UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        // Signs in user 1, who is named 小满 and has token t1.
        session.UserSession.getInstance().updateUser(me);
    }

    private static com.hyphenate.chat.EMConversation conversation(String id) {
        // With createIfNotExists set to true, an id without messages yields an empty conversation.
        return com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(id, com.hyphenate.chat.EMConversation.EMConversationType.Chat, true);
    }

    /**
     * Polls up to 60 times at 50 ms, about 3 s, idling the main looper each round. It returns
     * quietly when time runs out, and the next assertion then fails.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            AppRunner.idle();
        }
    }

    /** The next screen the activity starts, waiting for its background work (up to 2 s). */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        // 40 rounds at 50 ms each: it gives up after about 2 s and returns null.
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(50);
            AppRunner.idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Measures and lays out the whole window at exactly 480 by 800 pixels, so views and list rows
     * have sizes and can be found and drawn.
     */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }
}
