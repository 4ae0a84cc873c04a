/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq.QQ): only its platform name, which the app hands to
 * its third-party sign-in (util.ThirdPartyLogin, signing in through the Umeng sign-in stand-in).
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
