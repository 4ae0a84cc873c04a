package share;

import config.AppSettings;

/**
 * Public web addresses that shared content links to; the content id is appended by the caller.
 */
public class ShareUrlBuilder {
    public static final int TYPE_POST = 1;
    public static final int POST_SHARE = TYPE_POST;

    public static String getShareUrl(int type) {
        String root = AppSettings.getWebRoot();
        if (!root.endsWith("/")) {
            root = root + "/";
        }
        if (type == TYPE_POST) {
            return root + "wap/thread/view-thread/tid/";
        }
        return root;
    }

    public static String getUrl(int type) {
        return getShareUrl(type);
    }
}
