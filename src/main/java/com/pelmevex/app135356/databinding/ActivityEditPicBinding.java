/*
 * Binds the activity_edit_pic layout, whose root is a RelativeLayout rather than the LinearLayout
 * used by other holders. It exposes thirteen children: four LinearLayouts, two ImageViews, five
 * TextViews, an IMGColorGroup and an IMGView. Callers use inflate or bind; bind resolves every
 * child in declaration order and throws on the first one missing, so the thirteen fields are all
 * set once a holder exists.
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
import com.pelmevex.app135356.activity.photo.editpic.view.IMGColorGroup;
import com.pelmevex.app135356.activity.photo.editpic.view.IMGView;

public final class ActivityEditPicBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final LinearLayout clipLayout;

  @NonNull
  public final IMGColorGroup colorGroup;

  @NonNull
  public final LinearLayout doodleLayout;

  @NonNull
  public final IMGView imgView;

  @NonNull
  public final LinearLayout mosaicLayout;

  @NonNull
  public final TextView tuya;

  @NonNull
  public final TextView tvClub;

  @NonNull
  public final TextView tvMask;

  /**
   * Despite the tv prefix this is an ImageView, and bind looks it up as one under tv_msk_back.
   */
  @NonNull
  public final ImageView tvMskBack;

  @NonNull
  public final TextView tvMskStyleOne;

  @NonNull
  public final TextView tvMskStyleTwo;

  private ActivityEditPicBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout, @NonNull ImageView btnUndo, @NonNull LinearLayout clipLayout, @NonNull IMGColorGroup colorGroup, @NonNull LinearLayout doodleLayout, @NonNull IMGView imgView, @NonNull LinearLayout mosaicLayout, @NonNull TextView tuya, @NonNull TextView tvClub, @NonNull TextView tvMask, @NonNull ImageView tvMskBack, @NonNull TextView tvMskStyleOne, @NonNull TextView tvMskStyleTwo) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnUndo = btnUndo;
    this.clipLayout = clipLayout;
    this.colorGroup = colorGroup;
    this.doodleLayout = doodleLayout;
    this.imgView = imgView;
    this.mosaicLayout = mosaicLayout;
    this.tuya = tuya;
    this.tvClub = tvClub;
    this.tvMask = tvMask;
    this.tvMskBack = tvMskBack;
    this.tvMskStyleOne = tvMskStyleOne;
    this.tvMskStyleTwo = tvMskStyleTwo;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the RelativeLayout root, while
    // attachToRoot false leaves attaching to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPicBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run from bottom_layout to tv_msk_style_two in field order; each writes
    // id first, so the first null result breaks out with that id, and the later views are not
    // searched.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.clip_layout;
      LinearLayout clipLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipLayout == null) {
        break missingId;
      }

      id = R.id.color_group;
      IMGColorGroup colorGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorGroup == null) {
        break missingId;
      }

      id = R.id.doodle_layout;
      LinearLayout doodleLayout = ViewBindings.findChildViewById(rootView, id);
      if (doodleLayout == null) {
        break missingId;
      }

      id = R.id.img_view;
      // findChildViewById casts to the inferred type, so a view under img_view that is not an
      // IMGView throws ClassCastException here.
      IMGView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.mosaic_layout;
      LinearLayout mosaicLayout = ViewBindings.findChildViewById(rootView, id);
      if (mosaicLayout == null) {
        break missingId;
      }

      id = R.id.tuya;
      TextView tuya = ViewBindings.findChildViewById(rootView, id);
      if (tuya == null) {
        break missingId;
      }

      id = R.id.tv_club;
      TextView tvClub = ViewBindings.findChildViewById(rootView, id);
      if (tvClub == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tv_msk_back;
      // The layout must place an ImageView or a subclass under tv_msk_back, or this assignment
      // throws ClassCastException.
      ImageView tvMskBack = ViewBindings.findChildViewById(rootView, id);
      if (tvMskBack == null) {
        break missingId;
      }

      id = R.id.tv_msk_style_one;
      TextView tvMskStyleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvMskStyleOne == null) {
        break missingId;
      }

      id = R.id.tv_msk_style_two;
      TextView tvMskStyleTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMskStyleTwo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; unlike the other holders, the root must be
      // a RelativeLayout for this cast.
      return new ActivityEditPicBinding((RelativeLayout) rootView, bottomLayout, btnUndo, clipLayout, colorGroup, doodleLayout, imgView, mosaicLayout, tuya, tvClub, tvMask, tvMskBack, tvMskStyleOne, tvMskStyleTwo);
    }
    // Reports the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
