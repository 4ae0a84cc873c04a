package com.qianfanyun.base.wedgit.share;

/**
 * What the share dialog of a post page asks the page to do.
 */
public interface ShareActionListener {

    void onShare();

    void onCollectChanged(int collected);

    void onFloorSelected(int type);

    void onSortChanged();

    void onRefresh();

    void onCommentClick();

    void onBack();

    void onTabSelected(int titleIndex);
}
