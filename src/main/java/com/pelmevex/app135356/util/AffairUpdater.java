package com.pelmevex.app135356.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.qianfanyun.base.entity.gold.AffairEntity;
import com.wangjing.utilslibrary.ActivityUtils;

/** Holds the latest affair pushed by the server and shows the app's short notices. */
public class AffairUpdater {
    private static int hasAffair;
    private static AffairEntity affair;

    public static synchronized void update(int hasAffair, AffairEntity affair) {
        AffairUpdater.hasAffair = hasAffair;
        AffairUpdater.affair = affair;
    }

    public static synchronized int getHasAffair() {
        return hasAffair;
    }

    /** duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void showToast(final String text, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivityUtils.getContext(), text, duration).show();
            }
        });
    }
}
