package com.pelmevex.app135356;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as its host would: starts an intent, runs its clock and follows each screen it starts. */
public final class AppRunner {

    private static final int MAX_SCREENS = 12;

    private AppRunner() {
    }

    /** The app's LAUNCHER intent, as the host starts it. */
    public static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Starts the intent and follows the screens it opens (letting timers run) until one stays; returns that one. */
    public static Activity follow(Intent intent) {
        return settle(start(intent));
    }

    /** Runs the clock on the shown screen and follows each screen it starts until one stays; returns that one. */
    public static Activity settle(Activity current) {
        for (int i = 0; i < MAX_SCREENS; i++) {
            Intent next = null;
            for (int tick = 0; tick < 40 && next == null; tick++) {
                // Real time too, for the answers of the network threads.
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(current).getNextStartedActivity();
                }
            }
            if (next == null || next.getComponent() == null) {
                // Nothing more, or another app (settings, dialer...): the app's screen stays.
                return current;
            }
            current = start(next);
        }
        return current;
    }

    /** Settles the screen again while the condition is false, as a chain of network answers may take a while. */
    public static Activity settleUntil(Activity current, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            current = settle(current);
        }
        return current;
    }

    public static Activity start(Intent intent) {
        // A media player used in a state it can't be in reports an error, as on a device.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen shows again after the one over it closed: it pauses and resumes, as it does on a device. */
    public static void showAgain(Activity activity) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "back"));
    }

    /** The texts of the shown TextViews (buttons too) of a screen, then of its showing dialog, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The dialog shown last, while it is showing. */
    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Clicks the first shown view under root whose text is text; false when there is none. */
    public static boolean click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            return false;
        }
        view.performClick();
        idle();
        return true;
    }

    /** The first view of the type under root, in layout order. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A document as the system picker hands it back (a documents provider's content:// address); the content
     * resolver serves the bytes, or nothing while they are null.
     */
    public static android.net.Uri document(String id, byte[] bytes) {
        android.net.Uri uri = android.net.Uri.parse("content://com.android.providers.media.documents/document/image%3A" + id);
        if (bytes != null) {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(bytes));
        }
        return uri;
    }

    /** Runs what the main thread has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen's window into a PNG file. */
    public static void writePng(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
