/*
 * Robolectric UI tests for the signed-in user's list screens: drafts, failed posts, the upload
 * detail, the blacklist, forum and pai messages, likes and collection folders. Each test seeds
 * named lists on the shared backend, opens a screen through AppRunner, acts on it by visible text
 * or view id, then checks the shown texts, the backend's lists and call log, and any started
 * intents. Before each test, the UserSession holds user 1 with token t1, and it is cleared after
 * each test. Some answers arrive after the screen settles, so those tests poll with waitForNetwork
 * before asserting.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.pelmevex.app135356.activity.My.BlackListActivity;
import com.pelmevex.app135356.activity.My.MyCollectionActivity;
import com.pelmevex.app135356.activity.My.MyDraftActivity;
import com.pelmevex.app135356.activity.My.MyLikeActiivty;
import com.pelmevex.app135356.activity.My.UploadFileDetailActivity;
import com.pelmevex.app135356.activity.My.myforums.ForumMessageActivity;
import com.pelmevex.app135356.activity.My.mypai.PaiMessageActivity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import draft.DraftQuery;
import session.UserSession;
import upload.PublishForumUploadTask;
import upload.UploadTask;

public class MyListsTest extends AppTest {

    @Before
    public void logIn() {
        // Runs before every test, so each screen opens as signed-in user 1.
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
    }

    @After
    public void logOut() {
        // UserSession is a process-wide singleton, so without this the user would carry into the
        // next test class.
        UserSession.getInstance().clearUser();
    }

    /**
     * Builds an explicit intent against the Robolectric application and goes through the intent
     * overload.
     */
    private static Activity open(Class<? extends Activity> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static Activity open(Intent intent) {
        // The tests treat the activity returned by AppRunner.settle as the screen in front.
        return AppRunner.settle(AppRunner.start(intent));
    }

    /**
     * One polling step: the short real sleep gives background answers time to arrive, and
     * AppRunner.idle then lets the main thread handle what they posted.
     */
    private static void waitForNetwork() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the interruption is not swallowed; the idle below
            // still runs.
            Thread.currentThread().interrupt();
        }
        AppRunner.idle();
    }

    /** Lets the network answers come in until done holds (at most about 2 s). */
    private static void waitForNetworkUntil(java.util.function.BooleanSupplier done) {
        // 80 rounds of a 25 ms sleep is about 2 s. The loop stops as soon as done holds, and on
        // timeout it returns silently so the assertion that follows fails.
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            waitForNetwork();
        }
    }

    private static JSONObject row(String key, Object value, String name) {
        // The true flag makes the fastjson object keep insertion order; each row has one id-like
        // field plus username and an empty avatar.
        JSONObject row = new JSONObject(true);
        row.put(key, value);
        row.put("username", name);
        row.put("avatar", "");
        return row;
    }

    private static Long saveDraft(String title) {
        // Stores a draft for user 1 whose JSON holds the title and target_fid 3. The title is
        // spliced in unescaped, so it must not contain quotes or backslashes. The trailing 0
        // matches the getDrafts(0) queries below.
        return DraftQuery.insertOrUpdateDraft(-1L, 1, "{\"title\":\"" + title + "\",\"target_fid\":3,\"items_data\":[]}", 0).getDraftId();
    }

    @Test
    public void aSavedDraftWaitsToPublishAndIsDeletedAfterTheConfirm() {
        saveDraft("周末去爬山");
        Activity drafts = open(MyDraftActivity.class);
        assertTrue(AppRunner.texts(drafts).contains("周末去爬山"));

        // The first tap only asks for confirmation; the draft is deleted by the tap inside the
        // dialog's own window below.
        assertTrue(AppRunner.click(drafts.getWindow().getDecorView(), "删除"));
        assertTrue(AppRunner.texts(drafts).contains("确定删除这条草稿？"));
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "删除");
        // The database check and the list check together show that the row is gone both from
        // storage and from the screen.
        assertTrue(DraftQuery.getDrafts(0).isEmpty());
        assertFalse(AppRunner.texts(drafts).contains("周末去爬山"));
    }

    @Test
    public void retryingADraftPublishesItThenDeletesItAndOpensItsBoard() {
        saveDraft("旧帖重发");
        Activity drafts = open(MyDraftActivity.class);
        AppRunner.click(drafts.getWindow().getDecorView(), "重新发布");
        Intent board = null;
        // Polls until the draft screen starts another activity. If nothing starts within about 2
        // s, board stays null and the assertions below fail.
        for (int i = 0; i < 80 && board == null; i++) {
            waitForNetwork();
            board = shadowOf(drafts).getNextStartedActivity();
        }

        List<JSONObject> published = backend.list("published_forums");
        assertEquals("旧帖重发", published.get(0).getString("title"));
        assertEquals(ForumPlateActivity.class.getName(), board.getComponent().getClassName());
        // "3" comes from target_fid in the JSON written by saveDraft.
        assertEquals("3", board.getStringExtra("fid"));
        assertTrue(DraftQuery.getDrafts(0).isEmpty());
    }

    @Test
    public void theFailedTabListsTheDraftsThatFailedOnTheSite() {
        backend.list("fail_drafts").add(row("title", "发送失败的帖子", ""));
        // TABINDEX 2 opens the failed tab directly, which loads through forum/fail-list.
        Activity drafts = open(new Intent(RuntimeEnvironment.getApplication(), MyDraftActivity.class)
                .putExtra(MyDraftActivity.TABINDEX, 2));
        assertTrue(backend.calls.contains("forum/fail-list"));
        assertTrue(AppRunner.texts(drafts).contains("发送失败的帖子"));

        // A file event posted on the bus (a picked or uploaded file) reloads the list.
        backend.list("fail_drafts").add(row("title", "又一个失败的帖子", ""));
        MyApplication.getBus().post(new FileEntity());
        // Settling lets the reload triggered by the bus event reach the list.
        AppRunner.settle(drafts);
        assertTrue(AppRunner.texts(drafts).contains("又一个失败的帖子"));
    }

    /** The upload detail, restored with no task handed to it (its process died), closes. */
    @Test
    public void anUploadDetailWithNoTaskCloses() {
        // taskGroup is static and outlives tests, so it is cleared here to recreate a restore with
        // no task.
        UploadFileDetailActivity.taskGroup = null;
        assertTrue(open(UploadFileDetailActivity.class).isFinishing());
    }

    @Test
    public void anUploadThatFailedShowsWhyInItsDetail() throws Exception {
        // Creating and then deleting a temp file gives a unique path to a file that does not
        // exist, so uploading it fails.
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        photo.delete();
        FileEntity file = new FileEntity();
        file.setPath(photo.getPath());
        file.setSize(2048);
        PublishForumPageData page = new PublishForumPageData();
        page.title = "带图的帖子";
        page.uploadFiles.add(file);
        PublishForumUploadTask task = new PublishForumUploadTask("task-1");
        task.addEveryUploadFileTask(file);
        task.startPublish(false, null, page);
        // Waits up to about 2 s for the task to reach STATE_FAILED; the assertion after the loop
        // catches a timeout.
        for (int i = 0; i < 80 && task.getTaskState() != UploadTask.STATE_FAILED; i++) {
            waitForNetwork();
        }
        assertEquals(UploadTask.STATE_FAILED, task.getTaskState());

        Activity drafts = open(MyDraftActivity.class);
        UploadFileDetailActivity.naveToActivity(drafts, task);
        // The detail started from the draft screen is the activity in front once settled.
        Activity detail = AppRunner.settle(drafts);
        assertTrue(AppRunner.texts(detail).stream().anyMatch(t -> t.startsWith("上传失败,原因")));
        // A failed upload must not lead to a published post.
        assertTrue(backend.list("published_forums").isEmpty());
        task.cancel();
    }

    @Test
    public void theBlacklistListsTheBlockedUsersAndRemovesOne() {
        backend.list("blacklist").add(row("uid", 5, "阿花"));
        backend.list("blacklist").add(row("uid", 6, "阿草"));
        Activity screen = open(BlackListActivity.class);
        assertTrue(AppRunner.texts(screen).containsAll(List.of("阿花", "阿草")));

        // The first remove button belongs to the first row; the asserts show that row's user
        // leaving both the backend list and the screen.
        AppRunner.click(screen.getWindow().getDecorView(), "移除");
        AppRunner.settle(screen);
        assertEquals(1, backend.list("blacklist").size());
        assertFalse(AppRunner.texts(screen).contains("阿花"));
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyBlacklistSaysNoOneIsBlocked() {
        Activity screen = open(BlackListActivity.class);
        assertTrue(AppRunner.texts(screen).contains("还没有被您拉黑的用户"));
    }

    @Test
    public void forumMessagesAreListedAndClearedAfterTheConfirm() {
        List<JSONObject> messages = backend.list("tip_messages_2");
        // Three messages, newest (mid 3) first, which fit on one page, so the end-of-list footer
        // shows.
        for (int mid = 3; mid >= 1; mid--) {
            JSONObject message = row("mid", mid, "user" + mid);
            message.put("content", "回复了你的帖子 " + mid);
            messages.add(message);
        }
        Activity screen = open(ForumMessageActivity.class);
        assertTrue(AppRunner.texts(screen).containsAll(List.of("回复了你的帖子 3", "回复了你的帖子 1", "已经到底了")));

        // The clear button only opens a confirm dialog; the backend is emptied after "确定".
        screen.findViewById(R.id.rl_clear_msg).performClick();
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "确定");
        AppRunner.settle(screen);
        assertTrue(backend.list("tip_messages_2").isEmpty());
        assertFalse(AppRunner.texts(screen).contains("回复了你的帖子 3"));
    }

    @Test
    public void paiMessagesPageOnWhenScrolledToTheEnd() {
        List<JSONObject> messages = backend.list("tip_messages_1");
        // Twelve messages with mid 12 down to 1, newest first.
        for (int mid = 12; mid >= 1; mid--) {
            JSONObject message = row("mid", mid, "user" + mid);
            message.put("content", "赞了你的动态 " + mid);
            messages.add(message);
        }
        Activity screen = open(PaiMessageActivity.class);
        RecyclerView list = AppRunner.find(screen.getWindow().getDecorView(), RecyclerView.class);
        // The first page holds 10 messages plus one footer row: 11 items.
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        // Scrolling to position 10, the footer, asks for the next page: 12 messages plus the
        // footer make 13, after exactly two tip-list calls.
        list.smoothScrollToPosition(10);
        AppRunner.settle(screen);
        assertEquals(12 + 1, list.getAdapter().getItemCount());
        assertEquals(2, backend.calls.stream().filter("message/tip-list"::equals).count());
    }

    @Test
    public void myLikesShowWhoLikesMe() {
        backend.list("likes_0").add(row("uid", 8, "喜欢我的人"));
        Activity screen = open(MyLikeActiivty.class);
        // The likes row arrives after the screen opens, so poll for it for up to about 2 s.
        for (int i = 0; i < 80 && !AppRunner.texts(screen).contains("喜欢我的人"); i++) {
            waitForNetwork();
        }
        assertTrue(AppRunner.texts(screen).containsAll(List.of("喜欢我的", "我喜欢的", "相互喜欢", "喜欢我的人")));
    }

    private static void nameFolder(String name) {
        // Fills the showing dialog's first EditText and confirms. It then waits while the dialog
        // stays open, for about 2 s at most, so a refused name returns with the dialog still
        // showing.
        android.app.Dialog dialog = AppRunner.showingDialog();
        AppRunner.find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        AppRunner.click(dialog.getWindow().getDecorView(), "确定");
        for (int i = 0; i < 80 && dialog.isShowing(); i++) {
            waitForNetwork();
        }
    }

    private static void pickFolderMenu(RecyclerView folders, int row, int option) {
        // row is a child index among the RecyclerView's laid-out children, not an adapter
        // position.
        folders.getChildAt(row).findViewById(R.id.fl_collect_menu).performClick();
        AppRunner.idle();
        ListView options = AppRunner.find(AppRunner.showingDialog().getWindow().getDecorView(), ListView.class);
        // option is used as the menu's child view, its position and its id.
        options.performItemClick(options.getChildAt(option), option, option);
        AppRunner.idle();
    }

    @Test
    public void collectionsListTheItemsAndAFolderIsCreatedRenamedAndDeleted() {
        // A collection item with id 7 and side_id 1 whose title the list must show.
        JSONObject item = row("id", 7, "");
        item.put("side_id", 1);
        item.put("title", "收藏的好帖");
        backend.list("collections").add(item);
        Activity screen = open(MyCollectionActivity.class);
        assertTrue(AppRunner.texts(screen).contains("收藏的好帖"));

        // The site's folders start with the default folder only; the folder created below is added
        // after it.
        backend.list("favorite_folders").add(new JSONObject(java.util.Map.of("id", 1, "name", "默认收藏夹", "total", 1, "isDefault", 1)));
        AppRunner.click(screen.getWindow().getDecorView(), "新建收藏夹");
        nameFolder("旅行");
        AppRunner.click(screen.getWindow().getDecorView(), "收藏夹");
        AppRunner.settle(screen);
        waitForNetworkUntil(() -> AppRunner.texts(screen).contains("旅行"));
        assertTrue(AppRunner.texts(screen).containsAll(List.of("默认收藏夹", "旅行")));

        RecyclerView folders = AppRunner.find(screen.findViewById(R.id.fragment_container), RecyclerView.class);
        // Row 1 is the new folder after the default at row 0; menu option 0 renames it.
        pickFolderMenu(folders, 1, 0);
        nameFolder("远方");
        // The rename lands on the folder at index 1 of the backend list.
        assertEquals("远方", backend.<JSONObject>list("favorite_folders").get(1).getString("name"));
        waitForNetworkUntil(() -> AppRunner.texts(screen).contains("远方"));
        assertTrue("the list follows the rename", AppRunner.texts(screen).contains("远方"));

        // Menu option 1 deletes the folder after the confirm, leaving only the default.
        pickFolderMenu(folders, 1, 1);
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "确定");
        waitForNetworkUntil(() -> !AppRunner.texts(screen).contains("远方"));
        assertEquals(1, backend.list("favorite_folders").size());
        assertFalse(AppRunner.texts(screen).contains("远方"));
    }

    /** A folder's menu open while the screen is re-created (a rotation) closes instead of crashing the app. */
    @Test
    public void aFolderMenuOpenOnARotationCloses() {
        backend.list("favorite_folders").add(new JSONObject(java.util.Map.of("id", 1, "name", "默认收藏夹", "total", 1, "isDefault", 1)));
        // The controller is kept so the activity can be re-created below.
        org.robolectric.android.controller.ActivityController<MyCollectionActivity> controller =
                org.robolectric.Robolectric.buildActivity(MyCollectionActivity.class).setup();
        Activity screen = AppRunner.settle(controller.get());
        AppRunner.click(screen.getWindow().getDecorView(), "收藏夹");
        waitForNetworkUntil(() -> AppRunner.texts(screen).contains("默认收藏夹"));
        RecyclerView folders = AppRunner.find(screen.findViewById(R.id.fragment_container), RecyclerView.class);
        folders.getChildAt(0).findViewById(R.id.fl_collect_menu).performClick();
        AppRunner.idle();
        assertTrue(AppRunner.showingDialog().isShowing());

        // Re-creating the activity with the menu dialog open must leave no dialog showing.
        controller.recreate();
        AppRunner.idle();
        assertEquals(null, AppRunner.showingDialog());
    }

    @Test
    public void anEmptyFolderNameIsRefusedWithoutARequest() {
        Activity screen = open(MyCollectionActivity.class);
        AppRunner.click(screen.getWindow().getDecorView(), "新建收藏夹");
        // A name of only spaces must be refused locally: a toast, no favorite/create call, and the
        // dialog stays open.
        nameFolder("  ");
        assertEquals("请输入收藏夹名称", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.calls.contains("favorite/create"));
        assertTrue(AppRunner.showingDialog().isShowing());
    }
}
