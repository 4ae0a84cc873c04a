package schemes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import router.SchemeRouteHandler;

/**
 * Links that only mean something inside a page (javascript:, about:, data:, blob:) open nothing.
 */
public class NoopRouteHandler extends SchemeRouteHandler {

    @Override
    public boolean matchesScheme(Context context, String scheme) {
        switch (scheme.toLowerCase()) {
            case "javascript":
            case "about":
            case "data":
            case "blob":
                return true;
            default:
                return false;
        }
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        return null;
    }
}
