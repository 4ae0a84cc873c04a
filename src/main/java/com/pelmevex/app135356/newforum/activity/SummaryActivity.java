/*
 * Instance.navToActivity stores the callback in a static field and passes the flag and the current
 * summary; init prefills the EditText, and both buttons go through back, which calls back before
 * finishing.
 */
package com.pelmevex.app135356.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A post's summary: written here, handed back on "完成"; "删除摘要" hands back an empty one. */
public class SummaryActivity extends BaseActivity {

    /**
     * Shared by all instances and overwritten by each navToActivity.
     */
    private static Function1<String, Unit> callBack;

    public static final class Instance {
        private Instance() {
        }

        public static void navToActivity(Context context, boolean hasSummary, String summary, Function1<String, Unit> callback) {
            callBack = callback;
            Intent intent = new Intent(context, SummaryActivity.class);
            intent.putExtra("has_summary", hasSummary);
            intent.putExtra("summary", summary);
            context.startActivity(intent);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "摘要", SimpleScreen.NO_EXTRAS);
        final EditText editText = new EditText(this);
        editText.setHint("请输入摘要");
        editText.setText(getIntent().getStringExtra("summary"));
        root.addView(editText);
        // Trimmed, so " ok " comes back as "ok"; a blank field hands back an empty summary, like
        // deleting.
        SimpleScreen.addButton(root, "完成", v -> back(editText.getText().toString().trim()));
        // A missing extra reads as false, hiding the delete button.
        if (getIntent().getBooleanExtra("has_summary", false)) {
            SimpleScreen.addButton(root, "删除摘要", v -> back(""));
        }
    }

    private void back(String summary) {
        if (callBack != null) {
            callBack.invoke(summary);
        }
        // Finishes even when no callback was set.
        finish();
    }

    @Override
    public void setAppTheme() {
    }
}
