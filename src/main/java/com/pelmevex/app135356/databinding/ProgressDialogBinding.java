/*
 * Holds typed references to the views of the progress_dialog layout, whose root LinearLayout is
 * exposed both as rootView and as dialogLayout. The inflate overloads inflate the layout,
 * attaching it to a parent only on request, and pass the result to bind. bind looks up the
 * progress bar and the text view by ID and throws a NullPointerException naming the first one that
 * is missing.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;

public final class ProgressDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final LinearLayout dialogLayout;

    @NonNull
    public final TextView tvLoadDialog;

    public ProgressDialogBinding(@NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar, @NonNull LinearLayout linearLayout2, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.pbLoad = progressBar;
        this.dialogLayout = linearLayout2;
        this.tvLoadDialog = textView;
    }

    @NonNull
    public static ProgressDialogBinding bind(@NonNull View view) {
        // Tracks the ID being looked up, so the exception names the view that was not found; it
        // changes to tv_load_dialog only after the progress bar was found.
        int i = R.id.pb_load;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb_load);
        if (progressBar != null) {
            // The root itself is cast rather than looked up, so a root that is not a LinearLayout
            // fails here with a ClassCastException.
            LinearLayout linearLayout = (LinearLayout) view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_load_dialog);
            if (textView != null) {
                return new ProgressDialogBinding(linearLayout, progressBar, linearLayout, textView);
            }
            i = R.id.tv_load_dialog;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the layout root's XML layout params are not resolved against any
        // container.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the returned view is the layout root rather than the
        // parent, and bind can then treat it as the LinearLayout.
        View inflate = layoutInflater.inflate(R.layout.progress_dialog, viewGroup, false);
        if (z) {
            // Passing true with a null viewGroup throws here, so attaching requires a real parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
