/*
 * A bottom sheet whose rows are rebuilt from the builder's flags and the passed entities each time
 * showShare runs. The share and copy rows read shareEntity, while the blacklist and report rows
 * need localShareEntity and the other-user flags. Every row dismisses the dialog. Blacklist
 * changes are reported to both actionListener and shareCallback when set, fan removal only to
 * shareCallback, and reporting goes straight to ReportUtils.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ReportUtils;
import com.qianfanyun.base.wedgit.share.ShareActionListener;
import com.qianfanyun.base.wedgit.share.ShareCallback;

/**
 * The share sheet: share the link through the system chooser, or copy it; on another user's home also blacklist,
 * report or remove the fan, through the home's action listener or share callback.
 */
public class ShareDialog extends Dialog {
    private final int type;
    /**
     * The builder itself, not a copy, so the setters below write into its public fields and take
     * effect at the next showShare.
     */
    private final ShareDialogBuilder options;
    private final LinearLayout content;
    private ShareEntity shareEntity;
    private LocalShareEntity localShareEntity;
    private ShareCallback shareCallback;
    private ShareActionListener actionListener;

    private ShareDialog(ShareDialogBuilder builder) {
        super(builder.context);
        this.type = builder.type;
        this.options = builder;
        content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Flags are public fields set directly before build. Only canShare defaults to true.
     */
    public static class ShareDialogBuilder {
        final Context context;
        final int type;
        public boolean isOtherUser;
        public boolean isFollowed;
        public boolean isOtherHome;
        public boolean isHaveHistorical;
        public boolean isBeFollowed;
        public boolean canShare = true;
        public boolean showReport;
        public boolean showBlacklist;
        public boolean showFollow;

        public ShareDialogBuilder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        /**
         * Each build makes a new dialog that shares this builder, so later flag changes, made on
         * the builder or through any dialog's setters, reach all of those dialogs.
         */
        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }

    public void setFollowState(boolean followed) {
        options.isFollowed = followed;
    }

    public void setBlacklistVisible(boolean visible) {
        options.showBlacklist = visible;
    }

    public void setActionListener(ShareActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void showShare(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap bitmap) {
        this.shareEntity = shareEntity;
        this.localShareEntity = localShareEntity;
        // Clears the rows from an earlier call, so showing again with new entities replaces the
        // list instead of appending to it.
        content.removeAllViews();
        if (options.canShare) {
            addItem("分享给朋友", this::shareBySystem);
        }
        // Copy is offered even when canShare is false.
        addItem("复制链接", this::copyLink);
        // Example: with isOtherUser true, isBeFollowed false, canShare true and an entity not in
        // the blacklist, the sheet lists share, copy, add to blacklist, report and cancel, five
        // rows in all.
        if ((options.showBlacklist || options.isOtherUser) && localShareEntity != null) {
            // The label and callbacks follow the entity's current blacklist state, so the caller
            // must pass an updated entity for the row to flip.
            if (localShareEntity.isIntoBlackList()) {
                addItem("移出黑名单", () -> {
                    dismiss();
                    // When both listeners are set, both fire, one after the other.
                    if (actionListener != null) {
                        actionListener.onRemoveFromBlacklist();
                    }
                    if (shareCallback != null) {
                        shareCallback.onRemoveBlacklist();
                    }
                });
            } else {
                addItem("加入黑名单", () -> {
                    dismiss();
                    if (actionListener != null) {
                        actionListener.onAddToBlacklist();
                    }
                    if (shareCallback != null) {
                        shareCallback.onAddBlacklist();
                    }
                });
            }
        }
        if ((options.showReport || options.isOtherUser) && localShareEntity != null) {
            addItem("举报", () -> {
                dismiss();
                // Reports the user named by the entity's belong id and uid, and nothing reaches
                // the listeners.
                ReportUtils.reportUser(getContext(), localShareEntity.getReportBelongId(), localShareEntity.getReportUid());
            });
        }
        // Needs both flags, and unlike the rows above it does not need localShareEntity.
        if (options.isOtherUser && options.isBeFollowed) {
            addItem("移除粉丝", () -> {
                dismiss();
                if (shareCallback != null) {
                    shareCallback.onRemoveFans();
                }
            });
        }
        // Always the last row, whatever the flags.
        addItem("取消", this::dismiss);
        show();
    }

    private void addItem(String text, Runnable action) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.parseColor("#333333"));
        // 14 dp in pixels on every side. The text size is 16 sp, so rows scale with the user's
        // font setting.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(v -> action.run());
        content.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareEntity.getTitle());
        // The text is the title, a space, then the link, so title "Hi" and link "x" send "Hi x".
        intent.putExtra(Intent.EXTRA_TEXT, shareEntity.getTitle() + " " + shareEntity.getLink());
        Intent chooser = Intent.createChooser(intent, "分享到");
        // NEW_TASK lets the chooser start from a context that is not an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(chooser);
        dismiss();
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", shareEntity.getLink()));
        Toast.makeText(getContext(), "链接已复制", Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
