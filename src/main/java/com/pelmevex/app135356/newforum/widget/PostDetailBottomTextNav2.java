/*
 * Builds its own views in code: a thin translucent divider (zheZao), hidden at first, above a
 * padded white row (ll_daohang) that holds the anonymity toggle. Tapping the toggle flips the
 * anonymity flag and redraws through updateUi. updateUi also passes the page data to the vote
 * listener whenever both have been set. The set, update and special-topic calls all store the
 * activity, page data, config and parameters, then redraw. The keyboard callbacks hide the row
 * while the keyboard is up, and show it again with the divider hidden once the keyboard closes.
 */
package com.pelmevex.app135356.newforum.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app135356.newforum.entity.ForumPublishPageParmer;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;

/**
 * The bottom bar of the thread editor: the anonymity switch and, while the keyboard is closed,
 * the tool row (ll_daohang) that attachment lists open above.
 */
public class PostDetailBottomTextNav2 extends LinearLayout {
    public final LinearLayout ll_daohang;
    private final TextView anonymityView;
    private final View zheZao;
    private Activity activity;
    private PublishForumPageData pageData;
    private PublishInitConfig initConfig;
    private ForumPublishPageParmer pageParmer;
    private RichEditor editor;
    private VoteChangeListener voteChangeListener;
    private AiTagsListener aiTagsListener;
    /**
     * Starts false; only the toggle turns it on, while both the toggle and setFreeAnonymityFree
     * turn it off.
     */
    private boolean anonymity;
    private boolean keyboardShown;

    public interface VoteChangeListener {
        void change(PublishForumPageData data);
    }

    public interface AiTagsListener {
        void onTags(String tags);
    }

    public PostDetailBottomTextNav2(Context context) {
        this(context, null);
    }

    public PostDetailBottomTextNav2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12dp in pixels, truncated to int; at density 3 this is 36px, so the row gets 36px
        // padding on every side and the divider 36 / 6 = 6px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        zheZao = new View(context);
        zheZao.setBackgroundColor(Color.parseColor("#1A000000"));
        zheZao.setVisibility(GONE);
        addView(zheZao, new LayoutParams(LayoutParams.MATCH_PARENT, padding / 6));
        ll_daohang = new LinearLayout(context);
        ll_daohang.setPadding(padding, padding, padding, padding);
        ll_daohang.setBackgroundColor(Color.WHITE);
        anonymityView = new TextView(context);
        anonymityView.setOnClickListener(v -> {
            anonymity = !anonymity;
            updateUi();
        });
        ll_daohang.addView(anonymityView);
        addView(ll_daohang, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Runs before any data or listener is set, so it only draws the off label and reports
        // nothing.
        updateUi();
    }

    public void setDataAndListener(Activity activity, PublishForumPageData data, PublishInitConfig config, ForumPublishPageParmer pageParmer) {
        this.activity = activity;
        this.pageData = data;
        this.initConfig = config;
        this.pageParmer = pageParmer;
        updateUi();
    }

    public void updateDataAndListener(Activity activity, PublishForumPageData data, PublishInitConfig config, ForumPublishPageParmer pageParmer) {
        setDataAndListener(activity, data, config, pageParmer);
    }

    /** A special-topic page publishes under the topic's own settings; the bar shows them alike. */
    public void dealWithSpecialTopic(Activity activity, PublishForumPageData data, PublishInitConfig config, ForumPublishPageParmer pageParmer) {
        setDataAndListener(activity, data, config, pageParmer);
    }

    public void bindWithEditor(RichEditor editor) {
        this.editor = editor;
    }

    public void setVoteChangeListener(VoteChangeListener listener) {
        this.voteChangeListener = listener;
    }

    /**
     * Also replaces the activity given to setDataAndListener; whichever of the two runs last
     * decides which activity is kept.
     */
    public void registerAiLauncher(Activity activity, AiTagsListener listener) {
        this.activity = activity;
        this.aiTagsListener = listener;
    }

    public void updateUi() {
        anonymityView.setText(anonymity ? "匿名发布：开" : "匿名发布：关");
        anonymityView.setTextColor(anonymity ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
        // Because updateUi runs on every toggle and every data set, the vote listener hears the
        // same page data again each time, and hears nothing until both the listener and the data
        // are set.
        if (voteChangeListener != null && pageData != null) {
            voteChangeListener.change(pageData);
        }
    }

    public boolean isAnonymity() {
        return anonymity;
    }

    /** Turns anonymity off, for a board where free anonymous posts are not allowed. */
    public void setFreeAnonymityFree() {
        anonymity = false;
        updateUi();
    }

    public void hideExpressionView() {
        zheZao.setVisibility(GONE);
    }

    public void keyBoardShow() {
        keyboardShown = true;
        ll_daohang.setVisibility(GONE);
    }

    public void keyBoardHidden() {
        keyboardShown = false;
        ll_daohang.setVisibility(VISIBLE);
        // Closing the keyboard always hides the divider, even if showZheZao turned it on.
        zheZao.setVisibility(GONE);
    }

    public void showZheZao(boolean show) {
        zheZao.setVisibility(show ? VISIBLE : GONE);
    }
}
