package profile;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Keeps the context of the screen last resumed, from which profile pages are opened.
 */
public class ProfileNavigator {

    public static final ProfileNavigator INSTANCE = new ProfileNavigator();

    private WeakReference<Context> current = new WeakReference<>(null);

    public void onResume(Context context) {
        current = new WeakReference<>(context);
    }
}
