/*
 * Wraps the im_test_item layout, a LinearLayout root with a TextView under id tv_msg, in a holder
 * with one final field per view. Inflation and binding are separate steps: inflate creates the
 * view tree and delegates to bind, which performs the only lookup.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.R.ViewIds;

public final class ImTestItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView msgText;

    public ImTestItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView msgText) {
        this.rootLayout = rootLayout;
        this.msgText = msgText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImTestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImTestItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with false so the root gets parent-derived layout parameters even when
        // it is not attached; with attachToParent true and parent null, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.im_test_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImTestItemBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        missingId: {
            id = ViewIds.tv_msg;
            TextView msgText = ViewBindings.findChildViewById(rootView, id);
            if (msgText == null) {
                break missingId;
            }

            return new ImTestItemBinding((LinearLayout) rootView, msgText);
        }
        // Only reachable by leaving the labeled block, where id names the view that was not found,
        // here always tv_msg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
