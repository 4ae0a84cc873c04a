/*
 * An outer class whose only member is an empty Serializable DataEntity.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class ForumInitEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
