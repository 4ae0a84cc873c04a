/*
 * Serializable bundle of parameters for opening the publish page.
 */
package com.pelmevex.app135356.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：ForumPublishPageParmer
 */

public class ForumPublishPageParmer implements Serializable {
        public int fid;
        public String ext;

        public int sid ;
        public String functionName;
        public int forumId;// 从指定板块跳到帖子的板块
        public List<FileEntity> list;
        public String tag;
        public int publishId = 0;// 活动id
        public NewDraftEntity myDraftEntity;

        /**
         * The constructor leaves this at 0, which is not among the ForumPublicEnterFrom values.
         */
        public int forumPublishEnterFrom;// 入口类型2=草稿3=帖子操作 還有js
        public boolean isGoToMain;

    /**
     * Sets ext to an empty string and sid to 0; every other field keeps its Java default of null,
     * 0 or false.
     */
    public ForumPublishPageParmer() {
        ext = "";
        sid = 0;
    }
}
