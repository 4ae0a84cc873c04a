package com.pelmevex.app135356.entity;

/**
 * 特殊返回值的 Gson bean解析类
 * 格式如下：
 * {
 * "code":500,
 * "msg":"xxx"
 * }
 *
 */
public class SpecialResponseEntity<T> {


    public int code;
    public String msg;
    /**
     * Fields are public and have no accessors, so parsing writes them directly.
     */
    public T data;

}
