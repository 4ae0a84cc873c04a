/*
 * Only the nested PaiChatData holds data, one message string that stays null until set; the outer
 * class has no members.
 */
package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

public class PaiChatEntity implements Serializable {
    public static class PaiChatData implements Serializable {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
