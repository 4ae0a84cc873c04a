/*
 * Stand-in for ShareSDK's Sina Weibo platform (cn.sharesdk.sina.weibo.SinaWeibo): only its platform name, which the app hands to
 * its third-party sign-in (util.ThirdPartyLogin, signing in through the Umeng sign-in stand-in).
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
