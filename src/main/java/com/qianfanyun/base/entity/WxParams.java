/*
 * An empty Serializable class with no fields or methods, so every instance is alike.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class WxParams implements Serializable {
}
