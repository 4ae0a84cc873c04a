/*
 * Binds a live-view header layout whose RelativeLayout root holds twelve named children: three
 * ImageViews, three LinearLayouts, one RecyclerView and five TextViews. inflate creates the tree
 * and hands it to bind. bind looks up the twelve children in a fixed sequence and stops at the
 * first absent one, throwing a NullPointerException that names it. Only when all twelve are found
 * does it build the binding. Every field is final and set once in the constructor, so code using
 * the binding can read any view without null checks.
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
import com.pelmevex.app135356.R.ViewIds;

public final class LayoutTopLookliveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddTopLooklive;

  @NonNull
  public final ImageView ivAvaterTopStartliveProcessing;

  @NonNull
  public final ImageView ivFinishTopStartliveProcessing;

  @NonNull
  public final LinearLayout llHotTopStartliveProcessing;

  @NonNull
  public final LinearLayout llInfoTopStartliveProcessing;

  /**
   * Held as a LinearLayout, so the view with id rl_info_top_looklive must be a LinearLayout. The
   * generic lookup casts on assignment, and a mismatch there throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlInfoTopLooklive;

  /**
   * The only RecyclerView in the binding; the view under this id must be a RecyclerView or a
   * subclass of it.
   */
  @NonNull
  public final RecyclerView rvLeaderboardTopStartliveProcessing;

  @NonNull
  public final TextView tvDurationTopStartliveProcessing;

  @NonNull
  public final TextView tvLeaderboardTopStartliveProcessing;

  @NonNull
  public final TextView tvNameTopLooklive;

  @NonNull
  public final TextView tvNameTopStartliveProcessing;

  @NonNull
  public final TextView tvNumLookerTopLooklive;

  /**
   * Argument order matters: every ImageView, LinearLayout and TextView shares a type with its
   * neighbours, so swapping two of them still compiles but binds the wrong views.
   */
  public LayoutTopLookliveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddTopLooklive, @NonNull ImageView ivAvaterTopStartliveProcessing,
      @NonNull ImageView ivFinishTopStartliveProcessing,
      @NonNull LinearLayout llHotTopStartliveProcessing,
      @NonNull LinearLayout llInfoTopStartliveProcessing, @NonNull LinearLayout rlInfoTopLooklive,
      @NonNull RecyclerView rvLeaderboardTopStartliveProcessing,
      @NonNull TextView tvDurationTopStartliveProcessing,
      @NonNull TextView tvLeaderboardTopStartliveProcessing, @NonNull TextView tvNameTopLooklive,
      @NonNull TextView tvNameTopStartliveProcessing,
      @NonNull TextView tvNumLookerTopLooklive) {
    this.rootView = rootView;
    this.ivAddTopLooklive = ivAddTopLooklive;
    this.ivAvaterTopStartliveProcessing = ivAvaterTopStartliveProcessing;
    this.ivFinishTopStartliveProcessing = ivFinishTopStartliveProcessing;
    this.llHotTopStartliveProcessing = llHotTopStartliveProcessing;
    this.llInfoTopStartliveProcessing = llInfoTopStartliveProcessing;
    this.rlInfoTopLooklive = rlInfoTopLooklive;
    this.rvLeaderboardTopStartliveProcessing = rvLeaderboardTopStartliveProcessing;
    this.tvDurationTopStartliveProcessing = tvDurationTopStartliveProcessing;
    this.tvLeaderboardTopStartliveProcessing = tvLeaderboardTopStartliveProcessing;
    this.tvNameTopLooklive = tvNameTopLooklive;
    this.tvNameTopStartliveProcessing = tvNameTopStartliveProcessing;
    this.tvNumLookerTopLooklive = tvNumLookerTopLooklive;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopLookliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, producing a detached root with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopLookliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true, addView attaches it
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_top_looklive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopLookliveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup overwrites id before searching, so any break leaves id pointing at the child
    // that failed. Example: if the first six are found and rv_leaderboard_top_startlive_processing
    // is not, id is that view's id, and the remaining five TextViews are never searched.
    missingId: {
      id = ViewIds.iv_add_top_looklive;
      ImageView ivAddTopLooklive = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTopLooklive == null) {
        break missingId;
      }

      // Like every lookup here, this searches rootView's descendants rather than rootView itself.
      id = ViewIds.iv_avater_top_startlive_processing;
      ImageView ivAvaterTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivAvaterTopStartliveProcessing == null) {
        break missingId;
      }

      id = ViewIds.iv_finish_top_startlive_processing;
      ImageView ivFinishTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishTopStartliveProcessing == null) {
        break missingId;
      }

      // Each of the three LinearLayout lookups depends on the declared type of its local variable;
      // the search itself matches by id only.
      id = ViewIds.ll_hot_top_startlive_processing;
      LinearLayout llHotTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (llHotTopStartliveProcessing == null) {
        break missingId;
      }

      id = ViewIds.ll_info_top_startlive_processing;
      LinearLayout llInfoTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (llInfoTopStartliveProcessing == null) {
        break missingId;
      }

      id = ViewIds.rl_info_top_looklive;
      // Typed as LinearLayout, matching the field; a view of another type under this id fails at
      // this assignment, not at the null check.
      LinearLayout rlInfoTopLooklive = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoTopLooklive == null) {
        break missingId;
      }

      id = ViewIds.rv_leaderboard_top_startlive_processing;
      // The lookup itself matches by id only; the assignment to a RecyclerView local enforces the
      // type.
      RecyclerView rvLeaderboardTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaderboardTopStartliveProcessing == null) {
        break missingId;
      }

      id = ViewIds.tv_duration_top_startlive_processing;
      TextView tvDurationTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTopStartliveProcessing == null) {
        break missingId;
      }

      id = ViewIds.tv_leaderboard_top_startlive_processing;
      TextView tvLeaderboardTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderboardTopStartliveProcessing == null) {
        break missingId;
      }

      id = ViewIds.tv_name_top_looklive;
      TextView tvNameTopLooklive = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTopLooklive == null) {
        break missingId;
      }

      id = ViewIds.tv_name_top_startlive_processing;
      TextView tvNameTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTopStartliveProcessing == null) {
        break missingId;
      }

      id = ViewIds.tv_num_looker_top_looklive;
      TextView tvNumLookerTopLooklive = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLookerTopLooklive == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast needs the layout's root to be a
      // RelativeLayout, and arguments must follow the constructor's order.
      return new LayoutTopLookliveBinding((RelativeLayout) rootView, ivAddTopLooklive,
          ivAvaterTopStartliveProcessing, ivFinishTopStartliveProcessing,
          llHotTopStartliveProcessing, llInfoTopStartliveProcessing, rlInfoTopLooklive,
          rvLeaderboardTopStartliveProcessing, tvDurationTopStartliveProcessing,
          tvLeaderboardTopStartliveProcessing, tvNameTopLooklive, tvNameTopStartliveProcessing,
          tvNumLookerTopLooklive);
    }
    // Reached only through a break, so the message names exactly one child, the first one missing
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
