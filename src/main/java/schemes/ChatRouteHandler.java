/*
 * Accepts the sms, smsto, mms, mmsto and mailto schemes and turns each into an ACTION_SENDTO
 * intent on the full link, ignoring the bundle.
 */
package schemes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import router.SchemeRouteHandler;

/**
 * sms, mms and mailto links open a message to the address they name.
 */
public class ChatRouteHandler extends SchemeRouteHandler {

    @Override
    public boolean matchesScheme(Context context, String scheme) {
        // The scheme is lower-cased with the default locale, so "MailTo" matches. The scheme must
        // not be null.
        switch (scheme.toLowerCase()) {
            case "sms":
            case "smsto":
            case "mms":
            case "mmsto":
            case "mailto":
                return true;
            default:
                return false;
        }
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
    }
}
