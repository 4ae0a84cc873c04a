/*
 * startListening registers a ContentObserver on external images, and its callbacks run on the main
 * looper. Each change queries the newest image by DATE_ADDED and passes that image's path to the
 * callback once it passes the duplicate, age and keyword checks. getInstance shares one listener
 * per process built on the application context, while create makes independent listeners.
 * stopListening unregisters the observer, after which startListening can register a new one.
 */
package screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new screenshots and reports each one's file path once, on the main
 * thread. An image counts as a screenshot when its path contains a screenshot keyword and it was
 * added within the last 10 seconds. Needs read access to images; without it nothing is reported.
 */
public class ScreenShotListener {
    /**
     * Matched as substrings of the lower-cased path, so a path such as Pictures/Screenshots/a.png
     * matches "screenshot".
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "截屏", "截图"};
    private static final long MAX_AGE_SECONDS = 10;
    /**
     * Only getInstance fills this field; listeners from create are not stored.
     */
    private static ScreenShotListener instance;

    public interface Callback {
        /**
         * A callback that overrides only onScreenShot is still reached, because onResult forwards
         * to it by default.
         */
        default void onResult(String path) {
            onScreenShot(path);
        }

        default void onScreenShot(String imagePath) {
        }
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ContentObserver observer;
    private Callback callback;
    private String lastPath;

    private ScreenShotListener(Context context) {
        // The application context is kept so that the shared instance does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenShotListener getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenShotListener(context);
        }
        return instance;
    }

    public static ScreenShotListener create(Context context) {
        return new ScreenShotListener(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void startListening() {
        // Repeated calls keep a single observer registered.
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(mainHandler) {
            @Override
            public void onChange(boolean selfChange) {
                checkLatestImage();
            }
        };
        // Passing true also delivers changes for URIs below the images collection, such as a
        // single new row.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListening() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    public void stopListen() {
        stopListening();
    }

    private void checkLatestImage() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String path;
        long dateAdded;
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // An empty store or a query that returns no cursor reports nothing.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            path = cursor.getString(0);
            dateAdded = cursor.getLong(1);
        } catch (SecurityException e) {
            return;
        }
        // DATE_ADDED is in seconds, so the clock is converted to seconds too. For example, with
        // now at 1000, an image added at 995 is 5 seconds old and passes, while one added at 989
        // is 11 seconds old and is dropped.
        long now = System.currentTimeMillis() / 1000;
        if (path == null || path.equals(lastPath) || Math.abs(now - dateAdded) > MAX_AGE_SECONDS || !isScreenshot(path)) {
            return;
        }
        // Repeated change notifications for the same newest image therefore report it only once.
        lastPath = path;
        if (callback != null) {
            callback.onResult(path);
        }
    }

    private static boolean isScreenshot(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
