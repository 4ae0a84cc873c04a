package com.qianfanyun.base.util;

/**
 * A request kept by a screen for one kind of result.
 */
public class RequestHelper<T> {
}
