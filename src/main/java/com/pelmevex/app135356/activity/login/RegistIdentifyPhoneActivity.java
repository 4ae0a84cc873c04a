/*
 * Collects and checks the phone number for sign-up, then asks the server to send an SMS code and
 * hands the number on to RegistFillCodeActivity. init picks a layout from the configured login
 * style and waits for base settings if needed. loadPage then wires the views, adds the text
 * watchers, fetches the image-captcha state and sets the texts. The "next" button goes through the
 * privacy check to submitPhone, then sendSmsCode. All of these share loginMode, countryCode,
 * sessKey and imageVerifyOpen. Bus events swap the country prefix or reload the captcha.
 */
package com.pelmevex.app135356.activity.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.EditTextUtil;
import com.pelmevex.app135356.activity.Chat.ImageTintUtil;
import com.pelmevex.app135356.activity.Forum.EditTextUtils;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.entity.login.CountryDetailEntity;
import com.pelmevex.app135356.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app135356.util.PhoneNumberUtils;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.util.LoginBackgroundLoader;
import com.pelmevex.app135356.util.PrivacyTextHelper;
import com.pelmevex.app135356.util.ActivityRegistry;
import com.pelmevex.app135356.wedgit.WarningView;
import com.pelmevex.app135356.wedgit.dialog.PrivacyConfirmDialog;
import com.pelmevex.app135356.wedgit.BindPhoneDialog;
import com.qianfanyun.base.apiservice.InitService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.ValidateUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.ellazo.LoginApi;

import event.ReloadEvent;

import retrofit2.Call;

import collection.MapBuilder;

import callback.ApiCallback;

import dialog.DialogFactory;

/**
 * 输入手机号
 */
public class RegistIdentifyPhoneActivity extends BaseActivity {

