/*
 * Exercises the app's media screens under Robolectric: the photo editor, the paid video detail
 * with its comments, the video editor, the taken-photo screen, the camera's photo and video paths,
 * the video viewer with trimming, and picking photos for a classified form. Each test seeds
 * backend records or files in the cache dir, starts a screen through AppRunner or the router,
 * clicks views, settles the main looper, and then checks result intents, file bytes, backend lists
 * or shown texts. Paths the photo editor hands back land in `saved` through the static
 * EditPicCallback listener, and logOut clears that listener and the session after every test.
 * CameraDevice and RecorderDevice replace the platform camera and recorder only in tests that name
 * them in @Config.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONObject;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.pelmevex.app135356.fragment.video.PayContentVideoDetailActivity;

import com.pelmevex.app135356.activity.photo.editpic.EditPicActivity;
import com.pelmevex.app135356.activity.publish.edit.video.PublishEditVideoActivity;

import android.Manifest;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;

import com.pelmevex.app135356.activity.Pai.PaiPublishActivity;
import com.pelmevex.app135356.activity.publish.camera.CameraActivity;
import com.pelmevex.app135356.activity.publish.edit.photo.PublishEditPhotoActivity;
import com.pelmevex.app135356.activity.video.EditVideoActivity;
import com.pelmevex.app135356.video.edit.TwoSideSeekBar;
import com.pelmevex.app135356.wedgit.camera.switchwheel.TextSwitchWheelView;
import com.pelmevex.app135356.wedgit.listVideo.widget.TextureVideoView;
import com.qianfanyun.base.router.QfRouterClass;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import callback.EditPicCallback;
import router.UrlRouter;
import session.UserSession;

/**
 * Tests share AppTest's backend and app setup; each test method gets a fresh instance, so `saved`
 * starts empty every time.
 */
public class MediaTest extends AppTest {

    /**
     * Filled by the method reference that editPhoto installs as the editor's listener, one entry
     * per picture the editor saves.
     */
    private final List<String> saved = new ArrayList<>();

    /**
     * Holder.listener is static, so without this reset a later test's editor could append to an
     * earlier test's list.
     */
    @After
    public void logOut() {
        UserSession.getInstance().clearUser();
        EditPicCallback.Holder.listener = null;
    }

    /** A 40x20 picture taken earlier, as a file. */
    private static File photo() throws IOException {
        // The file name is fixed, so every call overwrites the same file in the cache dir.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "taken.png");
        // 40 wide by 20 high, so a quarter turn is visible as the sizes swapping to 20 by 40, and
        // a top-left quarter crop comes out 20 by 10.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // try-with-resources closes the stream before the path is returned, so later decodes see a
        // complete file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The editor is opened with the picture's path and the opener's listener for the saved picture. */
    private Activity editPhoto(File photo) {
        // The listener must be in place before the editor starts, because the editor reports each
        // saved path through it.
        EditPicCallback.Holder.listener = saved::add;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPicActivity.class);
        intent.putExtra("path", photo.getAbsolutePath());
        return AppRunner.start(intent);
    }

