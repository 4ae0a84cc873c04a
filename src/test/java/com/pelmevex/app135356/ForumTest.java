package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.pelmevex.app135356.activity.Forum.SystemPostActivity;
import com.pelmevex.app135356.js.WapAppInterface;
import com.pelmevex.app135356.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app135356.newforum.widget.RichEditor;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;


import router.UrlRouter;
import session.UserSession;

public class ForumTest extends AppTest {

    @Before
    public void logIn() throws ReflectiveOperationException {
        // Each test is a fresh install: the app's static click guard starts over too.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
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
        return AppRunner.settle(AppRunner.start(UrlRouter.INSTANCE.route(main, url, null)));
    }

    @Test
    public void aThreadLinkOpensTheThreadInItsWebView() {
        Activity post = link("pelmevex://thread?tid=101");
        assertEquals(SystemPostActivity.class, post.getClass());
        WebView web = AppRunner.find(post.getWindow().getDecorView(), WebView.class);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("橘猫领养"));
        assertTrue(html.contains("&lt;橘猫&gt;"));
    }

    /** A board's screen, as the forum home opens it. */
    private static Activity board() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class);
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
    public void aLikeAndACollectOnAThreadReachTheSite() {
        Activity post = link("pelmevex://thread?tid=101");
        WebView web = AppRunner.find(post.getWindow().getDecorView(), WebView.class);
        // The page's script reports it rendered (the JVM's web view runs no script).
        ((WapAppInterface) shadowOf(web).getJavascriptInterface("QFNewPost")).setLoadStatus(1);
        AppRunner.idle();
        post.findViewById(R.id.rl_forum_detail_like).performClick();
        AppRunner.settle(post);
        post.findViewById(R.id.rl_collect).performClick();
        AppRunner.settle(post);
        assertEquals(List.of(101), backend.list("thread_likes"));
        assertEquals(List.of(101), backend.list("thread_collects"));
    }

    /** The board's publish button, with the site set to the new editor, and the editor's page loaded. */
    private static Activity publishScreen() {
        backend.object("base_setting").put("forum_publish_type", 1);
        BaseSettingUtils.getInstance().requestBaseSetting(success -> {
        });
        for (int i = 0; i < 80 && BaseSettingUtils.getInstance().getForumPublishType() != 1; i++) {
            SystemClock.sleep(25);
            AppRunner.idle();
        }
        Activity board = board();
        board.findViewById(R.id.iv_publish).performClick();
        Activity publish = AppRunner.settle(board);
        assertEquals(NewForumPublish2Activity.class, publish.getClass());
        // The editor's page loads (the JVM's web view loads and runs nothing).
        WebView page = publish.findViewById(R.id.rich_webView);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        AppRunner.idle();
        return publish;
    }

    @Test
    public void aThreadPublishedFromTheBoardIsListedThere() {
        Activity publish = publishScreen();
        ((EditText) publish.findViewById(R.id.et_title)).setText("三花找家");
        // The editor page's script reports the body.
        RichEditor.Bridge editor = (RichEditor.Bridge) shadowOf((WebView) publish.findViewById(R.id.rich_webView))
                .getJavascriptInterface("RichEditor");
        editor.onTextChange("<p>三个月，亲人</p>");
        editor.onTextChangeWithoutHtml("三个月，亲人");
        AppRunner.idle();
        publish.findViewById(R.id.tv_forum_publish).performClick();
        Activity shown = AppRunner.settle(publish);
        assertEquals(ForumPlateActivity.class, shown.getClass());
        assertEquals(1, backend.list("published_forums").size());
        assertTrue(AppRunner.texts(shown).toString(), AppRunner.texts(shown).contains("三花找家"));
    }

    @Test
    public void aThreadWithoutTitleIsNotPublished() {
        Activity publish = publishScreen();
        publish.findViewById(R.id.tv_forum_publish).performClick();
        AppRunner.settle(publish);
        assertEquals("请输入标题后再发布", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.list("published_forums").isEmpty());
    }
}
