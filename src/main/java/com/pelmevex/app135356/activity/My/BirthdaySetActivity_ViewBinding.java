/*
 * Butter Knife-style binding for BirthdaySetActivity. The constructor finds each required view
 * under a root view and stores it in the activity's fields. The finish, save and birthday views
 * also get a debouncing click listener that forwards to the activity's onClick. Those three views
 * are kept here so unbind can detach their listeners after clearing the activity's fields.
 * Bindings can be cleared only once.
 */
package com.pelmevex.app135356.activity.My;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.ToggleButton;
import com.qianfanyun.base.wedgit.date.CustomDatePicker;

public class BirthdaySetActivity_ViewBinding implements Unbinder {
  public BirthdaySetActivity target;

  /**
   * These three fields exist only so unbind can remove the click listeners; the activity holds its
   * own references.
   */
  public View finishBirthdayView;

  public View saveBirthdayView;

  public View birthdayView;

  @UiThread
  public BirthdaySetActivity_ViewBinding(BirthdaySetActivity activity) {
    // With the decor view as the root, every view in the window can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BirthdaySetActivity_ViewBinding(BirthdaySetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.rl_finish_birthday, "field 'rl_finnish' and method 'onClick'");
    target.rl_finnish = Utils.castView(view, R.id.rl_finish_birthday, "field 'rl_finnish'", RelativeLayout.class);
    finishBirthdayView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that come in quick succession, so a
    // double tap on save fires one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_birthday, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save_birthday, "field 'tvSave'", TextView.class);
    saveBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toggle, the two labels and the picker have no click method, so they are looked up and
    // cast by type only.
    target.tbBaomi = Utils.findRequiredViewAsType(source, R.id.tb_baomi_birthday, "field 'tbBaomi'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onClick'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo_birthday, "field 'tvXingzuo'", TextView.class);
    target.datePickerView = Utils.findRequiredViewAsType(source, R.id.datePickerView, "field 'datePickerView'", CustomDatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdaySetActivity target = this.target;
    // After a first unbind target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finnish = null;
    target.tvSave = null;
    target.tbBaomi = null;
    target.rlBirthday = null;
    target.tvBirthday = null;
    target.tvXingzuo = null;
    target.datePickerView = null;

    // Each listener is removed before its view reference is dropped. That stops the anonymous
    // listener from keeping the activity reachable through the view.
    finishBirthdayView.setOnClickListener(null);
    finishBirthdayView = null;
    saveBirthdayView.setOnClickListener(null);
    saveBirthdayView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
  }
}
