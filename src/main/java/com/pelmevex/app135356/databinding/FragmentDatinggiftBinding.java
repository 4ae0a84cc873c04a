/*
 * Binds the dating-gift fragment: a container, a tip text, a send-back row, an info list, and a
 * swipe-refresh layout with a detail list. Both inflate overloads hand the new root to bind, which
 * finds the six children in order and either builds the binding or throws naming the first view it
 * could not find. The constructor only stores the views bind has already found.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;

public final class FragmentDatinggiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDatinggift;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final LinearLayout llNeedSendBack;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final RecyclerView rvDetail;

  private FragmentDatinggiftBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDatinggift, @NonNull TextView tvTip, @NonNull LinearLayout llNeedSendBack, @NonNull RecyclerView rvInfo, @NonNull SwipeRefreshLayout swipeLayout, @NonNull RecyclerView rvDetail) {
    this.rootView = rootView;
    this.layoutDatinggift = layoutDatinggift;
    this.tvTip = tvTip;
    this.llNeedSendBack = llNeedSendBack;
    this.rvInfo = rvInfo;
    this.swipeLayout = swipeLayout;
    this.rvDetail = rvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatinggiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatinggiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, supplies layout params during inflation; attaching is done separately
    // below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_datinggift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatinggiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters, and the first null ends the
      // search, so only one missing view is reported per call.
      id = R.id.layout_datinggift;
      LinearLayout layoutDatinggift = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatinggift == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.ll_need_send_back;
      LinearLayout llNeedSendBack = ViewBindings.findChildViewById(rootView, id);
      if (llNeedSendBack == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      // The swipeLayout ID is also bound in FragmentDatingcharmBinding; each binding searches only
      // within its own root.
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      return new FragmentDatinggiftBinding((LinearLayout) rootView, layoutDatinggift, tvTip, llNeedSendBack, rvInfo, swipeLayout, rvDetail);
    }
    // Example: with rv_info absent, id holds rv_info at the break, and the exception reads the
    // fixed prefix followed by that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
