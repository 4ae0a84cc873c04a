/*
 * An event type with no fields, so only its class tells a receiver anything.
 */
package com.qianfanyun.base.entity.event;

public class LoginOutEvent {
}
