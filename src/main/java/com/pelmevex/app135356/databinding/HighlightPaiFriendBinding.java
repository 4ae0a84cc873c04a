/*
 * Gives typed access to the highlight_pai_friend layout, whose RelativeLayout root must contain an
 * ImageView with id iv_text. inflate builds the tree and passes it to bind, and bind either
 * returns a holder with both references or throws before any holder exists. Callers that already
 * have the inflated view can skip inflate and call bind themselves.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.R.ViewIds;

public final class HighlightPaiFriendBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView textImage;

    public HighlightPaiFriendBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView textImage) {
        this.rootLayout = rootLayout;
        this.textImage = textImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HighlightPaiFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HighlightPaiFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.highlight_pai_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HighlightPaiFriendBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        missingId: {
            id = ViewIds.iv_text;
            // The lookup searches the descendants of rootView for iv_text; finding nothing leaves
            // id set to iv_text for the error message.
            ImageView textImage = ViewBindings.findChildViewById(rootView, id);
            if (textImage == null) {
                break missingId;
            }

            // The cast to RelativeLayout is unchecked until here; a root of another type fails
            // with ClassCastException rather than with the missing-view message.
            return new HighlightPaiFriendBinding((RelativeLayout) rootView, textImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
