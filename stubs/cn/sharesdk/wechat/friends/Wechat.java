/*
 * Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends.Wechat): only its platform name, which the app hands to
 * its third-party sign-in (util.ThirdPartyLogin, signing in through the Umeng sign-in stand-in).
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
