package com.pelmevex.app135356.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;
import java.util.List;

/**
 * The keyword hints of a classify search.
 */
public class FuzzySearchEntity extends BaseEntity<List<String>> {
}
