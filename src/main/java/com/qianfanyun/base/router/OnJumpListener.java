/*
 * Callbacks a router implementation supplies to resolve classes and intents, start screens by
 * module name and open content by object type, with all behaviour left to the implementer.
 */
package com.qianfanyun.base.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.MapAddressResultData;

public interface OnJumpListener {

    Class onGetClass(QfRouterClass qfRouterClass);

    /**
     * enterPoster is a boxed Boolean, so null is a possible argument; this overload returns an
     * int, unlike the animated one below.
     */
    int onJump(Context context, String module, Boolean enterPoster);

    void onJump(Context context, String module, int animEnter, int animExit);

    Intent onGetIntent(Context context, String module, Bundle bundle);

    void toTypeIntent(Context context, int objectType, String id, String referId, String title, int page, String path);

    void startWithCallBackForNavigate(Context context, String cacheKey, String latitude, String longitude, boolean isShortLink,
                                      String selectAddressHeaderTitle, GetDataListener<MapAddressResultData> getDataListener);
}
