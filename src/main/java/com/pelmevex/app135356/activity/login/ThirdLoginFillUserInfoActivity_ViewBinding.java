/*
 * Binds ThirdLoginFillUserInfoActivity's layout: the constructor finds each required view by id
 * and casts it into the activity's field. It wires five views to debounced listeners that all call
 * the activity's onClick: the next button, the iv_privacy_userinfo image, the service and
 * bind-account texts, and rl_finish. The same five views are kept here so that unbind can remove
 * the listeners; unbind may run only once, after construction. unbind also nulls the thirteen
 * activity fields.
 */
package com.pelmevex.app135356.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import blackbox.BlackBoxHelper;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.util.ActivityRegistry;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.wedgit.ClearableEditText;
import com.pelmevex.app135356.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.StringUtils;
import dialog.DialogFactory;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.ellazo.LoginApi;
import network.ApiClient;

public class ThirdLoginFillUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a second call can be detected.
   */
  private ThirdLoginFillUserInfoActivity target;

  /**
   * Only the five click sources are held here; rl_finish appears only here since it has no
   * activity field.
   */
  private View viewRlFinish;
  private View viewBtnNext;
  private View viewTvService;
  private View viewIvPrivacyUserinfo;
  private View viewTvBindAccount;

  /**
   * Must run on the main thread. A missing id, or a view of another class, makes Butter Knife's
   * Utils throw IllegalStateException naming the quoted description.
   */
  @UiThread
  public ThirdLoginFillUserInfoActivity_ViewBinding(final ThirdLoginFillUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.v_username_divider = Utils.findRequiredView(source, R.id.v_username_divider, "field 'v_username_divider'");
    // The username input is cast to ClearableEditText, so the layout's et_username must be that
    // widget or a subclass of it.
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEditText'", ClearableEditText.class);
    // The gender icons and labels are bound as fields only, with no listeners, so taps on them do
    // not reach onClick through this binding.
    target.icon_regist_male = Utils.findRequiredViewAsType(source, R.id.icon_regist_male, "field 'icon_regist_male'", ImageView.class);
    target.icon_regist_female = Utils.findRequiredViewAsType(source, R.id.icon_regist_female, "field 'icon_regist_female'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", VariableStateButton.class);
    viewBtnNext = view;
    // Butter Knife's debouncer drops further clicks on any debounced view until its re-enable post
    // runs, so a double tap on btn_next reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_male_label = Utils.findRequiredViewAsType(source, R.id.tv_male_label, "field 'tv_male_label'", TextView.class);
    target.tv_female_label = Utils.findRequiredViewAsType(source, R.id.tv_female_label, "field 'tv_female_label'", TextView.class);
    // The field name iv_isselect_privacy differs from its id iv_privacy_userinfo.
    view = Utils.findRequiredView(source, R.id.iv_privacy_userinfo, "field 'iv_isselect_privacy' and method 'onClick'");
    target.iv_isselect_privacy = Utils.castView(view, R.id.iv_privacy_userinfo, "field 'iv_isselect_privacy'", ImageView.class);
    viewIvPrivacyUserinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llService, the baomi icon and its label are fields only, with no listener.
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.icon_regist_baomi = Utils.findRequiredViewAsType(source, R.id.icon_regist_baomi, "field 'icon_regist_baomi'", ImageView.class);
    target.tv_baomi_label = Utils.findRequiredViewAsType(source, R.id.tv_baomi_label, "field 'tv_baomi_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onClick'");
    target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
    viewTvBindAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_finish is bound for clicks only; the activity sees it only as the tapped view passed to
    // onClick.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    viewRlFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginFillUserInfoActivity target = this.target;
    // A second call finds target null and throws instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's thirteen view fields are null and must not be used.
    target.v_username_divider = null;
    target.mUsernameEditText = null;
    target.icon_regist_male = null;
    target.icon_regist_female = null;
    target.btn_next = null;
    target.tv_male_label = null;
    target.tv_female_label = null;
    target.iv_isselect_privacy = null;
    target.tvService = null;
    target.llService = null;
    target.icon_regist_baomi = null;
    target.tv_baomi_label = null;
    target.tvBindAccount = null;

    // Each listener captured target, so it is removed before the view reference is dropped.
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewIvPrivacyUserinfo.setOnClickListener(null);
    viewIvPrivacyUserinfo = null;
    viewTvBindAccount.setOnClickListener(null);
    viewTvBindAccount = null;
  }
}
