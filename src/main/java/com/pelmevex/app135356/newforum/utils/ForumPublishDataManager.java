package com.pelmevex.app135356.newforum.utils;

import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;

/** The publish settings of the board being posted to, shared by the publish screens. */
public class ForumPublishDataManager {
    private static final ForumPublishDataManager INSTANCE = new ForumPublishDataManager();
    public PublishInitConfig publishInitConfig;

    public static ForumPublishDataManager getInstance() {
        return INSTANCE;
    }
}
