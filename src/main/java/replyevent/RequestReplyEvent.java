/*
 * A mutable holder for five strings (tag, additional params, request URL, jsCallbackName and
 * content), each with a getter and setter and no checks. Every field starts as null until it is
 * set, so readers must handle missing values.
 */
package replyevent;

public class RequestReplyEvent {
    private String tag;
    private String additionalParams;
    private String requestUrl;
    private String jsCallbackName;
    private String content;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAdditionalParams() {
        return additionalParams;
    }

    public void setAdditionalParams(String additionalParams) {
        this.additionalParams = additionalParams;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
