package schemes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import router.SchemeRouteHandler;

/**
 * market links open the app store page they name, when an app store is installed.
 */
public class GiftRouteHandler extends SchemeRouteHandler {

    @Override
    public boolean matchesScheme(Context context, String scheme) {
        return "market".equalsIgnoreCase(scheme);
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        return PayRouteHandler.instance.createIntent(context, url, bundle);
    }
}
