/*
 * Declares a final class with no members; it holds no state and no behavior.
 */
package com.pelmevex.app135356.webviewlibrary;

public final class WebViewUtils {
}