    @Test
    public void anEditedPhotoIsSavedAsANewFileAndHandedBack() throws IOException {
        File photo = photo();
        Activity editor = editPhoto(photo);

        // One rotation, then the finish button saves; settle lets the save and the callback run
        // before asserting.
        editor.findViewById(R.id.iv_rotate).performClick();
        editor.findViewById(R.id.tv_last_finish).performClick();
        AppRunner.settle(editor);

        // Exactly one path comes back, and decoding it gives 20 by 40, the 40 by 20 input turned a
        // quarter.
        assertEquals(1, saved.size());
        Bitmap result = BitmapFactory.decodeFile(saved.get(0));
        assertEquals("rotated a quarter turn", 20, result.getWidth());
        assertEquals(40, result.getHeight());
        // The input file still decodes 40 wide, so the rotated picture was written to a different
        // file.
        assertEquals(40, BitmapFactory.decodeFile(photo.getAbsolutePath()).getWidth());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aCroppedPhotoIsSavedAtTheFrameDraggedInClipMode() throws IOException {
        Activity editor = editPhoto(photo());
        View image = editor.findViewById(R.id.img_view);

        // Clip mode must be on before the drag, otherwise the touches do not move a crop frame.
        editor.findViewById(R.id.tv_club).performClick();
        // View sizes in screen pixels; the drag positions are fractions of them, so the test does
        // not depend on the device's density.
        float w = image.getWidth(), h = image.getHeight();
        // Grabs the frame at the bottom-right corner (one pixel in, so the touch is inside the
        // view) and drags it to the centre, 10 ms per event.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w - 1, h - 1, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, w / 2, h / 2, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, w / 2, h / 2, 0));
        // Confirming the crop and then the final finish are both needed before anything is saved.
        editor.findViewById(R.id.iv_club_finish).performClick();
        editor.findViewById(R.id.tv_last_finish).performClick();
        AppRunner.settle(editor);

        Bitmap result = BitmapFactory.decodeFile(saved.get(0));
        // Dragging the corner to the centre halves each side: 40 by 20 becomes 20 by 10.
        assertEquals("the top-left quarter", 20, result.getWidth());
        assertEquals(10, result.getHeight());
    }

    @Test
    public void leavingTheEditorKeepsTheOriginalAndHandsNothingBack() throws IOException {
        File photo = photo();
        // Timestamp taken before the editor opens, to prove nothing rewrote the file.
        long before = photo.lastModified();
        Activity editor = editPhoto(photo);

        editor.findViewById(R.id.iv_rotate).performClick();
        // Closing after a rotation must discard it: no path handed back, same timestamp, still 40
        // wide.
        editor.findViewById(R.id.iv_finish_activty).performClick();
        AppRunner.settle(editor);

        assertTrue(saved.isEmpty());
        assertTrue(editor.isFinishing());
        assertEquals(before, photo.lastModified());
        assertEquals(40, BitmapFactory.decodeFile(photo.getAbsolutePath()).getWidth());
    }

    private static JSONObject video(int id, String title, int replies) {
        // The true argument asks for an ordered JSON object, so fields keep the order they are put
        // in.
        JSONObject video = new JSONObject(true);
        video.put("id", id);
        video.put("title", title);
        // Built from the id, so id 5 gives the description that the link test looks for.
        video.put("description", "第" + id + "集");
        video.put("url", "");
        video.put("view_num", "12");
        video.put("like_num", "0");
        // Counts are stored as strings, as the screen reads them; the reply count is set
        // independently of any replies list.
        video.put("reply_num", String.valueOf(replies));
        // Returns the same object that sits in the backend list, so a test can add replies to it
        // and later read what the backend appended.
        backend.<JSONObject>list("videos").add(video);
        return video;
    }

    /** A video link goes through the app's router to the paid video's detail. */
    private static Activity openVideoLink(String link) {
        // The main tab screen serves only as the context the router starts from.
        Activity home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        UrlRouter.INSTANCE.route(home, link, null);
        // settle returns the screen in front once routing is done, which the tests cast to the
        // detail screen.
        return AppRunner.settle(home);
    }

    @Test
    public void aVideoLinkOpensThePaidVideoDetailWithItsTitleAndCounts() {
        video(5, "川菜入门", 0);

        Activity screen = openVideoLink("pelmevex://videoDetail?videoId=5");

        assertTrue(screen instanceof PayContentVideoDetailActivity);
        // Opening the detail must call the view endpoint, not only show cached data.
        assertTrue(backend.calls.contains("video/view"));
        assertTrue(AppRunner.texts(screen).contains("川菜入门"));
        assertTrue(AppRunner.texts(screen).contains("第5集"));
        assertTrue("no comments yet shows the label", AppRunner.texts(screen).contains("评论"));
    }

    /** On a phone tall enough to show comments below the player and the video's texts. */
    @Test
    @Config(qualifiers = "h800dp")
    public void aLoggedInViewerCommentsOnTheVideoAndSeesTheNewCount() {
        // The count says 2 while only one reply is stored; after posting, the screen shows 3, so
        // the counter is the stored count plus one, not the list size of 2.
        JSONObject video = video(6, "面点课", 2);
        JSONObject earlier = new JSONObject(true);
        earlier.put("id", 1);
        earlier.put("content", "火候难掌握");
        earlier.put("reply_num", "0");
        // Wrapped in an ArrayList because List.of is immutable and the posted reply is appended to
        // this same array.
        video.put("replies", new com.alibaba.fastjson.JSONArray(new ArrayList<>(List.of(earlier))));
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(9);
        // A logged-in user 9 makes the comment area open the text box instead of the login screen.
        UserSession.getInstance().updateUser(me);
        PayContentVideoDetailActivity screen = (PayContentVideoDetailActivity) openVideoLink("pelmevex://videoDetail?videoId=6");
        assertTrue(AppRunner.texts(screen).contains("火候难掌握"));

        screen.commentLayout.performClick();
        // The comment box is an AlertDialog; its EditText is found in the dialog's own window, not
        // the activity's.
        AlertDialog box = (AlertDialog) AppRunner.showingDialog();
        AppRunner.find(box.getWindow().getDecorView(), EditText.class).setText("讲得清楚");
        box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle(screen);

        // Index 1, right after the earlier reply, holds the text just posted.
        assertEquals("讲得清楚", video.getJSONArray("replies").getJSONObject(1).getString("content"));
        assertEquals("3", screen.commentCountView.getText().toString());
        assertTrue(AppRunner.texts(screen).contains("讲得清楚"));
    }

    @Test
    public void aLoggedOutViewerIsSentToLoginInsteadOfTheCommentBox() {
        video(7, "刀工", 0);
        // No user is in the session here, since logOut cleared it after the previous test.
        PayContentVideoDetailActivity screen = (PayContentVideoDetailActivity) openVideoLink("pelmevex://videoDetail?videoId=7");

        screen.commentLayout.performClick();
        Activity next = AppRunner.settle(screen);

        // Matched by class name, so any login screen whose name contains Login passes.
        assertTrue(next.getClass().getSimpleName().contains("Login"));
        assertNull(AppRunner.showingDialog());
        // No reply request may reach the backend before the viewer logs in.
        assertFalse(backend.calls.contains("video/reply"));
    }

    /** A recorded 5 s video, as the camera leaves it, with a frame at 2 s. */
    private static File recording() throws IOException {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "recorded.mp4");
        // Fixed bytes stand in as the file content; tests compare other files against them byte
        // for byte.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3, 4});
        // The metadata retriever is keyed by the file's path, so the app reading this path gets a
        // 5000 ms duration.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // Frame times are in microseconds: 2,000,000 is 2 s. The 32 pixel width is what the cover
        // test checks.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 2_000_000L, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        return video;
    }

