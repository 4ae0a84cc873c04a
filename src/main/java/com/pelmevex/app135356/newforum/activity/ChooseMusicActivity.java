/*
 * Instance.navToActivity stores the caller's callback in a static field and passes the flag and
 * the current address as extras. init prefills an EditText with that address; every button goes
 * through back, which wraps the address in a new SongEntity, calls back and finishes.
 */
package com.pelmevex.app135356.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.dbhelper.model.SongEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A post's music: the address of the song is given here; "删除音乐" hands back no song. */
public class ChooseMusicActivity extends BaseActivity {

    /**
     * Shared by all instances and never cleared; the latest navToActivity wins.
     */
    private static Function1<SongEntity, Unit> callBack;

    public static final class Instance {
        private Instance() {
        }

        /**
         * music must not be null, since its url is read directly; position is not put in the
         * Intent.
         */
        public static void navToActivity(Context context, boolean hasMusic, PublishForumPageData.Music music, Position position,
                                         Function1<SongEntity, Unit> callback) {
            callBack = callback;
            Intent intent = new Intent(context, ChooseMusicActivity.class);
            intent.putExtra("has_music", hasMusic);
            intent.putExtra("url", music.url);
            context.startActivity(intent);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "选择音乐", SimpleScreen.NO_EXTRAS);
        final EditText editText = new EditText(this);
        editText.setHint("音乐地址");
        editText.setText(getIntent().getStringExtra("url"));
        root.addView(editText);
        // Trimmed, so " a.mp3 " becomes "a.mp3"; an empty field hands back an empty address, the
        // same as deleting.
        SimpleScreen.addButton(root, "确定", v -> back(editText.getText().toString().trim()));
        // A missing extra counts as false, so the delete button appears only when the caller says
        // there is music.
        if (getIntent().getBooleanExtra("has_music", false)) {
            SimpleScreen.addButton(root, "删除音乐", v -> back(""));
        }
    }

    private void back(String url) {
        SongEntity song = new SongEntity();
        song.setFileUrl(url);
        if (callBack != null) {
            callBack.invoke(song);
        }
        finish();
    }

    @Override
    public void setAppTheme() {
    }
}
