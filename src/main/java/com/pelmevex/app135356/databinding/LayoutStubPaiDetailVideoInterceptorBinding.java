/*
 * Wraps the root of a layout that has no bound children, so a binding holds only its root view.
 * inflate builds the tree and bind checks it for null before wrapping it.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app135356.R;

public final class LayoutStubPaiDetailVideoInterceptorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutStubPaiDetailVideoInterceptorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStubPaiDetailVideoInterceptorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStubPaiDetailVideoInterceptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_stub_pai_detail_video_interceptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStubPaiDetailVideoInterceptorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast and no child lookup happen here, so any non-null View of any type is accepted as the
    // root.
    return new LayoutStubPaiDetailVideoInterceptorBinding(rootView);
  }
}
