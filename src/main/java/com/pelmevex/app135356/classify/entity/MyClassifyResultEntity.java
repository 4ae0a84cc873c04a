package com.pelmevex.app135356.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * The answer of an action on the user's classified items (delete a collection or a history entry).
 */
public class MyClassifyResultEntity extends BaseEntity<Object> {
}
