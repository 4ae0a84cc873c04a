/*
 * Delegates to SizeFormatter, so sizes under 1024 print as plain bytes.
 */
package fileutil;

import format.SizeFormatter;

public class FileSizeUtils {

    public static String formatSize(long size) {
        return SizeFormatter.formatSize(size);
    }
}
