/*
 * Wraps the activity_reset_young_password layout, exposing its root LinearLayout, a RelativeLayout
 * bound as btnBack, a Toolbar and a PasswordInputView from the app's wedgit package as typed
 * fields. inflate creates the tree and calls bind, which can also be given an existing tree. bind
 * finds all three views or throws naming the first absent id, so a returned binding is always
 * complete.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.wedgit.PasswordInputView;
import com.pelmevex.app135356.R;

public final class ActivityResetYoungPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PasswordInputView passwordView;

  /**
   * Only bind calls this, after each of the three lookups returned a view.
   */
  private ActivityResetYoungPasswordBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack, @NonNull Toolbar toolbar, @NonNull PasswordInputView passwordView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.toolbar = toolbar;
    this.passwordView = passwordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetYoungPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetYoungPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the layout root, which bind expects, instead of parent.
    View root = inflater.inflate(R.layout.activity_reset_young_password, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetYoungPasswordBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that after a break it names the failing view.
    int id;
    // Lookups stop at the first null; if toolbar and password_view were both absent, only toolbar
    // is reported.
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

      id = R.id.password_view;
      // A view under this id that is not a PasswordInputView throws ClassCastException on
      // assignment.
      PasswordInputView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ActivityResetYoungPasswordBinding((LinearLayout) rootView, btnBack, toolbar, passwordView);
    }
    // Yields a name in the form package:id/password_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
