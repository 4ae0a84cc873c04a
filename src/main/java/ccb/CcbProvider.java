/*
 * Keeps the application given to initSDK and, in jumpCcb, opens the SDK's default web view screen
 * with the user's id and phone as the user_id and phone extras.
 */
package ccb;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ccbsdk.ui.activity.CCBDefaultWebViewActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

/**
 * Starts the bank's SDK and opens its service page for the signed-in user.
 */
public class CcbProvider {
    private Application application;

    public void initSDK(Application application) {
        this.application = application;
    }

    public void jumpCcb(Context context, UserDataEntity user) {
        Intent intent = new Intent(context, CCBDefaultWebViewActivity.class);
        intent.putExtra("user_id", user.getUser_id());
        intent.putExtra("phone", user.getPhone());
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
