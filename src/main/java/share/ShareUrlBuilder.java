/*
 * Maps a share type number to a web address under the configured web root, giving the root a
 * trailing slash first.
 */
package share;

import config.AppSettings;

/**
 * Public web addresses that shared content links to; the content id is appended by the caller.
 */
public class ShareUrlBuilder {
    /**
     * TYPE_POST, POST_SHARE and TYPE_THREAD_LINK all hold 1, so getShareUrl treats the three
     * alike.
     */
    public static final int TYPE_POST = 1;
    public static final int POST_SHARE = TYPE_POST;
    public static final int TYPE_THREAD_LINK = TYPE_POST;
    public static final int TYPE_THREAD_MANAGE = 2;
    public static final int TYPE_PAI_MANAGE = 3;

    public static String getShareUrl(int type) {
        String root = AppSettings.getWebRoot();
        // The slash is added only when it is missing, so a root with or without a trailing slash
        // gives the same address.
        if (!root.endsWith("/")) {
            root = root + "/";
        }
        if (type == TYPE_POST) {
            return root + "wap/thread/view-thread/tid/";
        }
        if (type == TYPE_THREAD_MANAGE) {
            return root + "wap/thread/manage";
        }
        if (type == TYPE_PAI_MANAGE) {
            return root + "wap/side/manage";
        }
        // Any other type, such as 0, gets the bare root with its slash.
        return root;
    }

    public static String getUrl(int type) {
        return getShareUrl(type);
    }

    public static String build(int type) {
        return getShareUrl(type);
    }
}
