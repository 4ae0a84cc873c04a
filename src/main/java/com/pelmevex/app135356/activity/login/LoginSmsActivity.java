/*
 * Runs the SMS-code login screen. Depending on the configured login style it inflates one of two
 * layouts. It then waits for the base settings before setting up the country prefix and phone
 * length limit, and it asks the server whether an image captcha is needed. The captcha reply
 * stores imageVerifyState and sessKey; these decide what the send-code request, the login button
 * and the send validation require. The get-code button counts down while countDownTimer is
 * non-null and ignores other state changes during that time. A successful login saves the user,
 * closes every registered activity and may open the main tab.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.basesetting.observer.BaseSettingObserver_LoginSmsActivity;
import com.qianfanyun.base.util.AdTrackUtils;
import com.qianfanyun.base.util.OneClickUtils;
import com.qianfanyun.base.util.ValidateUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import callback.ApiCallback;
import collection.MapHelper;
import statistics.StatisticsApi;
import net.ellazo.LoginApi;
import session.UserSession;
import dialog.DialogFactory;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 手机短信登录页面
 */
public class LoginSmsActivity extends BaseActivity implements View.OnClickListener, BaseSettingObserver_LoginSmsActivity {
    /**
     * Button states passed to updateGetMessageState: ENABLE is used while the phone field is
     * empty, IDLE once a phone is typed or a countdown ends, and COUNTING locks the button and
     * starts the timer.
     */
    public static final int STATE_ENABLE = 1;
    public static final int STATE_IDLE = 2;
    public static final int STATE_COUNTING = 3;
    /**
     * Builds a 90 * 1000 = 90000 ms timer that ticks every 1000 ms, so the label counts down from
     * about 89 to 1 seconds.
     */
    public static final int COUNTDOWN_SECONDS = 90;

    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.btn_login)
    VariableStateButton btn_login;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.et_check_sms)
    EditText et_check_sms;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_get_message)
    TextView tv_get_message;
    @BindView(R.id.rl_check_sms)
    RelativeLayout rlCheckSms;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.tv_regist_login)
    TextView registTv;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_country)
    RelativeLayout rl_country;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.warningview)
    WarningView warningView;

    /**
     * Reset in onResume and onDestroy, but only when it has been set.
     */
    public ShareLoginHelper presenter;
    public Context context;
    public Activity activity;
    /**
     * Non-null exactly while a countdown runs. updateGetMessageState returns early when it is
     * non-null, so text edits cannot make the button clickable again mid-count.
     */
    public CountDownTimer countDownTimer;
    /**
     * sendDialog is shown by validateAndRequestSms and dismissed in the send request's onAfter.
     * loginDialog is shown before loginWithSmsCode and dismissed by its callbacks.
     */
    public ProgressDialog sendDialog, loginDialog;

    /**
     * Starts at 0 and is replaced by the captcha reply's open flag. A value of 1 makes the image
     * code required for sending an SMS and for the login button.
     */
    public int imageVerifyState = 0;
    /**
     * Empty until a captcha reply supplies a key. It is sent with every SMS request and with every
     * captcha refresh.
     */
    public String sessKey = "";

    /**
     * Style "1" selects the no-background layout with divider views. Any other value, including
     * the default "2", uses the standard layout.
     */
    public String loginStyle="2";
    /**
     * These three dividers are looked up only for style "1" and stay null otherwise, which is why
     * their focus listeners are attached only in that style.
     */
    public View phoneDivider;
    public View codeDivider;
    public View smsDivider;

    /**
     * 是否需要用户勾选隐私协议
     */
    public boolean privacyRequired = false;
    /**
     * 用户是否已勾选隐私协议
     */
    public boolean privacyAgreed = false;

    /**
     * Chooses the layout before anything else, because ButterKnife binding and every later view
     * access depend on which layout was inflated.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        try {
            // Any exception thrown along this config chain, including one from a null link, lands
            // in the catch, which falls back to the standard layout.
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                // A missing style in the config keeps the default "2".
                loginStyle = login.getStyle() != null ? login.getStyle() : loginStyle;
                if (loginStyle.equals("1")) {
                    setContentView(R.layout.activity_sms_login_nobg);
                    phoneDivider = findViewById(R.id.v_edit_num);
                    codeDivider = findViewById(R.id.v_edit_codeIv);
                    smsDivider = findViewById(R.id.v_edit_codeSms);
                } else {
                    setContentView(R.layout.activity_sms_login);
                }
            } else {
                setContentView(R.layout.activity_sms_login);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_sms_login);
        }

        // Registering on the bus lets onEvent receive the selected country. The matching
        // unregister happens in onDestroy.
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        this.activity = this;
        this.context = this;

        //设置输入键盘样式
        getWindow()
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //隐私政策选择图标
        if ("1".equals(loginStyle)) {
            // Style "1" shows the unchecked icon as is, while the other style tints it white
            // through ImageTintUtil. setPrivacyChecked repeats this split.
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            ImageTintUtil.setTintedDrawable(context, R.color.white,
                ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), iv_privacy);
        }

        //读取intent
        if (getIntent() != null) {
            //读取手机号
            String phone = getIntent().getStringExtra("phone");
            // The phone is written before the text watchers are attached, so a prefilled number
            // does not run them. The button states then come from initDialogsAndState.
            if (!StringUtils.isEmpty(phone)) {
                et_phone.setText(phone);
            }
            //读取隐私条款标识
            privacyRequired = getIntent().getBooleanExtra("canStPrivacy", true);
            // The "canStPrivacy" extra defaults to true, so consent is required unless the caller
            // passes false. With no intent, privacyRequired stays false and the icon keeps its
            // layout visibility.
            if (privacyRequired) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
        }

        //处理隐私协议文字
        PrivacyTextHelper.INSTANCE.setAgreementText(tvDescPrivacy, tvService, tvPrivacy);

        // Listeners are attached first. initDialogsAndState then forces the login button
        // unclickable and puts the get-code button into ENABLE, which is possible because no timer
        // exists yet.
        setListener();
        initDialogsAndState();

        // The loading view stays up until the captcha request's onAfter dismisses it, or until the
        // failure view replaces it.
        mLoadingView.showLoading(false);
        LoginBackgroundLoader.load(givBg);
        // This activity is the observer, so the outcome arrives in onBaseSettingReceived.
        BaseSettingUtils.getInstance().requestBaseSetting(this);
    }

    @Override
    public void onBaseSettingReceived(boolean success) {
        // On success the country area is configured first. The captcha state is then requested
        // with an empty key, which starts a fresh session. On failure a retry tap requests the
        // settings again, which leads back here.
        if (success) {
            setupCountryArea();
            isAllowOpenImageVerify_v5("");
        } else {
            mLoadingView.showFailed(false, "数据请求失败");
            mLoadingView.setOnFailedClickListener(view -> BaseSettingUtils.getInstance().requestBaseSetting(LoginSmsActivity.this));
        }
    }

    /**
     * Toggles clickability rather than the enabled state. The phone and SMS code must be
     * non-empty, and when imageVerifyState is not 0 the image code must be too. For example, with
     * state 1, a phone, an SMS code and an empty image field, the button stays unclickable.
     */
    private void updateLoginButton() {
        String phoneNumber = "" + et_phone.getText().toString();
        String imageCode = "" + et_check.getText().toString();
        String smsCode = "" + this.et_check_sms.getText().toString();
        if (imageVerifyState == 0) {
            if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(smsCode)) {
                btn_login.setClickable(false);
            } else {
                btn_login.setClickable(true);
            }
        } else {
            if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(smsCode) || StringUtils.isEmpty(imageCode)) {
                btn_login.setClickable(false);
            } else {
                btn_login.setClickable(true);
            }
        }
    }

    private void setupCountryArea() {
        // The length filter starts from the default prefix here and follows the selected country
        // afterwards.
        if (BaseSettingUtils.getInstance().getInternationalPhoneSwitch() == 1) {
            rl_country.setVisibility(View.VISIBLE);
            tv_country.setText(BaseSettingUtils.getInstance().getDefaultCountry());
            tv_phone.setText(BaseSettingUtils.getInstance().getDefaultPhonePrefix());
            rl_country.setOnClickListener(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn_login.getLayoutParams();
            params.setMargins(0, DensityUtils.dp2px(this, 25f), 0, 0);
            btn_login.setLayoutParams(params);
            InputFilter[] filters = new InputFilter[1];
            // The maximum length comes from PhoneNumberUtils for the default prefix. onEvent
            // replaces this filter whenever another country is picked.
            filters[0] = new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(BaseSettingUtils.getInstance().getDefaultPhonePrefix()));
            et_phone.setFilters(filters);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            params2.setMargins(0, DensityUtils.dp2px(this, 35f), 0, 0);
            tvTitle.setLayoutParams(params2);
        } else {
            rl_country.setVisibility(View.GONE);
            // In style "1" the prefix label stays visible and shows a fixed "手机号" caption instead
            // of a prefix.
            if(loginStyle.equals("1")){
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText("手机号");
            }else {
                tv_phone.setVisibility(View.GONE);
            }
            InputFilter[] filters = new InputFilter[1];
            // Without international numbers, input is capped at 11 characters.
            filters[0] = new InputFilter.LengthFilter(11);
            et_phone.setFilters(filters);
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 89999 ms remaining is shown as 89.
                String text = millisUntilFinished / 1000 + "秒后重获";
                tv_get_message.setText(text);
            }

            @Override
            public void onFinish() {
                // Clearing the field first is required: updateGetMessageState ignores calls while
                // a timer exists, so IDLE would otherwise be dropped.
                countDownTimer = null;
                updateGetMessageState(STATE_IDLE);
            }
        }.start();
    }

    /**
     * 发送短信
     *
     * @param phone 手机号
     * @param check 图片验证
     */
    private void sendSmsCode(String phone, String check) {
        // The code is null when no image captcha is required. In international mode the phone is
        // the prefix, a space and the number. Type 2 and the current sessKey go with every
        // request.
        HashMap map = MapHelper.of("phone", phone, "code", check);
        map.put("type", 2);
        map.put("sessKey", sessKey);
        ApiClient.getInstance().create(LoginApi.class)
            .sendSmsCode(map)
            .enqueue(new ApiCallback<BaseEntity<String>>() {
                @Override
                public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {

                }

                @Override
                public void onSuc(BaseEntity<String> data) {

                    try {
                        // Only ret 0 starts the countdown. A Resources.NotFoundException raised
                        // while updating the label is swallowed.
                        if (data.getRet() == 0) {
                            //发送成功后开启倒计时
                            updateGetMessageState(STATE_COUNTING);

                        }
                    } catch (Resources.NotFoundException e2) {
                    }
                }

                @Override
                public void onOtherRet(BaseEntity<String> data, int ret) {
                    // Ret 709 opens registration and passes along the typed phone. Any other
                    // non-zero ret refreshes the captcha under the current key when it is enabled,
                    // and clears the image code so a new one must be typed.
                    if (ret == 709) {
                        goToRegist(true);
                    } else {
                        if (imageVerifyState == 1) {
                            // 图片验证码已开启时重新获取图片验证码
                            isAllowOpenImageVerify_v5(sessKey);
                        }
                        // 清空图片验证码
                        et_check.setText("");
                    }
                }

                @Override
                public void onAfter() {
                    // Closes the sending dialog if it is still visible.
                    if (sendDialog != null && sendDialog.isShowing()) {
                        sendDialog.dismiss();
                    }
                }
            });
    }

    /**
     * 校验并触发发送短信
     */
    private void validateAndRequestSms() {
        //获得手机号
        String phone;
        // International mode builds the phone as "prefix number" and validates it against the
        // shown prefix. Otherwise the plain field text is validated against DEFAULT_PREFIX. An
        // invalid number only shows a warning and sends nothing.
        if (BaseSettingUtils.getInstance().getInternationalPhoneSwitch() == 1) {
            phone = tv_phone.getText().toString().trim() + " " + et_phone.getText().toString().trim();
            if (!PhoneNumberUtils.isValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources()
                        .getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            phone = EditTextUtil.getText(et_phone);
            if (!PhoneNumberUtils.isValid(PhoneNumberUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources()
                        .getString(R.string.mobile_num_no_full));
                return;
            }
        }
        //校验图片验证码
        String code = null;
        // The image code is checked only when the captcha is enabled, and otherwise stays null.
        if (imageVerifyState == 1) {
            code = this.et_check.getText().toString();
            if (StringUtils.isEmpty(code)) {
                warningView.showWarning(getResources().getString(R.string.check_verify_code));
                return;
            }
        }
        //显示发送中提示
        sendDialog.show();
        this.et_check_sms.setText("");
        //开始发送短信
        sendSmsCode(phone, code);
    }

    private void initDialogsAndState() {
        // Stays unclickable until updateLoginButton finds the required fields filled.
        btn_login.setClickable(false);
        sendDialog = DialogFactory.createProgressDialog(this);
        sendDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendDialog.setMessage(getString(R.string.sending));
        loginDialog = DialogFactory.createProgressDialog(this);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("正在登录");
        updateGetMessageState(STATE_ENABLE);
    }

    /**
     * 设置输入框和相关按钮可用/不可用
     *
     * @param enable true: 可用，false: 不可用
     */
    private void setInputEnabled(boolean enable) {
        // Locks or unlocks the phone field, the image code field and the register and forget
        // links. The SMS field and login button are not touched, and any exception is swallowed.
        try {
            if (enable) {
                et_phone.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                et_check.setEnabled(true);
            } else {
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 更新获取验证码按钮状态
     *
     * @param state 状态
     */
    private void updateGetMessageState(int state) {
        // While a countdown runs, every requested state is dropped, COUNTING included.
        if (countDownTimer == null) {
            switch (state) {
                // ENABLE and IDLE both make the button clickable and show the get-code text.
                // ENABLE picks a style-dependent colour, while IDLE uses a single colour.
                case STATE_ENABLE:
                    tv_get_message.setClickable(true);
                    if (loginStyle.equals("1")) {
                        tv_get_message.setTextColor(Color.parseColor("#4c9ee8"));
                    } else {
                        tv_get_message.setTextColor(Color.parseColor("#99FFFFFF"));
                    }
                    tv_get_message.setText(R.string.get_sms_code);
                    break;

                case STATE_IDLE:
                    tv_get_message.setClickable(true);
                    tv_get_message.setTextColor(Color.parseColor("#507daf"));
                    tv_get_message.setText(R.string.get_sms_code);
                    break;
                // The label is set to the full 90 seconds before the first tick arrives, then
                // startCountDown assigns countDownTimer.
                case STATE_COUNTING:
                    tv_get_message.setClickable(false);
                    if (loginStyle.equals("1")) {
                        tv_get_message.setTextColor(Color.parseColor("#554c9ee8"));
                    } else {
                        tv_get_message.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    tv_get_message.setText("90秒后重获");
                    startCountDown();
                    break;
                default:
                    break;
            }
        }
    }

    private void finishActivity() {
        // The main tab is started only when ActivityUtils says it should be. Result code 1001 is
        // set before finishing.
        if (ActivityUtils.shouldOpenMainTab()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        setResult(1001);
        activity.finish();
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        // The country row gets its listener separately in setupCountryArea, and only when
        // international numbers are on.
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        registTv.setOnClickListener(this);
        tv_get_message.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断是否是纯数字
                if (!ValidateUtils.isDigits(s.toString())) {
                    Toast.makeText(context, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A non-empty phone moves the button to IDLE and an empty one to ENABLE, and both
                // are ignored during a countdown. The login button is re-evaluated after each
                // change.
                if (!StringUtils.isEmpty(s.toString())) {
                    updateGetMessageState(STATE_IDLE);
                } else {
                    updateGetMessageState(STATE_ENABLE);
                }
                updateLoginButton();

            }
        });

        et_check.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Keys the get-code state on the phone field's emptiness, not on this field's own
                // text.
                if (!EditTextUtils.isEmpty(et_phone)) {
                    updateGetMessageState(STATE_IDLE);
                } else {
                    updateGetMessageState(STATE_ENABLE);
                }
                updateLoginButton();
            }
        });

        et_check_sms.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the login button depends on the SMS field.
                updateLoginButton();
            }
        });

        // Focus listeners are attached only in style "1", the only style in which the divider
        // views were looked up.
        if(loginStyle.equals("1")){
            et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        codeDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        codeDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        smsDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        smsDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    /**
     * 点击
     *
     * @param v 控件对象
     */
    @OnClick({R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    @Override
    public void onClick(View v) {
        // Clicks from the service, privacy and privacy-icon views reach this method through the
        // ButterKnife annotation. The other views reach it through setListener or
        // setupCountryArea.
        switch (v.getId()) {
            case R.id.tv_regist:
                // 注册
                goToRegist(false);
                break;
            case R.id.tv_forget:
                // 忘记密码
                OneClickUtils.openForgetPassword(this);
                break;
            case R.id.rl_country:
                // 国家
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.rl_finish:
                // 退出
                finish();
                break;
            case R.id.btn_login:
                // 登录
                submitLogin();
                break;
            case R.id.tv_password_login: {
                // 密码登录
                Intent intent = new Intent(this, LoginActivity.class);
                if (getIntent() != null) {
                    // The password screen receives fill_account (default true), check_login false
                    // and isPwd true, and this screen then closes.
                    intent.putExtra("fill_account", getIntent().getBooleanExtra("fill_account", true));
                }
                intent.putExtra("check_login", false);
                intent.putExtra("isPwd", true);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.tv_regist_login:
                // 注册
                goToRegist(false);
                break;
            case R.id.tv_get_message:
                // The get-code flow needs a phone, plus an image code when the captcha is on. If
                // consent is required and not yet given, confirming the dialog ticks the box and
                // then runs the same validation.
                if (EditTextUtils.isEmpty(et_phone)) {
                    Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (imageVerifyState == 1 && EditTextUtils.isEmpty(et_check)) {
                    Toast.makeText(activity, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 获取验证码
                if (privacyRequired && !privacyAgreed) {
                    new PrivacyConfirmDialog(mContext).showConfirm(() -> {
                        setPrivacyChecked(Boolean.TRUE);
                        validateAndRequestSms();
                        return null;
                    });
                    return;
                } else {
                    validateAndRequestSms();
                }
                break;
            case R.id.tv_service:
                // 服务条款
                NavigationHelper.openServiceTerms(mContext);
                break;
            case R.id.tv_privacy:
                // 隐私政策
                NavigationHelper.openPrivacyPolicy(mContext);
                break;
            case R.id.iv_select_privacy_login:
                // Flips the consent flag and its icon.
                if (privacyAgreed) {
                    setPrivacyChecked(Boolean.FALSE);
                } else {
                    setPrivacyChecked(Boolean.TRUE);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 提交登录
     */
    public final void submitLogin() {
        //读取用户名和手机号
        String phone, country, intelcode;
        // In international mode the intelcode is the shown prefix and the phone is "prefix
        // number"; otherwise the intelcode is empty. The validity checks match
        // validateAndRequestSms.
        if (BaseSettingUtils.getInstance().getInternationalPhoneSwitch() == 1) {
            intelcode = tv_phone.getText().toString().trim();
            phone = tv_phone.getText().toString().trim() + " " + et_phone.getText().toString().trim();
        } else {
            phone = EditTextUtil.getText(et_phone);
            intelcode = "";
        }
        // 判断手机号是否有效
        if (BaseSettingUtils.getInstance().getInternationalPhoneSwitch() == 1) {
            if (!PhoneNumberUtils.isValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources()
                        .getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!PhoneNumberUtils.isValid(PhoneNumberUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources()
                        .getString(R.string.mobile_num_no_full));
                return;
            }
        }
        final String smsCode = et_check_sms.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }

        // Returns silently when UserSessionHelper reports this phone as blocked from logging in.
        if (UserSessionHelper.isLoginBlocked(context, phone)) {
            return;
        }
        // 登录
        if (privacyRequired && !privacyAgreed) {
            // Confirming the dialog here goes straight to login without ticking the privacy box.
            // The country is read when the user confirms.
            new PrivacyConfirmDialog(mContext).showConfirm(() -> {
                setInputEnabled(false);
                loginDialog.show();
                String country1 = tv_country.getText().toString();
                loginWithSmsCode(phone, smsCode, intelcode, country1);
                return null;
            });
        } else {
            setInputEnabled(false);
            loginDialog.show();
            country = tv_country.getText().toString();
            loginWithSmsCode(phone, smsCode, intelcode, country);
        }

    }

    /**
     * 跳转注册
     */
    public final void goToRegist(boolean useEtPhone) {
        // Register modes 1 and 2 open one-click registration when it is available, and phone
        // identification otherwise. The typed phone is forwarded only when useEtPhone is true, as
        // in the ret 709 path. Every other mode opens user-info registration with consent
        // required.
        if (BaseSettingUtils.getInstance().getRegisterMode() == 1 || BaseSettingUtils.getInstance().getRegisterMode() == 2) {
            Intent intent;
            if (OneClickUtils.isAvailable(this.activity)) {
                intent = new Intent(this.activity, OneClickRegisterActivity.class);
            } else {
                intent = new Intent(this.activity, RegistIdentifyPhoneActivity.class);
            }
            if (useEtPhone) {
                intent.putExtra("phone", et_phone.getText().toString());
            }
            startActivity(intent);
        } else {
            // 用户信息注册
            Intent intent = new Intent(context, RegistUserInfoActivity.class);
            intent.putExtra("canStPrivacy", true);
            startActivity(intent);
        }
    }

    /**
     * 调用短信登陆接口
     *
     * @param phone     手机号
     * @param smsCode   验证码
     * @param intelcode 国际区号
     * @param country   国家
     */
    public final void loginWithSmsCode(String phone, String smsCode, String intelcode, String country) {
        // Only the phone and code are sent. The country and intelcode are attached locally to the
        // returned user after success.
        HashMap map = MapHelper.of("phone", phone, "verifyCode", smsCode);
        ApiClient.getInstance().create(LoginApi.class)
            .loginBySms(map)
            .enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
                @Override
                public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int code) {
                    // 解锁输入框和请求按钮
                    setInputEnabled(true);
                    // A failed request re-enables the inputs and closes the login dialog so the
                    // user can retry.
                    loginDialog.dismiss();
                }

                @Override
                public void onSuc(BaseEntity<UserDataEntity> data) {
                    // Ret 0 schedules the session work 1000 ms later on the button's handler.
                    // Other rets go to onOtherRet, which unlocks the inputs.
                    if (data.getRet() == 0) {
                        btn_login.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final UserDataEntity userDataEntity = data.getData();
                                // The country and intelcode are stored only in international mode,
                                // and are set to empty strings otherwise.
                                if (BaseSettingUtils.getInstance().getInternationalPhoneSwitch() == 1) {
                                    userDataEntity.setCountry("" + country);
                                    userDataEntity.setIntelcode("" + intelcode);
                                } else {
                                    userDataEntity.setCountry("");
                                    userDataEntity.setIntelcode("");
                                }
                                AdTrackUtils.trackLogin(context, userDataEntity, "phone");
                                StatisticsApi.getInstance()
                                    .appLoginV2("" + userDataEntity.getUser_id());

                                // If a session is already active, the token is checked first. Both
                                // of its outcomes then run the same save, IM account, finish-all
                                // and finish sequence as the not-logged-in branch.
                                if (UserSession.getInstance().isLogin()) {
                                    UserSessionHelper.checkToken(true, new UserSessionHelper.LogoutCallback() {
                                        @Override
                                        public void onSuccess() {
                                            UserSessionHelper.reportLogin("SMS", userDataEntity.getUser_id());
                                            UserSessionHelper.saveAccount(userDataEntity, phone);
                                            UserSessionHelper.saveUser(userDataEntity);
                                            LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                            // finishAll closes every registered activity,
                                            // including this one, which was added in onCreate.
                                            // finishActivity still sets the result and may start
                                            // the main tab.
                                            ActivityRegistry.getInstance()
                                                .finishAll();
                                            finishActivity();
                                            loginDialog.dismiss();
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            UserSessionHelper.saveAccount(userDataEntity, phone);
                                            UserSessionHelper.reportLogin("SMS", userDataEntity.getUser_id());
                                            UserSessionHelper.saveUser(userDataEntity);
                                            LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                            ActivityRegistry.getInstance()
                                                .finishAll();
                                            finishActivity();
                                            loginDialog.dismiss();
                                        }

                                        @Override
                                        public void onStart() {

                                        }
                                    });
                                } else {
                                    UserSessionHelper.saveAccount(userDataEntity, phone);
                                    UserSessionHelper.reportLogin("SMS", userDataEntity.getUser_id());
                                    UserSessionHelper.saveUser(userDataEntity);
                                    LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                    ActivityRegistry.getInstance()
                                        .finishAll();
                                    finishActivity();
                                    loginDialog.dismiss();
                                }
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onOtherRet(BaseEntity<UserDataEntity> data, int ret) {
                    loginDialog.dismiss();
                    // 解锁输入框和请求按钮
                    setInputEnabled(true);
                }

                @Override
                public void onAfter() {

                }
            });
    }

    public final void setPrivacyChecked(Boolean isBox) {
        // Updates the flag together with the icon, using the same style split as init.
        if (isBox) {
            privacyAgreed = true;
            if("1".equals(loginStyle)){
                iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
            }else {
                ImageTintUtil.setTintedDrawable(context, R.color.white,
                    ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), iv_privacy);
            }
        } else {
            privacyAgreed = false;
            if("1".equals(loginStyle)){
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            }else {
                ImageTintUtil.setTintedDrawable(context, R.color.white,
                    ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), iv_privacy);
            }
        }
    }

    /**
     * 监听国家选择事件
     */
    public void onEvent(CountryDetailEntity countryDetailEntity) {
        // Receives the country chosen on the selection screen through the bus. It updates the name
        // and prefix and re-limits the phone length for that prefix. A null event is ignored.
        if (countryDetailEntity != null) {
            tv_country.setText(countryDetailEntity.getCountry());
            String phone = countryDetailEntity.getMobile_prefix();
            tv_phone.setText(phone);
            et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(phone))});
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks and the onFinish view update after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        MyApplication.getBus().unregister(this);
        if (presenter != null) {
            presenter.reset();
        }
        // Removing this activity keeps ActivityRegistry from finishing an already destroyed
        // screen.
        ActivityRegistry.getInstance().remove(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets a later finishAll, for example after a successful login, close this
        // screen.
        ActivityRegistry.getInstance().add(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.reset();
        }

    }

    @Override
    public void setAppTheme() {
        // Status bar icons change only when the config asks for a white login status bar. Dark
        // icons are used for style "1" as reported by LoginActivity.
        if(ConfigHelper.isLoginStatusWhite(this)){
            if("1".equals(LoginActivity.getLoginStyle(this))){
                setStatusBarIconDark(true);
            }else {
                setStatusBarIconDark(false);
            }
        }
    }

    /**
     * Pass an empty key to start a session, or the stored key to refresh the image. A failed or
     * non-zero reply leaves imageVerifyState and sessKey unchanged, and onAfter removes the
     * initial loading view.
     */
    public void isAllowOpenImageVerify_v5(String sessKey) {
        HashMap map = MapHelper.of("sessKey", sessKey);
        ApiClient.getInstance().create(LoginApi.class)
            .getImageVerifyCode(map)
            .enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
                @Override
                public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int code) {
                }

                @Override
                public void onSuc(BaseEntity<ImgVerifyCodeEntity> data) {
                    try {
                        // The key is stored before the open flag is read, so later SMS requests
                        // and refreshes carry it even when no captcha is shown.
                        LoginSmsActivity.this.sessKey = data.getData().getSessKey();
                        imageVerifyState = data.getData().getOpen();
                        // 通过判断 是否需要展示图片验证码
                        if (imageVerifyState == 1) {
                            rl_check.setVisibility(View.VISIBLE);
                            // Strips the JPEG data-URI header and Base64-decodes the rest into a
                            // bitmap.
                            String image = data.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                            byte[] decodeString = Base64.decode(image, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                            imv_check.setImageBitmap(bitmap);
                            imv_check.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the image re-requests with the current key, which
                                    // replaces the picture and updates the key.
                                    isAllowOpenImageVerify_v5(LoginSmsActivity.this.sessKey);
                                }
                            });
                        } else {
                            rl_check.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int ret) {
                }

                @Override
                public void onAfter() {
                    mLoadingView.dismissLoading();
                }
            });
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly.
        finish();
    }
}
