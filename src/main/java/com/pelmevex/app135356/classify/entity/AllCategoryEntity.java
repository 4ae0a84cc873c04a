package com.pelmevex.app135356.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * The answer listing all classify categories.
 */
public class AllCategoryEntity extends BaseEntity<List<CategoryDetailEntity>> {
}
