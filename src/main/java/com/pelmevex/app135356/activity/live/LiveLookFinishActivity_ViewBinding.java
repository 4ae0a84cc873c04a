/*
 * Wires five click targets on the finished-live screen to one handler: the constructor looks up
 * each required view by id, keeps it in a field, and attaches a debouncing listener that passes
 * the clicked view to target.onClick, which must tell them apart by id. unbind undoes this once,
 * detaching every listener and dropping the references so the activity and its views are no longer
 * held here.
 */
package com.pelmevex.app135356.activity.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public final class LiveLookFinishActivity_ViewBinding implements Unbinder {
  public LiveLookFinishActivity target;

  public View viewIvBack;

  public View viewBtnBack;

  public View viewBtnUser;

  public View viewBtnFollow;

  public View viewBtnGoReserveList;

  @UiThread
  public LiveLookFinishActivity_ViewBinding(LiveLookFinishActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLookFinishActivity_ViewBinding(final LiveLookFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source; the string
    // only names this binding in that message.
    view = Utils.findRequiredView(source, R.id.iv_back_livelookfinish, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_livelookfinish, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_livelookfinish, "method 'onClick'");
    viewBtnUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow_livelookfinish, "method 'onClick'");
    viewBtnFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_reservetlist, "method 'onClick'");
    viewBtnGoReserveList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view was kept only so its listener can be cleared here; a second call to unbind throws
    // at the check above and never reaches these lines.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnUser.setOnClickListener(null);
    viewBtnUser = null;
    viewBtnFollow.setOnClickListener(null);
    viewBtnFollow = null;
    viewBtnGoReserveList.setOnClickListener(null);
    viewBtnGoReserveList = null;
  }
}
