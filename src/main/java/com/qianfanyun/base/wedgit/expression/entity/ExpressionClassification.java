/*
 * One pack: name is its folder's name, and allExpression holds its images in sorted file order.
 */
package com.qianfanyun.base.wedgit.expression.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpressionClassification implements Serializable {

    public String name;
    public List<EveryExpression> allExpression = new ArrayList<>();
}
