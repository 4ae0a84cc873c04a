/*
 * For message 1, posted when StartActivity's skip countdown ends, cancels and clears the owner's
 * skipTimer and then calls navigateToMain.
 */
package com.pelmevex.app135356.activity;

import android.app.Activity;
import android.os.Message;

/**
 * 跳过倒计时结束后跳转首页
 */
public class JumpHandler extends StartActivity.ActivityHandler {
    public final StartActivity owner;

    public JumpHandler(StartActivity activity, Activity otherActivity) {
        // Qualified super call, because the inner ActivityHandler needs an enclosing
        // StartActivity.
        activity.super(otherActivity);
        owner = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1:
                if (owner.skipTimer != null) {
                    owner.skipTimer.cancel();
                    owner.skipTimer = null;
                }
                owner.navigateToMain();
                break;
        }
    }
}
