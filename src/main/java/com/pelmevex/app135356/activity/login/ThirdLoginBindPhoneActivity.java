/*
 * Binds a phone number to an account that arrived through a third-party login: the user enters a
 * phone number, possibly an image captcha, and an SMS code, then submits. After base settings
 * load, getAllowOpenImageVerify_v5 asks the server for captcha settings and stores sessKey and
 * imageVerifyOpen, which decide whether the captcha row shows and which send path runs. Sending
 * goes through requestBindCode, whose BindPhoneCallback starts a 90-second countdown on success.
 * Submitting calls bindPhone, which checks the code and then either quick-registers or opens the
 * fill-user-info screen with the third-party extras. The activity registers on the app bus in
 * init, unregisters in onDestroy, and receives country and captcha-refresh events through its
 * onEvent methods.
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

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.CheckUtils;
import com.qianfanyun.base.util.DefaultBus;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.StringUtils;

import com.qianfanyun.base.entity.event.LoginEvent;

import net.ellazo.LoginApi;

import callback.ApiCallback;

import captcha.RefreshCaptchaEvent;

import dialog.DialogFactory;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import collection.MapBuilder;

import network.ApiClient;

import retrofit2.Call;

import prefs.SpUtils;

public class ThirdLoginBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_PHONE = "phone";


    /**
     * Shown by sendSmsCode and sendImageVerifyCode, and dismissed in BindPhoneCallback.onAfter, so
     * it closes whatever the send request returns.
     */
    public ProgressDialog sendingDialog;
    /**
     * Shown at the start of bindPhone and dismissed in that request's onAfter.
     */
    public ProgressDialog requestDialog;
    @BindView(R.id.et_phone)
    EditText etPhone;                 // 手机号
    @BindView(R.id.et_check_sms)
    EditText etChecksms;

    /**
     * Stays 0 until the first captcha reply; getAllowOpenImageVerify_v5 then sets it from
     * getOpen(). A value of 1 shows the captcha row, makes tv_get_message call
     * sendImageVerifyCode, and requires the captcha field before sending.
     */
    public int imageVerifyOpen = 0;

    public static final int PHONE_LENGTH = 11;
    @BindView(R.id.et_check)
    EditText etCheck;                 // 图形验证码
    @BindView(R.id.tv_get_message)
    TextView tvGetMessage;
    @BindView(R.id.btn_next)
    VariableStateButton btnNext;
    @BindView(R.id.imv_check)
    ImageView imv_check;

    @BindView(R.id.rl_check)
    RelativeLayout rl_check;

    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;                // 短信验证码
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_tip)
    TextView tv_tip;                     // 登录提示
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    /**
     * Toggled by the privacy checkbox and set to true when the user agrees in the dialog opened
     * from tv_get_message; agreeing in the dialog opened from submitPhoneBind leaves it false.
     */
    public boolean privacyChecked = false;
    public BindPhoneDialog tipDialog;

    /**
     * Non-null only while a countdown runs. setGetMessageState returns early while it is set, so
     * no other state can overwrite the countdown text or re-enable the button mid-count.
     */
    public CountDownTimer countDownTimer;

    public static final int STATE_NORMAL = 1;    // 获取验证码-默认态

    public static final int STATE_ENABLED = 2;    // 获取验证码-可用态

    public static final int STATE_COUNTDOWN = 3; // 验证码-倒计时态


    /**
     * Passed to CountDownTimer as 90 * 1000 = 90000 ms, and matches the literal "90" text that
     * STATE_COUNTDOWN sets before the first tick.
     */
    public static final int COUNTDOWN_SECONDS = 90;

    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    /**
     * openId
     */
    public String openId;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 性别
     */
    public String gender;
    /**
     * 第三方登录类型
     */
    public String loginType;
    /**
     * unionId
     */
    public String unionId;
    @BindView(R.id.country_divider)
    View countryDivider;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Next is clickable only when both the phone and SMS code fields are non-empty. Both branches
     * apply that same test, so the image captcha field never affects it; e.g. phone "138", SMS "",
     * captcha "ab" leaves the button unclickable.
     */
    private void updateNextButtonState() {
        String phone = "" + etPhone.getText().toString();
        String imgPinCode = "" + etCheck.getText().toString();
        String smsCode = "" + etChecksms.getText().toString();

        if (imageVerifyOpen == 0) {  //不需要图片验证码
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(smsCode)) {
                btnNext.setClickable(true);
            } else {
                btnNext.setClickable(false);
            }
        } else {   //需要图片验证码
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(smsCode)) {
                btnNext.setClickable(true);
            } else {
                btnNext.setClickable(false);
            }
        }
    }

    /**
     * When international numbers are on, tvPhone holds the country prefix, which the send and
     * submit methods later read as the zone; otherwise it holds a label. Either way the phone
     * field's maximum length comes from PhoneNumberUtils for the active prefix.
     */
    private void initCountrySettings() {
        if (BaseSettingUtils.getInstance().getInternationalPhoneOpen() == 1) {
            rlCountry.setVisibility(View.VISIBLE);
            countryDivider.setVisibility(View.VISIBLE);
            tvCountryName.setText(BaseSettingUtils.getInstance().getDefaultCountryName());
            tvPhone.setText(BaseSettingUtils.getInstance().getDefaultCountryPrefix());
            tvCountryName.setOnClickListener(this);
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxPhoneLength(BaseSettingUtils.getInstance().getDefaultCountryPrefix()))};
            etPhone.setFilters(filters);
        } else {
            rlCountry.setVisibility(View.GONE);
            countryDivider.setVisibility(View.GONE);
            // setPhoneHint later overwrites this label with verify_phone when international
            // numbers are off.
            tvPhone.setText(ResourceUtils.getString(R.string.login_sms_account));
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxPhoneLength(PhoneNumberUtils.DEFAULT_PREFIX))};
            etPhone.setFilters(filters);
        }
    }

    /**
     * 倒计时
     */
    private void startCountdown() {
        // Ticks every 1000 ms for 90000 ms. Each tick shows whole seconds left by integer
        // division, e.g. 89400 ms / 1000 shows 89.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetMessage.setText(millisUntilFinished / 1000 + "秒后重获");
            }

            @Override
            public void onFinish() {
                // Must be cleared before setGetMessageState runs, because that method does nothing
                // while countDownTimer is non-null, and the button would stay disabled.
                countDownTimer = null;
                setGetMessageState(STATE_ENABLED);
            }
        };
        countDownTimer.start();
    }

    /**
     * Starts with an empty sessKey because no key exists yet; the reply supplies one for later
     * calls.
     */
    private void refreshVerifyAndHint() {
        mLoadingView.startLoading();
        getAllowOpenImageVerify_v5("");
        setPhoneHint();
    }

    /**
     * 提交验证码按钮操作
     */
    private void submitPhoneBind() {
        String phone;
        String phoneCode;
        // In international mode the phone sent to the server is the trimmed prefix, a space, then
        // the trimmed number, e.g. prefix "+44" and "7700" give "+44 7700"; otherwise it is only
        // the field's text.
        if (BaseSettingUtils.getInstance().getInternationalPhoneOpen() == 1) {
            phoneCode = tvPhone.getText().toString().trim();
            phone = phoneCode + " " + etPhone.getText().toString().trim();
        } else {
            phone = EditTextUtil.getText(etPhone);
        }
        final String code = etChecksms.getText().toString();
        if (BaseSettingUtils.getInstance().getInternationalPhoneOpen() == 1) {
            // Validation uses the displayed prefix, or the default prefix in domestic mode,
            // together with the untrimmed field text. A failure shows a warning and returns before
            // the empty checks run.
            if (!PhoneNumberUtils.isValidPhone(tvPhone.getText().toString().trim(), etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!PhoneNumberUtils.isValidPhone(PhoneNumberUtils.DEFAULT_PREFIX, etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }

        if (StringUtils.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }

        if (StringUtils.isEmpty(code)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }

        // Without agreement, the dialog's agree action calls bindPhone directly but leaves
        // privacyChecked and the checkbox image unchanged, so the next submit asks again.
        if (!privacyChecked) {
            new PrivacyConfirmDialog(mContext).showWithAgreeAction(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    bindPhone(phone, code);
                    return null;
                }
            });
            return;
        }

        bindPhone(phone, code);
    }

    /**
     * 设置"获取验证码"按钮的颜色
     *
     * @param state 按钮状态
     */
    private void setGetMessageState(int state) {
        // @point 避免在倒计时时重置按钮
        if (countDownTimer != null) return;

        // Because of the guard above, these cases only apply while no countdown runs. ENABLED and
        // NORMAL produce the same clickable look, and an unknown state value changes nothing.
        switch (state) {
            case STATE_COUNTDOWN:
                tvGetMessage.setClickable(false);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                tvGetMessage.setText("90秒后重获");
                // Starting the timer sets countDownTimer, which blocks every later state change
                // until onFinish clears it.
                startCountdown();
                break;
            case STATE_ENABLED:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507DAF"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_NORMAL:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
        }
    }

    /**
     * 设置hint
     */
    private void setPhoneHint() {
        // In international mode tvPhone must keep the country prefix, because the send and submit
        // methods read it back as the zone.
        if (BaseSettingUtils.getInstance().getInternationalPhoneOpen() != 1) {
            tvPhone.setText(getString(R.string.verify_phone));
        }
        etPhone.setHint("输入" + getString(R.string.verify_phone));
        tvSmsCode.setText("短信验证码");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * Order matters here: the dialogs must exist before any send, the button state is set to
     * NORMAL before the text watchers are attached, and the captcha row stays hidden until the
     * server reports the captcha is on.
     */
    private void initView() {
        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        PrivacyTextHelper.INSTANCE.initAgreementText(tvRead, tvPrivacy, tvService);

        tipDialog = new BindPhoneDialog(mContext);

        // Stays unclickable until updateNextButtonState sees both the phone and SMS code filled.
        btnNext.setClickable(false);
        // With quick registration enabled, a verified code leads straight to registration in
        // bindPhone, and the button label reflects that.
        if (QuickRegisterHelper.INSTANCE.isEnabled()) {
            btnNext.setText("注册");
        }
        rl_check.setVisibility(View.GONE);

        sendingDialog = DialogFactory.createProgressDialog(mContext);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));

        requestDialog = DialogFactory.createProgressDialog(mContext);
        requestDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        requestDialog.setMessage("请求中...");
        setGetMessageState(STATE_NORMAL);

        initCountrySettings();

        rlFinish.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                // This only warns: the toast appears on every change whose full text fails
                // CheckUtils.isNumeric, and the text is still accepted.
                if (!CheckUtils.isNumeric(charSequence.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches do the same thing: a non-empty phone enables the send button and
                // an empty one resets it. During a countdown both calls are ignored by the guard
                // in setGetMessageState.
                if (imageVerifyOpen == 0) {
                    if (!StringUtils.isEmpty(editable.toString())) {
                        setGetMessageState(STATE_ENABLED);
                    } else {
                        setGetMessageState(STATE_NORMAL);
                    }
                } else {
                    if (!StringUtils.isEmpty(editable.toString())) {
                        setGetMessageState(STATE_ENABLED);
                    } else {
                        setGetMessageState(STATE_NORMAL);
                    }
                }
                updateNextButtonState();
            }
        });
        etCheck.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button resets only when the phone is empty and the captcha is on; in
                // every other case it is enabled, even with an empty phone while the captcha is
                // off.
                if (EditTextUtils.isEmpty(etPhone) && imageVerifyOpen != 0) {

                    setGetMessageState(STATE_NORMAL);
                } else {
                    setGetMessageState(STATE_ENABLED);
                }
                updateNextButtonState();
            }
        });
        etChecksms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateNextButtonState();
            }
        });
        // The three focus listeners each colour their own divider: the selected colour while the
        // field has focus, and the unselected colour when it loses focus.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        etCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        etChecksms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
    }

    /**
     * These dividers are bound by ButterKnife like the fields above, and only the focus listeners
     * in initView use them.
     */
    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.v_phone_divider)
    View v_phone_divider;
    @BindView(R.id.v_sms_divider)
    View v_sms_divider;

    public String userIcon;

    public String username;

    /**
     * Null until the first captcha reply. It is then replaced by each successful captcha fetch,
     * and requestBindCode and every captcha refresh send it back.
     */
    public String sessKey;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_identify_phone);

        setSlideBack();
        ButterKnife.bind(this);

        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        initView();

        unionId = getIntent().getStringExtra("third_login_unionId");
        LogUtils.e("ThirdLoginBindPhoneActivity", "init===>>mUnionId: " + unionId);
        username = getIntent().getStringExtra("third_login_username");
        loginType = getIntent().getStringExtra("third_login_type");
        openId = getIntent().getStringExtra("third_login_open_id");
        nickname = getIntent().getStringExtra("third_login_nickname");
        gender = getIntent().getStringExtra("third_login_gender");
        userIcon = getIntent().getStringExtra("third_login_usericon");
        LogUtils.e("ThirdLoginBindPhoneActivity", "init===>mNickname==>" + nickname + "\n" + "third_login_gender===>" + gender);

        // The captcha request needs base settings such as the international flag. If the settings
        // are not loaded yet, the page shows a loading view and waits for the observer.
        if (BaseSettingUtils.getInstance().isSettingLoaded()) {
            refreshVerifyAndHint();
        } else {
            mLoadingView.showLoading(true);
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.dismissLoadingView();
                    refreshVerifyAndHint();
                }
            });
        }
        getTip(this);
    }

    /**
     * Loads the login tip from the findPwd endpoint and renders it as HTML. The tip view is shown
     * only when the text is non-empty and made invisible otherwise; failures leave the view as it
     * is.
     */
    public void getTip(Context context) {
        ApiClient.getInstance().createService(InitService.class).findPwd().enqueue(new ApiCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onSuc(BaseEntity<FindPwdEntity> findPwdEntityBaseEntity) {
                if (!TextUtils.isEmpty(findPwdEntityBaseEntity.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // The second setMovementMethod replaces the first, so the link movement method
                    // is the one in effect and links in the tip can be tapped.
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(findPwdEntityBaseEntity.getData().getLogin_tip()));
                } else {
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int errNo) {
            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> data, int ret) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Finishes directly instead of running the base class's back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @OnClick({R.id.btn_next, R.id.tv_get_message, R.id.tv_bind_account, R.id.iv_select_privacy_login, R.id.tv_privacy, R.id.tv_country_name, R.id.tv_service})
    public void onClick(View v) {
        // Send checks run in order: a phone number is required, then the captcha text if the
        // captcha is on, then privacy consent, before either send path runs.
        switch (v.getId()) {
            case R.id.btn_next:
                // @note 提交登陆
                // @point 第一步：验证手机号和验证码match
                submitPhoneBind();
                break;
            case R.id.tv_get_message:
                if (EditTextUtils.isEmpty(etPhone)) {
                    warningView.showWarning("请填写手机号");
                } else if (imageVerifyOpen == 1 && EditTextUtils.isEmpty(etCheck)) {
                    warningView.showWarning("请填写验证码");
                } else if (!privacyChecked) {
                    // Agreeing here also ticks the consent checkbox, then sends the code the same
                    // way as the branch below, so the user does not have to tap again.
                    new PrivacyConfirmDialog(mContext).showWithAgreeAction(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // 勾选同意
                            privacyChecked = true;
                            iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                            // 发送验证码
                            if (imageVerifyOpen == 1) {
                                sendImageVerifyCode();
                            } else {
                                sendSmsCode();
                            }
                            return null;
                        }
                    });
                    // Returning here has the same effect as break, because the switch is the last
                    // statement.
                    return;
                } else {
                    if (imageVerifyOpen == 1) {
                        sendImageVerifyCode();
                    } else {
                        sendSmsCode();
                    }
                }
                break;
            case R.id.rl_finish:
                finish();
                break;
            // Opens the flow for binding an existing account and forwards the third-party identity
            // extras; the user icon is not passed on.
            case R.id.tv_bind_account: {
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", username);
                intent.putExtra("third_login_unionId", unionId);
                intent.putExtra("third_login_open_id", openId);
                intent.putExtra("third_login_type", loginType);
                intent.putExtra("third_login_nickname", nickname);
                intent.putExtra("third_login_gender", gender);
                mContext.startActivity(intent);
                break;
            }
            case R.id.iv_select_privacy_login:
                if (privacyChecked) {
                    privacyChecked = false;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyChecked = true;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_privacy:
                NavigationHelper.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                NavigationHelper.openUserAgreement(mContext);
                break;
            // The onEvent(CountryDetailEntity) handler applies any country detail posted on the
            // bus, updating the prefix and length filter.
            case R.id.tv_country_name:
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this activity to ActivityRegistry; onDestroy removes it so the registry holds only
        // live instances.
        ActivityRegistry.getInstance().add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the guarded registration in init, so bus events stop reaching this destroyed
        // activity.
        MyApplication.getBus().unregister(this);

        // Cancelling stops onTick and onFinish from updating views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        ActivityRegistry.getInstance().remove(this);
    }

    /**
     * Updates the prefix shown and recomputes the phone length filter for the selected prefix.
     */
    public void onEvent(CountryDetailEntity detailEntity) {
        // A null entity is ignored. Otherwise the new prefix is written into tvPhone, where the
        // send and submit methods read it as the zone.
        if (detailEntity != null) {
            tvCountryName.setText(detailEntity.getCountry());
            String zone = detailEntity.getMobile_prefix();
            tvPhone.setText(zone);
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxPhoneLength(zone))};
            etPhone.setFilters(filters);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 发送验证码
     */
    public final void sendSmsCode() {
        String phone;
        String zone;
        if (BaseSettingUtils.getInstance().getInternationalPhoneOpen() == 1) {
            zone = tvPhone.getText().toString().trim();
            phone = zone + " " + etPhone.getText().toString().trim();
        } else {
            phone = EditTextUtil.getText(etPhone);
        }
        String captcha = etChecksms.getText().toString();
        sendingDialog.show();
        requestBindCode(phone, captcha, true);
    }

    /**
     * 带图形验证码发送验证码
     */
    public final void sendImageVerifyCode() {
        String zone;
        String phone;
        if (BaseSettingUtils.getInstance().getInternationalPhoneOpen() == 1) {
            zone = tvPhone.getText().toString().trim();
            phone = zone + " " + etPhone.getText().toString().trim();
        } else {
            phone = EditTextUtil.getText(etPhone);
        }
        String captcha = etCheck.getText().toString();
        etChecksms.setText("");
        sendingDialog.show();
        requestBindCode(phone, captcha, false);
    }

    /**
     * 执行第三方登录绑定发送验证码
     *
     * @param phone     手机号
     * @param imageCode 验证码
     */
    public final void requestBindCode(String phone, String imageCode, final boolean isSms) {
        Map<String, Object> params = MapHelper.of("phone", phone, "code", imageCode);
        params.put("type", 0);
        params.put("sessKey", sessKey);

        ApiClient.getInstance().createService(LoginApi.class)
                .sendVerifyCode(params).enqueue(new BindPhoneCallback(this, isSms));
    }

    /**
     * 发起验证验证码的请求
     */
    public final void bindPhone(final String phone, String code) {
        requestDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", code);

        ApiClient.getInstance().createService(LoginApi.class).checkVerifyCode(params).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> baseEntity) {
                // @see 验证码通过，完成注册（或登录）
                if (baseEntity.getRet() == 0) {
                    if (QuickRegisterHelper.INSTANCE.isEnabled()) {
                        // With quick registration on, the account is created directly from the
                        // third-party identity and the verified phone, with an empty string in the
                        // sixth argument.
                        QuickRegisterHelper.INSTANCE.register(mContext, gender, loginType, openId, unionId, "",
                                phone, new QuickRegisterHelper.RegisterCallback() {
                                    @Override
                                    public void onFailure(@NonNull String errMsg) {
                                        Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Finishes this screen first, then posts LoginEvent(0) on
                                        // DefaultBus for whoever listens.
                                        finish();
                                        DefaultBus.post(new LoginEvent(0));
                                    }
                                });
                    } else {
                        // Marks the user as logged in before opening the fill-info screen, which
                        // receives the phone and every third-party extra. This activity is not
                        // finished here.
                        SpUtils.getInstance().putBoolean("is_logined", true);
                        Intent intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                        intent.putExtra("comeType", "phone");//手机注册
                        intent.putExtra("phone", phone);
                        intent.putExtra("third_login_unionId", unionId);
                        intent.putExtra("third_login_open_id", openId);
                        intent.putExtra("third_login_type", loginType);
                        intent.putExtra("third_login_username", username);
                        intent.putExtra("third_login_nickname", nickname);
                        intent.putExtra("third_login_gender", gender);
                        intent.putExtra("third_login_usericon", userIcon);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
                // Uses the stored sessKey so the server issues a fresh captcha for the same
                // session, and clears the typed captcha to match.
                getAllowOpenImageVerify_v5(sessKey);
                etCheck.setText("");
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errNo) {

            }

            @Override
            public void onAfter() {
                requestDialog.dismiss();
            }
        });
    }

    /**
     * Non-static so its methods reach the activity's dialogs, fields and setGetMessageState
     * directly. It also keeps the activity and isSms as fields so the static RetryClickListener
     * can reach them.
     */
    private class BindPhoneCallback extends ApiCallback<BaseEntity<String>> {
        /**
         * 调用该接口的 activity
         */
        private final ThirdLoginBindPhoneActivity activity;
        private final boolean isSms;

        public BindPhoneCallback(ThirdLoginBindPhoneActivity activity, final boolean isSms) {
            this.activity = activity;
            this.isSms = isSms;
        }

        @Override
        public void onAfter() {
            // Runs after every outcome, so the sending dialog opened by either send method always
            // closes.
            sendingDialog.dismiss();
        }

        @Override
        public void onSuc(BaseEntity<String> baseEntity) {
            // Only ret 0 starts the countdown; other replies in onSuc leave the button as it is.
            if (baseEntity.getRet() == 0) {
                // @see 发送成功，设置倒计时状态
                setGetMessageState(STATE_COUNTDOWN);
            }
        }

        @Override
        public void onOtherRet(final BaseEntity<String> data, int ret) {
            String text = data.getText();
            // Return code 705 is treated as the number already being registered. An empty server
            // text falls back to the default message, and the OK button gets a RetryClickListener.
            // In the image-captcha flow the captcha is refreshed immediately.
            if (ret == 705) { // 已经被注册
                if (StringUtils.isEmpty(text)) {
                    text = "该手机已被注册";
                }
                tipDialog.showWithOkButton(text, "确定");
                tipDialog.getOkButton().setOnClickListener(new RetryClickListener(ThirdLoginBindPhoneActivity.BindPhoneCallback.this));
                if (!isSms) {
                    getAllowOpenImageVerify_v5(sessKey);
                }
                // @point 验证码相关的错误处理
            } else {
                // For any other code, only the image-captcha flow refreshes the captcha and clears
                // both code fields; the SMS-only flow leaves the input untouched.
                if (!isSms) {
                    getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.this.sessKey);
                    etChecksms.setText("");
                    etCheck.setText("");
                }
            }
        }

        @Override
        public void onFail(Call<BaseEntity<String>> call, Throwable t, int errNo) {
        }

    }

    /**
     * Handles a bus request to renew the captcha: it refetches with the current sessKey and
     * empties both code fields so stale input is not reused.
     */
    public void onEvent(RefreshCaptchaEvent refreshImgVerify) {
        getAllowOpenImageVerify_v5(sessKey);
        etCheck.setText("");
        etChecksms.setText("");

    }

    /**
     * Static, so it holds no hidden outer reference and reaches the activity only through
     * callback.activity.
     */
    private static class RetryClickListener implements View.OnClickListener {

        private final BindPhoneCallback callback;

        public RetryClickListener(BindPhoneCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            // Clearing the phone fires the phone watcher, which resets the send button unless a
            // countdown runs and makes Next unclickable.
            callback.activity.etPhone.setText("");
            callback.activity.tipDialog.dismiss();
            if (!callback.isSms) {
                callback.activity.getAllowOpenImageVerify_v5(callback.activity.sessKey);
                callback.activity.etChecksms.setText("");
                callback.activity.etCheck.setText("");
            }
        }
    }

    /**
     * Fetches the captcha settings for the given session key and updates sessKey, imageVerifyOpen,
     * the captcha row and the loading view. The parameter shadows the field, so code inside must
     * qualify the field with ThirdLoginBindPhoneActivity.this.
     */
    public void getAllowOpenImageVerify_v5(String sessKey) {
        Map<String, Object> params = MapBuilder.of("sessKey", sessKey);
        ApiClient.getInstance().createService(LoginApi.class).getImageVerifyCode(params)
                .enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> result) {
                        try {
                            // Replaces the stored key with the server's, so later send, check and
                            // refresh calls use the session this captcha belongs to.
                            ThirdLoginBindPhoneActivity.this.sessKey = result.getData().getSessKey();
                            ThirdLoginBindPhoneActivity.this.imageVerifyOpen = result.getData().getOpen();
                            // 1.显示图片验证码；否则隐藏
                            if (imageVerifyOpen == 1) {
                                rl_check.setVisibility(View.VISIBLE);
                                // Removes only a JPEG data-URL prefix, then base64-decodes the
                                // rest and turns the bytes into the bitmap shown.
                                String content = result.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                                byte[] bytes = Base64.decode(content, Base64.DEFAULT);
                                imv_check.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                                // Tapping the image asks for a new captcha in the same session.
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.this.sessKey);
                                    }
                                });

                            } else {
                                rl_check.setVisibility(View.GONE);
                            }
                            mLoadingView.dismissLoadingView();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> result, int ret) {
                        // Other return codes only close the loading view; sessKey, imageVerifyOpen
                        // and the captcha row keep their previous values.
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int errNo) {
                        try {
                            // The loading view turns into a failure view whose click runs the same
                            // fetch again with the stored sessKey.
                            if (mLoadingView != null) {
                                mLoadingView.showFailed(errNo);
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.this.sessKey);
                                    }
                                });
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onAfter() {
                    }
                });

    }
}
