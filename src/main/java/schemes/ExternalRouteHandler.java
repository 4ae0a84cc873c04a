package schemes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import router.SchemeRouteHandler;

/**
 * tel links open the dialer with the number, as the app's web pages do.
 */
public class ExternalRouteHandler extends SchemeRouteHandler {

    @Override
    public boolean matchesScheme(Context context, String scheme) {
        return "tel".equalsIgnoreCase(scheme);
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse(url));
    }
}
