/*
 * Public-field model with an Integer bind that can be null, an elm_url string, and an auth_url
 * object holding mobile and PC links.
 */
package com.pelmevex.app135356.entity;

public class WaiMaiAuthorizationEntity {

    public Integer bind;
    public String elm_url;
    public AuthUrlBean auth_url;

    public static class AuthUrlBean {
        /**
         * mobile_url : 移动端链接
         * url : PC端链接
         */

        public String mobile_url;
        public String url;
    }
}
