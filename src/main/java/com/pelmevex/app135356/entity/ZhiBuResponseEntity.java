/*
 * A title string paired with a list of ZhiBuEntity items, both as public fields.
 */
package com.pelmevex.app135356.entity;

import java.util.List;

/**
 * 枝部接口返回数据
 */

public class ZhiBuResponseEntity {
    public String title;
    public List<ZhiBuEntity> list;
}
