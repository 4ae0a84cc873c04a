/*
 * Wraps the activity_newfriendmeet layout so callers reach its root LinearLayout and nine child
 * views through typed fields. The fields carry names unlike their ids, for example backButton
 * comes from rl_back and closeButton from iv_close, so a maintainer editing the layout must match
 * ids, not field names. inflate builds the tree and calls bind; bind may also be used on an
 * existing tree. bind checks the nine views one by one and either returns a complete binding or
 * throws naming the first id it could not find.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;

public final class ActivityNewfriendmeetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptyTip;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView restartButton;

  /**
   * Reached only from bind after all nine lookups succeeded, so every field is non-null.
   */
  private ActivityNewfriendmeetBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backButton, @NonNull ImageView closeButton, @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTitle, @NonNull TextView emptyTip, @NonNull TextView actionButton, @NonNull TextView restartButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.emptyTitle = emptyTitle;
    this.emptyTip = emptyTip;
    this.actionButton = actionButton;
    this.restartButton = restartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewfriendmeetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewfriendmeetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater attaching, so the returned view is the layout root and not parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_newfriendmeet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewfriendmeetBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id of the view that was null.
    int id;
    // Leaving the block at the first null result skips the remaining lookups; with rl_content and
    // tv_empty_tip both missing, only rl_content is reported.
    missingId: {
      id = R.id.rl_back;
      RelativeLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This id is recyclerView while the other ids in the layout use underscores; both the layout
      // and this line must use the same spelling.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // emptyLayout is a LinearLayout nested under the root, separate from rootView itself.
      id = R.id.ll_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView emptyTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Last lookup; reaching past it means every required view was found.
      id = R.id.tv_restart;
      TextView restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ActivityNewfriendmeetBinding((LinearLayout) rootView, backButton, closeButton, contentLayout, recyclerView, emptyLayout, emptyTitle, emptyTip, actionButton, restartButton);
    }
    // Converts the stored numeric id into a name in the form package:id/tv_restart for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
