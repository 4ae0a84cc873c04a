/*
 * Holds the views of the activity_datinggift layout: a LinearLayout root with a RelativeLayout, a
 * QFSlidingTabLayout and a ViewPager. inflate always finishes in bind, which resolves rl_finish,
 * tabLayout and viewpager in sequence and builds the holder only when all three exist, throwing
 * otherwise.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app135356.R;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

public final class ActivityDatinggiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout b;

  @NonNull
  public final QFSlidingTabLayout c;

  /**
   * Assigned from the view under R.id.viewpager in bind.
   */
  @NonNull
  public final ViewPager e;

  private ActivityDatinggiftBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout b, @NonNull QFSlidingTabLayout c, @NonNull ViewPager e) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatinggiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatinggiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; attachToParent decides that
    // below and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_datinggift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatinggiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its id, so a break exits with id set to the first child not
      // found and skips the rest.
      id = R.id.rl_finish;
      RelativeLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      QFSlidingTabLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityDatinggiftBinding((LinearLayout) rootView, b, c, e);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
