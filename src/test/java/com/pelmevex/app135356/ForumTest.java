package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.pelmevex.app135356.activity.Forum.SystemPostActivity;
import com.pelmevex.app135356.js.WapAppInterface;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


import router.UrlRouter;
import session.UserSession;

public class ForumTest extends AppTest {

    @Before
    public void logIn() {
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

    @Test
    public void aBoardListsItsThreadsUnderItsTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class);
        intent.putExtra("fid", "3");
        Activity board = AppRunner.settle(AppRunner.start(intent));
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
}
