/*
 * Carries a tag, a callback name, callback parameters and an anonymous flag, all set once by the
 * constructor and exposed through getters only.
 */
package com.qianfanyun.base.entity.event.forum;

public class CustomForumReplyEvent {
    private String tag;
    private String callbackName;
    private String callbackParams;
    /**
     * anonymous is a raw int; the constructor accepts any value unchecked.
     */
    private int anonymous;

    public CustomForumReplyEvent(String tag, String callbackName, String callbackParams, int anonymous) {
        this.tag = tag;
        this.callbackName = callbackName;
        this.callbackParams = callbackParams;
        this.anonymous = anonymous;
    }

    public String getTag() {
        return tag;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public String getCallbackParams() {
        return callbackParams;
    }

    public int getAnonymous() {
        return anonymous;
    }
}