    @BindView(R.id.et_national_phone)
    EditText mPhoneEditText;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;

    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.next)
    VariableStateButton next;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.giv_bg)
    ImageView givBg;

    @BindView(R.id.rl_select_country)
    RelativeLayout rl_select_country;

    @BindView(R.id.rl_national_phone)
    RelativeLayout rl_national_phone;

    @BindView(R.id.tv_country)
    TextView tv_country;

    @BindView(R.id.tv_service)
    TextView tv_service;

    @BindView(R.id.tv_country_code)
    TextView tv_country_code;

    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    @BindView(R.id.tv_des_privacy)
    TextView tv_des_privacy;

    @BindView(R.id.iv_isselect_privacy_register)
    ImageView iv_isselect_privacy;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    public BindPhoneDialog tipDialog;
    public ProgressDialog progressDialog;

    public String phoneNumber;
    public static final  int PHONE_LENGTH = 11;
    public static final  int CODE_LENGTH = 6;
    public static final  int COUNTDOWN_SECONDS = 60;

    public static final String KEY_TYPE = "type",KEY_ID = "id", KEY_NAME = "name", KEY_UNIONID = "unionid";

    /**
     * 0 until the captcha response says otherwise; 1 means the captcha row is shown and its code
     * must be entered before sending.
     */
    public int imageVerifyOpen = 0;

    /**
     * Read in initView from the international-mode setting; 1 makes mPhoneEditText the live phone
     * field, any other value uses etPhone.
     */
    public int loginMode;

    /**
     * Only the checkbox icon toggles this; confirming the privacy dialog runs submitPhone without
     * setting it.
     */
    public boolean privacyChecked = false;

    public static final String CN_CODE = "86";

    /**
     * Digits of the prefix without "+", for example "+44" becomes "44". It stays "86" unless a
     * non-empty default or chosen prefix replaces it.
     */
    public String countryCode = CN_CODE;

    /**
     * These six views are looked up only for the style "1" layout and stay null otherwise. Every
     * use of them is guarded by the same style check.
     */
    public LinearLayout llPhone;
    public TextView tvPhone;
    public View vEditNum;
    public View vEditNNum;
    public View lineEditCode;
    public View vEditCode;

    /**
     * "1" selects the layout without a background and plain icons. Any other value, including this
     * default, uses the tinted layout.
     */
    public String loginStyle = "2";

    public AlertDialog alertDialog;

    /**
     * Closes the error dialog from sendSmsCode. That method posts message 1 with a 2000 ms delay,
     * so the server text shows for two seconds and then goes away.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                if(alertDialog != null){
                    alertDialog.dismiss();
                }
            }
        }
    };

    /**
     * The "check_login" extra is set to false for LoginActivity; this is opened from the dialog
     * for error code 705.
     */
    private void openLoginActivity(){
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("check_login", false);
        startActivity(intent);
    }

    /**
     * Checks are done in order, and the first failure shows its warning and stops. They are: empty
     * number, number invalid for countryCode, and an empty captcha while the captcha is required.
     */
    private void submitPhone() {
        // loginMode decides which of the two fields holds the number, matching the field that
        // initView made visible.
        if(loginMode == 1){
            phoneNumber = EditTextUtil.getText(mPhoneEditText);
        }else{
            phoneNumber = EditTextUtil.getText(etPhone);
        }
        if (StringUtils.isEmpty(phoneNumber)) {
            mWarningView.showWarning(getResources().getString(R.string.input_phone));
            return;
        }

        if(!PhoneNumberUtils.isValid(countryCode, phoneNumber)){
            mWarningView.showWarning(getString(R.string.mobile_num_no_full));
            return;
        }


        if (imageVerifyOpen == 1 && EditTextUtils.isEmpty(et_check)) {
            mWarningView.showWarning(getResources().getString(R.string.input_image_code));
            return;
        }
        // A non-empty prefix label is joined with a space. For example "+86" and "13800000000"
        // give "+86 13800000000"; an empty label sends the bare number.
        String phone = StringUtils.isEmpty(tv_country_code.getText().toString()) ? phoneNumber : tv_country_code.getText().toString() + " " + phoneNumber;

        sendSmsCode(phone);
    }

    /**
     * Fills the title and button by inserting string resources into fixed templates. The hint text
     * depends on the login style.
     */
    private void refreshTexts() {
        tvTitle.setText(String.format("输入%s", getString(R.string.verify_phone)));
        if(loginStyle.equals("1")){
            etPhone.setHint(getString(R.string.input_phone));
        }else{
            etPhone.setHint(getString(R.string.verify_phone));
        }
        next.setText(String.format("获取%s验证码", getString(R.string.sms)));
        // 3 is the platform's InputType.TYPE_CLASS_PHONE value, so the keyboard offers a phone
        // pad.
        etPhone.setInputType(3);
    }

    public String sessKey = "";

    /**
     * Asks whether an image captcha is required and fetches its picture. The first call from
     * loadPage passes ""; later calls pass the sessKey from the last reply. That same key goes to
     * sendSmsCode, so captcha and SMS request stay tied to one session.
     */
    private void getAllowOpenImageVerify_v5(String sess) {
        HashMap params = MapBuilder.of("sessKey", sess);
        Call<BaseEntity<ImgVerifyCodeEntity>> call = ApiClient.getInstance().create(LoginApi.class).getImageVerifyCode(params);
        call.enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> data) {
                try {
                    // sessKey and imageVerifyOpen are stored before the UI changes. A failure
                    // while decoding the image therefore still leaves the new session in effect.
                    sessKey = data.getData().getSessKey();
                    imageVerifyOpen = data.getData().getOpen();
                    if (imageVerifyOpen == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // The captcha comes as a data URI. The JPEG prefix is stripped and the
                        // rest base64-decoded into a bitmap; tapping the image asks for a fresh
                        // one with the same session.
                        byte[] decode = Base64.decode(data.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        imv_check.setImageBitmap(bitmap);
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });

                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    mLoadingView.dismissLoadingView();
                }
            }
            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int errCode) {
                mLoadingView.dismissLoadingView();
            }
            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int errCode) {
                // A network failure turns the loading view into an error screen; tapping it
                // retries with the current sessKey.
                try {
                    if(mLoadingView != null){
                        mLoadingView.showFailed(false, errCode);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getAllowOpenImageVerify_v5(sessKey);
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

    /**
     * Runs once from loadPage, after base settings are available, because it reads the
     * international mode and default country from them.
     */
    private void initView() {
        tv_des_privacy.setText("我已阅读并同意");
        LoginBackgroundLoader.loadLoginBackground(givBg);
        // "next" starts disabled; the text watchers, or a phone passed in the intent, enable it.
        next.setClickable(false);
        tipDialog = new BindPhoneDialog(mContext);

        loginMode = BaseSettingUtils.getInstance().getInternationalMode();
        // International mode shows the country picker and mPhoneEditText and hides etPhone. For
        // style "1" it also hides the extra phone row views.
        if(loginMode == 1){//表示开启国际
            etPhone.setVisibility(View.GONE);
            if(loginStyle.equals("1")){
                llPhone.setVisibility(View.GONE);
                vEditNum.setVisibility(View.GONE);
            }

            rl_select_country.setVisibility(View.VISIBLE);
            rl_national_phone.setVisibility(View.VISIBLE);
            tv_country.setText(BaseSettingUtils.getInstance().getDefaultCountry());
            tv_country_code.setText(BaseSettingUtils.getInstance().getDefaultCountryCode());
            // The default prefix replaces countryCode only when it is non-empty, for example
            // "+852" becomes "852"; otherwise "86" is kept.
            if(!StringUtils.isEmpty(BaseSettingUtils.getInstance().getDefaultCountryCode())){
                countryCode = BaseSettingUtils.getInstance().getDefaultCountryCode().replace("+", "");
            }
            // Both fields get the same maximum length, taken for the default prefix, so switching
            // between them cannot bypass the limit.
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(BaseSettingUtils.getInstance().getDefaultCountryCode()))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        }else{
            etPhone.setVisibility(View.VISIBLE);
            rl_select_country.setVisibility(View.GONE);
            rl_national_phone.setVisibility(View.GONE);
            if(loginStyle.equals("1")){
                tvPhone.setVisibility(View.VISIBLE);
                lineEditCode.setVisibility(View.GONE);
                vEditNNum.setVisibility(View.GONE);
            }
            // Outside international mode the limit comes from
            // PhoneNumberUtils.DEFAULT_COUNTRY_CODE instead of the configured default.
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(PhoneNumberUtils.DEFAULT_COUNTRY_CODE))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        }

        // Style "1" uses the icon as is; other styles tint it white to suit the background layout.
        if("1".equals(loginStyle)){
            iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        }else{
            Drawable drawableTwo = ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected);
            ImageTintUtil.tint(mContext, R.color.white, drawableTwo, iv_isselect_privacy);
        }

        // A number passed in the "phone" extra goes into the field shown for the mode. "Next" is
        // enabled right away for it.
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                if (loginMode == 1) {
                    mPhoneEditText.setText(phone);
                } else {
                    etPhone.setText(phone);
                }
                next.setClickable(true);
            }
        }
        PrivacyTextHelper.AgreementTextStyler.setAgreementText(tv_des_privacy, tvPrivacy, tv_service);
    }

    /**
     * Adds the three text watchers that keep "next" clickable only when the needed fields have
     * text. The blue/grey underline focus listeners are added only for style "1".
     */
    private void setListener() {
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cont = s.toString();
                // Warns on every change whose text is not all digits; it does not block or remove
                // the input.
                if (!ValidateUtils.isNumeric(cont)) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cont = s.toString().trim();
                // The phone text is trimmed first. With the captcha on, both fields must be
                // non-empty; with it off, a non-empty phone is enough. For example "138" with an
                // empty captcha keeps "next" disabled when imageVerifyOpen is 1.
                if (cont.length() > 0) {
                    if (imageVerifyOpen == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text in either phone field counts. When imageVerifyOpen is 0, any edit here
                // enables "next" even if both phone fields are empty.
                String contPhone = s.toString().trim();
                int lengthCode = contPhone.length();
                int lengthPhone = mPhoneEditText.getText().toString().length();
                int lengthPhone2 = etPhone.getText().toString().length();
                // Example: code "ab12", mPhoneEditText empty and etPhone "138" makes the second
                // clause true, so "next" is enabled.
                if ((lengthCode > 0 && lengthPhone > 0) ||(lengthCode > 0 && lengthPhone2 > 0) || imageVerifyOpen == 0) {
                    next.setClickable(true);
                } else {
                    next.setClickable(false);
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cont = s.toString();
                if (!ValidateUtils.isNumeric(cont)) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the international field's watcher, applied to etPhone.
                String cont = s.toString().trim();
                if (cont.length() > 0) {
                    if (imageVerifyOpen == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });

        // These listeners touch the style-only views, so they are added only when those views were
        // looked up.
        if(loginStyle.equals("1")){//焦点变化
            mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        vEditNNum.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    }else{
                        vEditNNum.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        vEditCode.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    }else{
                        vEditCode.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        vEditNum.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    }else{
                        vEditNum.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    public final void sendSmsCode(final String phone) {
        // The captcha text is sent even when the captcha is off; sessKey goes along so the server
        // can match it to the image shown.
        String code = et_check.getText().toString();
        // One progress dialog is created on first use and reused on later sends; onAfter dismisses
        // it.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setMessage(getString(R.string.sending));
        }
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", 0);
        params.put("sessKey", sessKey);
        Call<BaseEntity<String>> call = ApiClient.getInstance().create(LoginApi.class).sendVerifyCode(params);
        call.enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                try {
                    // Only a zero result opens RegistFillCodeActivity with the phone as sent,
                    // prefix included. This screen then finishes.
                    if (data.getRet() == 0) {
                        Intent intent = new Intent(RegistIdentifyPhoneActivity.this, RegistFillCodeActivity.class);
                        intent.putExtra("regist_phone", phone);
                        startActivity(intent);
                        finish();
                    }
                } catch (Resources.NotFoundException ignored) {
                }
            }
            @Override
            public void onOtherRet(BaseEntity<String> data, int errcode) {
                // A missing server text becomes "", so message is never null.
                String message = data.getText() == null ? "" : data.getText();
                // For code 705 a dialog offers login or cancel, with a built-in text when the
                // server gives none. Login opens LoginActivity and finishes this screen.
                if (errcode == 705) {
                    String mess = StringUtils.isEmpty(message) ? "该手机已被注册" : message;
                    tipDialog.showInfo(mess, "前去登录", "取消");
                    tipDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openLoginActivity();
                            finish();
                            tipDialog.dismiss();
                        }
                    });
                    // Whichever button closes the dialog, it fetches a new captcha and clears
                    // mPhoneEditText and the captcha field. etPhone is left as it is.
                    tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getAllowOpenImageVerify_v5(sessKey);
                            mPhoneEditText.setText("");
                            et_check.setText("");
                        }
                    });
                } else if (errcode != 1009) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegistIdentifyPhoneActivity.this);
                    builder.setMessage(message);
                    alertDialog = builder.create();
                    alertDialog.show();
                    handler.sendEmptyMessageDelayed(1, 2000L);
                    getAllowOpenImageVerify_v5(sessKey);
                    et_check.setText("");
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errCode) {
                Toast.makeText(mContext, "网络异常，验证码发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * ButterKnife binds these ids, so the method only runs after ButterKnife.bind in init.
     */
    @OnClick({R.id.rl_finish, R.id.next, R.id.rl_select_country, R.id.tv_service, R.id.tv_privacy, R.id.iv_isselect_privacy_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.next:
                // Without the checkbox ticked, the privacy dialog is shown first and submitPhone
                // runs only from its confirm callback.
                if (privacyChecked) {
                    submitPhone();
                }else{
                    new PrivacyConfirmDialog(mContext).show(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            submitPhone();
                            return null;
                        }
                    });
                }
                break;
            case R.id.rl_select_country:
                startActivity(new Intent(RegistIdentifyPhoneActivity.this, SelectCountryActivity.class));
                break;
            case R.id.tv_service:
                NavigationHelper.openServiceAgreement(mContext);
                break;
            case R.id.tv_privacy:
                NavigationHelper.openPrivacyPolicy(mContext);
                break;
            case R.id.iv_isselect_privacy_register:
                // Flips privacyChecked and swaps the icon, tinting it white for styles other than
                // "1" as initView does.
                if(privacyChecked){
                    privacyChecked = false;
                    if("1".equals(loginStyle)){
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    }else{
                        Drawable drawableThree = ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected);
                        ImageTintUtil.tint(mContext, R.color.white, drawableThree, iv_isselect_privacy);
                    }
                }else{
                    privacyChecked = true;

                    if("1".equals(loginStyle)){
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    }else{
                        Drawable drawableFour = ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected);
                        ImageTintUtil.tint(mContext, R.color.white, drawableFour, iv_isselect_privacy);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        try{
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                // A null style from the config keeps the current "2", so only an explicit "1"
                // selects the layout without a background.
                loginStyle = login.getStyle() != null ? login.getStyle() : loginStyle;
                if (loginStyle.equals("1")) {
                    setContentView(R.layout.activity_regist_nobg);
                    llPhone = findViewById(R.id.ll_phone);
                    tvPhone = findViewById(R.id.tv_phone);
                    vEditNum = findViewById(R.id.v_edit_num);
                    lineEditCode = findViewById(R.id.line_edit_code);
                    vEditNNum = findViewById(R.id.v_edit_nnum);
                    vEditCode = findViewById(R.id.v_edit_code);
                } else {
                    setContentView(R.layout.activity_regist);
                }
            } else {
                setContentView(R.layout.activity_regist);
            }
        }catch (Exception e){
            setContentView(R.layout.activity_regist);
        }


        setSlideBack();
        ButterKnife.bind(this);
        // The check avoids registering twice for bus events; onDestroy unregisters.
        if(!MyApplication.getBus().isRegistered(this)){
            MyApplication.getBus().register(this);
        }

        // If base settings are not loaded yet, a loading view with a back button is shown. The
        // observer then calls loadPage whether or not the settings arrived successfully.
        if(BaseSettingUtils.getInstance().isLoaded()){
            loadPage();
        }else{
            mLoadingView.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, 0);
            mLoadingView.showLoading(false);
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    mLoadingView.dismissLoadingView();
                    mLoadingView.reset();
                    loadPage();
                }
            });
        }

        // The tip is fetched in parallel with the settings and does not depend on loadPage.
        getTip(this);
    }

    /**
     * Order matters: initView sets loginMode and the filters before the listeners are added. The
     * loading view shown here is dismissed by the captcha request's callbacks.
     */
    private void loadPage(){
        initView();
        setListener();
        mLoadingView.showLoading(false);
        getAllowOpenImageVerify_v5( "");
        refreshTexts();
    }

    /**
     * Fills tv_tip with the server's HTML tip, newlines turned into "<br />". With no tip the view
     * stays invisible but keeps its space.
     */
    public void getTip(Context context) {
        Call<BaseEntity<FindPwdEntity>> loadConfig = ApiClient.getInstance().create(InitService.class).findPwd();
        loadConfig.enqueue(new ApiCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onSuc(BaseEntity<FindPwdEntity> data) {
                if (!TextUtils.isEmpty(data.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // This replaces the scrolling method set just before, so links in the tip are
                    // clickable.
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(data.getData().getLogin_tip().replace("\n", "<br />")));
                } else {
                    tv_tip.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> data, int errCode) {
            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int errCode) {
            }
        });
    }

    @Override
    public void setAppTheme() {
        // Changes the status bar only when the config asks for a white login status bar. Dark
        // icons are used for style "1" and light ones otherwise.
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registry entry added here is removed in onDestroy, so the registry holds this screen
        // only while it exists.
        ActivityRegistry.getInstance().add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        ActivityRegistry.getInstance().remove(this);
    }

    /**
     * Bus event carrying the chosen country. It updates both labels. countryCode changes only when
     * the prefix is non-empty, with the "+" stripped, and the length filters are then set for that
     * prefix.
     */
    public void onEvent(CountryDetailEntity countryDetailEntity){
        if(countryDetailEntity != null){
            tv_country.setText(countryDetailEntity.getCountry());
            String tv = countryDetailEntity.getMobile_prefix();
            tv_country_code.setText(tv);
            if(!StringUtils.isEmpty(tv)){
                // "+" is removed from the prefix, so "+44" sets countryCode to "44", the form that
                // PhoneNumberUtils.isValid gets in submitPhone.
                countryCode = tv.replace("+", "");
                InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(tv))};
                etPhone.setFilters(filters);
                mPhoneEditText.setFilters(filters);
            }
        }
    }

    /**
     * Gets a new captcha for the current session and clears the typed code, so the next send uses
     * a fresh image.
     */
    public void onEvent(ReloadEvent reloadEvent) {
        getAllowOpenImageVerify_v5(sessKey);
        et_check.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
