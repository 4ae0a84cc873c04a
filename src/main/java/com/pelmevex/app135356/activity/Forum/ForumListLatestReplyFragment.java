package com.pelmevex.app135356.activity.Forum;

/**
 * The latest reply (最新回复) tab of a board's screen.
 */
public class ForumListLatestReplyFragment extends ForumListTabFragment {

    @Override
    protected String order() {
        return "lastpost";
    }
}
