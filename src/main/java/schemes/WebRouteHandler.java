/*
 * Takes http and https links, compared without case, and hands the link and bundle to
 * NavigationHelper.createWebviewIntent, returning whatever intent it builds.
 */
package schemes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app135356.util.NavigationHelper;

import router.SchemeRouteHandler;

/**
 * http and https links open in the app's web view.
 */
public class WebRouteHandler extends SchemeRouteHandler {

    @Override
    public boolean matchesScheme(Context context, String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        return NavigationHelper.createWebviewIntent(context, url, bundle);
    }
}
