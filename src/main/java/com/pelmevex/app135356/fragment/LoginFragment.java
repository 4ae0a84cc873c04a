/*
 * Runs the username-and-password login screen and hands third-party logins to the same backend
 * login API. init waits for the base settings before setupLoginView runs. setupLoginView reads the
 * fragment arguments, builds the two progress dialogs, sets which third-party buttons show, binds
 * listeners and fills in a saved account. A password attempt goes from attemptLogin, through a
 * privacy confirmation when one is required, to loginWithAccount and requestLogin. The callbacks
 * of requestLogin save the session and leave through navigateAfterLogin. onEvent, reached after
 * the fragment registers on the application bus, starts thirdPartyLogin, which can send the user
 * on to a phone-binding or profile-filling screen.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.google.android.material.snackbar.Snackbar;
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

import blackbox.BlackBoxHelper;

import java.util.HashMap;
import java.util.List;

import config.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.ellazo.LoginApi;

import event.AccountRemoveEvent;

import retrofit2.Call;

import session.UserSession;

import dialog.DialogFactory;
import ui.LoginViewHelper;

import network.ApiClient;

import callback.ApiCallback;

import statistics.StatisticsApi;

import prefs.SpUtils;

import db.HistoryManager;

/**
 * Acts as the click listener for most controls on the login screen, and ButterKnife binds the
 * annotated views from the layout that getLayoutId picks. Fields such as privacyChecked,
 * loginFailed and dropDownWindow hold state that is shared between click handlers and network
 * callbacks.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.regist)
    TextView tvRegister;
    @BindView(R.id.forget)
    TextView tvForget;
    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    @BindView(R.id.username)
    ClearableEditText etUserName;
    @BindView(R.id.password)
    ClearableEditText etPassword;
    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.image_dropdown)
    ImageView imageDropdown;
    /**
     * This field is assigned only in getLayoutId, where "1" picks the layout without a background
     * image and the untinted privacy and arrow icons. setupLoginView reads the style into a local
     * variable of the same name and does not use this field.
     */
    public String loginStyle;

    /**
     * Built by showAccountDropDown only when saved accounts exist, so it stays null when there are
     * none, and the rl_drop click handler checks for that.
     */
    public PopupWindow dropDownWindow;

    /**
     * Created in initLoginState and shown by loginWithAccount, so a password login needs
     * initLoginState to have run first; every outcome of requestLogin dismisses it.
     */
    public ProgressDialog loginProgressDialog;
    @BindView(R.id.con)
    RelativeLayout rlThirdloginTip;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    /**
     * Created on first use in onEvent and cancelled in the onAfter callback of thirdPartyLogin.
     */
    public Toast welcomeToast;
    public ProgressDialog authProgressDialog;

    /**
     * Created the first time it is needed and reused after that; showLoginFailDialog binds its
     * button listeners again on each call.
     */
    public BindPhoneDialog loginFailDialog;

    /**
     * Only the Snackbar branch of requestLogin sets this, and nothing in this class sets it back
     * to false. After the first ordinary failure, each later failure shows the SMS-login dialog
     * instead of a Snackbar.
     */
    public boolean loginFailed = false;

    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin; // 短信登录

    @BindView(R.id.ll_input_password)
    LinearLayout llInputPassword;


    public boolean fillAccount = true; // 是否需要填账号
    /**
     * setupLoginView overwrites this from the "canStPrivacy" argument, which is taken as true when
     * a bundle is present but the key is absent.
     */
    public boolean privacyRequired = false; // 是否需要用户隐私协议弹框  默认false 根据上个页面传值判断是否需展示
    public boolean privacyChecked = false; // 是否同意用户协议

    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.tv_service)
    VariableStateButton tvService;
    @BindView(R.id.tv_privacy)
    VariableStateButton tvPrivacy;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.warningview)
    WarningView warningView;
    /**
     * Looked up only when the login style is "1", and only the focus listeners added for that
     * style use these two dividers.
     */
    public View usernameDivider;
    public View passwordDivider;
    @BindView(R.id.rl_drop)
    RelativeLayout rlDrop;

    public LoginViewHelper helper;

    /**
     * Passes the bundle through unchanged. setupLoginView reads "fill_account", "username" and
     * "canStPrivacy" from it, and the SMS-login click later writes "comeType" into the same
     * bundle.
     */
    public static LoginFragment newInstance(Bundle args) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The button becomes clickable only when both fields hold text; the text is not trimmed here.
     * Both text watchers and the end of initLoginState call this, so the button follows every edit
     * and every prefill.
     */
    private void updateLoginButtonState() {
        String userName = etUserName.getText().toString();
        String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(userName)
                ||
            StringUtils.isEmpty(password)) {
            btnLogin.setClickable(false);
        } else {
            btnLogin.setClickable(true);
        }
    }

    /**
     * Does the setup once the base settings are available. When there are no arguments, only the
     * bus registration and the privacy icon are handled, and initLoginState never runs.
     */
    private void setupLoginView() {
        String loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            usernameDivider = mRootView.findViewById(R.id.v_edit_username);
            passwordDivider = mRootView.findViewById(R.id.v_edit_pwd);
        }
        // The matching unregister is in onDestroy. Registering is what lets onEvent receive
        // third-party results.
        MyApplication.getBus().register(this);

        // The "1" style uses the plain icon as it is, and the other style draws it tinted white.
        // The privacy click handler repeats this split.
        if ("1".equals(loginStyle)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext,
                    R.mipmap.ic_privacy_noselected);
            ImageTintUtil.setTintedDrawable(
                    mContext,
                    R.color.white,
                    drawable,
                    iv_privacy);
        }

        if (getArguments() != null) {
            fillAccount = getArguments().getBoolean("fill_account", true);
            String wrongAccount = getArguments().getString("username", "");
            privacyRequired = getArguments().getBoolean("canStPrivacy", true);
            // The label of the SMS link follows the same one-click setting that the tv_sms_login
            // click uses to choose its screen.
            if (OneClickUtils.isOneClickLoginEnabled(mContext)) {
                tvSmsLogin.setText("通过手机号码登录");
            } else {
                tvSmsLogin.setText("短信验证码登录");
            }
            // This must run before the "username" argument is applied. initLoginState may fill the
            // first saved account, and the passed username then replaces it and clears the
            // password.
            initLoginState();
            // 登录背景图
            LoginBackgroundLoader.loadLoginBackground(givBg);
            if (!StringUtils.isEmpty(wrongAccount)) {
                etUserName.setText(wrongAccount);
                etUserName.setSelection(wrongAccount.length());
                etPassword.setText("");
            }

            // When no agreement is needed, the checkbox icon is hidden. privacyChecked then no
            // longer matters, because every check of it also tests privacyRequired.
            if (privacyRequired) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
            updateHintAndSms();
            // 协议
            PrivacyTextHelper.Companion.setAgreementStyle(
                    tvDescPrivacy,
                    tvPrivacy,
                    tvService
            );

        }
    }

    /**
     * When the login screen is the only activity, MainTabActivity starts first so the app is not
     * left empty once the host closes. The host is then finished, through finishActivity if it is
     * a LoginActivity. Any exception here is swallowed, so a detached fragment just stays put.
     * init also uses this as the retry action of its loading view.
     */
    private void navigateAfterLogin() {
        try {
            if (ActivityUtils.isOnlyOneActivity()) {
                Intent intent = new Intent(mContext, MainTabActivity.class);
                startActivity(intent);
            }
            if (isAdded()) {
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).finishActivity();
                } else {
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The BlackBoxHelper value is fetched before the request is built and goes out as "black_box".
     * The progress dialog is shown before the request starts, and requestLogin's callbacks dismiss
     * it.
     */
    private void loginWithAccount(String userName, String password) {
        String blackBox = BlackBoxHelper.getBlackBox(getContext());
        LogUtils.e("LoginFragment", blackBox);
        loginProgressDialog.show();
        requestLogin(userName, password, blackBox);
    }

    /**
     * Builds both progress dialogs and sets the visibility of the forgot-password link and the
     * third-party buttons. It binds listeners and then fills in the most recent saved account from
     * the login history.
     */
    private void initLoginState() {
        authProgressDialog = DialogFactory.createProgressDialog(mContext);
        authProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        authProgressDialog.setMessage("授权成功，正在登录...");
        loginProgressDialog = DialogFactory.createProgressDialog(mContext);
        loginProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginProgressDialog.setMessage("登录中...");
        // 始终隐藏软键盘
        if (getActivity() != null) {
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard from opening by itself when the
            // screen appears.
            getActivity()
                    .getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        if (AppConfig.showForgetPassword) {
            tvForget.setVisibility(View.VISIBLE);
        } else {
            tvForget.setVisibility(View.GONE);
        }

        // 第三方登陆开关
        boolean hasQq = PlatformConfigUtils.isEnabled(R.string.has_qq);
        // Each third-party button is shown only if its platform flag is enabled. If all three are
        // off, the tip row and the button row are hidden together.
        boolean hasWeixin = PlatformConfigUtils.isEnabled(R.string.has_weixin);
        boolean hasWeibo = PlatformConfigUtils.isEnabled(R.string.has_weibo);


        if (!hasQq && !hasWeixin && !hasWeibo) {
            // 都不显示
            rlThirdloginTip.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
        } else {
            // 至少显示一个
            rlThirdloginTip.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.VISIBLE);
            if (!hasWeixin) {
                btnWeixin.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
            }

            if (!hasQq) {
                btnQq.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
            }

            if (!hasWeibo) {
                btnWeibo.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
            }
        }
        // bindListeners runs before the button state is set, so the text changes made just below
        // also go through the watchers and update the login button again.
        btnLogin.setBgColor(ConfigHelper.getColorMainInt(mContext));
        bindListeners();
        updateLoginButtonState();

        List<UserLoginEntity> list = UserSessionHelper.getLoginUserList();
        // 当前登录用户不在下拉列表
        if (UserSession.getInstance().isLogin()) {
            int needRemove = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUid() == UserSession.getInstance().getUid()) {
                    needRemove = i;
                }
            }
            if (needRemove >= 0) {
                list.remove(needRemove);
            }
        }
        if (list != null && list.size() > 0) {
            if (fillAccount) {// 需要填账号
                // The first entry is taken as the most recent account and filled in only when
                // fill_account allows it.
                UserLoginEntity entity = list.get(0);
                etUserName.setText(entity.getUserName());
                etUserName.setSelection(entity.getUserName().length());
                if (UserSessionHelper.isAccountInvalid(entity.getUid())) {// 失效不需要填密码
                    etPassword.setText("");
                } else {// 有效帐号继续填密码
                    // The stored password is filled only for an account that is still valid, with
                    // the cursor placed at its end when it is not null.
                    etPassword.setText(entity.getDecodeUserPassword());
                    if (entity.getDecodeUserPassword() != null) {
                        etPassword.setSelection(entity.getDecodeUserPassword().length());
                    }
                }
            }
            // The dropdown is built from the same list that was just filtered, so the current user
            // never shows in it.
            showAccountDropDown(list);
        } else {
            rlDrop.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        rlDrop.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvSmsLogin.setOnClickListener(this);
        // Any editor action on the password field starts a login attempt; returning false lets the
        // default handling of the action go on.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                attemptLogin();
                return false;
            }
        });
        // Clearing the username also clears the password, so a saved password does not stay next
        // to a different account.
        etUserName.setOnClickClearListener(new ClearableEditText.OnClickClearListener() {
            @Override
            public void onClick() {
                etUserName.setText("");
                etPassword.setText("");
            }
        });
        etPassword.setOnClickClearListener(new ClearableEditText.OnClickClearListener() {
            @Override
            public void onClick() {
                etPassword.setText("");
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the username by any means also empties the password, which sets off the
                // password watcher and updates the button.
                if (StringUtils.isEmpty(s.toString())) {
                    etPassword.setText("");
                }
                updateLoginButtonState();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        // The focus colours are added only for style "1", because the divider views are looked up
        // only in that style and would be null otherwise.
        if ("1".equals(LoginActivity.getLoginStyle(getActivity()))) {
            //用户名输入框焦点变化监听
            etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        usernameDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {//用户名输入框失去焦点
                        usernameDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {//输入框获得焦点
                        passwordDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {//密码输入框失去焦点
                        passwordDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    /**
     * Also stores the login style in loginStyle, so the field stays null until this method has
     * run.
     */
    @Override
    public int getLayoutId() {
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_nobg;
        }
        return R.layout.fragment_login;
    }

    /**
     * When the base settings are already loaded, the setup runs at once. Otherwise a loading view
     * covers the screen, and setupLoginView runs when the settings request answers, whether it
     * succeeded or failed. Until then, the retry action of the failed view leaves the login screen
     * through navigateAfterLogin.
     */
    @Override
    public void init() {
        if (BaseSettingUtils.getInstance().isSettingLoaded()) {
            setupLoginView();
        } else {
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateAfterLogin();
                }
            }, 0);
            mLoadingView.showLoading(false);
            BaseSettingUtils.getInstance().requestSetting(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.dismissLoadingView();
                    mLoadingView.dismissFailedView();
                    setupLoginView();
                }
            });
        }
    }

    @Override
    @OnClick({R.id.tv_privacy, R.id.tv_service, R.id.rl_finish, R.id.iv_select_privacy_login})
    public void onClick(View v) {
        switch (v.getId()) {
            // Flips privacyChecked and swaps the icon to match, with the same style split as in
            // setupLoginView.
            case R.id.iv_select_privacy_login:
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected);
                        ImageTintUtil.setTintedDrawable(
                                mContext,
                                R.color.white,
                                drawable,
                                iv_privacy
                        );
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(mContext,
                                R.mipmap.ic_privacy_selected);
                        ImageTintUtil.setTintedDrawable(
                                mContext,
                                R.color.white,
                                drawable,
                                iv_privacy
                        );
                    }
                }
                break;
            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.regist:
                if (UserSessionHelper.interceptRegister(mContext)) {
                    return;
                }
                NavigationHelper.jumpToRegister(mContext);
                break;
            case R.id.forget:
                OneClickUtils.startForgetPassword(mContext);
                break;
            case R.id.btn_qq:
                // While an agreement is required and not yet ticked, a third-party button opens
                // the confirmation dialog and starts that platform's login from its callback;
                // otherwise the login starts at once.
                if (privacyRequired && !privacyChecked) {
                    // 隐私协议需同意才能点击
                    verifyPrivacyThenLogin("qq");
                } else {
                    ThirdPartyLoginHelper.loginQq(mContext,
                            getActivity(), true);
                }
                break;
            case R.id.btn_weixin:
                if (privacyRequired && !privacyChecked) {
                    // 隐私协议需同意才能点击
                    verifyPrivacyThenLogin("wechat");
                } else {
                    ThirdPartyLoginHelper.loginWechat(mContext,
                            getActivity(),true);
                }
                break;
            case R.id.btn_weibo:
                if (privacyRequired && !privacyChecked) {
                    // 隐私协议需同意才能点击
                    verifyPrivacyThenLogin("weibo");
                } else {
                    ThirdPartyLoginHelper.loginWeibo(mContext,
                            getActivity(),true);
                }
                break;
            // Toggles the account list 15dp below the username field. The arrow icon flips up here
            // and goes back down in the dismiss listener set in showAccountDropDown.
            case R.id.rl_drop:
                LogUtils.e("linear_dropdown", "linear_dropdown");
                if (dropDownWindow != null) {
                    if (!dropDownWindow.isShowing()) {
                        dropDownWindow.showAsDropDown(etUserName, 0, DensityUtils.dp2px(mContext, 15.0f));
                        if ("1".equals(loginStyle)) {
                            imageDropdown.setImageResource(R.mipmap.icon_topic_collapse);
                        } else {
                            imageDropdown.setImageResource(R.mipmap.icon_login_arrow_up);
                        }

                    } else {
                        dropDownWindow.dismiss();
                    }
                }
                break;
            // With one-click login enabled, the argument bundle gets "comeType" set to "pwd" and
            // goes to OneClickLoginFragment. Otherwise LoginSmsActivity starts and the host
            // activity is finished.
            case R.id.tv_sms_login:
                if (OneClickUtils.isOneClickLoginEnabled(mContext)) {
                    getArguments().putString("comeType","pwd");
                    startFragment(OneClickLoginFragment.newInstance(getArguments()));
                } else {
                    startActivity(new Intent(mContext, LoginSmsActivity.class));
                    if (getActivity() != null && getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).finishActivity();
                    } else {
                        getActivity().finish();
                    }
                }
                break;
            case R.id.tv_service:
                NavigationHelper.jumpToService(mContext);
                break;
            case R.id.tv_privacy:
                NavigationHelper.jumpToPrivacy(mContext);
                break;
        }
    }

    /**
     * Turns the text fields, the register and forgot links and the three third-party buttons on or
     * off together. The login button and the SMS link stay as they are, and any exception is
     * swallowed.
     */
    private void setInputsEnabled(boolean enable) {
        try {
            if (enable) {
                etUserName.setEnabled(true);
                etPassword.setEnabled(true);
                tvRegister.setEnabled(true);
                tvForget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                etUserName.setEnabled(false);
                etPassword.setEnabled(false);
                tvRegister.setEnabled(false);
                tvForget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Balances the bus registration in setupLoginView, so no events reach the fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A phone login type of 0 picks login_account_hint and any other value picks
     * login_account_no_phone_hint. The SMS link is always made visible here.
     */
    private void updateHintAndSms() {
        if (BaseSettingUtils.getInstance().getPhoneLoginType() == 0) {
            etUserName.setHint(R.string.login_account_hint);
        } else {
            etUserName.setHint(R.string.login_account_no_phone_hint);
        }
        tvSmsLogin.setVisibility(View.VISIBLE);
    }

    /**
     * The checks run in a set order: empty username, then empty password, both on trimmed text,
     * then the privacy gate, then the invalid-account check. Inputs are disabled only when the
     * request is about to be sent.
     */
    public final void attemptLogin() {
        // Store values at the time of the login attempt.
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(userName)) {
            warningView.showWarning("用户名不能为空！");
        } else if (StringUtils.isEmpty(password)) {
            warningView.showWarning("密码不能为空！");
        } else {
            if (privacyRequired && !privacyChecked) {
                // 隐私协议需同意才能点击
                verifyPrivacyThenLogin("account");
            } else {
                // 账号是否失效
                if (UserSessionHelper.interceptInvalidAccount(mContext,
                        etUserName.getText().toString().trim())) {
                    return;
                }
                setInputsEnabled(false);
                loginWithAccount(etUserName.getText().toString(),
                        etPassword.getText().toString());
            }
        }
    }

    // 隐私协议对话框
    public final void verifyPrivacyThenLogin(final String type) {
        // On confirmation, the callback starts the login that matches type, and any value other
        // than the three platform keys, such as "account", falls through to the password path.
        // privacyChecked is not set here, so the next attempt asks again unless the checkbox is
        // ticked. Kotlin's Function0 requires a Unit return, so the Java callback returns null.
        PrivacyConfirmDialog confirmDialog = new PrivacyConfirmDialog(mContext);
        confirmDialog
                .showDialog(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (type.equals("qq")) { // qq
                            ThirdPartyLoginHelper
                                    .loginQq(mContext, getActivity(),true);
                        } else if (type.equals("weibo")) { // 微博
                            ThirdPartyLoginHelper
                                    .loginWeibo(mContext, getActivity(),true);
                        } else if (type.equals("wechat")) { // 微信
                            ThirdPartyLoginHelper
                                    .loginWechat(mContext, getActivity(),true);
                        } else { // 账号
                            // 账号是否失效
                            if (UserSessionHelper.interceptInvalidAccount(mContext,
                                    etUserName.getText().toString().trim())) {
                                return null;
                            }
                            setInputsEnabled(false);
                            loginWithAccount(etUserName.getText().toString(),
                                    etPassword.getText().toString());
                        }
                        return null;
                    }
                });
    }

    /**
     * 帐号下拉菜单
     *
     * @param list
     */
    public final void showAccountDropDown(final List<UserLoginEntity> list) {
        // 初始化一个PopupWindow
        final LoginDropDownAdapter adapter = new LoginDropDownAdapter(mContext,
                list);
        // Builds a new popup around the given list each time it is called. The click and delete
        // callbacks read list by position, so removing an entry changes what later positions point
        // to.
        View mListDir = LayoutInflater.from(mContext).inflate(R.layout.pop_loginlist, null,
                false);
        ListView lvDir = mListDir.findViewById(R.id.id_list_dir);
        lvDir.setAdapter(adapter);
        adapter.itemClickListener = new LoginDropDownAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Picking an account fills the username. An account marked invalid gets an empty
                // password and a notice dialog; otherwise its stored password is filled, with the
                // same null check as the prefill in initLoginState.
                UserLoginEntity userLoginEntity = list.get(position);
                etUserName.setText(userLoginEntity.getUserName());
                etUserName.setSelection(userLoginEntity.getUserName().length());
                if (UserSessionHelper.isAccountInvalid(userLoginEntity.getUid())) {// 账号已失效，清除密码
                    etPassword.setText("");
                    final MessageDialog messageDialog = MessageDialog.create(mContext);
                    messageDialog.setTitleText("安全提示").setContent("账号信息已失效，请重新登录")
                            .setContentColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_content))
                            .setConfirmText("确定")
                            .setConfirmColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                    messageDialog.show();
                    messageDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                        }
                    });
                } else {
                    etPassword.setText(userLoginEntity.getDecodeUserPassword());
                    if (userLoginEntity.getDecodeUserPassword() != null) {
                        etPassword.setSelection(userLoginEntity.getDecodeUserPassword().length());
                    }
                }

                dropDownWindow.dismiss();
            }
        };
        adapter.itemDeleteListener = new LoginDropDownAdapter.OnItemDeleteListener() {
            @Override
            public void onClick(final int position) {
                // The name is captured before the confirmation dialog opens, and the confirm
                // handler compares it with the username field to decide whether both fields are
                // cleared.
                final String name = list.get(position).getUserName();
                final Custom2btnDialog confirmDialog = new Custom2btnDialog(mContext);
                confirmDialog.showInfo("确定删除账号" + name + "?", "确定", "取消");
                confirmDialog.contentView.setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_content));
                confirmDialog.cancelButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                confirmDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.confirmButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                confirmDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (name.equals(etUserName.getText().toString())) {
                            etUserName.setText("");
                            etPassword.setText("");
                        }
                        // Posts the uid in an AccountRemoveEvent and deletes the stored login,
                        // then removes the entry from list. When the list becomes empty, the
                        // dropdown trigger is hidden.
                        AccountRemoveEvent accountRemoveEvent = new AccountRemoveEvent(0);
                        accountRemoveEvent.uid = (list.get(position).getUid());
                        MyApplication.getBus().post(accountRemoveEvent);
                        UserSessionHelper.deleteLoginUser(list.get(position).getUid());
                        list.remove(position);
                        dropDownWindow.dismiss();
                        if (list.size() == 0) {
                            rlDrop.setVisibility(View.GONE);
                        }
                        confirmDialog.dismiss();
                    }
                });
            }
        };

        // More than four accounts cap the popup height at 200dp so the list scrolls; with four or
        // fewer it wraps its content. For example, five saved accounts give a 200dp window.
        if (list.size() > 4) {
            dropDownWindow = new PopupWindow(mListDir,
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 200.0f), true);
        } else {
            dropDownWindow = new PopupWindow(mListDir,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // 设置可触
        dropDownWindow.setTouchable(true);
        dropDownWindow.setOutsideTouchable(true);
        dropDownWindow.setBackgroundDrawable(new BitmapDrawable());//后面这个Drawable可以是任何颜色和样式
        ColorDrawable dw2 = new ColorDrawable(0xc6c2c2);
        dropDownWindow.setBackgroundDrawable(dw2);
        // Resets the arrow to its down state however the popup closes, whether by selection,
        // deletion, a tap outside or a second tap on rl_drop.
        dropDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if ("1".equals(loginStyle)) {
                    imageDropdown.setImageResource(R.mipmap.icon_topic_expand);
                } else {
                    imageDropdown.setImageResource(R.mipmap.icon_login_arrow_down);
                }
            }
        });

    }

    //普通登陆
    public final void requestLogin(final String userName, final String password, String blackBox) {
        // The password is sent Base64-encoded, and "encode" set to 1 goes with it. For example,
        // "abc" becomes "YWJj" followed by a newline, because Base64.DEFAULT adds a line break.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        params.put("black_box", blackBox);
        params.put("encode", 1);

        ApiClient.getInstance()
                .create(LoginApi.class)
                .login(params)
                .enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onSuc(final BaseEntity<UserDataEntity> entity) {
                        // Written at once when the call succeeds, before the delayed session work
                        // below.
                        SpUtils.getInstance().putBoolean("is_logined", true);
                        // The success handling waits 1000 ms and runs through the login button's
                        // handler. Any exception inside the Runnable is caught and ignored.
                        btnLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    final UserDataEntity data = entity.getData();
                                    AdTrackUtils
                                            .trackLogin(mContext, data, "password");
                                    StatisticsApi.getInstance().appLoginV2("" + data.getUser_id());
                                    // Cached settings and web cookies are cleared before the new
                                    // user is stored, so nothing from the previous session is
                                    // carried over.
                                    BaseSettingUtils.getInstance().resetSetting();
                                    SystemCookieUtil.removeCookie();

                                    // If another user is still logged in, that user is logged out
                                    // first. Both outcomes of the logout then save the new user,
                                    // login type and login date, fetch the IM account and navigate
                                    // away; only the order of the first two saves differs.
                                    if (UserSession.getInstance().isLogin()) {
                                        UserSessionHelper.logout(true, new UserSessionHelper.LogoutCallback() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onFailure(String text) {
                                                UserSessionHelper.saveLoginUser(data, password);
                                                UserSessionHelper.saveLoginType(null, data.getUser_id());
                                                UserSessionHelper.saveLoginDate(data);
                                                LoginActivity.getImAccount(false,data.getUser_id());
                                                loginProgressDialog.dismiss();
                                                navigateAfterLogin();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                UserSessionHelper.saveLoginType(null, data.getUser_id());
                                                UserSessionHelper.saveLoginUser(data, password);
                                                UserSessionHelper.saveLoginDate(data);
                                                LoginActivity.getImAccount(false,data.getUser_id());
                                                loginProgressDialog.dismiss();
                                                navigateAfterLogin();
                                            }
                                        });
                                    } else {
                                        UserSessionHelper.saveLoginUser(data, password);
                                        UserSessionHelper.saveLoginType(null, data.getUser_id());
                                        UserSessionHelper.saveLoginDate(data);
                                        LoginActivity.getImAccount(false,data.getUser_id());
                                        loginProgressDialog.dismiss();
                                        navigateAfterLogin();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                    }

                    // Return codes 4 and 5 only re-enable the inputs and dismiss the dialog. Any
                    // other code shows the server text, first as a centred Snackbar and then, once
                    // loginFailed is true, in the dialog that offers SMS login. This also runs
                    // after the 1000 ms delay.
                    @Override
                    public void onOtherRet(final BaseEntity<UserDataEntity> entity, int ret) {
                        btnLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (entity.getRet() == 4) {
                                        setInputsEnabled(true);
                                        loginProgressDialog.dismiss();
                                    } else if (entity.getRet() == 5) {
                                        setInputsEnabled(true);
                                        loginProgressDialog.dismiss();
                                    } else {
                                        if (loginFailed) {
                                            showLoginFailDialog(entity.getText());
                                        } else {
                                            Snackbar snackbar = Snackbar.make(btnLogin, "" + entity.getText(),
                                                    Snackbar.LENGTH_LONG);
                                            setSnackbarGravity(snackbar, Gravity.CENTER);
                                            snackbar.show();
                                            loginFailed = true;
                                        }
                                        setInputsEnabled(true);
                                        loginProgressDialog.dismiss();
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }, 1000);
                    }

                    // A transport failure skips the delay and restores the inputs and the dialog
                    // at once.
                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable
                            t, int stateCode) {
                        setInputsEnabled(true);
                        loginProgressDialog.dismiss();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Forwards its arguments to thirdPartyLogin in the same order, so onEvent's nickname argument
     * is the event's username.
     */
    public final void loginWithThirdParty(String type, String openId, String unionId, String nickname) {
        thirdPartyLogin(type, openId, unionId, nickname);
    }

    /**
     * 第三方登录
     */
    public final void thirdPartyLogin(final String thirdLoginPlatType, final String openid, final String unionId, final String nickname) {
        // The auth dialog is shown only if it exists and is not already showing, so a repeated
        // event does not stack a second show.
        setInputsEnabled(false);
        if (authProgressDialog != null && !authProgressDialog.isShowing()) {
            authProgressDialog.show();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("thirdPartyType", thirdLoginPlatType);
        params.put("openId", openid);
        params.put("unionId", unionId);
        params.put("nickname", nickname);
        ApiClient.getInstance()
                .create(LoginApi.class)
                .thirdPartyLogin(params)
                .enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
                    // Only a return code of 0 counts as success. It clears the cached settings,
                    // cookies, the parent forum list and the stored user info, then saves the
                    // login type and user data before navigating away and posting a LoginEvent.
                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> entity) {
                        try {
                            if (entity.getRet() == 0) {
                                BaseSettingUtils
                                        .getInstance()
                                        .resetSetting();
                                SystemCookieUtil.removeCookie();
                                MyApplication.getParentForumsList().clear();
                                UserSession.getInstance().clearUserInfo();
                                UserDataEntity entity1 = entity.getData();
                                UserSessionHelper.saveLoginType(thirdLoginPlatType, entity1.getUser_id());

                                HistoryManager.getInstance().saveUserData(entity1);
                                // 登录成功 返回
                                navigateAfterLogin();
                                LoginEvent loginEvent = new LoginEvent();
                                MyApplication.getBus().post(loginEvent);
                            }
                        } catch (Exception e) {

                        }
                    }

                    // Nothing is done here; re-enabling the inputs and closing the dialog are left
                    // to onAfter.
                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int stateCode) {

                    }

                    // Return code 1008 means the account still needs a phone number. A setting
                    // value of 1 opens ThirdLoginBindPhoneActivity, and any other value opens
                    // ThirdLoginFillUserInfoActivity with "comeType" set to "phone". Both get the
                    // open id, type, nickname and union id.
                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                        if (entity.getRet() == 1008) { // 绑定手机
                            String userName = entity.getData().getNickname();
                            Intent intent;
                            if (BaseSettingUtils.getInstance().getThirdLoginBindPhone() == 1) {
                                intent = new Intent(mContext,
                                        ThirdLoginBindPhoneActivity.class);
                            } else {
                                intent = new Intent(mContext,
                                        ThirdLoginFillUserInfoActivity.class);
                                intent.putExtra("comeType", "phone");
                            }
                            intent.putExtra("third_login_open_id", openid);
                            intent.putExtra("third_login_type", thirdLoginPlatType);
                            intent.putExtra("third_login_username", userName);
                            intent.putExtra("third_login_unionId", unionId);
                            mContext.startActivity(intent);
                        }
                    }

                    // Restores the inputs and closes the auth dialog after the request. The try
                    // block also covers welcomeToast being null when thirdPartyLogin is called
                    // without going through onEvent.
                    @Override
                    public void onAfter() {
                        try {
                            setInputsEnabled(true);
                            if (authProgressDialog != null && authProgressDialog.isShowing()) {
                                authProgressDialog.dismiss();
                            }
                            welcomeToast.cancel();
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Finds the message TextView by the Material library's snackbar_text id and sets its gravity,
     * so Gravity.CENTER centres the failure text.
     */
    public final void setSnackbarGravity(Snackbar snackbar, int gravity) {
        View snackbarView = snackbar.getView();
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setGravity(gravity);
    }

    public final void showLoginFailDialog(String text) {
        if (loginFailDialog == null) {
            loginFailDialog = new BindPhoneDialog(mContext);
        }
        // The server text is added after a fixed prompt that suggests SMS login. OK opens
        // LoginSmsActivity without finishing the host, and Cancel only closes the dialog.
        loginFailDialog.showThreeButtons("登录失败，尝试短信快捷登录\n" + text, "确定", "取消");
        loginFailDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginFailDialog.dismiss();
            }
        });
        loginFailDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginSmsActivity.class);
                startActivity(intent);
                loginFailDialog.dismiss();
            }
        });
    }

    /**
     * Handles only events whose from-type is "from_login", so third-party results meant for other
     * screens are ignored. It shows an "authorised" toast, creating it on first use, and then
     * starts the backend login with the event's type, ids and username.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {
        if ("from_login".equals(event.getFromType())) {
            String thirdLoginPlatType = event.getThirdLoginPlatType();
            String thirdLoginOpenId = event.getThirdLoginOpenId();
            String thirdLoginUnionId = event.getThirdLoginUnionId();
            String username = event.getUsername();
            LogUtils.e("Webview_ThirdWebLoginEvent", "type: " + thirdLoginPlatType + "; openid: " + thirdLoginOpenId + "; unionId: " + thirdLoginUnionId + "; etUserName: " + username);
            if (welcomeToast == null) {
                welcomeToast = Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT);
            }
            welcomeToast.show();
            loginWithThirdParty(thirdLoginPlatType,
                    thirdLoginOpenId, thirdLoginUnionId, username);
        }
    }
}
