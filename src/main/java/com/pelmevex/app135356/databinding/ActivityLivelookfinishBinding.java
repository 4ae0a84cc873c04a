/*
 * Exposes the title, user name, look count and follow button of the activity_livelookfinish layout
 * as typed fields. inflate builds the tree without a parent, and the private constructor looks up
 * all four views on the new root.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app135356.R;

public final class ActivityLivelookfinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvLookNum;

  @NonNull
  public final Button btnFollow;

  /**
   * Each field is found with findViewById on the root inside this constructor, so they are filled
   * before inflate returns.
   */
  private ActivityLivelookfinishBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    tvTitle = rootView.findViewById(R.id.tv_title_livelookfinish);
    tvUsername = rootView.findViewById(R.id.tv_username_livelookfinish);
    tvLookNum = rootView.findViewById(R.id.tv_looknum_livelookfinish);
    btnFollow = rootView.findViewById(R.id.btn_follow_livelookfinish);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivelookfinishBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast needs the layout root to be a LinearLayout.
    return new ActivityLivelookfinishBinding((LinearLayout) inflater.inflate(R.layout.activity_livelookfinish, null, false));
  }
}
