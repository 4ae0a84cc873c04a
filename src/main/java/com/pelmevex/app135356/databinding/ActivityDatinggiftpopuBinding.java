/*
 * Binds the activity_datinggiftpopu layout, a LinearLayout root with eight children: four
 * TextViews, a RelativeLayout, an ImageView, a QFSlidingTabLayout and a ViewPager. Callers create
 * it with one of the inflate overloads, which inflate the layout and delegate to bind. bind
 * searches the ids in a fixed order and returns a holder only when every child was found, so code
 * that uses the holder can read any field without a null check.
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
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app135356.R;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

public final class ActivityDatinggiftpopuBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final RelativeLayout c;

  @NonNull
  public final ImageView d;

  /**
   * No field named e here; the letters skip from d to f, and bind fills f from R.id.tabLayout.
   */
  @NonNull
  public final QFSlidingTabLayout f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final ViewPager j;

  private ActivityDatinggiftpopuBinding(@NonNull LinearLayout rootView, @NonNull TextView b, @NonNull RelativeLayout c, @NonNull ImageView d, @NonNull QFSlidingTabLayout f, @NonNull TextView g, @NonNull TextView h, @NonNull TextView i, @NonNull ViewPager j) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater uses the parent only for layout params; the explicit
    // addView attaches the root when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_datinggiftpopu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order tv_send_gift, rl_finish, iv_avatar, tabLayout, tv_title,
    // tv_name, tv_rank, viewpager, and the first null result breaks out with id set to that entry,
    // so with two views missing only the earlier one is reported.
    missingId: {
      id = R.id.tv_send_gift;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // A view under tabLayout of another type fails here with ClassCastException, because
      // findChildViewById casts to the inferred type.
      QFSlidingTabLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      // All eight lookups must succeed to get here; the root must be a LinearLayout.
      return new ActivityDatinggiftpopuBinding((LinearLayout) rootView, b, c, d, f, g, h, i, j);
    }
    // The resource name of the id from the failed lookup becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
