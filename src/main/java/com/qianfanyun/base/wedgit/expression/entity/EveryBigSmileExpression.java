/*
 * Fieldless data type for the reply of SmileDataApi's collect request.
 */
package com.qianfanyun.base.wedgit.expression.entity;

public class EveryBigSmileExpression {
}
