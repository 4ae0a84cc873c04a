package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

/** One visibility of a post: its type ("3" paid), name and the price it needs. */
public class ShowRangeBean implements Serializable {
    public String type;
    public String name;
    public String need_cash;
}
