/*
 * One callback that takes the new scroll offsets, then the old ones.
 */
package webview;

public interface WebviewLifecycle {
    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
