/*
 * Lists the share targets a page enables and acts on taps. setShareData stores the content and
 * which platforms to show, but it does not rebuild the rows. refreshItems, or setSaveImageEnabled
 * which calls it, turns those flags into the ordered list of target codes that the rows are bound
 * from. A tap on a platform row builds a SharePlatformDialog from the stored ShareEntity and calls
 * its method for that platform. Every tap, including save image, then posts the code to the
 * handler as an empty message.
 */
package com.qianfanyun.base.wedgit.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.SharePlatformDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of share targets. A tap shares to that platform and then tells the handler the
 * target's code (1 WeChat, 2 Moments, 3 Qzone, 4 QQ, 5 Weibo, 16 save the image).
 */
public class ShareDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int WECHAT = 1;
    public static final int WECHAT_MOMENTS = 2;
    public static final int QZONE = 3;
    public static final int QQ = 4;
    public static final int WEIBO = 5;
    public static final int SAVE_IMAGE = 16;

    private final Context context;
    private final Handler handler;
    /**
     * Holds the target codes in display order and is rebuilt whole by refreshItems.
     */
    private final List<Integer> items = new ArrayList<>();
    private ShareEntity shareEntity;
    private Bitmap bitmap;
    private boolean showWechat;
    private boolean showWeibo;
    private boolean showQQ;
    private boolean saveImageEnabled;

    public ShareDialogAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Call refreshItems, or setSaveImageEnabled, afterwards so the rows reflect the new flags.
     */
    public void setShareData(ShareEntity shareEntity, Bitmap bitmap, boolean showWechat, boolean showWeibo, boolean showQQ) {
        this.shareEntity = shareEntity;
        this.bitmap = bitmap;
        this.showWechat = showWechat;
        this.showWeibo = showWeibo;
        this.showQQ = showQQ;
    }

    public void setSaveImageEnabled(boolean enabled) {
        this.saveImageEnabled = enabled;
        refreshItems();
    }

    public void refreshItems() {
        // The order is WeChat, Moments, QQ, Qzone, Weibo, save image. With WeChat and Weibo on and
        // saving enabled, the list is 1, 2, 5, 16.
        items.clear();
        if (showWechat) {
            items.add(WECHAT);
            items.add(WECHAT_MOMENTS);
        }
        if (showQQ) {
            items.add(QQ);
            items.add(QZONE);
        }
        if (showWeibo) {
            items.add(WEIBO);
        }
        if (saveImageEnabled) {
            items.add(SAVE_IMAGE);
        }
        notifyDataSetChanged();
    }

    private static String label(int code) {
        switch (code) {
            case WECHAT:
                return "微信";
            case WECHAT_MOMENTS:
                return "朋友圈";
            case QZONE:
                return "QQ空间";
            case QQ:
                return "QQ";
            case WEIBO:
                return "微博";
            // Reached by SAVE_IMAGE and by any code not listed above.
            default:
                return "保存图片";
        }
    }

    private void share(int code) {
        // Save image and a missing ShareEntity both skip the platform call, but they still post
        // the message below.
        if (code != SAVE_IMAGE && shareEntity != null) {
            SharePlatformDialog platform = new SharePlatformDialog(context, null, shareEntity.getShareId(), shareEntity.getTitle(),
                    shareEntity.getLink(), shareEntity.getContent(), shareEntity.getImageUrl(), 0, 0, shareEntity.getWxParams(), null);
            // Hands the stored bitmap, which may be null, to the dialog before the platform call.
            platform.drawingCache = bitmap;
            switch (code) {
                case WECHAT:
                    platform.shareToWechat();
                    break;
                case WECHAT_MOMENTS:
                    platform.shareToWechatMoments();
                    break;
                case QZONE:
                    platform.shareToQzone();
                    break;
                case QQ:
                    platform.shareToQQ();
                    break;
                // Only WEIBO reaches here, since SAVE_IMAGE is excluded above and the list holds
                // no other codes.
                default:
                    platform.shareToWeibo();
                    break;
            }
        }
        // The message's what field is the target code, so the handler can tell which row was
        // tapped.
        handler.sendEmptyMessage(code);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Converts 12dp to pixels; at density 3 that is 36.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int code = items.get(position);
        ((TextView) holder.itemView).setText(label(code));
        // The listener is set on every bind because holders are reused for other rows, and it
        // keeps this row's code.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(code);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
