/*
 * Holds the views of the activity_guardian_info layout: a back RelativeLayout, a Toolbar, two
 * EditTexts and two TextViews under a LinearLayout root. Both inflate overloads delegate to bind,
 * which finds btn_back, toolbar, et_name, et_id_card, tv_error and btn_confirm in that order. bind
 * returns the holder only when all six are present and otherwise throws naming the first missing
 * id, so a holder never has an unset field.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;

public final class ActivityGuardianInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final TextView tvError;

  /**
   * Bound as a TextView, so the view under btn_confirm must be a TextView or a subclass such as
   * Button.
   */
  @NonNull
  public final TextView btnConfirm;

  private ActivityGuardianInfoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack, @NonNull Toolbar toolbar, @NonNull EditText etName, @NonNull EditText etIdCard, @NonNull TextView tvError, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.toolbar = toolbar;
    this.etName = etName;
    this.etIdCard = etIdCard;
    this.tvError = tvError;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardianInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardianInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; the root is added to the parent below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guardian_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardianInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a null result the break carries that id past the
    // constructor to the exception code, and later lookups are skipped.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      // A view of another type under et_id_card throws ClassCastException here rather than
      // producing the missing-view message.
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // All six views were found; the cast needs a LinearLayout root.
      return new ActivityGuardianInfoBinding((LinearLayout) rootView, btnBack, toolbar, etName, etIdCard, tvError, btnConfirm);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
