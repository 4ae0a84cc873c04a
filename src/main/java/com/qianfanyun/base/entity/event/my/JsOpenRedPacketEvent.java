/*
 * Carries an Object payload, an open code, an error string and a function name.
 */
package com.qianfanyun.base.entity.event.my;

public class JsOpenRedPacketEvent {
    /**
     * object, open and err are public and writable by any holder, while functionName is private
     * and readable only through its getter.
     */
    public Object object;
    public int open;
    public String err;
    private String functionName;

    public JsOpenRedPacketEvent(Object object, int open, String err, String functionName) {
        this.object = object;
        this.open = open;
        this.err = err;
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}
