/*
 * An empty Serializable class with no fields or methods.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class ForumPlateFilterEntity implements Serializable {
}
