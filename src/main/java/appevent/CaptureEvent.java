/*
 * Immutable event carrying a tag, a content string and a function name, all set once in the
 * constructor and read through getters.
 */
package appevent;

public class CaptureEvent {
    private final String tag;
    private final String content;
    private final String functionName;

    public CaptureEvent(String tag, String content, String functionName) {
        this.tag = tag;
        this.content = content;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public String getFunctionName() {
        return functionName;
    }
}
