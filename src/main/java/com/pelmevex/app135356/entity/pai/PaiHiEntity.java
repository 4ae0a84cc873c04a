/*
 * Serializable holder of one string, content, inside PaiHiData; the outer class has no members of
 * its own.
 */
package com.pelmevex.app135356.entity.pai;

import java.io.Serializable;

public class PaiHiEntity implements Serializable {
    public static class PaiHiData implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
