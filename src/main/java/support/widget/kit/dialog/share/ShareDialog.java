/*
 * Wraps share.ShareDialog. Its Builder collects on/off options, copies them onto an inner
 * share.ShareDialog.Builder and builds the inner dialog. The wrapper passes the inner dialog's
 * collect and back events to a public callback, and before each showing it decides whether the
 * delete action appears.
 */
package support.widget.kit.dialog.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareActionListener;
import com.qianfanyun.base.wedgit.share.ShareCallback;

import session.UserSession;

/**
 * The share sheet of a page, shown by share.ShareDialog.
 */
public class ShareDialog {

    /**
     * options is kept after build so that show can set showDelete on it before each showing.
     */
    private final share.ShareDialog dialog;
    private final share.ShareDialog.Builder options;
    public ShareCallback callback;

    private ShareDialog(share.ShareDialog.Builder options) {
        this.options = options;
        this.dialog = options.build();
        // callback is read when each event fires, so a callback set after construction still
        // receives events. When none is set, events are dropped.
        dialog.shareActionListener = new ShareActionListener() {
            @Override
            public void onCollectChanged(int collected) {
                if (callback != null) {
                    callback.onCollectChanged(collected);
                }
            }

            @Override
            public void onBack() {
                if (callback != null) {
                    callback.onDeleted();
                }
            }
        };
    }

    /** The author of what is shared (its report uid) may delete it. */
    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        // Delete is offered only to a logged-in user whose uid equals the report uid. For example,
        // uid 42 with report uid 42 shows it, and uid 42 with report uid 7 hides it. A null
        // localShareEntity hides it too.
        options.showDelete = UserSession.getInstance().isLogin() && localShareEntity != null
                && localShareEntity.getReportUid() == UserSession.getInstance().getUid();
        dialog.show(shareEntity, localShareEntity, screenshot);
    }

    /**
     * Does exactly what show does.
     */
    public void share(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        show(shareEntity, localShareEntity, screenshot);
    }

    public static class Builder {
        private final share.ShareDialog.Builder builder;
        public boolean showBasic = true;
        public boolean showCopyLink = true;
        public boolean showPoster;
        public boolean showCollect = true;
        public boolean showReport = true;
        public boolean showRedPacketTip;
        public boolean showRedPacket;

        public Builder(Context context, int type) {
            this.builder = new share.ShareDialog.Builder(context, type);
        }

        /**
         * Each call copies the current flags, so set them before calling build. Only-author, sort
         * and page-jump are always turned off.
         */
        public ShareDialog build() {
            builder.showThirdPartyShare = showBasic;
            builder.showCopyLink = showCopyLink;
            builder.showCollect = showCollect;
            builder.showReport = showReport;
            builder.showOnlyAuthor = false;
            builder.showSort = false;
            builder.showPageJump = false;
            return new ShareDialog(builder);
        }
    }
}
