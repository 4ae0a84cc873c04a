/*
 * Stand-in for Qiniu's Android upload SDK (not served): per-upload options (none are used).
 */
package com.qiniu.android.storage;

public final class UploadOptions {
}
