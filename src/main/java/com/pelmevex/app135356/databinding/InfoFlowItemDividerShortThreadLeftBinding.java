/*
 * Holds the root View of the info_flow_item_divider_short_thread_left layout; the layout declares
 * no bound children, so binding only wraps the root.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app135356.R;

public final class InfoFlowItemDividerShortThreadLeftBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public InfoFlowItemDividerShortThreadLeftBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoFlowItemDividerShortThreadLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot supply layout parameters, so the returned root
        // carries none until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoFlowItemDividerShortThreadLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.info_flow_item_divider_short_thread_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoFlowItemDividerShortThreadLeftBinding bind(@NonNull View rootView) {
        // The explicit null check is the only validation here, since no children are looked up;
        // its message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new InfoFlowItemDividerShortThreadLeftBinding(rootView);
    }
}
