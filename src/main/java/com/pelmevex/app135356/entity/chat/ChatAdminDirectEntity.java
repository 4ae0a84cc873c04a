/*
 * Holds a redirect's display name and its URL as two plain strings, both null until set.
 */
package com.pelmevex.app135356.entity.chat;

public class ChatAdminDirectEntity {

    private String redirect_name;
    /**
     * The field and its accessors are spelled redirct_url; renaming any of them changes the bean's
     * property name.
     */
    private String redirct_url;

    public String getRedirect_name() {
        return redirect_name;
    }

    public void setRedirect_name(String redirect_name) {
        this.redirect_name = redirect_name;
    }

    public String getRedirct_url() {
        return redirct_url;
    }

    public void setRedirct_url(String redirct_url) {
        this.redirct_url = redirct_url;
    }
}
