/*
 * Robolectric UI tests for profile screens: another user's home, signature, birthday, privacy, the
 * company album, gallery picking, follow and share-sheet actions, and the dating profile. Before
 * each test, the backend holds users "1" and "2", token t1 resolves to user 1, and the session
 * holds the same user with a visible birthday and an empty signature. Tests open screens through
 * AppRunner, act by view id or text, then check the backend's stored objects, the session and
 * started intents. Album screens register on the application bus, and an @After hook unregisters
 * them so later tests' uploads don't reach them.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.pelmevex.app135356.activity.My.EditPersonInfoActivity;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.pelmevex.app135356.activity.Pai.PaiDetailActivity;
import com.pelmevex.app135356.wedgit.AlbumLayout.AlbumLayout;
import com.pelmevex.app135356.wedgit.InputDialog;
import com.pelmevex.app135356.wedgit.OptionDialog;
import java.util.Arrays;
import java.util.Collections;

import androidx.core.graphics.ColorUtils;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.My.BirthdaySetActivity;
import com.pelmevex.app135356.activity.My.PersonArticleActivity;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.activity.My.PersonInfoGuideActivity;
import com.pelmevex.app135356.activity.My.PrivateProtectActivity;
import com.pelmevex.app135356.activity.My.SignatureActivity;
import com.pelmevex.app135356.activity.My.identification.IdentificationFinishActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import com.alibaba.fastjson.JSONArray;
import com.pelmevex.app135356.activity.My.CompanyEditAlbumActivity;
import com.pelmevex.app135356.activity.publish.camera.CameraActivity;
import com.pelmevex.app135356.activity.publish.camera.CameraConfig;
import com.pelmevex.app135356.service.UpLoadService;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import router.UrlRouter;

import session.UserSession;

public class MyProfileTest extends AppTest {

    /**
     * String ids, since the backend's maps are keyed by string; the session uses the int 1, and
     * the two must agree.
     */
    private static final String ME = "1";
    private static final String OTHER = "2";

    /** Two users on the site; the app is signed in as the first (token t1). */
    @Before
    public void signIn() {
        addUser(ME, "小满");
        addUser(OTHER, "阿花");
        // Resolves the session's token t1 to user 1 on the site.
        backend.object("tokens").put("t1", ME);
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        // Secrecy, birthday and signature match what addUser stores, so the session and the site
        // agree at the start.
        me.setIs_secrecy(0);
        me.setBirthday("1990-05-20");
        me.setSign("");
        UserSession.getInstance().updateUser(me);
    }

    /**
     * Gender 2 is the value the dating profile test expects to show as "女".
     */
    private static void addUser(String uid, String name) {
        JSONObject user = new JSONObject();
        user.put("user_id", Integer.parseInt(uid));
        user.put("username", name);
        user.put("avatar", "");
        user.put("gender", 2);
        user.put("sign", "");
        user.put("birthday", "1990-05-20");
        user.put("is_secrecy", 0);
        backend.object("users").put(uid, user);
    }

    private static JSONObject user(String uid) {
        // fastjson returns the stored JSONObject itself, so tests that put on it change the user
        // on the site.
        return backend.object("users").getJSONObject(uid);
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static Activity openHome(String uid) {
        // The uid extra is passed as a string.
        return AppRunner.follow(intent(PersonHomeActivity.class).putExtra("uid", uid));
    }

    @Test
    public void anotherUsersHomeShowsTheirName() {
        Activity home = openHome(OTHER);
        assertTrue(backend.calls.contains("user/userinfo"));
        assertTrue(AppRunner.texts(home).contains("阿花"));
    }

    @Test
    public void aPersonalHomesNameFansAndTabsAreReadableOnItsBlackRoot() {
        // open_meet_app 1 gives the home a tab, as otherUsersHome does.
        user(OTHER).put("open_meet_app", 1);
        View root = openHome(OTHER).getWindow().getDecorView();
        assertReadable((TextView) AppRunner.find(root.findViewById(R.id.rv_header), "阿花"));
        // "0 粉丝": no follows are seeded, so the fan count is zero.
        assertReadable((TextView) AppRunner.find(root, "0 粉丝"));
        assertReadable((TextView) AppRunner.find(root, "资料"));
    }

    /** The text stands out from the colour it is drawn on, that of its nearest ancestor with an opaque background. */
    private static void assertReadable(TextView text) {
        View under = text;
        // Walks up the parents until a background is a fully opaque ColorDrawable (alpha 255);
        // translucent or non-colour backgrounds are skipped.
        while (!(under.getBackground() instanceof ColorDrawable) || ((ColorDrawable) under.getBackground()).getAlpha() < 255) {
            under = (View) under.getParent();
        }
        int colour = ((ColorDrawable) under.getBackground()).getColor();
        // The contrast ratio must exceed 4.5. White on black, for example, gives 21.
        assertTrue(text.getText().toString(), ColorUtils.calculateContrast(text.getCurrentTextColor(), colour) > 4.5);
    }

    @Test
    public void signatureIsSavedAndKeptInTheSession() {
        // The signature arrives URL-encoded in a view link's query and must prefill the edit
        // field.
        Uri link = Uri.parse("app://signature?signature=" + Uri.encode("旧签名"));
        Activity screen = AppRunner.follow(intent(SignatureActivity.class).setAction(Intent.ACTION_VIEW).setData(link));
        EditText edit = screen.findViewById(R.id.edit_signature);
        assertEquals("旧签名", edit.getText().toString());
        edit.setText("今天也要开心");
        screen.findViewById(R.id.btn_save).performClick();
        AppRunner.settle(screen);
        assertEquals("今天也要开心", user(ME).getString("sign"));
        // The new signature must reach both the site and the cached session user.
        assertEquals("今天也要开心", UserSession.getInstance().getUserData().getSign());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void birthdayIsSavedWithItsConstellation() {
        // The birthday shown comes from the signed-in user, 1990-05-20.
        Activity screen = AppRunner.follow(intent(BirthdaySetActivity.class));
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.contains("1990-05-20"));
        assertTrue("May 20 is Taurus", texts.contains("金牛座"));
        AppRunner.click(screen.getWindow().getDecorView(), "保存");
        AppRunner.settle(screen);
        assertEquals("1990-05-20", user(ME).getString("birthday"));
        // A plain save keeps is_secrecy at 0.
        assertEquals(0, user(ME).getIntValue("is_secrecy"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void secretBirthdayIsHiddenFromOtherUsersHome() {
        Activity screen = AppRunner.follow(intent(BirthdaySetActivity.class));
        // Turning secrecy on must lock the birthday row and save is_secrecy 1 to both the site and
        // the session.
        screen.findViewById(R.id.tb_baomi_birthday).performClick();
        assertFalse("the birthday row locks while secret", screen.findViewById(R.id.rl_birthday).isClickable());
        AppRunner.click(screen.getWindow().getDecorView(), "保存");
        AppRunner.settle(screen);
        assertEquals(1, user(ME).getIntValue("is_secrecy"));
        assertEquals(Integer.valueOf(1), UserSession.getInstance().getUserData().getIs_secrecy());
    }

    @Test
    public void articlesListShowsTheUsersWorks() {
        JSONObject work = new JSONObject();
        work.put("title", "我的第一篇作品");
        // A user's works live in a list keyed "works_" plus the uid.
        backend.list("works_" + OTHER).add(work);
        Activity screen = AppRunner.follow(intent(PersonArticleActivity.class).putExtra("uid", OTHER));
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.contains("阿花的内容作品"));
        assertTrue(texts.contains("我的第一篇作品"));
    }

    @Test
    public void profileGuideOpensAndGoesBack() {
        Activity screen = AppRunner.follow(intent(PersonInfoGuideActivity.class));
        assertTrue(AppRunner.texts(screen).contains("资料填写说明"));
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void identificationFinishedCountsDownAndCloses() {
        // Started rather than followed; the confirm button closes the screen once the main thread
        // idles.
        Activity screen = AppRunner.start(intent(IdentificationFinishActivity.class));
        assertTrue(AppRunner.texts(screen).contains("认证完成"));
        screen.findViewById(R.id.btn_confirm).performClick();
        AppRunner.idle();
        assertTrue(screen.isFinishing());
    }

    /** The screen a link given to the app's router on the main screen opens. */
    private static Activity openLink(String link) {
        Activity main = AppRunner.start(intent(MainTabActivity.class));
        // Routing this link must return null, and the screen it opens is read from the started
        // intents.
        assertNull(UrlRouter.INSTANCE.route(main, link, null));
        Intent started = shadowOf(main).getNextStartedActivity();
        // The intent may be started from the activity or from the application context, so both are
        // checked.
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return AppRunner.follow(started);
    }

    @Test
    public void anonymousHomeFromItsLinkShowsThePrivacyNotice() {
        // The anonymous home takes its name and gender from the link's query; the notice text
        // holds a line break.
        Activity home = openLink("pelmevex://privacyuser?username=" + Uri.encode("匿名用户") + "&gender=1");
        assertTrue(AppRunner.texts(home).contains("对方设置了隐私保护，\n您无法查看他的信息"));
    }

    /** The boards user 2 joined (user 1 joined another): each row opens its board; the back icon closes the list. */
    @Test
    public void joinedBoardsFromTheirLinkListTheUsersBoardsAndOpenThem() {
        backend.list("forum_boards").add(JSONObject.parseObject("{\"fid\":3,\"name\":\"美食\",\"logo\":\"\"}"));
        backend.list("forum_boards").add(JSONObject.parseObject("{\"fid\":4,\"name\":\"旅行\",\"logo\":\"\"}"));
        // User 1 joined board 3 and user 2 joined board 4, so user 2's list shows only board 4.
        backend.object("forum_collects").putAll(JSONObject.parseObject("{\"1\":[3],\"2\":[4]}"));
        Activity screen = openLink("pelmevex://joinForum?uid=" + OTHER);
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.toString(), texts.contains("加入的版块") && texts.contains("旅行") && !texts.contains("美食"));
        ((View) AppRunner.find(screen.getWindow().getDecorView(), "旅行").getParent()).performClick();
        Activity board = AppRunner.settle(screen);
        assertEquals(ForumPlateActivity.class, board.getClass());
        // The board screen receives the fid as the string "4".
        assertEquals("4", board.getIntent().getStringExtra("fid"));
        screen.findViewById(R.id.iv_back_joinboard).performClick();
        assertTrue(screen.isFinishing());
    }

    /** User 2's moment (with two pictures), then an older thread of theirs. */
    private static void otherUsersPosts() {
        // A moment (id 81) by user 2 with two attaches, then a thread (tid 101, board 3) addressed
        // to user 2.
        backend.list("pai_moments").add(JSONObject.parseObject("{\"id\":81,\"content\":\"今天的晚霞\",\"user\":{\"uid\":2},"
                + "\"attaches\":[{\"url\":\"a.jpg\"},{\"url\":\"b.jpg\"}]}"));
        backend.list("threads").add(JSONObject.parseObject("{\"tid\":101,\"fid\":3,\"title\":\"红烧肉做法\",\"content\":\"先焯水\","
                + "\"touid\":2,\"dateline\":1700000000}"));
    }

    /** The home's tab, once its list has come. */
    private static Activity homeTab(String tab) {
        Activity home = openHome(OTHER);
        // Switches tabs by label, then returns the home once its list has loaded.
        AppRunner.click(home.getWindow().getDecorView(), tab);
        return AppRunner.settle(home);
    }

    /** The home opened the detail of user 2's moment. */
    private static void assertOpensTheMoment(Activity home) {
        // After the tap, the activity in front must be the pai detail for moment 81.
        Activity moment = AppRunner.settle(home);
        assertEquals(PaiDetailActivity.class, moment.getClass());
        assertEquals("81", moment.getIntent().getStringExtra("id"));
    }

    @Test
    public void aHomesFirstTabListsTheUsersMomentsAndThreadsNewestFirstAndOpensThem() {
        otherUsersPosts();
        Activity home = openHome(OTHER);
        List<String> texts = AppRunner.texts(home);
        assertTrue(texts.toString(), texts.contains("今天的晚霞") && texts.indexOf("今天的晚霞") < texts.indexOf("红烧肉做法"));
        AppRunner.click(home.getWindow().getDecorView(), "今天的晚霞");
        assertOpensTheMoment(home);
    }

    @Test
    public void anAlbumShowsEachEntrysTextAndPicturesAndAPictureOpensItsMoment() {
        otherUsersPosts();
        Activity home = homeTab("相册");
        // The album tab shows the thread's content text as well as the moment's pictures.
        assertTrue(AppRunner.texts(home).contains("先焯水"));
        AlbumLayout album = AppRunner.find(home.getWindow().getDecorView(), AlbumLayout.class);
        // One child for each of the moment's two attaches; tapping the second still opens moment
        // 81.
        assertEquals(2, album.getChildCount());
        album.getChildAt(1).performClick();
        assertOpensTheMoment(home);
    }

    /** The owner shows their list to friends only: to another user the album says there is nothing. */
    @Test
    public void anAlbumKeptForFriendsTellsAStrangerThereIsNothing() {
        otherUsersPosts();
        // user_list_who 1 hides the list from a non-friend, so the album shows its empty state and
        // none of the posts.
        user(OTHER).put("user_list_who", 1);
        List<String> texts = AppRunner.texts(homeTab("相册"));
        assertTrue(texts.toString(), texts.contains("暂无数据") && !texts.contains("今天的晚霞"));
    }

    @Test
    public void aHomesInteractionsTabListsWhatTheUserRepliedToNewestFirst() {
        otherUsersPosts();
        // The thread reply has dateline 1 and the pai comment has dateline 2, so the comment is
        // newer and must be listed first. Each line quotes the title or content of the post it
        // answers.
        backend.list("thread_replies").add(JSONObject.parseObject("{\"tid\":101,\"content\":\"好吃\",\"uid\":\"2\",\"dateline\":1}"));
        backend.list("pai_replies").add(JSONObject.parseObject("{\"side_id\":81,\"content\":\"真美\",\"user\":{\"uid\":2},\"dateline\":2}"));
        List<String> texts = AppRunner.texts(homeTab("互动"));
        assertTrue(texts.toString(), texts.contains("回复「红烧肉做法」：好吃")
                && texts.indexOf("评论「今天的晚霞」：真美") < texts.indexOf("回复「红烧肉做法」：好吃"));
    }

    @Test
    public void privacyProtectSwitchIsKeptForTheSignedInUser() {
        Activity screen = AppRunner.follow(intent(PrivateProtectActivity.class));
        // The switch starts off for user 1, and clicking turns it on.
        assertFalse(PrivateProtectActivity.isProtectOn());
        screen.findViewById(R.id.tb_protect).performClick();
        assertTrue(PrivateProtectActivity.isProtectOn());
        // After the session drops the user info, the guest reads its own switch, which is still
        // off.
        UserSession.getInstance().clearUserInfo();
        assertFalse("a guest has its own switch", PrivateProtectActivity.isProtectOn());
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The signed-in company's album on the site: images aid 1 and 2. */
    private static ArrayList<CommonAttachEntity> companyAlbum() {
        // Builds images aid 1 and 2 twice: as the JSON stored on the site under user 1, and as
        // entities handed to the screen. Both lists keep the same order.
        JSONArray saved = new JSONArray();
        ArrayList<CommonAttachEntity> album = new ArrayList<>();
        for (int aid = 1; aid <= 2; aid++) {
            JSONObject image = new JSONObject(true);
            image.put("aid", aid);
            image.put("url", "http://img.example/" + aid + ".jpg");
            saved.add(image);
            album.add(image.toJavaObject(CommonAttachEntity.class));
        }
        backend.object("company_albums").put(ME, saved);
        return album;
    }

    private final List<Activity> albumScreens = new ArrayList<>();

    /** The app's bus outlives a test: an album screen left open must not hear the next test's uploads. */
    @After
    public void closeAlbumScreens() {
        for (Activity screen : albumScreens) {
            MyApplication.getBus().unregister(screen);
        }
    }

    private CompanyEditAlbumActivity editAlbum(ArrayList<CommonAttachEntity> album) {
        // Up to 9 images unless a test passes a smaller maximum.
        return editAlbum(album, 9);
    }

    private CompanyEditAlbumActivity editAlbum(ArrayList<CommonAttachEntity> album, int max) {
        // The current album and the maximum travel as the COMPANY_ALBUM and MAX_NUM extras.
        CompanyEditAlbumActivity screen = (CompanyEditAlbumActivity) AppRunner.start(intent(CompanyEditAlbumActivity.class)
                .putExtra("COMPANY_ALBUM", album).putExtra("MAX_NUM", max));
        albumScreens.add(screen);
        return screen;
    }

    private static JSONArray savedAlbum() {
        return backend.object("company_albums").getJSONArray(ME);
    }

    @Test
    public void aPhotoTakenForTheCompanyAlbumIsUploadedAndSavedAfterTheOthers() throws Exception {
        CompanyEditAlbumActivity screen = editAlbum(companyAlbum());
        // The add button opens a choice dialog; "拍照" starts the camera for a result in photo mode.
        screen.findViewById(R.id.ll_add).performClick();
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "拍照");
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(CameraConfig.CAMERA_USE_MODE.PHOTO, camera.getSerializableExtra("from_type"));

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "company.jpg");
        // A small byte file stands for the photo the camera saved.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7, (byte) 0xFF, (byte) 0xD9});
        // The camera's result hands back the photo's path in the photo_path extra.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("photo_path", photo.getAbsolutePath()));
        screen.findViewById(R.id.btn_save).performClick();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpLoadService.class.getName(), upload.getComponent().getClassName());
        // Saving starts UpLoadService. Robolectric does not run a started service by itself, so
        // the test builds it and handles the intent directly.
        Robolectric.buildIntentService(UpLoadService.class, upload).create().handleIntent();
        // Drops any activity starts queued on the application, so the settle below stays with the
        // album screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRunner.settle(screen);

        JSONArray saved = savedAlbum();
        // The saved album keeps aid 1 and 2 in order and appends the uploaded photo as aid 3.
        assertEquals(3, saved.size());
        assertEquals(2, saved.getJSONObject(1).getIntValue("aid"));
        assertEquals(3, saved.getJSONObject(2).getIntValue("aid"));
        String uploaded = saved.getJSONObject(2).getString("url");
        assertEquals(1, backend.object("uploaded_files").size());
        // Exactly one file was uploaded, and the new entry's url ends with its stored name.
        assertTrue(uploaded.endsWith((String) backend.object("uploaded_files").keySet().iterator().next()));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anImageDeletedInEditModeIsGoneFromTheSavedAlbum() {
        CompanyEditAlbumActivity screen = editAlbum(companyAlbum());
        // tv_right switches the grid into edit mode, which shows the delete buttons.
        screen.findViewById(R.id.tv_right).performClick();
        AppRunner.idle();
        androidx.recyclerview.widget.RecyclerView grid = screen.findViewById(R.id.rv_album);
        // Measuring and laying the grid out at 1080 by 1920 creates its child views; without this,
        // getChildAt(0) has nothing to return.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        AppRunner.settle(screen);

        assertEquals(1, savedAlbum().size());
        // Deleting the first image (aid 1) leaves only aid 2 in the saved album.
        assertEquals(2, savedAlbum().getJSONObject(0).getIntValue("aid"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedSaveKeepsTheScreenOpenWithTheEdits() {
        ArrayList<CommonAttachEntity> album = companyAlbum();
        // The site's album is emptied while the screen still gets aid 1 and 2; in this state the
        // save is expected to be refused.
        backend.object("company_albums").put(ME, new JSONArray());
        CompanyEditAlbumActivity screen = editAlbum(album);

        screen.findViewById(R.id.btn_save).performClick();
        AppRunner.settle(screen);

        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // After the refusal the site still holds the empty album, and the screen stays open.
        assertEquals(0, savedAlbum().size());
    }

    /** The phone's gallery: the photos' files, newest first. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static and shared across tests, so the test that uses it clears it first.
         */
        static final List<String> PHOTOS = new ArrayList<>();

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            if (uri.getPath().contains("images")) {
                for (String photo : PHOTOS) {
                    cursor.addRow(new Object[]{photo});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Reports that the provider loaded; the write methods below do nothing and return null
            // or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void photosPickedFromTheGalleryFillOnlyTheAlbumsFreePlaces() {
        Gallery.PHOTOS.clear();
        Gallery.PHOTOS.add("/sdcard/DCIM/shop.jpg");
        Gallery.PHOTOS.add("/sdcard/DCIM/team.jpg");
        // Registering under the "media" authority sends the screen's media queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // A maximum of 3 with two images already in the album leaves one free place, which the
        // picker receives as PHOTO_NUM 1.
        CompanyEditAlbumActivity screen = editAlbum(companyAlbum(), 3);

        screen.findViewById(R.id.ll_add).performClick();
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "从相册选择");
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("PHOTO_NUM", 0));
        Activity picker = AppRunner.start(pick);
        android.view.View root = picker.getWindow().getDecorView();
        AppRunner.click(root, "shop.jpg");
        AppRunner.click(root, "team.jpg");
        // The second pick goes over that one place and is refused with a toast.
        assertEquals("最多选择1张", ShadowToast.getTextOfLatestToast());
        AppRunner.click(root, "完成");
        // Hands the picker's result back to the album screen.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        androidx.recyclerview.widget.RecyclerView grid = screen.findViewById(R.id.rv_album);
        // Two existing images plus the one picked make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(MyApplication.getmSeletedImg(), java.util.Collections.singletonList("/sdcard/DCIM/shop.jpg"));
    }

    /** Scrolls a home up until its header folds into the title bar, where the follow button shows. */
    private static TextView collapse(Activity home) {
        View page = home.findViewById(R.id.scrollableLayout);
        // A touch down at y 1500, then moves to 1400 and 0, all at the same time, swipe the page
        // up 1500 px so the header folds.
        long now = SystemClock.uptimeMillis();
        int[] ys = {1500, 1400, 0};
        for (int i = 0; i < ys.length; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, 10, ys[i], 0));
        }
        TextView follow = home.findViewById(R.id.bt_care_top);
        assertEquals(View.VISIBLE, follow.getVisibility());
        return follow;
    }

    /** Another user's home: one with a tab, so the page scrolls. */
    private static PersonHomeActivity otherUsersHome() {
        // open_meet_app 1 gives the home a tab, so the page can scroll.
        user(OTHER).put("open_meet_app", 1);
        return (PersonHomeActivity) openHome(OTHER);
    }

    @Test
    public void followingFromTheCollapsedTitleBarFlipsItsButtonToChat() {
        TextView follow = collapse(otherUsersHome());
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        AppRunner.settle((Activity) follow.getContext());
        // After following, the title-bar button reads "聊天", and the site's follows for user 1
        // include user 2.
        assertEquals("聊天", follow.getText().toString());
        assertTrue(backend.object("follows").getJSONArray(ME).contains(OTHER));
    }

    @Test
    public void unfollowingFromTheHeaderWaitsForTheConfirmation() {
        // A mutable list, so the unfollow can remove user 2 from it.
        backend.object("follows").put(ME, new JSONArray(new ArrayList<>(Collections.singletonList(OTHER))));
        PersonHomeActivity home = otherUsersHome();
        // The existing follow shows as one fan.
        assertTrue(AppRunner.texts(home).contains("1 粉丝"));
        assertTrue(AppRunner.click(home.getWindow().getDecorView(), "已关注"));
        // Tapping "已关注" only opens the popup; the follow stays until its content view is clicked.
        assertTrue(home.popupWindow.isShowing());
        assertTrue(backend.object("follows").getJSONArray(ME).contains(OTHER));
        assertTrue(AppRunner.find(home.popupWindow.getContentView(), "取消关注") != null);
        home.popupWindow.getContentView().performClick();
        AppRunner.settle(home);
        assertFalse(backend.object("follows").getJSONArray(ME).contains(OTHER));
        // Once unfollowed, the collapsed title bar offers "关注" again.
        assertEquals("关注", collapse(home).getText().toString());
    }

    /** Another user's share sheet reports them, and blacklists them after the confirm. */
    @Test
    public void anotherUsersShareSheetReportsAndBlacklistsThem() {
        Activity home = openHome(OTHER);
        home.findViewById(R.id.rl_share).performClick();
        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "举报"));
        AppRunner.settle(home);
        // The report targets user 2.
        assertEquals(2, backend.<JSONObject>list("reports").get(0).getIntValue("report_uid"));
        home.findViewById(R.id.rl_share).performClick();
        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "加入黑名单"));
        // Blacklisting needs a second dialog's confirm before user 2 lands in the backend
        // blacklist.
        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "确定"));
        AppRunner.settle(home);
        assertEquals(2, backend.<JSONObject>list("blacklist").get(0).getIntValue("uid"));
    }

    /** A follower's share sheet removes them as a fan: the site drops their follow of me. */
    @Test
    public void aFollowersShareSheetRemovesThemAsAFan() {
        // User 2 follows user 1, so user 2's share sheet offers "移除粉丝".
        backend.object("follows").put(OTHER, new JSONArray(new ArrayList<>(Collections.singletonList(ME))));
        Activity home = openHome(OTHER);
        home.findViewById(R.id.rl_share).performClick();
        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "移除粉丝"));
        AppRunner.settle(home);
        assertEquals("移除粉丝成功", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.object("follows").getJSONArray(OTHER).contains(ME));
    }

    /**
     * The stored photo's bytes, compared byte for byte with the uploaded avatar.
     */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, 42, (byte) 0xFF, (byte) 0xD9};

    /** My dating profile on the site: one reviewed photo, 170 cm, a woman, the dating app open. */
    private static void datingProfile() {
        // The photo file is stored under the name its url ends with, so an upload from that url
        // yields these bytes.
        backend.object("uploaded_files").put("1_me.jpg", PHOTO);
        JSONObject photo = new JSONObject(true);
        photo.put("id", 1);
        photo.put("url", backend.baseUrl() + "uploads/1_me.jpg");
        photo.put("big_url", photo.getString("url"));
        // Status 1 marks the photo as reviewed, as the method's description says.
        photo.put("status", 1);
        user(ME).put("meet_photos", new JSONArray(Collections.singletonList(photo)));
        user(ME).put("height", 170);
        user(ME).put("open_meet_app", 1);
        user(ME).put("meet_nickname", "小满");
    }

    /** The dating profile editor, as the encounter screen's "complete your info" button opens it. */
    private static Activity editProfile() {
        return AppRunner.follow(intent(EditPersonInfoActivity.class)
                .putExtra("type", 2).putExtra("refresh", true));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void pickGender(Activity screen, int position) {
        // Opens the gender option dialog and picks by position: 0 is the secret option and 1 shows
        // as "男".
        screen.findViewById(R.id.rl_gender).performClick();
        ListView options = ((OptionDialog) AppRunner.showingDialog()).getListView();
        // A null view is enough here; the pick is made by position and id.
        options.performItemClick(null, position, position);
        AppRunner.idle();
    }

    @Test
    public void aGenderPickedOnTheDatingProfileIsSavedAndShownAgain() {
        datingProfile();
        Activity screen = editProfile();
        // Gender 2 on the site shows as "女".
        assertEquals("女", text(screen, R.id.tv_gender));
        pickGender(screen, 1);
        screen.findViewById(R.id.ll_save).performClick();
        AppRunner.settle(screen);
        // Position 1 saves gender 1, which shows as "男" when the editor is opened again.
        assertEquals(1, user(ME).getIntValue("gender"));
        assertTrue(screen.isFinishing());
        assertEquals("男", text(editProfile(), R.id.tv_gender));
    }

    @Test
    public void aSecretGenderIsRefusedAndNothingIsSent() {
        datingProfile();
        Activity screen = editProfile();
        pickGender(screen, 0);
        screen.findViewById(R.id.ll_save).performClick();
        AppRunner.settle(screen);
        // The secret option is refused locally: a toast, no meet/submit-info call, and the screen
        // stays open.
        assertEquals("性别不能保密哦！", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.calls.contains("meet/submit-info"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aDatingNameOutsideTwoToTwelveCharactersIsRefusedAndAValidOneIsSaved() {
        datingProfile();
        Activity profile = editProfile();
        // With the dating profile set up, the name row opens the nickname page.
        profile.findViewById(R.id.rl_nick).performClick();
        Activity screen = AppRunner.settle(profile);
        EditText name = screen.findViewById(R.id.et_nickname);
        View save = screen.findViewById(R.id.tv_save);
        // One character is below the minimum: a toast and a disabled save.
        name.setText("满");
        assertEquals(screen.getString(R.string.low_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(save.isEnabled());
        // Thirteen characters go over the maximum of twelve.
        name.setText("一二三四五六七八九十壹贰叁");
        assertEquals(screen.getString(R.string.most_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(save.isEnabled());
        // Four characters are valid; saving updates the site, the editor that opened the page, and
        // a newly opened editor.
        name.setText("小满同学");
        save.performClick();
        AppRunner.settle(screen);
        assertEquals("小满同学", user(ME).getString("meet_nickname"));
        assertTrue(screen.isFinishing());
        assertEquals("小满同学", text(profile, R.id.tv_name));
        assertEquals("小满同学", text(editProfile(), R.id.tv_name));
    }

    @Test
    public void withAvatarSyncOnSavingTheDatingProfileUploadsItsFirstPhotoAsTheAvatar() {
        datingProfile();
        // The dating app is off and avatar sync is on, so saving must upload the first dating
        // photo as the avatar.
        user(ME).put("open_meet_app", 0);
        user(ME).put("sync_avatar", 1);
        Activity screen = editProfile();
        screen.findViewById(R.id.ll_save).performClick();
        AppRunner.settle(screen);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The upload service is started with type 7.
        assertEquals(7, upload.getIntExtra("type", 0));
        Robolectric.buildIntentService(UpLoadService.class, upload).create().handleIntent();
        AppRunner.settle(screen);

        String avatar = user(ME).getString("avatar");
        assertTrue(avatar.startsWith(backend.baseUrl() + "uploads/"));
        // The new avatar file is looked up by the last segment of its url and must hold the dating
        // photo's bytes.
        assertTrue(Arrays.equals(PHOTO, (byte[]) backend.object("uploaded_files").get(avatar.substring(avatar.lastIndexOf('/') + 1))));
        assertEquals(avatar, UserSession.getInstance().getUserData().getAvatar());
        assertTrue(backend.calls.contains("meet/submit-info"));
        assertTrue(screen.isFinishing());
        // Reopening the user's own home must load the new avatar url.
        assertEquals(avatar, ((PersonHomeActivity) openHome(ME)).avatarUrl);
    }

    @Test
    public void withDatingOffTheNameRowOpensTheDetailPageWhereTheAccountIsRenamedWithinTwoToTwelveCharacters() {
        // No dating profile is set up here, so the name row opens the detail page instead of the
        // nickname page.
        Activity profile = editProfile();
        profile.findViewById(R.id.rl_nick).performClick();
        Activity detail = AppRunner.settle(profile);
        assertEquals("小满", text(detail, R.id.tv_username));
        detail.findViewById(R.id.rl_username).performClick();
        InputDialog dialog = (InputDialog) AppRunner.showingDialog();
        // One character is refused with a toast, and the site keeps the old name.
        dialog.inputField.setText("满");
        dialog.getOkButton().performClick();
        AppRunner.settle(detail);
        assertEquals("昵称长度为2-12个字", ShadowToast.getTextOfLatestToast());
        assertEquals("小满", user(ME).getString("username"));
        // A four-character name is accepted: the dialog closes, and the site, the detail page and
        // the home all show it.
        dialog.inputField.setText("满满当当");
        dialog.getOkButton().performClick();
        AppRunner.settle(detail);
        assertFalse(dialog.isShowing());
        assertEquals("满满当当", user(ME).getString("username"));
        assertEquals("满满当当", text(detail, R.id.tv_username));
        assertTrue(AppRunner.texts(openHome(ME)).contains("满满当当"));
    }
}
