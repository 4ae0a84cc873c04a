/*
 * Drives the dating-profile editor end to end against the fake backend. Each test opens the
 * editor, taps a row to open its sub-page, fills it in and saves. It then checks both the user
 * record the backend holds and what a freshly opened editor shows. signIn stores user 1 with one
 * meet photo in the backend and the session before each test, and the shared `me` object is that
 * same stored record, so the asserts read saved fields from it directly. The open, save and text
 * helpers wrap the click-then-settle steps each test repeats.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.My.EditPersonInfoActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import prefs.SpUtils;
import session.UserSession;

public class DatingProfileTest extends AppTest {

    /**
     * The record stored as user 1; each test reads the fields a save wrote from it.
     */
    private JSONObject me;

    @Before
    public void signIn() {
        String photo = backend.baseUrl() + "uploads/1.jpg";
        me = JSONObject.parseObject("{gender:2,birthday:'1990-05-20',height:170,open_meet_app:1,"
                + "meet_photos:[{id:1,status:1,url:'" + photo + "',big_url:'" + photo + "'}]}");
        backend.object("users").put("1", me);
        backend.object("tokens").put("t1", "1");
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(1);
        user.setToken("t1");
        UserSession.getInstance().updateUser(user);
        // The static tag list is cleared so no test starts with tags left in memory by another.
        MyApplication.mTags.clear();
    }

    /**
     * Opens the editor with type 2 and refresh set, which every test and every reopen uses; follow
     * returns the screen the intent ends on.
     */
    private static Activity editor() {
        return AppRunner.follow(new Intent(RuntimeEnvironment.getApplication(), EditPersonInfoActivity.class)
                .putExtra("type", 2).putExtra("refresh", true));
    }

    /**
     * Clicks the row, lets the editor settle, and returns the content view of the screen then on
     * top, which is the sub-page the row opened.
     */
    private static View open(Activity editor, int id) {
        editor.findViewById(id).performClick();
        return AppRunner.settle(editor).findViewById(android.R.id.content);
    }

    private static void save(Activity editor) {
        editor.findViewById(R.id.ll_save).performClick();
        AppRunner.settle(editor);
    }

    private static String text(Activity editor) {
        return ((TextView) editor.findViewById(R.id.tv_description_content)).getText().toString();
    }

    @Test
    public void aDeclarationIsShownAndSaved() {
        Activity editor = editor();
        View page = open(editor, R.id.rl_declaration);
        AppRunner.find(page, EditText.class).setText("爬山");
        // Tapping 完成 must already put the text into the editor's description before anything is
        // saved.
        AppRunner.click(page, "完成");
        assertEquals("爬山", text(editor));
        save(editor);
        assertEquals("爬山", me.getString("declaration"));
        // A newly opened editor reads the saved declaration back from the backend.
        assertEquals("爬山", text(editor()));
    }

    @Test
    public void addedTagsAreSavedAndShownAgain() {
        Activity editor = editor();
        View page = open(editor, R.id.tv_label);
        for (String tag : new String[]{"开朗", "爱笑"}) {
            AppRunner.find(page, EditText.class).setText(tag);
            AppRunner.click(page, "添加");
        }
        save(editor);
        assertEquals("[{\"name\":\"开朗\"},{\"name\":\"爱笑\"}]", me.getJSONArray("tags").toJSONString());
        // Cleared again so the two rows counted below must come from the saved profile, not from
        // tags the first editor kept in memory.
        MyApplication.mTags.clear();
        RecyclerView tags = editor().findViewById(R.id.lab_tags);
        assertEquals(2, tags.getAdapter().getItemCount());
    }

    @Test
    public void aPickedPhotoBecomesTheDatingAvatar() {
        Activity editor = editor();
        // The first ImageView on the photo page is the meet photo stored in signIn, so saving
        // makes its URL the meet avatar.
        AppRunner.find(open(editor, R.id.img_head), ImageView.class).performClick();
        save(editor);
        assertEquals(backend.baseUrl() + "uploads/1.jpg", me.getString("meet_avatar"));
    }

    @Test
    public void aRecordedVoiceIsUploadedAndSaved() throws Exception {
        Activity editor = editor();
        View page = open(editor, R.id.ll_audio);
        AppRunner.click(page, "开始录音");
        // The recorder's output path is read from preferences and a one-byte file is written
        // there, so finishing has a file to upload.
        Files.write(new File(SpUtils.getInstance().getString("audio_record_path", "")).toPath(), new byte[]{1});
        AppRunner.click(page, "完成录音");
        // Path of the recording now being uploaded; the second tap must leave it unchanged.
        String uploading = SpUtils.getInstance().getString("audio_record_path", "");
        Thread.sleep(2);
        AppRunner.click(page, "完成录音");
        assertEquals("a tap while it uploads starts no recording", uploading, SpUtils.getInstance().getString("audio_record_path", ""));
        // Lets the upload finish before saving, so the saved audio URL is one the backend served
        // under uploads/.
        AppRunner.settle(editor);
        save(editor);
        assertTrue(me.getJSONObject("audio").getString("url").startsWith(backend.baseUrl() + "uploads/"));
    }
}
