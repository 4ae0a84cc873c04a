package com.pelmevex.app135356.wedgit;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the soft keyboard of the activity's window opens (with its height) or closes: the
 * keyboard is taken as open while the window's visible frame is short of the screen by more than a sixth.
 */
public class KeyboardHelper {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardClosed();
    }

    private final View root;
    private final List<KeyboardListener> listeners = new ArrayList<>();
    private boolean shown;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int screenHeight = root.getRootView().getHeight();
            int keyboardHeight = screenHeight - visible.bottom;
            boolean open = keyboardHeight > screenHeight / 6;
            if (open != shown) {
                shown = open;
                for (KeyboardListener listener : new ArrayList<>(listeners)) {
                    if (open) {
                        listener.onKeyboardShown(keyboardHeight);
                    } else {
                        listener.onKeyboardClosed();
                    }
                }
            }
        }
    };

    public KeyboardHelper(Activity activity) {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void addKeyboardListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void release() {
        listeners.clear();
        root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
