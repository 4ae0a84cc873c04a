/*
 * Holds a post's share data and shows it as a text card in an AlertDialog. setPosterData or init
 * must run before show, which reads shareEntity. The card lists the title, then the summary unless
 * hideContent is set, then the app path or, without one, the share link.
 */
package com.pelmevex.app135356.wedgit.postview;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.webview.ShareEntity;

/** The share poster of a post: its title, summary (unless hidden) and link, shown as a card. */
public class NewSharePosterView {
    private String appPath;
    private ShareEntity shareEntity;
    private boolean hideContent;

    public void setPosterData(String appPath, ShareEntity shareEntity, boolean hideContent) {
        this.appPath = appPath;
        this.shareEntity = shareEntity;
        this.hideContent = hideContent;
    }

    public void show(Activity activity) {
        // 16 dp padding in pixels for this screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        card.setBackgroundColor(Color.WHITE);
        addText(card, shareEntity.getTitle(), 17, "#333333");
        if (!hideContent) {
            addText(card, shareEntity.getContent(), 14, "#666666");
        }
        // A non-null app path takes the place of the share link.
        addText(card, appPath != null ? appPath : shareEntity.getLink(), 12, "#999999");
        new AlertDialog.Builder(activity).setView(card).setPositiveButton("关闭", null).show();
    }

    private static void addText(LinearLayout card, String text, int sizeSp, String color) {
        TextView view = new TextView(card.getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // Colour strings go through Color.parseColor, so they must be in #RRGGBB or #AARRGGBB
        // form.
        view.setTextColor(Color.parseColor(color));
        card.addView(view);
    }

    /** The poster of a detail page: its share entity, under the app path the site configures. */
    public void init(java.util.List<String> images, ShareEntity shareEntity, String appPath) {
        // An empty app path becomes null, so the card falls back to the share link; the summary is
        // always shown.
        setPosterData(appPath == null || appPath.isEmpty() ? null : appPath, shareEntity, false);
    }
}
