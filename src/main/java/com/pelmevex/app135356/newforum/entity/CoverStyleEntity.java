/*
 * Mutable holder for a cover option's name, style code, and enabled and selected flags.
 */
package com.pelmevex.app135356.newforum.entity;

public class CoverStyleEntity {
    public boolean isEnable;//是否可选 封面有的才能选中
    public boolean isSelect;//是否被选中
    public String name;
    public int style;
}
