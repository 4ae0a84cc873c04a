/*
 * Stand-in for the Aliyun phone-number sign-in SDK (com.mobile.auth.gatewayauth), which needs a mobile carrier network: the
 * SDK's terms-of-service page (the SDK's own spelling). The SDK is not here, so nothing starts it; the app only
 * recognises it by type.
 */
package com.mobile.auth.gatewayauth.activity;

import android.app.Activity;

public class AuthWebVeiwActivity extends Activity {
}
