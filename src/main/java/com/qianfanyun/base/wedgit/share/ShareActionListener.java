package com.qianfanyun.base.wedgit.share;

/**
 * What the share dialog asks its page to do: a post page takes the post actions, a personal home
 * the blacklist actions.
 */
public interface ShareActionListener {

    default void onShare() {
    }

    default void onCollectChanged(int collected) {
    }

    default void onFloorSelected(int type) {
    }

    default void onSortChanged() {
    }

    default void onRefresh() {
    }

    default void onCommentClick() {
    }

    default void onBack() {
    }

    default void onTabSelected(int titleIndex) {
    }

    default void onAddToBlacklist() {
    }

    default void onRemoveFromBlacklist() {
    }
}
