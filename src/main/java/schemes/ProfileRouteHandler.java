package schemes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import router.SchemeRouteHandler;

/**
 * geo links open the place in a map app, when one is installed.
 */
public class ProfileRouteHandler extends SchemeRouteHandler {

    @Override
    public boolean matchesScheme(Context context, String scheme) {
        return "geo".equalsIgnoreCase(scheme);
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        return PayRouteHandler.instance.createIntent(context, url, bundle);
    }
}
