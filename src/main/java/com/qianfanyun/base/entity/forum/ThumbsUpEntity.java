/*
 * Exposes one public task_info field of type Params.TaskReplyInfo.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class ThumbsUpEntity implements Serializable {
    public Params.TaskReplyInfo task_info;
}
