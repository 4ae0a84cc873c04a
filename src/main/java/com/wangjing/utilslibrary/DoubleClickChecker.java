/*
 * Declares a class with no fields or methods.
 */
package com.wangjing.utilslibrary;

public class DoubleClickChecker {
}
