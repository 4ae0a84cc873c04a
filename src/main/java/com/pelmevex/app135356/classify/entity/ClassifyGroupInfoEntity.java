package com.pelmevex.app135356.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;
import java.util.List;

/**
 * The publisher identities of a category.
 */
public class ClassifyGroupInfoEntity extends BaseEntity<List<GroupInfoEntity>> {
}
