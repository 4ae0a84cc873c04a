package debugtools;

import java.util.concurrent.Callable;

/**
 * An entry of a screen's debug menu: its name, and the action run when it is picked, which
 * returns the text to show for it afterwards (or null).
 */
public abstract class DebugItem implements Callable<String> {

    private final String name;

    public DebugItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
