/*
 * Declares the flush, read and write operations that cookie backends must provide.
 */
package com.pelmevex.app135356.js.system.cookie

abstract class AbstractCookieManager {
    abstract fun flush()
    abstract fun getCookie(url: String?): String?
    abstract fun setCookie(url: String, value: String)
}
