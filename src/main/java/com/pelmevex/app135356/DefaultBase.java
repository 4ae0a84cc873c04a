/*
 * Subclass of AppBase whose only constructor passes 0 to its superclass.
 */
package com.pelmevex.app135356;

public class DefaultBase extends appbase.AppBase {
    public DefaultBase() {
        super(0);
    }
}
