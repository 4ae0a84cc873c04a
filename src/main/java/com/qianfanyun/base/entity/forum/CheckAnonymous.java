/*
 * Two public int fields, read and written directly, with no accessors.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class CheckAnonymous implements Serializable {
    public int anonymous;
    public int select_anonymous_btn;
}
