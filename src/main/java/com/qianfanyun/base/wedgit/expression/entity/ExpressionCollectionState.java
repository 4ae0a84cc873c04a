/*
 * Reply of SmileDataApi.collectStatus: status is 1 when the expression is collected and 0 when it
 * is not.
 */
package com.qianfanyun.base.wedgit.expression.entity;

public class ExpressionCollectionState {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
