/*
 * Binds a layout whose ConstraintLayout root holds a guideline and a hint TextView to typed final
 * fields. Either inflate overload creates the view tree and hands it to bind. bind finds each
 * child by id, then either builds the binding or throws a NullPointerException naming the first
 * absent child. Callers holding an already inflated tree can call bind directly.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.R.ViewIds;

public final class LayoutStubCameraHintFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvHint;

  public LayoutStubCameraHintFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvHint = tvHint;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is created detached and gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static LayoutStubCameraHintFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStubCameraHintFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing parent with false only lets the inflater derive
    // layout params from it. The root is added later by the explicit addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_stub_camera_hint_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStubCameraHintFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException at this point.
      return new LayoutStubCameraHintFilterBinding((ConstraintLayout) rootView, guideline, tvHint);
    }
    // Reached only through a break, so id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
