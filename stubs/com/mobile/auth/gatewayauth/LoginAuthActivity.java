/*
 * Stand-in for the Aliyun phone-number sign-in SDK (com.mobile.auth.gatewayauth), which needs a mobile carrier network: the
 * SDK's sign-in screen. The SDK is not here, so nothing starts it; the app only recognises it by type.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
