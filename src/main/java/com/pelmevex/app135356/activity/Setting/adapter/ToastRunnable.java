/*
 * Shows a short toast of the stored message, using the context of the adapter reached through the
 * switch callback. SwitchCallback posts it through a row view.
 */
package com.pelmevex.app135356.activity.Setting.adapter;

import android.widget.Toast;

/**
 * 显示消息提示
 */
public class ToastRunnable implements Runnable {

    public final SwitchCallback switchCallback;
    public final String message;

    public ToastRunnable(SwitchCallback switchCallback, String message) {
        this.switchCallback = switchCallback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(switchCallback.chooseListener.adapter.context, this.message, Toast.LENGTH_SHORT).show();
    }

}
