/*
 * Binds RegistUserInfoActivity's layout. The constructor finds each required view by id in the
 * inflated source, casts it and stores it in the activity's fields. It gives eleven of these views
 * a debounced click listener, and every listener forwards to the activity's single onClick. Those
 * eleven views are also kept in this object's own fields so that unbind can detach each listener
 * and null every field it set. unbind may run at most once, and only after the constructor.
 */
package com.pelmevex.app135356.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import collection.MapHelper;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.EditTextUtil;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app135356.util.ActivityRegistry;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.util.PrivacyTextHelper;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.pelmevex.app135356.wedgit.WarningView;
import com.pelmevex.app135356.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.AdTrackUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtils;
import debug.DebugMenuItem;
import dialog.DialogFactory;
import dialog.TipDialog;
import event.TabChangeEvent;
import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.ellazo.LoginApi;
import network.ApiClient;
import retrofit2.Call;
import session.UserSession;

public class RegistUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private RegistUserInfoActivity target;

  /**
   * Each view given a click listener is held here, apart from the activity's field, so unbind
   * removes the listener from the view it was set on; rl_finish has no activity field at all, so
   * this is its only reference.
   */
  private View viewBtnNext;
  private View viewIconRegistFemale;
  private View viewTvFemaleLabel;
  private View viewIconRegistMale;
  private View viewTvMaleLabel;
  private View viewIvSelectPrivacyRegister;
  private View viewRlFinish;
  private View viewTvPrivacy;
  private View viewTvService;
  private View viewIconRegistBaomiUserinfo;
  private View viewTvBaomiLabelUserinfo;

  /**
   * Must run on the main thread. If an id is missing from source, or a view is of the wrong class,
   * Butter Knife's Utils throws IllegalStateException naming the quoted field description, so the
   * layout and the activity fields have to stay in step.
   */
  @UiThread
  public RegistUserInfoActivity_ViewBinding(final RegistUserInfoActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: found once, cast into the activity field, remembered in
    // this binding, then given its listener.
    View view;
    // Views that only need a field are found and cast in one call; the quoted text appears only in
    // the exception thrown when lookup or cast fails.
    target.et_check = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'et_check'", EditText.class);
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditText'", EditText.class);
    // The layout id carries a _userinfo suffix that the field name lacks, so renaming either side
    // needs care; the description names both field and method because this view is bound for both.
    view = Utils.findRequiredView(source, R.id.icon_regist_baomi_userinfo, "field 'icon_regist_baomi' and method 'onClick'");
    target.icon_regist_baomi = Utils.castView(view, R.id.icon_regist_baomi_userinfo, "field 'icon_regist_baomi'", ImageView.class);
    viewIconRegistBaomiUserinfo = view;
    // Butter Knife's debouncer drops further clicks on any debounced view until the main thread
    // runs its re-enable post, so a quick double tap reaches onClick once. onClick receives the
    // tapped view and must tell the eleven sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", VariableStateButton.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The warning view and the three dividers are bound as fields only; taps on them do not reach
    // onClick through this binding.
    target.mWarningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'mWarningView'", WarningView.class);
    target.v_username_divider = Utils.findRequiredView(source, R.id.v_username_divider, "field 'v_username_divider'");
    target.v_password_divider = Utils.findRequiredView(source, R.id.v_password_divider, "field 'v_password_divider'");
    target.v_check_divider = Utils.findRequiredView(source, R.id.v_check_divider, "field 'v_check_divider'");
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onClick'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The privacy description uses an id ending in _register while its field name does not.
    target.tv_des_privacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy_register, "field 'tv_des_privacy'", TextView.class);
    // Field iv_isselect_privacy comes from id iv_select_privacy_register; like the privacy and
    // service texts above, it forwards taps to the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_register, "field 'iv_isselect_privacy' and method 'onClick'");
    target.iv_isselect_privacy = Utils.castView(view, R.id.iv_select_privacy_register, "field 'iv_isselect_privacy'", ImageView.class);
    viewIvSelectPrivacyRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_tiaokuan = Utils.findRequiredViewAsType(source, R.id.ll_tiaokuan, "field 'll_tiaokuan'", LinearLayout.class);
    // The female, male and baomi choices each bind both an icon and a text label with listeners,
    // so a tap on either half of one choice reaches onClick, which receives whichever view was
    // tapped.
    view = Utils.findRequiredView(source, R.id.icon_regist_female, "field 'icon_regist_female' and method 'onClick'");
    target.icon_regist_female = Utils.castView(view, R.id.icon_regist_female, "field 'icon_regist_female'", ImageView.class);
    viewIconRegistFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female_label, "field 'tv_female_label' and method 'onClick'");
    target.tv_female_label = Utils.castView(view, R.id.tv_female_label, "field 'tv_female_label'", TextView.class);
    viewTvFemaleLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baomi_label_userinfo, "field 'tv_baomi_label' and method 'onClick'");
    target.tv_baomi_label = Utils.castView(view, R.id.tv_baomi_label_userinfo, "field 'tv_baomi_label'", TextView.class);
    viewTvBaomiLabelUserinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male_label, "field 'tv_male_label' and method 'onClick'");
    target.tv_male_label = Utils.castView(view, R.id.tv_male_label, "field 'tv_male_label'", TextView.class);
    viewTvMaleLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_regist_male, "field 'icon_regist_male' and method 'onClick'");
    target.icon_regist_male = Utils.castView(view, R.id.icon_regist_male, "field 'icon_regist_male'", ImageView.class);
    viewIconRegistMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_finish is bound for clicks only and gets no activity field, so the activity can reach it
    // only through the view passed to onClick.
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
    RegistUserInfoActivity target = this.target;
    // A second call finds target already null and fails fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field lets the views be collected while the activity lives on;
    // activity code that reads these fields after unbind will meet null.
    target.et_check = null;
    target.rl_check = null;
    target.imv_check = null;
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
    target.icon_regist_baomi = null;
    target.btn_next = null;
    target.mWarningView = null;
    target.v_username_divider = null;
    target.v_password_divider = null;
    target.v_check_divider = null;
    target.tv_privacy = null;
    target.tv_service = null;
    target.tv_des_privacy = null;
    target.iv_isselect_privacy = null;
    target.ll_tiaokuan = null;
    target.icon_regist_female = null;
    target.tv_female_label = null;
    target.tv_baomi_label = null;
    target.tv_male_label = null;
    target.icon_regist_male = null;

    // Each listener is an anonymous class that captured target, so removing it keeps a view that
    // outlives this binding from holding the activity; each view field is then nulled too.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIconRegistFemale.setOnClickListener(null);
    viewIconRegistFemale = null;
    viewTvFemaleLabel.setOnClickListener(null);
    viewTvFemaleLabel = null;
    viewIconRegistMale.setOnClickListener(null);
    viewIconRegistMale = null;
    viewTvMaleLabel.setOnClickListener(null);
    viewTvMaleLabel = null;
    viewIvSelectPrivacyRegister.setOnClickListener(null);
    viewIvSelectPrivacyRegister = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewIconRegistBaomiUserinfo.setOnClickListener(null);
    viewIconRegistBaomiUserinfo = null;
    viewTvBaomiLabelUserinfo.setOnClickListener(null);
    viewTvBaomiLabelUserinfo = null;
  }
}
