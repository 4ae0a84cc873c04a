/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_RefreshPaiPostActivityEvent {
}
