package com.qianfanyun.base.module;

/**
 * What a module adapter asks of the delegate adapter that shows it: a refresh, or the removal of a
 * deleted post or of a blacklisted user's content.
 */
public interface ProxyAdapterDelegate {

    void delegateNotifyDataSetChanged();

    void deletePai(int sideId);

    void deleteUserWithId(int userId);
}
