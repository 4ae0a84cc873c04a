package support.widget.kit.dialog.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * The share sheet of a page, shown by share.ShareDialog.
 */
public class ShareDialog {

    private final share.ShareDialog dialog;

    private ShareDialog(share.ShareDialog dialog) {
        this.dialog = dialog;
    }

    public void share(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        dialog.show(shareEntity, localShareEntity, screenshot);
    }

    public static class Builder {
        private final share.ShareDialog.Builder builder;

        public Builder(Context context, int type) {
            this.builder = new share.ShareDialog.Builder(context, type);
        }

        public ShareDialog build() {
            return new ShareDialog(builder.build());
        }
    }
}
