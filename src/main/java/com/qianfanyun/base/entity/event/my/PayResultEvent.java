/*
 * Carries a payment result: a tag, an int result code, its text, an order id and a function name,
 * all fixed by the constructor.
 */
package com.qianfanyun.base.entity.event.my;

public class PayResultEvent {
    private String tag;
    /**
     * resultCode and resultText are separate; neither is derived from the other.
     */
    private int resultCode;
    private String resultText;
    private int orderId;
    private String functionName;

    public PayResultEvent(String tag, int resultCode, String resultText, int orderId, String functionName) {
        this.tag = tag;
        this.resultCode = resultCode;
        this.resultText = resultText;
        this.orderId = orderId;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getFunctionName() {
        return functionName;
    }
}
