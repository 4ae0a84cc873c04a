package com.pelmevex.app135356.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * The publish form of a category: its fields, settings and notice.
 */
public class ClassifyPublishEntity extends BaseEntity<ClassifyPublishBean> {
}
