/*
 * Binds a layout that is inflated straight into a caller-supplied parent and holds two plain Views
 * looked up by id. Unlike detached inflation, inflate adds the layout's content to parent and then
 * binds parent itself. The binding's root is therefore the parent ViewGroup, and both views are
 * searched for among its descendants. bind throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.R.ViewIds;

public final class LayoutTopsapceStartliveProcessingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View viewMargintopStartliveProcessing;

  @NonNull
  public final View viewTopStartliveProcessing;

  /**
   * rootView can be any View type, because the root may be the caller's parent rather than a view
   * from this layout.
   */
  public LayoutTopsapceStartliveProcessingBinding(@NonNull View rootView,
      @NonNull View viewMargintopStartliveProcessing, @NonNull View viewTopStartliveProcessing) {
    this.rootView = rootView;
    this.viewMargintopStartliveProcessing = viewMargintopStartliveProcessing;
    this.viewTopStartliveProcessing = viewTopStartliveProcessing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopsapceStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory: the content is attached to it, and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent.
    inflater.inflate(R.layout.layout_topsapce_startlive_processing, parent);
    // Binds the parent rather than the value returned by inflate, since the layout's views now sit
    // inside parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutTopsapceStartliveProcessingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Example: if view_margintop_startlive_processing is missing, id stays at its value and
    // view_top_startlive_processing is never searched.
    missingId: {
      id = ViewIds.view_margintop_startlive_processing;
      View viewMargintopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (viewMargintopStartliveProcessing == null) {
        break missingId;
      }

      id = ViewIds.view_top_startlive_processing;
      View viewTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (viewTopStartliveProcessing == null) {
        break missingId;
      }

      // No cast is made, so any View, including a ViewGroup passed as parent, is accepted as the
      // root.
      return new LayoutTopsapceStartliveProcessingBinding(rootView,
          viewMargintopStartliveProcessing, viewTopStartliveProcessing);
    }
    // id holds the failed id because this line is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
