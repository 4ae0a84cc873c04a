/*
 * Immutable event pairing a tag with a function name, both given at construction and read through
 * getters.
 */
package appevent;

public class WebviewLoginEvent {
    private final String tag;
    private final String functionName;

    public WebviewLoginEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
