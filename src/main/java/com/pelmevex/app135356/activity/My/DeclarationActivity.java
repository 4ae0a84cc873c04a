package com.pelmevex.app135356.activity.My;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

import event.OptionSelectedEvent;

/**
 * The dating declaration, opened from the profile editor with its current text ("DECLARATION"); "完成" hands the
 * text back to the editor (OptionSelectedEvent type 10), whose save sends it.
 */
public class DeclarationActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("交友宣言");
        ScrollView content = SimpleScreen.content(this, "交友宣言", null);
        setContentView(content);
        LinearLayout root = (LinearLayout) content.getChildAt(0);
        final EditText editText = new EditText(this);
        editText.setHint("写下你的交友宣言");
        editText.setText(getIntent().getStringExtra("DECLARATION"));
        root.addView(editText);
        SimpleScreen.addButton(root, "完成", v -> {
            OptionSelectedEvent event = new OptionSelectedEvent(10);
            event.content = editText.getText().toString().trim();
            MyApplication.getBus().post(event);
            finish();
        });
    }

    @Override
    public void setAppTheme() {
    }
}
