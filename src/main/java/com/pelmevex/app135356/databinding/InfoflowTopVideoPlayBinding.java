/*
 * Binds the infoflow_top_video_play layout to eleven typed fields: the LinearLayout root and ten
 * children, including a ContentPayVideoPlayView, a WebViewPlayView, text views for counts and
 * titles, and the comment and praise containers. inflate builds the tree and passes it to bind,
 * which resolves the ten children in a fixed order and stops at the first that is absent. Because
 * the constructor runs only after every lookup succeeds, a holder returned by bind has no null
 * reference.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.R.ViewIds;
import com.pelmevex.app135356.wedgit.playvideo.ContentPayVideoPlayView;
import com.pelmevex.app135356.wedgit.playvideo.WebViewPlayView;

public final class InfoflowTopVideoPlayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView praiseImage;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final LinearLayout praiseLayout;

    @NonNull
    public final ContentPayVideoPlayView playVideoView;

    @NonNull
    public final TextView commentNumberText;

    @NonNull
    public final TextView jianjianTitleText;

    @NonNull
    public final TextView praiseNumberText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView viewCountText;

    @NonNull
    public final WebViewPlayView webPlayView;

    /**
     * The constructor is public and stores whatever it is given; bind is the path that ensures
     * every argument was found in the same view tree.
     */
    public InfoflowTopVideoPlayBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView praiseImage, @NonNull LinearLayout commentLayout,
            @NonNull LinearLayout praiseLayout, @NonNull ContentPayVideoPlayView playVideoView,
            @NonNull TextView commentNumberText, @NonNull TextView jianjianTitleText,
            @NonNull TextView praiseNumberText, @NonNull TextView titleText,
            @NonNull TextView viewCountText, @NonNull WebViewPlayView webPlayView) {
        this.rootLayout = rootLayout;
        this.praiseImage = praiseImage;
        this.commentLayout = commentLayout;
        this.praiseLayout = praiseLayout;
        this.playVideoView = playVideoView;
        this.commentNumberText = commentNumberText;
        this.jianjianTitleText = jianjianTitleText;
        this.praiseNumberText = praiseNumberText;
        this.titleText = titleText;
        this.viewCountText = viewCountText;
        this.webPlayView = webPlayView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InfoflowTopVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoflowTopVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView means the root is already in parent when
        // bind runs; if bind then throws, the root stays attached.
        View root = inflater.inflate(R.layout.infoflow_top_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoflowTopVideoPlayBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        // Lookup order is iv_praise, ll_comment, ll_praise, play_video, tv_comment_number,
        // tv_jianjian_title, tv_praise_number, tv_title, tv_view_count, web_play_view; with, say,
        // play_video and tv_title both absent, id still holds play_video when the block is left,
        // so that is the id reported.
        missingId: {
            id = ViewIds.iv_praise;
            ImageView praiseImage = ViewBindings.findChildViewById(rootView, id);
            if (praiseImage == null) {
                break missingId;
            }

            id = ViewIds.ll_comment;
            LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_praise;
            LinearLayout praiseLayout = ViewBindings.findChildViewById(rootView, id);
            if (praiseLayout == null) {
                break missingId;
            }

            // findChildViewById returns its result as the type of the receiving variable, so a
            // view under play_video that is not a ContentPayVideoPlayView fails with
            // ClassCastException here rather than with the missing-view message.
            id = ViewIds.play_video;
            ContentPayVideoPlayView playVideoView = ViewBindings.findChildViewById(rootView, id);
            if (playVideoView == null) {
                break missingId;
            }

            id = ViewIds.tv_comment_number;
            TextView commentNumberText = ViewBindings.findChildViewById(rootView, id);
            if (commentNumberText == null) {
                break missingId;
            }

            id = ViewIds.tv_jianjian_title;
            TextView jianjianTitleText = ViewBindings.findChildViewById(rootView, id);
            if (jianjianTitleText == null) {
                break missingId;
            }

            id = ViewIds.tv_praise_number;
            TextView praiseNumberText = ViewBindings.findChildViewById(rootView, id);
            if (praiseNumberText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.tv_view_count;
            TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
            if (viewCountText == null) {
                break missingId;
            }

            // web_play_view is the last lookup, so a missing web view is only reported once all
            // nine earlier views were found.
            id = ViewIds.web_play_view;
            WebViewPlayView webPlayView = ViewBindings.findChildViewById(rootView, id);
            if (webPlayView == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayout happens only after every child was found, so a
            // wrong root type surfaces as ClassCastException only for a tree that has all ten ids.
            return new InfoflowTopVideoPlayBinding((LinearLayout) rootView, praiseImage,
                    commentLayout, praiseLayout, playVideoView, commentNumberText,
                    jianjianTitleText, praiseNumberText, titleText, viewCountText, webPlayView);
        }
        // getResourceName yields a package:type/entry string for the message; if id were not a
        // known resource it would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
