package com.pelmevex.app135356.entity;

import java.io.Serializable;

/**
 * 选择点赞和回复通知实体类
 */
public class ChoosePraiseAndReplyEntity implements Serializable {
    /**
     * The initializer supplies the default of 1, so a field absent from parsed input keeps
     * notifications on.
     */
    public int allow_reply = 1; // 1接受回复通知，无该字段默认接收，0不接收
    public int allow_like = 1; // 1接受点赞通知，无该字段默认接收，0不接收
}
