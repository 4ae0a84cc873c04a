/*
 * An empty Serializable class nesting an empty Serializable DataEntity; neither one holds any
 * field.
 */
package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

public class ChatInitEntity implements Serializable {

    public static class DataEntity implements Serializable {
    }
}
