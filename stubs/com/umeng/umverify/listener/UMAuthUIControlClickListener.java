/*
 * Stand-in for the Umeng one-tap login SDK (com.umeng.umverify): receives clicks on the SDK's login page.
 */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {

    void onClick(String code, Context context, String jsonString);
}
