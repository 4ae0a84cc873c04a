/*
 * Base class holding an integer type that is fixed at construction for subclasses.
 */
package appbase;

public class AppBase {
    protected final int type;

    public AppBase(int type) {
        this.type = type;
    }
}
