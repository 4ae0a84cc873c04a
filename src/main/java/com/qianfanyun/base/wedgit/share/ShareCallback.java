package com.qianfanyun.base.wedgit.share;

/**
 * What the share dialog of a user's page asks the page to do.
 */
public interface ShareCallback {

    void onAddBlacklist();

    void onRemoveBlacklist();

    void onRemoveFans();
}
