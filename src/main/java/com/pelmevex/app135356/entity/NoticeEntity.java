/*
 * Response wrapper whose data part carries an int number and a txt string; both string getters
 * turn null into an empty string, so callers can use the results without null checks.
 */
package com.pelmevex.app135356.entity;

public class NoticeEntity {

    private int ret;
    private  String text;
    private NoticeEntityData data;

    public NoticeEntityData getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    /**
     * Only the getter normalizes: the field itself can still hold null, and setText(null) is
     * accepted.
     */
    public String getText() {
        return text == null ? "" : text;
    }

    public void setData(NoticeEntityData data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class NoticeEntityData {

        private int number;
        private String txt;

        public int getNumber() {
            return number;
        }

        public String getTxt() {
            return txt == null ? "" : txt;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
