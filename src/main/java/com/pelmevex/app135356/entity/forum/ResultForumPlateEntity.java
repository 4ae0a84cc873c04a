package com.pelmevex.app135356.entity.forum;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * One page of the threads of every board, in the order asked for; a thread row has the fields of a 48-hour hot row.
 */
public class ResultForumPlateEntity extends BaseEntity<List<ResultForumPlateEntity.ForumPlateEntity>> {

    public static class ForumPlateEntity extends Forum_48HotActivityEntity.DataEntity {
    }
}
