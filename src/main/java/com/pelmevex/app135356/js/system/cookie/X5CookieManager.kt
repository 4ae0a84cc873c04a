/*
 * Implements the cookie abstraction as a singleton that forwards each call unchanged to the
 * com.tencent.smtt.sdk CookieManager, fetching its shared instance on every call.
 */
package com.pelmevex.app135356.js.system.cookie

import com.tencent.smtt.sdk.CookieManager

object X5CookieManager : AbstractCookieManager() {

    override fun flush() {
        CookieManager.getInstance().flush()
    }

    override fun getCookie(url: String?): String? {
        return CookieManager.getInstance().getCookie(url)
    }

    override fun setCookie(url: String, value: String) {
        CookieManager.getInstance().setCookie(url, value)
    }
}
