/*
 * Exposes list as a public field with no accessors; it may be null.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class PublishFailDraftResponse implements Serializable {
    public List<PublishFailDraftEntity> list;
}
