/*
 * Holds one pushed item with an int id, a title, an icon, a link string and a string message id,
 * each behind a plain getter and setter.
 */
package com.qianfanyun.base.entity.chat;

public class ServicePushMixedEntity {

    /**
     * The int id and the string service_message_id are separate fields; neither is derived from
     * the other.
     */
    private int id;
    private String title;
    private String icon;
    /**
     * direct is stored exactly as given and is not parsed or checked here.
     */
    private String direct;
    private String service_message_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getService_message_id() {
        return service_message_id;
    }

    public void setService_message_id(String service_message_id) {
        this.service_message_id = service_message_id;
    }
}
