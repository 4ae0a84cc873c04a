package com.pelmevex.app135356.activity.Forum;

/**
 * The latest publish (最新发布) tab of a board's screen.
 */
public class ForumListLatestPublishFragment extends ForumListTabFragment {

    @Override
    protected String order() {
        return "dateline";
    }
}
