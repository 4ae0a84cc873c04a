/*
 * Public-field model holding an h5 string and a WechatBean with appid, gid, page, qrcode and
 * mini_direct strings.
 */
package com.pelmevex.app135356.entity;

public class WaiMaiLinkEntity {

    public String h5;
    public WechatBean wechat;

    public static class WechatBean {
        /**
         * gid : 原始ID
         * page : 路径
         * qrcode : 二维码
         */

        public String appid;
        public String gid;
        public String page;
        public String qrcode;
        public String mini_direct;
    }
}
