package dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

public class DialogFactory {

    /**
     * A spinner dialog that is not cancelled by outside taps; the caller sets the message and
     * shows it.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Whether a dialog can be created here, which needs the main thread.
     */
    public static boolean isAvailable() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
