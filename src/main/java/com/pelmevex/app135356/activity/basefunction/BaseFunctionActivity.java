/*
 * Builds its screen with SimpleScreen: a title, one line of text and a button. The button clears
 * AppRuntime.needBaseFunction and starts StartActivity as a fresh task.
 */
package com.pelmevex.app135356.activity.basefunction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.activity.StartActivity;
import com.qianfanyun.base.base.BaseActivity;

import config.AppRuntime;

/**
 * The basic function mode. Leaving it goes back through StartActivity, which asks for the
 * privacy consent again.
 */
public class BaseFunctionActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "基本功能模式", SimpleScreen.NO_EXTRAS);
        SimpleScreen.addLine(root, "您正在使用基本功能模式，同意隐私政策后可使用全部功能。");
        SimpleScreen.addButton(root, "使用完整功能", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set false before the restart, so it is already false when
                // StartActivity runs.
                AppRuntime.needBaseFunction = false;
                Intent intent = new Intent(BaseFunctionActivity.this, StartActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity of the old task, so Back
                // cannot return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}
