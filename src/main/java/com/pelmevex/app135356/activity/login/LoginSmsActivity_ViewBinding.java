/*
 * Connects LoginSmsActivity's view fields to the views in a given root. The constructor looks up
 * each view by id and assigns it to the matching field on the activity. Three of those views also
 * get a click listener that forwards every tap to the activity's onClick. Those three are also
 * kept here, so unbind can detach their listeners. unbind clears every field and may run only
 * once.
 */
package com.pelmevex.app135356.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import callback.ApiCallback;
import collection.MapHelper;
import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.EditTextUtil;
import com.pelmevex.app135356.activity.Chat.ImageTintUtil;
import com.pelmevex.app135356.activity.Forum.EditTextUtils;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.entity.login.CountryDetailEntity;
import com.pelmevex.app135356.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app135356.util.ActivityRegistry;
import com.pelmevex.app135356.util.LoginBackgroundLoader;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.util.PhoneNumberUtils;
import com.pelmevex.app135356.util.PrivacyTextHelper;
import com.pelmevex.app135356.util.ShareLoginHelper;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.pelmevex.app135356.wedgit.WarningView;
import com.pelmevex.app135356.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.AdTrackUtils;
import com.qianfanyun.base.util.OneClickUtils;
import com.qianfanyun.base.util.ValidateUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.basesetting.observer.BaseSettingObserver_LoginSmsActivity;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;
import dialog.DialogFactory;
import java.util.HashMap;
import net.ellazo.LoginApi;
import network.ApiClient;
import retrofit2.Call;
import session.UserSession;
import statistics.StatisticsApi;

/**
 * As an Unbinder, it lets the owner drop all these references through one unbind call.
 */
public class LoginSmsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null that unbind leaves is how a second unbind is
   * detected.
   */
  private LoginSmsActivity target;

  /**
   * Each of these three fields holds the same view as a target field, kept separately so unbind
   * can remove its listener after the target fields are nulled.
   */
  private View viewTvService;
  private View viewTvPrivacy;
  private View viewIvSelectPrivacyLogin;

  /**
   * Must be called on the UI thread, with source as the root that contains every id listed below.
   */
  @UiThread
  public LoginSmsActivity_ViewBinding(final LoginSmsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not the given
    // type; the quoted text names the field in that error.
    target.givBg = Utils.findRequiredViewAsType(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", VariableStateButton.class);
    // For clickable views the lookup and the cast are split: the plain View is kept for the
    // listener, and the cast result goes into the field.
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_login, "field 'iv_privacy' and method 'onClick'");
    target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
    viewIvSelectPrivacyLogin = view;
    // DebouncingOnClickListener drops further clicks that arrive before its debounce resets, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which tells the views apart by the view it is
        // given.
        target.onClick(p0);
      }
    });
    // From here, fields without a listener are plain lookups, each checked for presence and type
    // in the same way.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tvDescPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy, "field 'tvDescPrivacy'", TextView.class);
    target.et_check_sms = Utils.findRequiredViewAsType(source, R.id.et_check_sms, "field 'et_check_sms'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    // Same pattern as the privacy toggle: one required view, cast into tvService and given a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_check = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'et_check'", EditText.class);
    // The third clickable view; its listener also goes to onClick.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups have no listener and are not kept here, since unbind only needs to
    // null their fields.
    target.tv_get_message = Utils.findRequiredViewAsType(source, R.id.tv_get_message, "field 'tv_get_message'", TextView.class);
    target.rlCheckSms = Utils.findRequiredViewAsType(source, R.id.rl_check_sms, "field 'rlCheckSms'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_forget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.registTv = Utils.findRequiredViewAsType(source, R.id.tv_regist_login, "field 'registTv'", TextView.class);
    target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
    target.tv_regist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tv_regist'", TextView.class);
    target.tv_password_login = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rl_country = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rl_country'", RelativeLayout.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    // A custom view type is checked like any platform class, so a different class at this id also
    // throws.
    target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clearing below still
    // reaches the activity.
    LoginSmsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they can be freed with
    // the layout.
    target.givBg = null;
    target.btn_login = null;
    target.iv_privacy = null;
    target.et_phone = null;
    target.tvDescPrivacy = null;
    target.et_check_sms = null;
    target.llPhone = null;
    target.tvService = null;
    target.et_check = null;
    target.tvPrivacy = null;
    target.tv_get_message = null;
    target.rlCheckSms = null;
    target.tvTitle = null;
    target.tv_forget = null;
    target.rl_check = null;
    target.registTv = null;
    target.imv_check = null;
    target.tv_regist = null;
    target.tv_password_login = null;
    target.tv_country = null;
    target.tv_phone = null;
    target.rl_country = null;
    target.rl_finish = null;
    target.warningView = null;

    // The listeners hold the target, so they are detached before each view reference is dropped;
    // the order within each pair matters only for reading.
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewIvSelectPrivacyLogin.setOnClickListener(null);
    viewIvSelectPrivacyLogin = null;
  }
}
