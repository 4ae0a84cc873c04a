/*
 * Immutable event pairing a tag with the name of a JavaScript callback, both set once in the
 * constructor.
 */
package webevent;

public class JsCallbackEvent {
    private final String tag;
    private final String jsCallbackName;

    public JsCallbackEvent(String tag, String jsCallbackName) {
        this.tag = tag;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
