/*
 * Process-wide hook through which network code reports failed answers and request failures to one
 * listener set by the app; until setListener is called, or after it is given null, both reports
 * are silently dropped.
 */
package com.qianfanyun.base.retrofit;

public class RetrofitTemp {

    public static final RetrofitTemp INSTANCE = new RetrofitTemp();

    /**
     * Shared by all callers; each setListener replaces the previous listener.
     */
    private RetrofitTempListener listener;

    private RetrofitTemp() {
    }

    public void setListener(RetrofitTempListener listener) {
        this.listener = listener;
    }

    public RetrofitTempListener getListener() {
        return listener;
    }

    public void netErrorHandler(int ret, String message, String filterUrl) {
        if (listener != null) {
            listener.netErrorHandler(ret, message, filterUrl);
        }
    }

    public void handleFailure(String netWorkErrorHappenCode, String filterUrl) {
        if (listener != null) {
            listener.handleFailure(netWorkErrorHappenCode, filterUrl);
        }
    }

    public interface RetrofitTempListener {

        void netErrorHandler(int ret, String message, String filterUrl);

        void handleFailure(String netWorkErrorHappenCode, String filterUrl);
    }
}
