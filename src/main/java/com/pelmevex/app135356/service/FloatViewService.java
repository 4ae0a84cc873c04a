package com.pelmevex.app135356.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The floating window that keeps playing a live room over other screens. */
public class FloatViewService extends Service {

    /** Whether the floating window is playing now. */
    public static boolean isFloatWindowShowing;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
