/*
 * Opens the screen for starting a live stream, or the login screen when UserSession reports no
 * signed-in user.
 */
package live;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.live.StartLiveActivity;

import session.UserSession;

/** Opens the live screens; starting a live stream needs a signed-in user. */
public class ProfileNavigator {

    public static void createLive(Context context) {
        Class<?> screen = UserSession.getInstance().isLogin() ? StartLiveActivity.class : LoginActivity.class;
        Intent intent = new Intent(context, screen);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
