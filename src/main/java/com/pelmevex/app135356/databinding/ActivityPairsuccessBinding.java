/*
 * Wraps the activity_pairsuccess layout, exposing its root LinearLayout, three image views, one
 * text view and two buttons as typed fields. Both inflate overloads create the tree and pass it to
 * bind, which can also be called on a tree built elsewhere. bind looks up six views in a fixed
 * order and throws naming the first absent id, so a returned binding always holds all six.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;

public final class ActivityPairsuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMyPairsuccess;

  @NonNull
  public final ImageView ivOtherPairsuccess;

  @NonNull
  public final TextView tvPairTip;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnClose;

  /**
   * Private, and only bind calls it once all six lookups are non-null.
   */
  private ActivityPairsuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivMyPairsuccess, @NonNull ImageView ivOtherPairsuccess, @NonNull TextView tvPairTip, @NonNull Button btnChat, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMyPairsuccess = ivMyPairsuccess;
    this.ivOtherPairsuccess = ivOtherPairsuccess;
    this.tvPairTip = tvPairTip;
    this.btnChat = btnChat;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairsuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairsuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout root, which bind expects, rather than parent; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_pairsuccess, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairsuccessBinding bind(@NonNull View rootView) {
    // Stores the id being searched for, so the code after the block knows which one failed.
    int id;
    // Lookups stop at the first null; if iv_other_pairsuccess and btn_chat were both absent, only
    // iv_other_pairsuccess is named.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_my_pairsuccess;
      ImageView ivMyPairsuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPairsuccess == null) {
        break missingId;
      }

      id = R.id.iv_other_pairsuccess;
      ImageView ivOtherPairsuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPairsuccess == null) {
        break missingId;
      }

      id = R.id.tv_pair_tip;
      TextView tvPairTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPairTip == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      // findChildViewById is generic, so a view with this id that is not a Button throws
      // ClassCastException on assignment.
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Casting needs a LinearLayout root; another root type throws ClassCastException.
      return new ActivityPairsuccessBinding((LinearLayout) rootView, ivBack, ivMyPairsuccess, ivOtherPairsuccess, tvPairTip, btnChat, btnClose);
    }
    // Gives the full resource name, in the form package:id/btn_close, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
