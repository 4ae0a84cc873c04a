/*
 * Holds a pushed template message: a title, a date string, content, a url and a list of key-value
 * Setting rows. The outer class and the nested Setting are plain holders with getters and setters
 * and no checks.
 */
package com.qianfanyun.base.entity.chat;

import java.util.List;

public class ServicePushTemplateEntity {

    private String title;
    /**
     * The date is kept as a String and is never parsed here, so any text is accepted.
     */
    private String date;
    private String content;
    private String url;
    /**
     * Holds the caller's list reference, with rows in the list's own order; it is null until
     * setSetting runs.
     */
    private List<ServicePushTemplateEntity.Setting> setting;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this entity.
     */
    public List<ServicePushTemplateEntity.Setting> getSetting() {
        return setting;
    }

    public void setSetting(List<ServicePushTemplateEntity.Setting> setting) {
        this.setting = setting;
    }

    /** One row of the template: a name and its value. */
    public static class Setting {

        /**
         * Nothing requires keys to be unique, so two rows with the same key stay as two separate
         * rows.
         */
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
