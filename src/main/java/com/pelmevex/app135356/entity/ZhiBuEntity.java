package com.pelmevex.app135356.entity;

/**
 * 枝部接口返回参数
 */

public class ZhiBuEntity {

    /**
     * cover : 图片路径
     * name : 标题
     * unit : 单位
     * score : 数值
     */

    public String cover;
    public String name;
    public String unit;
    /**
     * score is a String, not a number, so it must be parsed before any arithmetic.
     */
    public String score;
    public String direct;
    public int index;
    public String badge;
}
