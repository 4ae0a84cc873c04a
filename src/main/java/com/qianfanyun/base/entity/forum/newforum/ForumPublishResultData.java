/*
 * Two public int fields, id and order_id, both 0 until assigned.
 */
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

public class ForumPublishResultData implements Serializable {
    public int id;
    public int order_id;
}
