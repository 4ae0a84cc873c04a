/*
 * Binds the full_guide_layout tree to five typed fields: the RelativeLayout root plus two images,
 * a nested RelativeLayout and a text view. bind looks the four children up one after another,
 * reassigning id before each lookup, and gives up at the first one that is missing. inflate
 * creates the tree from the layout resource and hands it to bind, optionally adding it to a parent
 * first.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.R.ViewIds;

public final class FullGuideLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView guideline;

    @NonNull
    public final ImageView ivKnow;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView tipText;

    public FullGuideLayoutBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView guideline, @NonNull ImageView ivKnow,
            @NonNull RelativeLayout contentLayout, @NonNull TextView tipText) {
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.ivKnow = ivKnow;
        this.contentLayout = contentLayout;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FullGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflating but before bind, so a missing child still throws after
        // the root has been added to parent.
        View root = inflater.inflate(R.layout.full_guide_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullGuideLayoutBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        // Lookups run in the order guideline, iv_know, rl_content, tv_tip; if both iv_know and
        // tv_tip were absent, id would hold iv_know when the block is left, so only the first gap
        // is reported.
        missingId: {
            id = ViewIds.guideline;
            ImageView guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds.iv_know;
            ImageView ivKnow = ViewBindings.findChildViewById(rootView, id);
            if (ivKnow == null) {
                break missingId;
            }

            id = ViewIds.rl_content;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            return new FullGuideLayoutBinding((RelativeLayout) rootView, guideline, ivKnow,
                    contentLayout, tipText);
        }
        // getResourceName turns the numeric id into a name of the form package:type/entry, which
        // is appended to the message of the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
