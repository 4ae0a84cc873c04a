/*
 * Derives a lowercase file extension from a URL and maps it to a MIME type through either the
 * platform MimeTypeMap or the X5 SDK's MimeTypeMap. The extension comes from removing the
 * fragment, then the query, then everything up to the last slash. The two URL-based lookups share
 * getFileExtension, so both see the same extension.
 */
package com.pelmevex.app135356.weboffonline;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * mimeType工具类
 */

public class MimeTypeUtils {
    public static String getFileExtension(String url) {
        String extension = url.toLowerCase();
        if (!TextUtils.isEmpty(extension)) {
            int index = extension.lastIndexOf('#');
            if (index > 0) {
                extension = extension.substring(0, index);//去除掉锚点
            }
            index = extension.lastIndexOf('?');
            if (index > 0) {
                extension = extension.substring(0, index);//去除掉所有参数
            }
            index = extension.lastIndexOf('/');
            if (index >= 0) {
                extension = extension.substring(index + 1);//去除域名和路径
            }
            if (!extension.isEmpty()) {
                index = extension.lastIndexOf('.');
                if (index >= 0) {
                    return extension.substring(index + 1);//得到文件扩展名
                }
            }
        }
        return "";
    }

    public static String getMimeTypeByExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static String getMimeTypeFromUrl(String url) {
        String fileExtension = getFileExtension(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
    }

    public static String getX5MimeTypeFromUrl(String url) {
        String fileExtension = getFileExtension(url);
        return com.tencent.smtt.sdk.MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
    }
}
