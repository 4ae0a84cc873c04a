/*
 * Declares a public class with no fields or methods, only the default constructor.
 */
package com.qianfanyun.base.wedgit;

public class ShareDialogBase {
}
