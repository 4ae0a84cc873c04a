/*
 * Drives the new forum publish screens end to end under Robolectric. Before each test, user 1 is
 * logged in and board 3 (猫咪之家) is added to the backend's "forum_boards" list. Each test then opens
 * the publish page from the main tab screen, acts on its views and checks what the backend
 * recorded or what a screen shows. publishScreen returns a settled publish page. file writes a
 * cache file and returns its file URI, and pick answers the activity the screen last started with
 * that URI. The @After step clears the session singleton so one test's user does not carry into
 * the next.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.pelmevex.app135356.newforum.activity.AccessorySelectActivity;
import com.pelmevex.app135356.newforum.activity.ForumPreviewActivity;
import com.pelmevex.app135356.newforum.activity.ImagePreviewAndPingTuActivity;
import com.pelmevex.app135356.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app135356.newforum.activity.SetCoverActivity;
import com.pelmevex.app135356.newforum.widget.SetCoverRecycleView;
import com.pelmevex.app135356.util.NavigationHelper;
import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import draft.DraftQuery;
import session.UserSession;

public class ForumPublishTest extends AppTest {

    /**
     * Seeds the session user and board 3 before any screen starts; the first test expects the
     * publish page's title row to show this board's name.
     */
    @Before
    public void logIn() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        // The ordered fastjson object keeps fid, name and logo in insertion order.
        JSONObject board = new JSONObject(true);
        board.put("fid", 3);
        board.put("name", "猫咪之家");
        board.put("logo", "");
        backend.list("forum_boards").add(board);
    }

    @After
    public void logOut() {
        // UserSession is a singleton, so without this the logged-in user would outlive the test.
        UserSession.getInstance().clearUser();
    }

    /** The publish page of board 3, as its board entry starts it, with the board's settings loaded. */
    private static NewForumPublishActivity publishScreen() {
        // The main tab screen is started first so navToActivityWithFid has an activity to start
        // from; the screen that settle returns is then checked to be the publish page.
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        NewForumPublishActivity.navToActivityWithFid(main, 3);
        Activity publish = AppRunner.settle(main);
        assertEquals(NewForumPublishActivity.class, publish.getClass());
        // A second settle lets the publish page finish its own loading before callers read its
        // views.
        AppRunner.settle(publish);
        return (NewForumPublishActivity) publish;
    }

    /** A file in the app's cache, as a picker hands it back. */
    private static Uri file(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The content is written as UTF-8, so "jpeg bytes" gives a 10-byte file, the size the
        // first test expects the upload to report.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(file);
    }

    private static void pick(Activity screen, Uri uri) {
        // Consumes the next intent the screen started and answers it with RESULT_OK and the URI as
        // data, so the click that opens the picker must come just before; settling afterwards lets
        // the resulting work run.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        AppRunner.settle(screen);
    }

    @Test
    public void aPostWithTextImageAndCoverIsPreviewedThenPublishedToItsBoard() throws Exception {
        NewForumPublishActivity publish = publishScreen();
        assertEquals("猫咪之家", ((TextView) publish.findViewById(R.id.publish_forum_title)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_title)).setText("三花找家");
        ((EditText) publish.findViewById(R.id.et_content)).setText("三个月，亲人");
        // The add-image click starts the picker that pick answers with cat.jpg; the first
        // "qiniu_uploads" record then holds that file's 10 bytes.
        publish.findViewById(R.id.tv_add_image).performClick();
        pick(publish, file("cat.jpg", "jpeg bytes"));
        JSONObject upload = (JSONObject) backend.list("qiniu_uploads").get(0);
        assertEquals(10, upload.getIntValue("size"));

        // The cover button opens SetCoverActivity, listing the images added so far.
        publish.findViewById(R.id.iv_fengmian).performClick();
        Activity cover = AppRunner.settle(publish);
        assertEquals(SetCoverActivity.class, cover.getClass());
        // The image list is a RecyclerView nested inside SetCoverRecycleView; its first child is
        // the only uploaded image, and "完成" confirms it as the cover.
        RecyclerView images = AppRunner.find(AppRunner.find(cover.getWindow().getDecorView(), SetCoverRecycleView.class), RecyclerView.class);
        images.getChildAt(0).performClick();
        assertTrue(AppRunner.click(cover.getWindow().getDecorView(), "完成"));

        // Preview opens ForumPreviewActivity, whose web view must load the backend's preview page
        // for id 1.
        publish.findViewById(R.id.tv_forum_preview).performClick();
        Activity preview = AppRunner.settle(publish);
        assertEquals(ForumPreviewActivity.class, preview.getClass());
        AppRunner.settle(preview);
        WebView page = AppRunner.find(preview.getWindow().getDecorView(), WebView.class);
        assertEquals(backend.baseUrl() + "forum/preview-page?id=1", shadowOf(page).getLastLoadedUrl());

        // Completing from the preview publishes the post and finishes both the preview and the
        // publish page.
        preview.findViewById(R.id.tv_complete).performClick();
        AppRunner.settle(preview);
        assertTrue(preview.isFinishing());
        assertTrue(publish.isFinishing());
        JSONObject post = (JSONObject) backend.list("published_forums").get(0);
        assertEquals("三花找家", post.getString("title"));
        assertEquals(3, post.getIntValue("target_fid"));
        // The title's body text and its image go into the first item; the image URL is the backend
        // base, then "qiniu/", then the upload key.
        JSONObject item = post.getJSONArray("items_data").getJSONObject(0);
        assertEquals("三个月，亲人", item.getString("content"));
        String url = backend.baseUrl() + "qiniu/" + upload.getString("key");
        assertEquals(url, item.getJSONArray("attaches").getJSONObject(0).getString("url"));
        // show_type 1 with a top-level attaches list carries the cover chosen earlier, which is
        // the same image URL.
        assertEquals(1, post.getIntValue("show_type"));
        assertEquals(url, post.getJSONArray("attaches").getJSONObject(0).getString("url"));

        // Board 3 is opened directly, with fid passed as the string "3", to check that the new
        // post's title is listed there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class);
        intent.putExtra("fid", "3");
        Activity board = AppRunner.settle(AppRunner.start(intent));
        assertTrue(AppRunner.texts(board).toString(), AppRunner.texts(board).contains("三花找家"));
    }

    @Test
    public void aCollageNeedsTwoImages() throws Exception {
        NewForumPublishActivity publish = publishScreen();
        publish.findViewById(R.id.tv_add_image).performClick();
        pick(publish, file("cat.jpg", "jpeg bytes"));
        // With one image added, tapping its thumbnail opens the collage preview; the collage
        // button then shows the "needs two images" toast and keeps its label.
        LinearLayout images = publish.findViewById(R.id.ll_images);
        images.getChildAt(0).performClick();
        Activity preview = AppRunner.settle(publish);
        assertEquals(ImagePreviewAndPingTuActivity.class, preview.getClass());
        preview.findViewById(R.id.tv_pingtu).performClick();
        assertEquals("拼图必须大于两张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("拼图显示", ((TextView) preview.findViewById(R.id.tv_pingtu)).getText().toString());
    }

    @Test
    public void leavingAPostWithTextSavesItAsADraft() {
        NewForumPublishActivity publish = publishScreen();
        ((EditText) publish.findViewById(R.id.et_title)).setText("三花找家");
        ((EditText) publish.findViewById(R.id.et_content)).setText("三个月，亲人");
        // Back with a title and body pending shows a Custom2btnDialog; its OK button saves the
        // draft and closes the page.
        publish.onBackPressed();
        ((Custom2btnDialog) AppRunner.showingDialog()).getOkButton().performClick();
        assertTrue(publish.isFinishing());
        // Exactly one draft of type 2 must exist, and its publish JSON must parse back to page
        // data holding the title, board 3 and the body as the first item.
        List<NewDraftEntity> drafts = DraftQuery.getDrafts(0);
        assertEquals(1, drafts.size());
        assertEquals(2, drafts.get(0).getType());
        PublishForumPageData saved = JSON.parseObject(drafts.get(0).getPublishJson(), PublishForumPageData.class);
        assertEquals("三花找家", saved.title);
        assertEquals(3, saved.target_fid);
        assertEquals("三个月，亲人", saved.items_data.get(0).content);
    }

    @Test
    public void thePreviewNeedsATitleThenABody() {
        NewForumPublishActivity publish = publishScreen();
        // With no title, preview shows the title toast; once a title is set, idle lets the page
        // take in the text, and the next click asks for a body.
        publish.findViewById(R.id.tv_forum_preview).performClick();
        assertEquals("请输入标题后再预览", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_title)).setText("三花找家");
        AppRunner.idle();
        publish.findViewById(R.id.tv_forum_preview).performClick();
        assertEquals("请输入内容后再预览", ShadowToast.getTextOfLatestToast());
        // settle handing back the publish page itself shows no preview screen was started, and no
        // preview record was stored.
        assertEquals(publish, AppRunner.settle(publish));
        assertTrue(backend.list("forum_previews").isEmpty());
    }

    @Test
    public void anAccessoryIsUploadedWithTheRewardPickedInTheDialog() throws Exception {
        NewForumPublishActivity publish = publishScreen();
        // Registers an activity for the pick-file intent so the package manager resolves it when
        // the accessory screen starts its picker.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.documentsui";
        picker.activityInfo.name = "PickActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(NavigationHelper.createPickFileIntent("*/*"), picker);
        List<ForumItemEntity> added = new ArrayList<>();
        // The callback collects the item the accessory screen hands back; the screen itself is
        // started from the intent navToActivity queued.
        AccessorySelectActivity.navToActivity(publish, false, new ForumItemEntity(), added::add);
        Activity accessory = AppRunner.start(shadowOf(publish).getNextStartedActivity());
        // The reward text starts at "无需打赏"; after the pick, the name view shows "guide.pdf".
        assertEquals("无需打赏", ((TextView) accessory.findViewById(R.id.l)).getText().toString());
        pick(accessory, file("guide.pdf", "pdf"));
        assertEquals("guide.pdf", ((TextView) accessory.findViewById(R.id.i)).getText().toString());

        accessory.findViewById(R.id.f).performClick();
        // The reward dialog's list is measured and laid out by hand so it creates child rows; its
        // second row sets the reward to "1元".
        RecyclerView steps = AppRunner.showingDialog().findViewById(R.id.recyclerView);
        steps.measure(0, 0);
        steps.layout(0, 0, 1000, 1000);
        steps.getChildAt(1).performClick();
        assertEquals("1元", ((TextView) accessory.findViewById(R.id.l)).getText().toString());

        // Confirming uploads the file and finishes the screen; the returned item carries
        // reward_cash "1" and the uploaded file's URL.
        accessory.findViewById(R.id.h).performClick();
        AppRunner.settle(accessory);
        assertTrue(accessory.isFinishing());
        JSONObject upload = (JSONObject) backend.list("qiniu_uploads").get(0);
        assertEquals("1", added.get(0).reward_cash);
        assertEquals(backend.baseUrl() + "qiniu/" + upload.getString("key"), added.get(0).url);
    }
}
