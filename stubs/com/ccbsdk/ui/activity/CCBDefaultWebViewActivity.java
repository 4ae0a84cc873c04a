/*
 * Stand-in for the China Construction Bank SDK's service page (com.ccbsdk), which no registry serves: a plain
 * screen naming the bank service and the user it was opened for. No bank service is reached.
 */
package com.ccbsdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CCBDefaultWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("建设银行服务 " + getIntent().getIntExtra("user_id", 0));
        setContentView(text);
    }
}
