package com.pelmevex.app135356.newforum.utils;

import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

/**
 * The thread being published in the background, shown on the board page as a placeholder until
 * the server answers.
 */
public class FakeDataManager {
    private static final FakeDataManager INSTANCE = new FakeDataManager();
    public PublishForumPageData fakeData;
    public int publishEnter;
    public int mSendStatus;
    public int tid;

    public static FakeDataManager getInstance() {
        return INSTANCE;
    }

    public void resetData() {
        fakeData = null;
        publishEnter = 0;
        mSendStatus = 0;
        tid = 0;
    }
}
