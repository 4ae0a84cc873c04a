package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.router.QfRouterClass;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import router.RouterUtils;
import session.UserSession;

public class ChatNoticeTest extends AppTest {

    @Before
    public void logIn() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        JSONObject user = new JSONObject();
        user.put("user_id", 1);
        user.put("token", "t1");
        backend.list("users").add(user);
    }

    @After
    public void logOut() {
        // The session outlives a single test, so the next test would otherwise start signed in.
        UserSession.getInstance().clearUser();
    }

    /**
     * Adds one notice for the recipient toUid. The sender's id is 100 + id, so notice 2 comes from
     * user 102, and its post text is "原帖2".
     */
    private static void notice(int id, int toUid, String name, String content) {
        JSONObject notice = new JSONObject();
        notice.put("id", id);
        notice.put("to_uid", toUid);
        notice.put("user_id", 100 + id);
        notice.put("user_name", name);
        notice.put("user_vip", "0");
        notice.put("created_at", "刚刚");
        notice.put("content", content);
        notice.put("img_text", "原帖" + id);
        backend.list("comment_notices").add(notice);
    }

    /** The comment notices screen, as the app's router maps it. */
    private static Activity open() {
        // The router's class for MessageCommentNoticeActivity is started directly, so the test
        // follows whatever class the app maps that name to.
        Activity screen = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                RouterUtils.getTargetClass(QfRouterClass.MessageCommentNoticeActivity)));
        return AppRunner.settle(screen);
    }

    @Test
    public void commentNoticesShowTheUsersOwnNewestFirstWithMentions() {
        notice(1, 1, "阿青", "好帖");
        notice(2, 1, "小北", "[@7:阿青] 说得对");
        notice(3, 9, "别人", "不是给我的");
        Activity screen = open();
        java.util.List<String> texts = AppRunner.texts(screen);
        // Notice 2 is newer than notice 1, so its sender 小北 must come first in layout order.
        assertTrue(texts.indexOf("小北") >= 0 && texts.indexOf("小北") < texts.indexOf("阿青"));
        // The raw mention "[@7:阿青] 说得对" must show as "@阿青 说得对".
        assertTrue(texts.contains("@阿青 说得对"));
        // Notice 3 is addressed to user 9, so it must not be listed for user 1.
        assertFalse(texts.contains("别人"));
        assertTrue(texts.contains("查看历史信息"));
    }

    /** Scrolls the list to its footer and taps its text. */
    private static void tapFooter(Activity screen, RecyclerView list, String text) {
        // Scrolling to the last position makes the RecyclerView bind the footer row, so its text
        // can be found and clicked.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.idle();
        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), text));
        AppRunner.settle(screen);
    }

    @Test
    public void historyLoadsOlderPagesUntilNoneAreLeft() {
        for (int id = 1; id <= 12; id++) {
            notice(id, 1, "用户" + id, "评论" + id);
        }
        Activity screen = open();
        RecyclerView list = AppRunner.find(screen.getWindow().getDecorView(), RecyclerView.class);
        // The first page holds 10 of the 12 notices, plus 1 footer row.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        int[] inserted = {0};
        // The observer is registered after the first page has loaded, so it counts only rows the
        // history taps insert.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        tapFooter(screen, list, "查看历史信息");
        // The first history tap brings in the last 2 older notices: 10 + 2 rows plus the footer.
        assertEquals(12 + 1, list.getAdapter().getItemCount());
        assertEquals("the list is told of both older rows", 2, inserted[0]);
        tapFooter(screen, list, "查看历史信息");
        // A second tap finds nothing older, so the count stays at 13 and the footer text changes
        // to "没有更多了".
        assertEquals(12 + 1, list.getAdapter().getItemCount());
        assertTrue(AppRunner.texts(screen).contains("没有更多了"));
    }
}
