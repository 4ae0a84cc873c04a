/*
 * Carries an order id, a package id and a function name string, all set once by the constructor.
 */
package com.qianfanyun.base.entity.event.pai;

public class JsAddRedPacketEvent {
    /**
     * Both ids are ints accepted unchecked, so 0 or a negative value is kept as given.
     */
    private int order_id;
    private int package_id;
    private String funcationName;

    public JsAddRedPacketEvent(int order_id, int package_id, String funcationName) {
        this.order_id = order_id;
        this.package_id = package_id;
        this.funcationName = funcationName;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getPackage_id() {
        return package_id;
    }

    public String getFuncationName() {
        return funcationName;
    }
}
