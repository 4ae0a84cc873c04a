/*
 * Holds at most one progress dialog: show first dismisses any earlier one, then opens a
 * non-cancellable dialog over the top activity; hide dismisses and forgets it.
 */
package dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.wangjing.utilslibrary.ActivityUtils;

/**
 * One waiting dialog with a message over the top activity.
 */
public class LoadingHelper {

    public static final LoadingHelper INSTANCE = new LoadingHelper();

    private ProgressDialog dialog;

    public void show(String message) {
        hide();
        Activity activity = ActivityUtils.getTopActivity();
        // With no live activity nothing is shown, and the earlier dialog is already gone.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
