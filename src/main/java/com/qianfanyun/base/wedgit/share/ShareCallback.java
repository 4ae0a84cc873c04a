package com.qianfanyun.base.wedgit.share;

/**
 * What the share dialog of a user's page asks the page to do.
 */
public interface ShareCallback {

    default void onAddBlacklist() {
    }

    default void onRemoveBlacklist() {
    }

    default void onRemoveFans() {
    }

    default void onDeleted() {
    }

    default void onCollectChanged(int collect) {
    }

    default void onPosterClick() {
    }
}
