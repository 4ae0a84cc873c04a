/*
 * The view binding for the activity_accessory_select layout. inflate builds the view tree, and
 * bind looks up seven views by id and keeps them as public final fields next to the root
 * LinearLayout. The binding only holds references; it neither adds listeners nor changes the
 * views.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app135356.R;

public final class ActivityAccessorySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText b;

  @NonNull
  public final View d;

  @NonNull
  public final View f;

  @NonNull
  public final View h;

  @NonNull
  public final TextView i;

  @NonNull
  public final View j;

  @NonNull
  public final TextView l;

  private ActivityAccessorySelectBinding(@NonNull LinearLayout rootView, @NonNull EditText b, @NonNull View d,
      @NonNull View f, @NonNull View h, @NonNull TextView i, @NonNull View j, @NonNull TextView l) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.f = f;
    this.h = h;
    this.i = i;
    this.j = j;
    this.l = l;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params come from a parent and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the root by hand lets bind run on the root view
    // itself, not on the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_accessory_select, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessorySelectBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, so a root of another type throws ClassCastException;
    // findViewById returns null for an id it does not find, and that null is stored as is.
    return new ActivityAccessorySelectBinding((LinearLayout) rootView, rootView.findViewById(R.id.b),
        rootView.findViewById(R.id.d), rootView.findViewById(R.id.f), rootView.findViewById(R.id.h),
        rootView.findViewById(R.id.i), rootView.findViewById(R.id.j), rootView.findViewById(R.id.l));
  }
}
