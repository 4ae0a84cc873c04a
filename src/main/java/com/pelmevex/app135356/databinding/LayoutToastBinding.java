/*
 * Binds a toast layout whose RelativeLayout root holds a single TextView. inflate creates the tree
 * and passes it to bind. bind finds that one child by id, then returns the binding or throws a
 * NullPointerException with the child's resource name.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.R.ViewIds;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView mytoastTv;

  public LayoutToastBinding(@NonNull RelativeLayout rootView, @NonNull TextView mytoastTv) {
    this.rootView = rootView;
    this.mytoastTv = mytoastTv;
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
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below; attachToParent true with a null parent
    // therefore throws.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    // Reports the required child by its resource name when it is missing.
    int id;
    // With one child there is one exit: the break runs only when mytoastTv is absent, leaving id
    // as ViewIds.mytoastTv.
    missingId: {
      id = ViewIds.mytoastTv;
      TextView mytoastTv = ViewBindings.findChildViewById(rootView, id);
      if (mytoastTv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new LayoutToastBinding((RelativeLayout) rootView, mytoastTv);
    }
    // getResourceName gives the full resource name for the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
