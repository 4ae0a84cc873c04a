/*
 * Shows a two-item list for an image address. The first item hands the address to the system
 * DownloadManager, and the second puts it on the clipboard. setPostInfo only feeds the download
 * notification's title and description.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

/** The long-press menu of an image in a post: save it to the gallery or copy its address. */
public class ImageActionDialog {
    private static final String[] ACTIONS = {"保存图片", "复制图片链接"};
    private final Context context;
    /**
     * Both stay null until setPostInfo is called.
     */
    private String postId;
    private String postTitle;

    public ImageActionDialog(Context context) {
        this.context = context;
    }

    public void setPostInfo(String postId, String postTitle, int type) {
        this.postId = postId;
        this.postTitle = postTitle;
    }

    public void showForImage(final String imageUrl) {
        new AlertDialog.Builder(context)
                .setItems(ACTIONS, (dialog, which) -> {
                    // which is the tapped item's index in ACTIONS: 0 saves, and any other index
                    // copies.
                    if (which == 0) {
                        save(imageUrl);
                    } else {
                        copy(imageUrl);
                    }
                })
                .show();
    }

    public void showImage(String imageUrl) {
        showForImage(imageUrl);
    }

    private void save(String imageUrl) {
        Uri uri = Uri.parse(imageUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(postTitle);
        request.setDescription("帖子" + postId + "的图片");
        // Saves into the public Pictures folder under the URL's last path segment, so an address
        // ending in /a/b.jpg is stored as b.jpg.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, uri.getLastPathSegment());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        // The toast follows the enqueue, not the end of the download. Completion is reported by
        // the system notification set above.
        Toast.makeText(context, "开始保存图片", Toast.LENGTH_SHORT).show();
    }

    private void copy(String imageUrl) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the address as plain text under the label image.
        clipboard.setPrimaryClip(ClipData.newPlainText("image", imageUrl));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }
}
