package com.pelmevex.app135356.activity.Forum;

/**
 * The hot (精华热帖) tab of a board's screen.
 */
public class ForumListHotFragment extends ForumListTabFragment {

    @Override
    protected String order() {
        return "hot";
    }
}
