package com.wangjing.utilslibrary;

/**
 * Another name of ClickUtils: the same fast-click check.
 */
public class ClickUtil extends ClickUtils {
}