    /** The camera hands the recorded video to the editor by its path. */
    private static Activity editVideo(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishEditVideoActivity.class);
        // The editor reads the input only from this extra.
        intent.putExtra("video_origin_path", video.getAbsolutePath());
        return AppRunner.start(intent);
    }

    @Test
    public void anEditedVideoIsSavedWithItsFilterAndCoverAndHandedBack() throws IOException {
        File video = recording();
        Activity editor = editVideo(video);

        // Filter is chosen in a dialog by its label, and the dialog must be dismissed before the
        // next one opens.
        editor.findViewById(R.id.ll_filter).performClick();
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "清新");
        AppRunner.showingDialog().dismiss();
        editor.findViewById(R.id.ll_cover).performClick();
        // Progress 2000 lines up with the frame registered at 2 s, which is why the cover decodes
        // 32 wide.
        AppRunner.find(AppRunner.showingDialog().getWindow().getDecorView(), SeekBar.class).setProgress(2000);
        AppRunner.showingDialog().dismiss();
        // Next step saves and finishes; settle waits for that work.
        editor.findViewById(R.id.btn_next_step).performClick();
        AppRunner.settle(editor);

        assertEquals("清新", ((android.widget.TextView) editor.findViewById(R.id.tv_filter_desc)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        File edited = new File(result.getStringExtra("video_path"));
        // The output file holds exactly the input's bytes, so the filter does not change the file
        // content here.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(edited.toPath()));
        assertEquals(32, BitmapFactory.decodeFile(result.getStringExtra("cover_path")).getWidth());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backingOutOfTheVideoEditorKeepsTheRecordingAndHandsNothingBack() throws IOException {
        File video = recording();
        byte[] before = Files.readAllBytes(video.toPath());
        Activity editor = editVideo(video);

        // The back area cancels; the recording must be left byte-for-byte as it was.
        editor.findViewById(R.id.rl_back).performClick();
        AppRunner.settle(editor);

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertArrayEquals(before, Files.readAllBytes(video.toPath()));
    }

    /** The router's photo screen shows the photo just taken; next step hands it back to the camera. */
    @Test
    public void aTakenPhotoIsShownAndHandedBackOnNextStep() throws IOException {
        File photo = photo();
        // Opened directly by class with the path extra, not through the camera.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.photo.refactor.NewPublishEditPhotoActivity.class);
        Activity screen = AppRunner.start(intent.putExtra("edit_photo_path", photo.getAbsolutePath()));

        // Checks that the router maps this route key to the screen just opened.
        assertTrue(router.QfRouter.isCurrent(screen, com.qianfanyun.base.router.QfRouterClass.NewPublishEditPhotoActivity));
        // A controller on the drawee view shows the image was set from the path.
        assertTrue(((com.facebook.drawee.view.SimpleDraweeView) screen.findViewById(R.id.simpleDraweeView)).hasController());
        screen.findViewById(R.id.imv_next_step).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The same path is returned, so this screen hands back the file without copying it.
        assertEquals(photo.getAbsolutePath(), shadowOf(screen).getResultIntent().getStringExtra("photo_path"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backingOutOfTheTakenPhotoHandsNothingBackAndKeepsTheFile() throws IOException {
        File photo = photo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.pelmevex.app135356.activity.photo.refactor.NewPublishEditPhotoActivity.class);
        Activity screen = AppRunner.start(intent.putExtra("edit_photo_path", photo.getAbsolutePath()));

        screen.findViewById(R.id.rl_back).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // Cancelling must not delete the photo it was given.
        assertTrue(photo.exists());
    }

    /** A 40x20 picture as a JPEG. */
    private static byte[] jpeg() {
        // Encoded once into memory and held by CameraDevice.JPEG for byte comparisons.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The camera device: a picture taken is the JPEG it hands over. */
    @Implements(Camera.class)
    public static class CameraDevice extends ShadowCamera {
        /**
         * Computed once when the class loads; the camera test compares the saved file to these
         * bytes.
         */
        static final byte[] JPEG = jpeg();
        /**
         * Robolectric injects the camera being shadowed, which is passed back to the callback as
         * the real API would.
         */
        @RealObject
        private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Calls the JPEG callback at once on the calling thread and ignores the shutter and
            // raw callbacks, so one click followed by idle is enough.
            jpeg.onPictureTaken(JPEG, camera);
        }
    }

    /** The recorder device: a stopped recording leaves its video in the output file. */
    @Implements(MediaRecorder.class)
    public static class RecorderDevice extends ShadowMediaRecorder {
        /**
         * Different bytes from recording(), so a test can tell the camera's file from a prepared
         * one.
         */
        static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 9, 9};

        @Implementation
        @Override
        protected void stop() {
            // The parent stop keeps the shadow's recorder state consistent before the file is
            // written.
            super.stop();
            try {
                // Writes to the output path the app set, so the file the app passes on holds these
                // bytes.
                Files.write(new File(getOutputPath()).toPath(), VIDEO);
            } catch (IOException e) {
                // stop() cannot throw a checked exception, so the IOException is wrapped.
                throw new IllegalStateException(e);
            }
        }
    }

    /** A signed-in user opens the camera route (the Pai publish camera), with camera and microphone allowed. */
    private static CameraActivity openCamera() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(9);
        // Logs in user 9, as the camera route needs a signed-in user.
        UserSession.getInstance().updateUser(me);
        // Granting both permissions up front keeps the camera from starting a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The selected-images list is static, so it is cleared to make index 0 this test's photo.
        MyApplication.getmSeletedImg().clear();
        // The "content" extra must reach the publish screen unchanged.
        return (CameraActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                router.QfRouter.getTargetClass(QfRouterClass.NewCameraActivity)).putExtra("content", "今天的晚饭"));
    }

    @Test
    @Config(shadows = CameraDevice.class)
    public void aPhotoTakenWithTheCameraGoesThroughThePhotoScreenToThePublishScreen() throws IOException {
        CameraActivity camera = openCamera();

        // In the default mode a click takes a picture; idle runs the posted work that saves it and
        // starts the photo screen.
        camera.findViewById(R.id.recordButton).performClick();
        AppRunner.idle();
        Intent shown = shadowOf(camera).getNextStartedActivityForResult().intent;
        File photo = new File(shown.getStringExtra("edit_photo_path"));
        assertEquals(PublishEditPhotoActivity.class.getName(), shown.getComponent().getClassName());
        // The saved file holds exactly the JPEG bytes the shadow camera produced.
        assertArrayEquals(CameraDevice.JPEG, Files.readAllBytes(photo.toPath()));

        // Robolectric does not run started activities by itself, so the photo screen is started
        // here and its result is fed back to the camera by hand.
        Activity photoScreen = AppRunner.start(shown);
        photoScreen.findViewById(R.id.imv_next_step).performClick();
        shadowOf(camera).receiveResult(shown, shadowOf(photoScreen).getResultCode(), shadowOf(photoScreen).getResultIntent());

        Intent publish = shadowOf(camera).getNextStartedActivity();
        assertEquals(PaiPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("今天的晚饭", publish.getStringExtra("content"));
        // The camera adds the taken path to the static selection before opening the publish
        // screen.
        assertEquals(photo.getAbsolutePath(), MyApplication.getmSeletedImg().get(0));
        assertTrue(camera.isFinishing());
    }

    @Test
    @Config(shadows = CameraDevice.class)
    public void aPaiPublishLinksCameraPhotoIsEditedThenUploadedWithTheMoment() throws IOException {
        // The site's settings allow only the pai camera mode, so the route below opens a chooser.
        backend.object("base_setting").put("camera_modes", com.alibaba.fastjson.JSONArray.parseArray("[\"pai\"]"));
        // Maps token t9 to user 9, letting backend calls from this session be attributed to that
        // user.
        backend.object("tokens").put("t9", "9");
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(9);
        me.setToken("t9");
        UserSession.getInstance().updateUser(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MyApplication.getmSeletedImg().clear();
        Activity main = AppRunner.follow(AppRunner.launcherIntent());
        // Asks for the base setting with an empty callback; settle then lets the response arrive.
        com.qianfanyun.base.util.basesetting.BaseSettingUtils.getInstance().requestBaseSetting(success -> {
        });
        AppRunner.settle(main);
        UrlRouter.INSTANCE.route(main, "pelmevex://paipublish", null);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // The chooser's first initial intent is the camera.
        Intent[] extra = (Intent[]) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);

        CameraActivity camera = (CameraActivity) AppRunner.start(extra[0]);
        camera.findViewById(R.id.recordButton).performClick();
        AppRunner.idle();
        Intent shown = shadowOf(camera).getNextStartedActivityForResult().intent;
        Activity photoScreen = AppRunner.start(shown);
        photoScreen.findViewById(R.id.imv_next_step).performClick();
        shadowOf(camera).receiveResult(shown, shadowOf(photoScreen).getResultCode(), shadowOf(photoScreen).getResultIntent());
        Activity publish = AppRunner.start(shadowOf(camera).getNextStartedActivity());
        assertTrue(publish instanceof PaiPublishActivity);

        String taken = MyApplication.getmSeletedImg().get(0);
        // The publish screen lists each picture as the prefix text followed by its path; clicking
        // it opens the editor.
        AppRunner.click(publish.getWindow().getDecorView(), "图片：" + taken);
        Activity editor = AppRunner.start(shadowOf(publish).getNextStartedActivity());
        assertTrue(editor instanceof EditPicActivity);
        editor.findViewById(R.id.iv_rotate).performClick();
        editor.findViewById(R.id.tv_last_finish).performClick();
        AppRunner.settle(editor);
        AppRunner.click(publish.getWindow().getDecorView(), "发布");
        // Waits until the posted moment is stored, since the upload and publish run in the
        // background.
        AppRunner.settleUntil(publish, () -> !backend.list("pai_moments").isEmpty());

        // substring(3) drops the three-character prefix, leaving the path the publish screen now
        // shows.
        String edited = AppRunner.texts(publish).stream().filter(t -> t.startsWith("图片：")).findFirst().get().substring(3);
        // After editing, the publish screen shows a new file, not the taken one.
        assertFalse(edited.equals(taken));
        String url = backend.<JSONObject>list("pai_moments").get(0).getJSONArray("attaches").getJSONObject(0).getString("url");
        // The uploaded bytes, keyed by the URL part after uploads/, must equal the edited file, so
        // the upload used the edited picture.
        assertArrayEquals(Files.readAllBytes(new File(edited).toPath()), (byte[]) backend.object("uploaded_files").get(url.replaceFirst(".*uploads/", "")));
    }

    /** Switches the camera to video and records one section of the given length. */
    private static void recordSection(CameraActivity camera, int seconds) {
        ((TextSwitchWheelView) camera.findViewById(R.id.switchWheelView)).getWheelViewPager().setCurrentItem(1);
        // First click starts recording after the wheel switched to video.
        camera.findViewById(R.id.recordButton).performClick();
        // Advances the main looper's clock by the given seconds, so the app's timers see a section
        // that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Second click stops; with RecorderDevice this writes VIDEO into the output file.
        camera.findViewById(R.id.recordButton).performClick();
        AppRunner.idle();
    }

    @Test
    @Config(shadows = RecorderDevice.class)
    public void aRecordedVideoGoesThroughTheEditorToThePublishScreen() throws IOException {
        CameraActivity camera = openCamera();
        recordSection(camera, 5);

        // Next step hands the recording to the video editor, started for a result.
        camera.findViewById(R.id.imv_next_step).performClick();
        AppRunner.idle();
        Intent editor = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(PublishEditVideoActivity.class.getName(), editor.getComponent().getClassName());
        assertArrayEquals(RecorderDevice.VIDEO, Files.readAllBytes(new File(editor.getStringExtra("video_origin_path")).toPath()));

        // Made-up paths: the camera only passes them on to the publish screen and never reads the
        // files.
        Intent edited = new Intent().putExtra("video_path", "/cache/edited.mp4").putExtra("cover_path", "/cache/edited_cover.jpg");
        shadowOf(camera).receiveResult(editor, Activity.RESULT_OK, edited);

        Intent publish = shadowOf(camera).getNextStartedActivity();
        assertEquals(PaiPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("/cache/edited.mp4", publish.getStringExtra("VIDEO_PATH"));
        assertEquals("/cache/edited_cover.jpg", publish.getStringExtra("COVER_PATH"));
        // Default true, so the check fails if the extra is missing; an edited video must not be
        // compressed again.
        assertFalse(publish.getBooleanExtra("compress", true));
    }

    @Test
    @Config(shadows = RecorderDevice.class)
    public void aVideoShorterThanThreeSecondsCanNotGoOn() {
        CameraActivity camera = openCamera();
        // A 2 s section is under the 3 s minimum.
        recordSection(camera, 2);

        camera.findViewById(R.id.imv_next_step).performClick();
        AppRunner.idle();

        // Nothing is started and the too-short toast is the latest one.
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertEquals("时间太短，再拍一会吧~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoViewedIsTrimmedInTheEditorAndHandedBack() throws IOException {
        File video = recording();
        Activity viewer = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                router.QfRouter.getTargetClass(QfRouterClass.NewViewVideoActivity)).putExtra("video_path", video.getAbsolutePath()));
        TextureVideoView player = AppRunner.find(viewer.getWindow().getDecorView(), TextureVideoView.class);
        // The cover is the second child beside the player and stays visible until a frame is
        // drawn.
        View cover = ((ViewGroup) player.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // Calls the surface listener directly to act as the first frame arriving.
        player.getSurfaceTextureListener().onSurfaceTextureUpdated(player.getSurfaceTexture());
        assertEquals("the first frame drawn shows the video", View.GONE, cover.getVisibility());

        viewer.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = AppRunner.start(edit);
        ((TwoSideSeekBar) editor.findViewById(R.id.seekBar)).setRange(1000, 4000);
        // The commit runs asynchronously; the loop settles up to 40 times and stops early once the
        // editor is finishing.
        editor.findViewById(R.id.btn_commit).performClick();
        for (int i = 0; i < 40 && !editor.isFinishing(); i++) {
            AppRunner.settle(editor);
        }

        Intent trimmed = shadowOf(editor).getResultIntent();
        // -1 as default makes a missing extra fail; the trim range comes back as 1000 and 4000.
        assertEquals(1000, trimmed.getIntExtra("start_time", -1));
        assertEquals(4000, trimmed.getIntExtra("end_time", -1));
        // The trimmed path holds the same bytes as the input; the trim itself is carried by the
        // start and end times.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(trimmed.getStringExtra("video_path")).toPath()));
        // The editor's result is fed to the viewer by hand, then the viewer's commit passes the
        // path on.
        shadowOf(viewer).receiveResult(edit, Activity.RESULT_OK, trimmed);
        viewer.findViewById(R.id.btn_commit).performClick();

        assertEquals(trimmed.getStringExtra("video_path"), shadowOf(viewer).getResultIntent().getStringExtra("video_path"));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void photosPickedForAClassifiedFormShowInItsImageField() {
        // PHOTOS is static and shared with MyProfileTest, so it is cleared first; the provider is
        // registered under the "media" authority.
        MyProfileTest.Gallery.PHOTOS.clear();
        MyProfileTest.Gallery.PHOTOS.add("/sdcard/DCIM/bike.jpg");
        org.robolectric.Robolectric.setupContentProvider(MyProfileTest.Gallery.class, "media");
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(9);
        me.setToken("t9");
        UserSession.getInstance().updateUser(me);
        // One category with a required title field and an image field allowing up to 3 pictures.
        backend.<JSONObject>list("classify_categories").add(JSONObject.parseObject("{id:'12',name:'二手闲置',children:[],"
                + "allow_link:2,form:{params:{mobile:'13800000000',title:{sep:'',field_ids:['1']}},fields_info:["
                + "{field_id:'1',type:'input',name:'标题',require:'1'},{field_id:'2',type:'image',name:'图片',max_num:'3'}]}}"));
        // follow runs whatever the route returns and gives back the screen it leads to.
        Activity home = AppRunner.follow(UrlRouter.INSTANCE.route(RuntimeEnvironment.getApplication(), "pelmevex://classify_home", null));
        AppRunner.click(home.getWindow().getDecorView(), "发布信息");
        Activity select = AppRunner.settle(home);
        AppRunner.click(select.getWindow().getDecorView(), "二手闲置");
        Activity form = AppRunner.settle(select);

        // The image field's add button starts the picker for a result.
        AppRunner.click(form.getWindow().getDecorView(), "添加图片");
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(com.pelmevex.app135356.activity.photo.refactor.NewPhotoActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = AppRunner.start(pick);
        AppRunner.click(picker.getWindow().getDecorView(), "bike.jpg");
        AppRunner.click(picker.getWindow().getDecorView(), "完成");
        // The picker's result is fed back to the form by hand, then idle lets the form update.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRunner.idle();
        // The message prints all shown texts if the count label is missing.
        assertTrue(AppRunner.texts(form).toString(), AppRunner.texts(form).contains("已选1张"));
    }
}
