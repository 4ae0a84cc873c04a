/*
 * Exercises the forum screens end to end: opening threads from links, boards and lists; liking,
 * collecting, sharing and replying; publishing with the classic and the new editor; and the hot,
 * custom, ranking, daily-topic and full-screen ad screens. Before each test, ClickUtils' static
 * last-click time is reset by reflection, user 1 is logged in, and board 3 and thread 101 are
 * seeded in the backend; tests add further records before starting a screen. link routes a URL
 * from the main tab screen and settles on the screen reached. siteSetting stores a base-setting
 * value and waits for the app to fetch it again. publishScreen combines siteSetting and
 * editorLoaded to reach the new editor with its page reported finished. publishPicked and pick
 * feed a document to a picker's result.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.Forum.ForumCustomActivity;
import com.pelmevex.app135356.activity.Forum.ForumListActivity;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.pelmevex.app135356.activity.Forum.ForumPublishActivity;
import com.pelmevex.app135356.activity.Forum.ForumPublishSelectActivity;
import com.pelmevex.app135356.activity.Forum.Forum_48HotActivity;
import com.pelmevex.app135356.activity.Forum.Forum_AllActivity;
import com.pelmevex.app135356.activity.Forum.HomeHotActivity;
import com.pelmevex.app135356.activity.Forum.PostPublicActivity;
import com.pelmevex.app135356.activity.Forum.RankListActivity;
import com.pelmevex.app135356.activity.Forum.SelectTypeActivity;
import com.pelmevex.app135356.activity.Forum.SystemPostActivity;
import com.pelmevex.app135356.fragment.ChatFragment;
import com.pelmevex.app135356.js.WapAppInterface;
import com.pelmevex.app135356.js.WebAppInterface;
import com.pelmevex.app135356.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app135356.newforum.widget.RichEditor;
import com.qianfanyun.base.entity.chat.NoLoginConversation;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UMengInfoEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


import router.UrlRouter;
import session.UserSession;

public class ForumTest extends AppTest {

    @Before
    public void logIn() throws ReflectiveOperationException {
        // Each test is a fresh install: the app's static click guard starts over too.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        // The field is static, so it is set with a null target; without the reset, a click early
        // in one test could be dropped as following too closely on a click from an earlier test.
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        JSONObject board = new JSONObject(true);
        board.put("fid", 3);
        board.put("name", "猫咪之家");
        board.put("logo", "");
        backend.list("forum_boards").add(board);
        JSONObject thread = new JSONObject(true);
        thread.put("tid", 101);
        thread.put("fid", 3);
        thread.put("title", "橘猫领养");
        // The angle brackets let the thread-page test check that content reaches the HTML escaped
        // while the title appears as is.
        thread.put("content", "两个月大的<橘猫>找主人");
        thread.put("author", "阿花");
        thread.put("touid", 2);
        backend.list("threads").add(thread);
    }

    @After
    public void logOut() {
        UserSession.getInstance().clearUser();
    }

    private static Activity link(String url) {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // route returns the intent for the URL; starting it and settling yields the final screen
        // the link leads to.
        return AppRunner.settle(AppRunner.start(UrlRouter.INSTANCE.route(main, url, null)));
    }

    @Test
    public void aThreadLinkOpensTheThreadInItsWebView() {
        Activity post = link("pelmevex://thread?tid=101");
        assertEquals(SystemPostActivity.class, post.getClass());
        WebView web = AppRunner.find(post.getWindow().getDecorView(), WebView.class);
        // Robolectric records the data passed to loadDataWithBaseURL, so the page the app built
        // from thread 101 can be read without running it.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("橘猫领养"));
        assertTrue(html.contains("&lt;橘猫&gt;"));
    }

    @Test
    public void theFirstBackOnAThreadClosesIt() {
        Activity post = link("pelmevex://thread?tid=101");
        // A single back press must finish the thread screen.
        post.onBackPressed();
        assertTrue(post.isFinishing());
    }

    /** A board's screen, as the forum home opens it. */
    private static Activity board() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class);
        // The board id goes in as the string "3", as the forum home passes it.
        intent.putExtra("fid", "3");
        return AppRunner.settle(AppRunner.start(intent));
    }

    @Test
    public void aBoardListsItsThreadsUnderItsTabs() {
        Activity board = board();
        List<String> texts = AppRunner.texts(board);
        assertTrue(texts.toString(), texts.contains("猫咪之家"));
        assertTrue(texts.contains("最新发表"));
        assertTrue(texts.contains("橘猫领养"));
    }

    @Test
    public void aBoardHasNoActionBarOverItsTitleRowAndShowsItsControls() {
        Activity board = board();
        // The board screen must have no support action bar; its own title row supplies "返回" and
        // the search and publish icons.
        assertNull(((AppCompatActivity) board).getSupportActionBar());
        assertTrue(AppRunner.texts(board).contains("返回"));
        assertNotNull(((ImageView) board.findViewById(R.id.imv_search)).getDrawable());
        assertNotNull(((ImageView) board.findViewById(R.id.iv_publish)).getDrawable());
    }

    @Test
    public void aLikeAndACollectOnAThreadReachTheSite() {
        Activity post = link("pelmevex://thread?tid=101");
        WebView web = AppRunner.find(post.getWindow().getDecorView(), WebView.class);
        // The page's script reports it rendered (the JVM's web view runs no script).
        ((WapAppInterface) shadowOf(web).getJavascriptInterface("QFNewPost")).setLoadStatus(1);
        // Idling lets the load-status callback take effect before the like and collect clicks,
        // which must each record tid 101 exactly once.
        AppRunner.idle();
        post.findViewById(R.id.rl_forum_detail_like).performClick();
        AppRunner.settle(post);
        post.findViewById(R.id.rl_collect).performClick();
        AppRunner.settle(post);
        assertEquals(List.of(101), backend.list("thread_likes"));
        assertEquals(List.of(101), backend.list("thread_collects"));
    }

    /** Taking back a like when the count shows as x.xw: the count goes down by one. */
    @Test
    public void takingBackALikeCountsDownFromTenThousand() {
        // Seeds 10000 likes so the count shows as "1.0w"; taking one back leaves 9999 records, and
        // below ten thousand the count shows all its digits, "9999".
        for (int i = 0; i < 10000; i++) {
            backend.list("thread_likes").add(101);
        }
        Activity post = link("pelmevex://thread?tid=101");
        WebView web = AppRunner.find(post.getWindow().getDecorView(), WebView.class);
        ((WapAppInterface) shadowOf(web).getJavascriptInterface("QFNewPost")).setLoadStatus(1);
        AppRunner.idle();
        assertEquals("1.0w", ((TextView) post.findViewById(R.id.post_zan_num)).getText().toString());
        post.findViewById(R.id.rl_forum_detail_like).performClick();
        AppRunner.settle(post);
        assertEquals(9999, backend.list("thread_likes").size());
        assertEquals("9999", ((TextView) post.findViewById(R.id.post_zan_num)).getText().toString());
    }

    /** The page's bridge reaches its own screen: refresh loads the thread again, close closes it. */
    @Test
    public void aThreadPagesBridgeRefreshesAndClosesItsScreen() {
        Activity post = link("pelmevex://thread?tid=101");
        WebView web = AppRunner.find(post.getWindow().getDecorView(), WebView.class);
        WebAppInterface bridge = (WebAppInterface) shadowOf(web).getJavascriptInterface("QFH5");
        // Counts view records before refresh; reloading the thread through the bridge must add
        // exactly one.
        int views = backend.list("thread_views").size();
        bridge.refresh();
        AppRunner.settle(post);
        assertEquals(views + 1, backend.list("thread_views").size());
        // closeWebview(0) must finish the screen once the main looper has run.
        bridge.closeWebview(0);
        AppRunner.idle();
        assertTrue(post.isFinishing());
    }

    /** A thread page's reply request whose options name only some keys opens the reply editor. */
    @Test
    public void aThreadPagesReplyRequestWithPartialOptionsOpensTheEditor() {
        Activity post = link("pelmevex://thread?tid=101");
        // The event is tagged with this screen's page tag so only this screen answers it; its
        // options name only "emoji", and settleUntil waits until a dialog is showing.
        replyevent.RequestReplyEvent request = new replyevent.RequestReplyEvent();
        request.setTag(WebAppInterface.pageTag(post));
        request.setContent("{\"emoji\":true}");
        MyApplication.getBus().post(request);
        AppRunner.settleUntil(post, () -> AppRunner.showingDialog() != null);
        assertNotNull(AppRunner.showingDialog());
    }

    /** A thread link without a tid opens the thread screen, which doesn't crash. */
    @Test
    public void aThreadLinkWithoutATidOpensWithoutCrashing() {
        // The routed link has no tid query parameter, yet it must still open SystemPostActivity.
        assertEquals(SystemPostActivity.class, link("pelmevex://thread").getClass());
    }

    @Test
    public void aThreadsShareSheetCopiesTheThreadsLink() {
        Activity post = link("pelmevex://thread?tid=101");
        WebView web = AppRunner.find(post.getWindow().getDecorView(), WebView.class);
        ((WapAppInterface) shadowOf(web).getJavascriptInterface("QFNewPost")).setLoadStatus(1);
        AppRunner.idle();
        post.findViewById(R.id.icon_share).performClick();
        AppRunner.settle(post);
        // The "复制链接" label is found by text, and its sibling icon in the same parent is the tap
        // target; the clipboard then holds the thread's wap URL.
        View label = AppRunner.find(AppRunner.showingDialog().getWindow().getDecorView(), "复制链接");
        ((View) label.getParent()).findViewById(R.id.icon_share_cus).performClick();
        AppRunner.idle();

        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) post.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(backend.baseUrl() + "wap/thread/view-thread/tid/101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The site's base setting, as the app has loaded it. */
    private static void siteSetting(String key, int value) {
        // Writes the key into the backend's base_setting object, then asks the app to fetch
        // settings again; the loop polls up to 80 times at 25 ms (about 2 s), idling the main
        // looper each time so the callback can set the flag, and returns quietly if it never does.
        backend.object("base_setting").put(key, value);
        boolean[] loaded = {false};
        BaseSettingUtils.getInstance().requestBaseSetting(success -> loaded[0] = true);
        for (int i = 0; i < 80 && !loaded[0]; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(25_000_000); // real time, for the network thread
            AppRunner.idle();
        }
    }

    /** With the new editor, the publish button of a board whose fid isn't a number opens nothing (and doesn't crash). */
    @Test
    public void aBoardWithANonNumericFidOpensNoEditor() {
        siteSetting("forum_publish_type", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class);
        // "3a" cannot be read as a number; with the new editor set, the publish click must start
        // no activity.
        intent.putExtra("fid", "3a");
        Activity board = AppRunner.settle(AppRunner.start(intent));
        board.findViewById(R.id.iv_publish).performClick();
        assertNull(shadowOf(board).getNextStartedActivity());
    }

    /** The board's publish button, with the site set to the new editor, and the editor's page loaded. */
    private static Activity publishScreen() {
        siteSetting("forum_publish_type", 1);
        Activity board = board();
        board.findViewById(R.id.iv_publish).performClick();
        // With forum_publish_type 1 the board's publish button leads to NewForumPublish2Activity.
        Activity publish = AppRunner.settle(board);
        assertEquals(NewForumPublish2Activity.class, publish.getClass());
        editorLoaded(publish);
        return publish;
    }

    /**
     * The editor's page loads (the JVM's web view loads and runs nothing); the publish page starts loading it once the
     * site's publish settings have come, and then fills its fields.
     */
    private static void editorLoaded(Activity publish) {
        WebView page = publish.findViewById(R.id.rich_webView);
        // Waits until the page has been asked to load a URL, then reports that same URL finished
        // through the page's web view client so the page fills its fields; idling runs what that
        // posts.
        AppRunner.settleUntil(publish, () -> shadowOf(page).getLastLoadedUrl() != null);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        AppRunner.idle();
    }

    @Test
    public void aThreadPublishedFromTheBoardIsListedThere() {
        Activity publish = publishScreen();
        ((EditText) publish.findViewById(R.id.et_title)).setText("三花找家");
        // The editor page's script reports the body.
        RichEditor.Bridge editor = (RichEditor.Bridge) shadowOf((WebView) publish.findViewById(R.id.rich_webView))
                .getJavascriptInterface("RichEditor");
        // Both callbacks are sent, the HTML body and the plain text, before publishing.
        editor.onTextChange("<p>三个月，亲人</p>");
        editor.onTextChangeWithoutHtml("三个月，亲人");
        AppRunner.idle();
        publish.findViewById(R.id.tv_forum_publish).performClick();
        // After a publish the app lands on the board screen, which must list the new title, with
        // one record stored.
        Activity shown = AppRunner.settle(publish);
        assertEquals(ForumPlateActivity.class, shown.getClass());
        assertEquals(1, backend.list("published_forums").size());
        assertTrue(AppRunner.texts(shown).toString(), AppRunner.texts(shown).contains("三花找家"));
    }

    @Test
    public void aThreadWithoutTitleIsNotPublished() {
        Activity publish = publishScreen();
        // With no title, publishing only shows the title toast and stores nothing.
        publish.findViewById(R.id.tv_forum_publish).performClick();
        AppRunner.settle(publish);
        assertEquals("请输入标题后再发布", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.list("published_forums").isEmpty());
    }

    @Test
    public void theClassicEditorPublishesTitleAndBodyToTheBoard() {
        Activity board = board();
        // No site setting is written here, and the publish button leads to the classic
        // ForumPublishActivity, whose first content block is an EditText.
        assertTrue("the board shows its publish button", board.findViewById(R.id.iv_publish).isShown());
        board.findViewById(R.id.iv_publish).performClick();
        Activity publish = AppRunner.settle(board);
        assertEquals(ForumPublishActivity.class, publish.getClass());
        ((EditText) publish.findViewById(R.id.forum_publish_et_title)).setText("黑猫找家");
        RecyclerView blocks = publish.findViewById(R.id.rv_add_content);
        ((EditText) blocks.getChildAt(0)).setText("一岁，已绝育");
        publish.findViewById(R.id.tv_forum_publish).performClick();
        AppRunner.settle(publish);
        assertTrue(publish.isFinishing());
        JSONObject post = (JSONObject) backend.list("published_forums").get(0);
        assertEquals(3, post.getIntValue("target_fid"));
        assertEquals("黑猫找家", post.getString("title"));
        assertEquals("一岁，已绝育", post.getJSONArray("items_data").getJSONObject(0).getString("content"));
    }

    /** A forum publish link's picker answered with the document; the screen it leads to. */
    private static Activity publishPicked(android.net.Uri picked) {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // The routed intent is not started; the main screen starts a picker for result, which pick
        // answers, and settling then reaches the publish screen.
        UrlRouter.INSTANCE.route(main, "pelmevex://paipublishvideo?type=1&fid=3", null);
        pick(main, picked);
        return AppRunner.settle(main);
    }

    private static void pick(Activity screen, android.net.Uri picked) {
        // Robolectric pairs receiveResult with the intent started for result, so the chooser's own
        // intent is passed back.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        AppRunner.idle();
    }

    private static byte[] uploaded(String url) {
        // Strips everything through the last "uploads/" (the .* is greedy), so a URL ending
        // "uploads/abc.jpg" looks up "abc.jpg" among the backend's uploaded files.
        return (byte[]) backend.object("uploaded_files").get(url.replaceFirst(".*uploads/", ""));
    }

    @Test
    public void theClassicEditorPostsThePicturesOfItsLinkAndOfItsPictureButton() {
        // The link's picked document has bytes {3, 1}; the picture button adds one with bytes {3,
        // 2}.
        Activity publish = publishPicked(AppRunner.document("31", new byte[]{3, 1}));
        assertEquals(ForumPublishActivity.class, publish.getClass());
        publish.findViewById(R.id.img_photo).performClick();
        pick(publish, AppRunner.document("32", new byte[]{3, 2}));
        AppRunner.settle(publish);
        ((EditText) publish.findViewById(R.id.forum_publish_et_title)).setText("两只猫");
        ((EditText) ((RecyclerView) publish.findViewById(R.id.rv_add_content)).getChildAt(0)).setText("都很亲人");
        publish.findViewById(R.id.tv_forum_publish).performClick();
        // Waits until the screen finishes, since publishing follows the uploads.
        AppRunner.settleUntil(publish, publish::isFinishing);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Both pictures land in the first item in pick order, the link's first; each URL is
        // checked against the bytes stored for it.
        JSONArray attaches = ((JSONObject) backend.list("published_forums").get(0)).getJSONArray("items_data").getJSONObject(0).getJSONArray("attaches");
        assertEquals(2, attaches.size());
        assertTrue(java.util.Arrays.equals(new byte[]{3, 1}, uploaded(attaches.getJSONObject(0).getString("url"))));
        assertTrue(java.util.Arrays.equals(new byte[]{3, 2}, uploaded(attaches.getJSONObject(1).getString("url"))));
    }

    @Test
    public void theNewEditorInsertsAndPostsAPictureOfItsLink() {
        // With publish_version 1, the same kind of link opens the new editor instead, which
        // inserts the picked picture into its page.
        siteSetting("publish_version", 1);
        Activity publish = publishPicked(AppRunner.document("33", new byte[]{3, 3}));
        assertEquals(NewForumPublish2Activity.class, publish.getClass());
        editorLoaded(publish);
        AppRunner.settle(publish);
        ((EditText) publish.findViewById(R.id.et_title)).setText("一只猫");
        WebView page = publish.findViewById(R.id.rich_webView);
        RichEditor.Bridge editor = (RichEditor.Bridge) shadowOf(page).getJavascriptInterface("RichEditor");
        editor.onTextChangeWithoutHtml("很亲人");
        AppRunner.idle();
        publish.findViewById(R.id.tv_forum_publish).performClick();
        // Waits for the publish record, whose first uploadFiles entry must be of type 0 with a
        // fileResponse name pointing to bytes {3, 3}.
        AppRunner.settleUntil(publish, () -> !backend.list("published_forums").isEmpty());

        JSONObject file = ((JSONObject) backend.list("published_forums").get(0)).getJSONArray("uploadFiles").getJSONObject(0);
        assertEquals(0, file.getIntValue("type"));
        assertTrue(java.util.Arrays.equals(new byte[]{3, 3}, uploaded(file.getJSONObject("fileResponse").getString("name"))));
    }

    @Test
    public void theClassicEditorRefusesAnEmptyBody() {
        Activity board = board();
        board.findViewById(R.id.iv_publish).performClick();
        Activity publish = AppRunner.settle(board);
        ((EditText) publish.findViewById(R.id.forum_publish_et_title)).setText("黑猫找家");
        // A title without body text must give the body toast and store no post.
        publish.findViewById(R.id.tv_forum_publish).performClick();
        AppRunner.settle(publish);
        assertEquals("请输入内容后再发布", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.list("published_forums").isEmpty());
    }

    /** The boards 猫咪之家 (3) and 狗狗乐园 (4) in the group 宠物. */
    private static void groupBoards() {
        // Group 9 holds board 3, the first entry seeded before the test and given gid 9 here, and
        // the new board 4.
        JSONObject group = new JSONObject(true);
        group.put("fid", 9);
        group.put("name", "宠物");
        backend.list("forum_groups").add(group);
        ((JSONObject) backend.list("forum_boards").get(0)).put("gid", 9);
        JSONObject board = new JSONObject(true);
        board.put("fid", 4);
        board.put("name", "狗狗乐园");
        board.put("gid", 9);
        backend.list("forum_boards").add(board);
    }

    @Test
    public void allBoardsListTheGroupsAndOpenABoard() {
        groupBoards();
        // The link's pagettitle becomes the screen title "全部"; tapping a board name must open its
        // board screen.
        Activity all = link("pelmevex://allforum?pagettitle=全部");
        assertEquals(Forum_AllActivity.class, all.getClass());
        assertTrue(AppRunner.texts(all).toString(), AppRunner.texts(all).containsAll(List.of("全部", "宠物", "猫咪之家")));
        assertTrue(AppRunner.click(all.getWindow().getDecorView(), "猫咪之家"));
        Activity board = AppRunner.settle(all);
        assertEquals(ForumPlateActivity.class, board.getClass());
        assertTrue(AppRunner.texts(board).contains("橘猫领养"));
    }

    @Test
    public void aReplyToAThreadReachesTheSiteAndShowsOnItsPage() {
        Activity post = link("pelmevex://thread?tid=101");
        WebView web = AppRunner.find(post.getWindow().getDecorView(), WebView.class);
        ((WapAppInterface) shadowOf(web).getJavascriptInterface("QFNewPost")).setLoadStatus(1);
        AppRunner.idle();
        // The reply button opens an AlertDialog; its text is sent with the positive button, and
        // reopening the thread must show the reply in the page HTML.
        post.findViewById(R.id.ll_say_post).performClick();
        AppRunner.settle(post);
        AlertDialog box = (AlertDialog) AppRunner.showingDialog();
        AppRunner.find(box.getWindow().getDecorView(), EditText.class).setText("我想领养");
        box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle(post);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        String html = shadowOf(AppRunner.find(link("pelmevex://thread?tid=101").getWindow().getDecorView(), WebView.class))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("我想领养"));
    }

    @Test
    public void theEditorTakesTheBoardPickedFromItsTitle() {
        groupBoards();
        Activity publish = publishScreen();
        // Tapping the editor's title opens board selection; picking 狗狗乐园 finishes it, and after
        // settling, the editor's title shows that board.
        publish.findViewById(R.id.ll_center_title).performClick();
        Activity select = AppRunner.settle(publish);
        assertEquals(ForumPublishSelectActivity.class, select.getClass());
        assertTrue(AppRunner.click(select.getWindow().getDecorView(), "狗狗乐园"));
        assertTrue(select.isFinishing());
        AppRunner.settle(publish);
        assertEquals("狗狗乐园", ((TextView) publish.findViewById(R.id.publish_forum_title)).getText().toString());
    }

    @Test
    public void anOlderBoardLinkListsItsThreadsUnderItsThreeTabs() {
        // The older forum_list link opens ForumListActivity with its three tabs, and tapping a
        // thread opens its thread screen.
        Activity board = link("pelmevex://forum_list?fid=3");
        assertEquals(ForumListActivity.class, board.getClass());
        List<String> texts = AppRunner.texts(board);
        assertTrue(texts.toString(), texts.containsAll(List.of("最新回复", "最新发布", "精华热帖", "猫咪之家", "橘猫领养")));
        assertTrue(AppRunner.click(board.getWindow().getDecorView(), "橘猫领养"));
        assertEquals(SystemPostActivity.class, AppRunner.settle(board).getClass());
    }

    @Test
    public void anOlderBoardIsCollectedFromItsHead() {
        // Maps token "t1" to user "1" in the backend, so the collect is stored under key "1" as
        // [3].
        backend.object("tokens").put("t1", "1");
        Activity board = link("pelmevex://forum_list?fid=3");
        board.findViewById(R.id.imv_collect).performClick();
        AppRunner.settle(board);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(3), backend.object("forum_collects").getJSONArray("1"));
    }

    @Test
    public void theFortyEightHourHotListLeavesOlderThreadsOutAndPutsTheMostViewedFirst() {
        JSONObject old = new JSONObject(true);
        old.put("tid", 102);
        old.put("fid", 3);
        old.put("title", "三天前的旧帖");
        // Seventy-two hours ago falls outside the 48-hour window, so this thread must not be
        // listed.
        old.put("dateline", System.currentTimeMillis() / 1000 - 72 * 3600);
        backend.list("threads").add(old);
        JSONObject viewed = new JSONObject(true);
        viewed.put("tid", 103);
        viewed.put("fid", 3);
        viewed.put("title", "猫粮怎么选");
        backend.list("threads").add(viewed);
        // Thread 103 gets one view record, so it must be listed ahead of thread 101.
        backend.list("thread_views").add(103);
        Activity hot = AppRunner.follow(new Intent(RuntimeEnvironment.getApplication(), Forum_48HotActivity.class));
        List<String> texts = AppRunner.texts(hot);
        assertTrue(texts.toString(), texts.indexOf("猫粮怎么选") >= 0 && texts.indexOf("猫粮怎么选") < texts.indexOf("橘猫领养"));
        assertTrue(!texts.contains("三天前的旧帖"));
    }

    /** The reply editor, as a thread's page would open it for the thread 101 of the board 3. */
    private static Activity replyEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostPublicActivity.class);
        // All three extras go in as strings, naming thread 101, board 3 and the thread title.
        intent.putExtra(PostPublicActivity.T_ID, "101");
        intent.putExtra(PostPublicActivity.F_ID, "3");
        intent.putExtra(PostPublicActivity.F_TITLE, "橘猫领养");
        return AppRunner.follow(intent);
    }

    @Test
    public void aReplyWrittenInTheEditorIsShownOnTheThreadsPage() {
        Activity editor = replyEditor();
        RecyclerView items = editor.findViewById(R.id.rv_add_content);
        // The reply text goes into the first EditText inside the content list; publishing finishes
        // the editor, and the thread page must then show the text.
        AppRunner.find(items, EditText.class).setText("我家也有一只");
        editor.findViewById(R.id.tv_forum_publish).performClick();
        AppRunner.settle(editor);
        assertTrue(editor.isFinishing());
        String html = shadowOf(AppRunner.find(link("pelmevex://thread?tid=101").getWindow().getDecorView(), WebView.class))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("我家也有一只"));
    }

    @Test
    public void theEditorRefusesAnEmptyReply() {
        Activity editor = replyEditor();
        // An empty reply must give the empty-comment toast and store no reply.
        editor.findViewById(R.id.tv_forum_publish).performClick();
        AppRunner.settle(editor);
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.list("thread_replies").isEmpty());
    }

    @Test
    public void theCustomForumLinkShowsItsTitleAndTheHotThreadsOfEveryBoard() {
        // forumname and pagettitle come from the link; the screen must show its title, its tabs
        // and thread 101.
        Activity custom = link("pelmevex://forum_custom?forumname=社区&pagettitle=热帖");
        assertEquals(ForumCustomActivity.class, custom.getClass());
        List<String> texts = AppRunner.texts(custom);
        assertTrue(texts.toString(), texts.containsAll(List.of("热帖", "24小时热门", "最新发表", "最新回复", "橘猫领养")));
    }

    @Test
    public void aBoardThatSortsItsPostsHasTheTypePickedBeforeThePost() {
        JSONObject cats = (JSONObject) backend.list("forum_boards").get(0);
        // Turning sorting on with types 7 and 8 makes the publish button open SelectTypeActivity
        // first; picking "寻猫" shows it in the editor and sends typeid 8 as target_sid.
        cats.put("is_sort", 1);
        cats.put("types", JSONArray.parseArray("[{\"typeid\":7,\"typename\":\"领养\"},{\"typeid\":8,\"typename\":\"寻猫\"}]"));
        Activity board = board();
        board.findViewById(R.id.iv_publish).performClick();
        Activity select = AppRunner.settle(board);
        assertEquals(SelectTypeActivity.class, select.getClass());
        assertTrue(AppRunner.texts(select).toString(), AppRunner.click(select.getWindow().getDecorView(), "寻猫"));
        Activity publish = AppRunner.settle(select);
        assertEquals(ForumPublishActivity.class, publish.getClass());
        assertEquals("寻猫", ((TextView) publish.findViewById(R.id.tv_select_theme)).getText().toString());
        ((EditText) publish.findViewById(R.id.forum_publish_et_title)).setText("黑猫走失");
        ((EditText) ((RecyclerView) publish.findViewById(R.id.rv_add_content)).getChildAt(0)).setText("东门附近");
        publish.findViewById(R.id.tv_forum_publish).performClick();
        AppRunner.settle(publish);
        assertEquals(8, ((JSONObject) backend.list("published_forums").get(0)).getIntValue("target_sid"));
    }

    @Test
    public void aVideosRewardersOpenItsRewardRankingLargestFirst() {
        JSONObject video = new JSONObject(true);
        video.put("id", 11);
        video.put("content", "海边冲浪");
        video.put("user", JSONObject.parseObject("{\"uid\":20,\"username\":\"阿花\"}"));
        video.put("attaches", JSONArray.parseArray("[{\"type\":2,\"url\":\"https://example.com/v11.mp4\"}]"));
        // Moment 11 is rewarded by user 3 with 20 gold and by user 2 with 5, so the ranking must
        // list 小雨 first with 阿福 on the next row.
        video.put("reward_mode", 1);
        backend.list("pai_moments").add(video);
        backend.list("users").add(JSONObject.parseObject("{\"user_id\":2,\"username\":\"阿福\"}"));
        backend.list("users").add(JSONObject.parseObject("{\"user_id\":3,\"username\":\"小雨\"}"));
        backend.list("rewards").add(JSONObject.parseObject("{\"uid\":2,\"targetid\":11,\"gold\":5}"));
        backend.list("rewards").add(JSONObject.parseObject("{\"uid\":3,\"targetid\":11,\"gold\":20}"));
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        UrlRouter.INSTANCE.route(main, "pelmevex://smallvideos?target_id=11&target_type=1", null);
        Activity videos = AppRunner.settle(main);
        ((View) AppRunner.find(videos.findViewById(R.id.rv_reward_list_player), "2人").getParent()).performClick();
        Activity rank = AppRunner.settle(videos);
        assertEquals(RankListActivity.class, rank.getClass());
        List<String> texts = AppRunner.texts(rank);
        assertEquals(texts.toString(), texts.indexOf("1  小雨  20金币") + 1, texts.indexOf("2  阿福  5金币"));
    }

    @Test
    public void theDailyTopicNoticeOpensTodaysRecommendations() {
        // The test logs out first, since this notice arrives through the logged-out conversation
        // list of the chat page at tab page 2.
        UserSession.getInstance().clearUser();
        JSONObject hot = new JSONObject(true);
        hot.put("title", "领养日活动");
        hot.put("direct", "pelmevex://thread?tid=101");
        backend.list("daily_recommend").add(hot);
        MainTabActivity main = (MainTabActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        AppRunner.click(main.tabBar, "消息");
        AppRunner.settle(main);
        // The daily topic notice as its push delivers it.
        UMengInfoEntity notice = new UMengInfoEntity();
        notice.setFromId("qianfan_daily_topic");
        notice.setFrom_nick("今日热门");
        notice.setFrom_imag("");
        notice.setText("今天大家都在看");
        notice.setTimestamp(System.currentTimeMillis());
        NoLoginConversation daily = new NoLoginConversation();
        daily.setUid("qianfan_daily_topic");
        daily.setuMengInfoEntities(new ArrayList<>(List.of(notice)));
        ((ChatFragment) main.getTabPage(2)).noLoginAdapter.updateConversations(new ArrayList<>(List.of(daily)));
        AppRunner.settle(main);
        View row = AppRunner.find(main.getWindow().getDecorView(), "今天大家都在看");
        // Climbs from the text view to the row that is a direct child of the RecyclerView, so the
        // click reaches the row's listener.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity hotScreen = AppRunner.settle(main);
        assertEquals(HomeHotActivity.class, hotScreen.getClass());
        assertTrue(AppRunner.click(hotScreen.getWindow().getDecorView(), "领养日活动"));
        assertEquals(SystemPostActivity.class, AppRunner.settle(hotScreen).getClass());
    }

    @Test
    public void aSelfServedFullScreenAdShowsItsTagAndTipAndHandsOnWhenItsTimeIsUp() {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // The ad widget is built directly on the main screen, and its callback counts how often
        // next is called.
        com.pelmevex.app135356.newforum.widget.FullAdWeight ad = new com.pelmevex.app135356.newforum.widget.FullAdWeight(main);
        int[] handedOn = {0};
        ad.setCallBack(new com.pelmevex.app135356.newforum.widget.FullAdWeight.CallBack() {
            public void gotoWebView() {
            }

            public void next() {
                handedOn[0]++;
            }
        });
        JSONObject data = new JSONObject();
        data.put("ad_id", 7);
        // A time of 2000 ms shows as "跳过 2s"; the button tip shows only its first 12 characters,
        // "点击立刻观看夏日冰饮买一", followed by "...".
        data.put("time", 2000);
        data.put("show_ad", 1);
        data.put("full_screen", 1);
        data.put("start_ad_click_area", 1);
        data.put("button_tip", "点击立刻观看夏日冰饮买一送一活动");
        data.put("attach", JSONArray.parseArray("[{\"type\":1,\"url\":\"file:///none.png\"}]"));
        com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity item = new com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity();
        item.setType(500);
        item.setData(data);
        ad.showAd(item);
        AppRunner.idle();
        assertEquals("广告", ((TextView) ad.findViewById(R.id.tv_ad_tag)).getText().toString());
        assertEquals("点击立刻观看夏日冰饮买一...", ((TextView) ad.findViewById(R.id.tv_watch_ad)).getText().toString());
        assertEquals("跳过 2s", ((TextView) ad.findViewById(R.id.btn_pass)).getText().toString());
        assertEquals(0, handedOn[0]);
        // Moving the main looper 2100 ms forward passes the 2000 ms display time, so next must
        // have been called exactly once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertEquals(1, handedOn[0]);
    }
}
