/*
 * Simple code-and-text result with public fields; the no-argument constructor leaves code at 0 and
 * text null.
 */
package com.pelmevex.app135356.entity;

public class UploadLogEntity {

    public int code;
    public String text;

    public UploadLogEntity() {
    }

    public UploadLogEntity(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
