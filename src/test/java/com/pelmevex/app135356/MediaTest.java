package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.pelmevex.app135356.fragment.video.PayContentVideoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import router.UrlRouter;
import session.UserSession;

public class MediaTest extends AppTest {

    @After
    public void logOut() {
        UserSession.getInstance().clearUser();
    }

    private static JSONObject video(int id, String title, int replies) {
        JSONObject video = new JSONObject(true);
        video.put("id", id);
        video.put("title", title);
        video.put("description", "第" + id + "集");
        video.put("url", "");
        video.put("view_num", "12");
        video.put("like_num", "0");
        video.put("reply_num", String.valueOf(replies));
        backend.<JSONObject>list("videos").add(video);
        return video;
    }

    /** A video link goes through the app's router to the paid video's detail. */
    private static Activity openVideoLink(String link) {
        Activity home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        UrlRouter.INSTANCE.route(home, link, null);
        return AppRunner.settle(home);
    }

    @Test
    public void aVideoLinkOpensThePaidVideoDetailWithItsTitleAndCounts() {
        video(5, "川菜入门", 0);

        Activity screen = openVideoLink("pelmevex://videoDetail?videoId=5");

        assertTrue(screen instanceof PayContentVideoDetailActivity);
        assertTrue(backend.calls.contains("video/view"));
        assertTrue(AppRunner.texts(screen).contains("川菜入门"));
        assertTrue(AppRunner.texts(screen).contains("第5集"));
        assertTrue("no comments yet shows the label", AppRunner.texts(screen).contains("评论"));
    }

    @Test
    public void aLoggedInViewerCommentsOnTheVideoAndSeesTheNewCount() {
        JSONObject video = video(6, "面点课", 2);
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(9);
        UserSession.getInstance().updateUser(me);
        PayContentVideoDetailActivity screen = (PayContentVideoDetailActivity) openVideoLink("pelmevex://videoDetail?videoId=6");

        screen.commentLayout.performClick();
        AlertDialog box = (AlertDialog) AppRunner.showingDialog();
        AppRunner.find(box.getWindow().getDecorView(), EditText.class).setText("讲得清楚");
        box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle(screen);

        assertEquals("讲得清楚", video.getJSONArray("replies").getJSONObject(0).getString("content"));
        assertEquals("3", screen.commentCountView.getText().toString());
    }

    @Test
    public void aLoggedOutViewerIsSentToLoginInsteadOfTheCommentBox() {
        video(7, "刀工", 0);
        PayContentVideoDetailActivity screen = (PayContentVideoDetailActivity) openVideoLink("pelmevex://videoDetail?videoId=7");

        screen.commentLayout.performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName().contains("Login"));
        assertTrue(backend.<JSONObject>list("videos").get(0).getJSONArray("replies") == null);
    }
}
