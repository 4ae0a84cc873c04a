/*
 * Wraps a text message's text; QfMessage builds it from, and writes it back to, the plain content
 * string, never JSON.
 */
package com.qianfan.qfim.db.dbhelper.model.im.content;

import java.io.Serializable;

public class QfTextMessageContent implements Serializable {

    private String messageText;

    public QfTextMessageContent() {
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
