/*
 * Binds the activity_debuginfo_detail layout: a RecyclerView, a Toolbar and a title TextView under
 * a LinearLayout root. Both inflate overloads end in bind, which looks up recyclerView, toolbar
 * and tv_title in that order and returns a holder with all three set, or throws for the first one
 * absent.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;

public final class ActivityDebuginfoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityDebuginfoDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebuginfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the root to a view tree itself, if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebuginfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is added to it below just when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debuginfo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebuginfoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so the break hands the failing id to the error path and
    // later lookups never run.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast needs a LinearLayout root.
      return new ActivityDebuginfoDetailBinding((LinearLayout) rootView, recyclerView, toolbar, tvTitle);
    }
    // Names the missing view by resource name in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
