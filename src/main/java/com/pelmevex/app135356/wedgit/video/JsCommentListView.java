/*
 * Builds a dialog two thirds of the screen tall holding a reply-count title, a web view that loads
 * the reply page and a "写评论..." entry that opens a JsReplyView. When that reply view reports a
 * reply, the page is reloaded and then onReplyListener is called. Nothing is built until show
 * runs, and each call to show builds a new dialog and web view.
 */
package com.pelmevex.app135356.wedgit.video;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app135356.webviewlibrary.WebViewHelper;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import webview.IWebView;

/**
 * The replies of a post kept as a web page (replyUrl) in a panel, with a box that replies to the post
 * (targetId, in forumId) and reloads the page.
 */
public class JsCommentListView {

    /**
     * Public and read only when the entry is tapped, so a value set after show still reaches the
     * reply view.
     */
    public int forumId;
    private final Context context;
    private final FragmentManager fragmentManager;
    private final int replyNum;
    private final int targetId;
    private final String source;
    private final String replyUrl;
    private Function0<Unit> onReplyListener;

    /** @param source where the replies are read from, passed on to the page */
    public JsCommentListView(Context context, FragmentManager fragmentManager, int replyNum, int targetId, String source,
                             String replyUrl) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.replyNum = replyNum;
        this.targetId = targetId;
        this.source = source;
        this.replyUrl = replyUrl;
    }

    public void setOnReplyListener(Function0<Unit> listener) {
        onReplyListener = listener;
    }

    public void show() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // No replies reads "暂无评论"; otherwise e.g. 12 reads "12条评论". The count is fixed at
        // construction and the title is not updated after a reply.
        title.setText(replyNum == 0 ? "暂无评论" : replyNum + "条评论");
        panel.addView(title);
        final IWebView webView = WebViewHelper.createWebView(context);
        // Height 0 with weight 1 lets the web view take all the space left between the title and
        // the entry.
        panel.addView(webView.getIView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView write = new TextView(context);
        write.setText("写评论...");
        write.setOnClickListener(v -> {
            ReplyConfig config = new ReplyConfig();
            config.content = 1;
            JsReplyView replyView = new JsReplyView();
            replyView.setOnReplyListener(replyEntity -> {
                // Reloading makes the page fetch its replies again, then the outside listener is
                // told.
                webView.reload();
                if (onReplyListener != null) {
                    onReplyListener.invoke();
                }
            });
            replyView.showReply(fragmentManager, config, webView, true, 0, forumId, targetId, "回复", "0", "写评论...", "", null);
        });
        panel.addView(write);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels * 2 / 3));
        dialog.show();
        // A non-empty source is URL-encoded and added as a query parameter, joined with "&" when
        // replyUrl already has a "?", else with "?"; e.g. "a?b=1" with source "x y" loads
        // "a?b=1&source=x%20y". A null or empty source loads replyUrl as is.
        webView.loadUrl(source == null || source.isEmpty() ? replyUrl
                : replyUrl + (replyUrl.contains("?") ? "&" : "?") + "source=" + android.net.Uri.encode(source));
    }
}
