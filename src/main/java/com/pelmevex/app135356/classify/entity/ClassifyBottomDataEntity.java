package com.pelmevex.app135356.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * The top placement options of a category.
 */
public class ClassifyBottomDataEntity extends BaseEntity<ClassifyBottomEntity> {
}
