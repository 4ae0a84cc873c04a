/*
 * Binds the login screen's views into a LoginFragment's fields and routes four views' clicks to
 * its onClick, then undoes all of it. The constructor looks up each view by id in the given root
 * and fails if one is missing or has another type. It keeps the four clickable views so that
 * unbind can detach their listeners later. unbind nulls every field it set and every listener it
 * attached, and may run only once per binding.
 */
package com.pelmevex.app135356.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import blackbox.BlackBoxHelper;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import callback.ApiCallback;
import com.google.android.material.snackbar.Snackbar;
import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.ImageTintUtil;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.adapter.LoginDropDownAdapter;
import com.pelmevex.app135356.activity.login.LoginSmsActivity;
import com.pelmevex.app135356.activity.login.ThirdLoginBindPhoneActivity;
import com.pelmevex.app135356.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.util.LoginBackgroundLoader;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.util.PrivacyTextHelper;
import com.pelmevex.app135356.util.ThirdPartyLoginHelper;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.pelmevex.app135356.wedgit.BindPhoneDialog;
import com.pelmevex.app135356.wedgit.ClearableEditText;
import com.pelmevex.app135356.wedgit.WarningView;
import com.pelmevex.app135356.wedgit.dialog.MessageDialog;
import com.pelmevex.app135356.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.util.AdTrackUtils;
import com.qianfanyun.base.util.OneClickUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.PlatformConfigUtils;
import com.wangjing.utilslibrary.StringUtils;
import config.AppConfig;
import db.HistoryManager;
import dialog.DialogFactory;
import event.AccountRemoveEvent;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.ellazo.LoginApi;
import network.ApiClient;
import prefs.SpUtils;
import retrofit2.Call;
import session.UserSession;
import statistics.StatisticsApi;
import ui.LoginViewHelper;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second call is detected.
   */
  private LoginFragment target;

  /**
   * The views whose click listeners this binding attached, kept so unbind can remove them.
   * rl_finish has no matching field in the fragment, so this is the only reference to it.
   */
  private View viewTvPrivacy;
  private View viewTvService;
  private View viewRlFinish;
  private View viewIvSelectPrivacyLogin;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The third argument only names the field in the error raised when the id is missing or the
    // view has another type.
    target.givBg = Utils.findRequiredViewAsType(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", VariableStateButton.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.regist, "field 'tvRegister'", TextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.forget, "field 'tvForget'", TextView.class);
    target.btnQq = Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'btnQq'", ImageView.class);
    target.btnWeixin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btnWeixin'", ImageView.class);
    target.btnWeibo = Utils.findRequiredViewAsType(source, R.id.btn_weibo, "field 'btnWeibo'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'etUserName'", ClearableEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", ClearableEditText.class);
    target.linearName = Utils.findRequiredViewAsType(source, R.id.linear_name, "field 'linearName'", LinearLayout.class);
    target.imageDropdown = Utils.findRequiredViewAsType(source, R.id.image_dropdown, "field 'imageDropdown'", ImageView.class);
    // The id here is con while the field is rlThirdloginTip. Ids and field names need not match,
    // so a layout change must keep R.id.con.
    target.rlThirdloginTip = Utils.findRequiredViewAsType(source, R.id.con, "field 'rlThirdloginTip'", RelativeLayout.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    target.tvSmsLogin = Utils.findRequiredViewAsType(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
    target.llInputPassword = Utils.findRequiredViewAsType(source, R.id.ll_input_password, "field 'llInputPassword'", LinearLayout.class);
    // A view with a click handler is looked up once as a plain View, so the same object can be
    // cast into the field and also given the listener. The description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_login, "field 'iv_privacy' and method 'onClick'");
    target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
    viewIvSelectPrivacyLogin = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been let
    // through, then hands the clicked view to the fragment's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the privacy checkbox: one lookup, a cast into the field, and a listener that
    // forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", VariableStateButton.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern again. Each of the four listeners forwards the view it receives, so onClick
    // gets the view that was tapped.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", VariableStateButton.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDescPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy, "field 'tvDescPrivacy'", TextView.class);
    target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
    target.rlDrop = Utils.findRequiredViewAsType(source, R.id.rl_drop, "field 'rlDrop'", RelativeLayout.class);
    // rl_finish has no field in the fragment, only the click handler, so it is bound with
    // findRequiredView alone.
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
    LoginFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any later call.
    this.target = null;

    // Every field set in the constructor is nulled so the fragment no longer holds views from the
    // torn-down layout.
    target.givBg = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvForget = null;
    target.btnQq = null;
    target.btnWeixin = null;
    target.btnWeibo = null;
    target.etUserName = null;
    target.etPassword = null;
    target.linearName = null;
    target.imageDropdown = null;
    target.rlThirdloginTip = null;
    target.llThird = null;
    target.tvSmsLogin = null;
    target.llInputPassword = null;
    target.iv_privacy = null;
    target.tvService = null;
    target.tvPrivacy = null;
    target.tvDescPrivacy = null;
    target.warningView = null;
    target.rlDrop = null;

    // Listeners are removed through the stored views, not the fragment fields, which were just
    // nulled. The order among the four does not matter.
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
    viewIvSelectPrivacyLogin.setOnClickListener(null);
    viewIvSelectPrivacyLogin = null;
  }
}
