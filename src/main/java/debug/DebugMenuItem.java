/*
 * Debug menu entry that passes its name up to DebugItem.
 */
package debug;

import debugtools.DebugItem;

public abstract class DebugMenuItem extends DebugItem {

    public DebugMenuItem(String name) {
        super(name);
    }
}
