/*
 * Wraps the activity_matchmaker layout so callers reach its root LinearLayout, a RelativeLayout, a
 * text view and an image view as typed fields. Both inflate overloads end in bind, which can also
 * be called on an existing tree; bind looks up each view once and throws with the name of the
 * first missing id, so an instance only exists when all three were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;

public final class ActivityMatchmakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView tvWxAccount;

  @NonNull
  public final ImageView ivCodeMatchmaker;

  private ActivityMatchmakerBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlFinish, @NonNull TextView tvWxAccount, @NonNull ImageView ivCodeMatchmaker) {
    this.rootView = rootView;
    this.rlFinish = rlFinish;
    this.tvWxAccount = tvWxAccount;
    this.ivCodeMatchmaker = ivCodeMatchmaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, so the call returns the layout root itself rather
    // than parent; attaching, if asked, happens just below.
    View root = inflater.inflate(R.layout.activity_matchmaker, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchmakerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the view that was not found.
    int id;
    // The labelled block is left at the first null lookup; views after it are not looked up.
    missingId: {
      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.tv_wx_account;
      TextView tvWxAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvWxAccount == null) {
        break missingId;
      }

      id = R.id.iv_code_matchmaker;
      ImageView ivCodeMatchmaker = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeMatchmaker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMatchmakerBinding((LinearLayout) rootView, rlFinish, tvWxAccount, ivCodeMatchmaker);
    }
    // For a missing tv_wx_account this gives a name in the form package:id/tv_wx_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
