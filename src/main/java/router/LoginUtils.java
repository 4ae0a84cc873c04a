/*
 * Passes a login request straight to NavigationHelper.goLogin with the given context.
 */
package router;

import android.content.Context;

import com.pelmevex.app135356.util.NavigationHelper;

public class LoginUtils {

    public static void goLogin(Context context) {
        NavigationHelper.goLogin(context);
    }
}
