/*
 * Shows the error reason and location received as the "error" and "location" intent extras. Its
 * restart button relaunches the app's launch activity in a fresh task and then ends the process.
 * Pressing back opens LoginActivity before this screen closes.
 */
package com.pelmevex.app135356;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.activity.LoginActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.qfui.rlayout.RTextView;

public class ShowErrorActivity extends BaseActivity {

    /**
     * 重启应用
     */
    public static void relaunchApp(Context context) {
        // Start the launch activity
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent the method returns and the process keeps running.
        if (intent == null) {
            return;
        }

        context.startActivity(Intent.makeRestartActivityTask(intent.getComponent()));
        // Exits only after the restart has been requested; exiting first would leave no request to
        // start the activity.
        System.exit(0);
    }

    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_error_location)
    TextView tvErrorLocation;
    @BindView(R.id.rv_restart)
    RTextView rvRestart;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_error);
        // Must follow setContentView, so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        String error = getIntent().getStringExtra("error");
        String location = getIntent().getStringExtra("location");
        // Each label is put in front of its extra; a missing extra appears as the text null.
        TextViewUtils.setLabeledText("错误原因:\n", error, tvError);
        TextViewUtils.setLabeledText("错误位子:\n", location, tvErrorLocation);

        rvRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowErrorActivity.relaunchApp(ShowErrorActivity.this);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // LoginActivity is started before super finishes this activity.
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public void setAppTheme() {
    }
}
