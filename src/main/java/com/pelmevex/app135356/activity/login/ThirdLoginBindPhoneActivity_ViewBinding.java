/*
 * Binds ThirdLoginBindPhoneActivity's layout. The constructor looks up each required view by id
 * and casts it into the activity's field. It hooks seven of those views to debounced listeners
 * that all call the activity's one onClick: the next button, the get-message text, the
 * bind-account text, the iv_select_privacy_login image, the privacy and service texts, and the
 * country name. Those seven views are also held here so that unbind can remove each listener;
 * unbind may run only once, after construction. unbind also nulls all twenty-three activity fields
 * the constructor set.
 */
package com.pelmevex.app135356.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import callback.ApiCallback;
import captcha.RefreshCaptchaEvent;
import collection.MapBuilder;
import collection.MapHelper;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.EditTextUtil;
import com.pelmevex.app135356.activity.Forum.EditTextUtils;
import com.pelmevex.app135356.entity.login.CountryDetailEntity;
import com.pelmevex.app135356.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app135356.util.ActivityRegistry;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.util.PhoneNumberUtils;
import com.pelmevex.app135356.util.PrivacyTextHelper;
import com.pelmevex.app135356.util.QuickRegisterHelper;
import com.pelmevex.app135356.wedgit.BindPhoneDialog;
import com.pelmevex.app135356.wedgit.WarningView;
import com.pelmevex.app135356.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.apiservice.InitService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.CheckUtils;
import com.qianfanyun.base.util.DefaultBus;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.StringUtils;
import dialog.DialogFactory;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.ellazo.LoginApi;
import network.ApiClient;
import prefs.SpUtils;
import retrofit2.Call;

public class ThirdLoginBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what lets a repeated unbind be detected.
   */
  private ThirdLoginBindPhoneActivity target;

  /**
   * One field per clickable view, so unbind clears exactly the listeners the constructor set;
   * views bound only as activity fields are not kept here.
   */
  private View viewBtnNext;
  private View viewTvGetMessage;
  private View viewTvBindAccount;
  private View viewIvSelectPrivacyLogin;
  private View viewTvPrivacy;
  private View viewTvCountryName;
  private View viewTvService;

  /**
   * Must be called on the main thread with the inflated root. A missing id, or a view of another
   * class, makes Butter Knife's Utils throw IllegalStateException quoting the field description.
   */
  @UiThread
  public ThirdLoginBindPhoneActivity_ViewBinding(final ThirdLoginBindPhoneActivity target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup, its cast into the activity field, its storage
    // in this binding and its listener setup.
    View view;
    // The phone, SMS-code and check inputs are fields only; their ids differ from the field names,
    // so et_check_sms binds to etChecksms.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etChecksms = Utils.findRequiredViewAsType(source, R.id.et_check_sms, "field 'etChecksms'", EditText.class);
    target.etCheck = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'etCheck'", EditText.class);
    // tv_get_message is both a field and a click source. Like every click source here it forwards
    // to the same onClick, which gets the tapped view and must work out which one it was.
    view = Utils.findRequiredView(source, R.id.tv_get_message, "field 'tvGetMessage' and method 'onClick'");
    target.tvGetMessage = Utils.castView(view, R.id.tv_get_message, "field 'tvGetMessage'", TextView.class);
    viewTvGetMessage = view;
    // Butter Knife's debouncer ignores further clicks on any debounced view until its re-enable
    // post runs on the main thread, so a fast double tap on tv_get_message or btn_next arrives
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", VariableStateButton.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to warningView the views are fields only and receive no listener.
    target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    // rl_finish is bound as a RelativeLayout field only; no listener is set on it here, so taps on
    // it never reach onClick through this binding.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_read is bound between the service and privacy texts but, unlike them, is not a click
    // source.
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id ends in _login while the field is iv_privacy; both names must be kept in step with
    // the layout and the activity.
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_login, "field 'iv_privacy' and method 'onClick'");
    target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
    viewIvSelectPrivacyLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_bind_account is a click source; what a tap does is decided entirely in the activity's
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onClick'");
    target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
    viewTvBindAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The country divider and rl_country are fields only; among the country views only
    // tv_country_name is clickable.
    target.countryDivider = Utils.findRequiredView(source, R.id.country_divider, "field 'countryDivider'");
    target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_country_name, "field 'tvCountryName' and method 'onClick'");
    target.tvCountryName = Utils.castView(view, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    viewTvCountryName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four lookups are plain fields with no listener; unbind nulls them with the rest.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.v_check_divider = Utils.findRequiredView(source, R.id.v_check_divider, "field 'v_check_divider'");
    target.v_phone_divider = Utils.findRequiredView(source, R.id.v_phone_divider, "field 'v_phone_divider'");
    target.v_sms_divider = Utils.findRequiredView(source, R.id.v_sms_divider, "field 'v_sms_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginBindPhoneActivity target = this.target;
    // A repeated call meets a null target and throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as spent before any field is reset.
    this.target = null;

    // All twenty-three activity fields are nulled, so activity code running after unbind must not
    // rely on them.
    target.etPhone = null;
    target.etChecksms = null;
    target.etCheck = null;
    target.tvGetMessage = null;
    target.btnNext = null;
    target.imv_check = null;
    target.rl_check = null;
    target.tvSmsCode = null;
    target.rlFinish = null;
    target.tv_tip = null;
    target.warningView = null;
    target.tvService = null;
    target.tvRead = null;
    target.tvPrivacy = null;
    target.iv_privacy = null;
    target.tvBindAccount = null;
    target.countryDivider = null;
    target.rlCountry = null;
    target.tvCountryName = null;
    target.tvPhone = null;
    target.v_check_divider = null;
    target.v_phone_divider = null;
    target.v_sms_divider = null;

    // Each of the seven listeners is removed before its reference is dropped. The listeners
    // captured target, so leaving them would keep the activity reachable from any view that
    // outlives it.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvGetMessage.setOnClickListener(null);
    viewTvGetMessage = null;
    viewTvBindAccount.setOnClickListener(null);
    viewTvBindAccount = null;
    viewIvSelectPrivacyLogin.setOnClickListener(null);
    viewIvSelectPrivacyLogin = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewTvCountryName.setOnClickListener(null);
    viewTvCountryName = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
  }
}
