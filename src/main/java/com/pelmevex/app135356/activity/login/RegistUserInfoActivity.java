/*
 * Runs the registration step where a user picks a username, password and gender, then submits them
 * to create an account. Startup waits for the shared base settings, then `loadSetting` configures
 * the privacy checkbox, the default gender and the listeners. Depending on the configured verify
 * type, it may fetch an image captcha whose session key is kept in `sessKey`. `validateInput`
 * checks the form, optionally asks for privacy consent, and calls `submitRegister`. On success,
 * `submitRegister` saves the new user's session and opens the avatar upload screen with the chosen
 * gender.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.EditTextUtil;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.util.PrivacyTextHelper;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.pelmevex.app135356.util.ActivityRegistry;
import com.pelmevex.app135356.wedgit.WarningView;
import com.pelmevex.app135356.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.AdTrackUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import callback.ApiCallback;

import blackbox.BlackBoxHelper;

import debug.DebugMenuItem;

import java.util.HashMap;

import net.ellazo.LoginApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import event.TabChangeEvent;

import retrofit2.Call;

import session.UserSession;

import dialog.DialogFactory;
import dialog.TipDialog;

import collection.MapHelper;

public class RegistUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Captcha input, its row and its image. The row is hidden when the verify type is 1 or 2, or
     * when the captcha response reports `open` other than 1.
     */
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.username)
    EditText mUsernameEditText;
    @BindView(R.id.password)
    EditText mPasswordEditText;
    @BindView(R.id.icon_regist_baomi_userinfo)
    ImageView icon_regist_baomi;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.warningview)
    WarningView mWarningView;

    //最终密码
    public String password;
    //最终用户名
    public String username;
    //电话号码
    public String phone;
    //是否勾选隐私政策
    public boolean isselect = false;

    //分割线
    @BindView(R.id.v_username_divider)
    View v_username_divider;

    @BindView(R.id.v_password_divider)
    View v_password_divider;

    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_des_privacy_register)
    TextView tv_des_privacy;
    @BindView(R.id.iv_select_privacy_register)
    ImageView iv_isselect_privacy;
    /**
     * Built once in `initView` and shown for the whole register request. It is dismissed in each
     * callback branch of `submitRegister`, except the `ret != 0` path inside `onSuc`.
     */
    public ProgressDialog progressDialog;

    public boolean enabledFlag = true;
    //所选性别
    public int gender = 2;
    @BindView(R.id.ll_tiaokuan)
    LinearLayout ll_tiaokuan;

    /*女*/
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_baomi_label_userinfo)
    TextView tv_baomi_label;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    /*男*/
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    /**
     * Register verify type copied from base settings in `loadSetting`. Only 1 and 2 skip the image
     * captcha; any other value, including 0, turns the captcha fetch on.
     */
    public int verify = 0;
    /**
     * Session key returned by the captcha endpoint. It is sent again when refreshing the captcha
     * and in the register request, so the server can match the typed code to the image shown. It
     * stays empty when no captcha was fetched.
     */
    public String sessKey = "";
    /**
     * Captcha switch from the last successful captcha response. 1 shows the image; any other value
     * hides the row.
     */
    public int open = 0;
    /**
     * True when the launching intent passed `canStPrivacy`. In that case the privacy checkbox is
     * shown and `validateInput` requires it to be ticked, or goes through a confirm dialog.
     */
    public boolean canIsSelectIsCheck = false;
    /**
     * Runs only after base settings are available, so `getRegisterVerifyType` reads loaded data.
     * It calls `choseGender(2)` first, so a gender flag is set before the user can submit.
     * `initView` must run before any submit, because it creates `progressDialog`.
     */
    private void loadSetting(){
        if (getIntent() != null) {
            canIsSelectIsCheck = getIntent().getBooleanExtra("canStPrivacy", false);
            if (canIsSelectIsCheck) {
                tv_des_privacy.setText("我已阅读并同意");
                iv_isselect_privacy.setVisibility(View.VISIBLE);
            }else {
                iv_isselect_privacy.setVisibility(View.GONE);
            }
        }
        choseGender(2);
        initView();
        initListener();
        // Debug menu entry that forces the terms row visible, even when the verify type hid it
        // below.
        addDebugFunction(new DebugMenuItem("显示条款") {
            @Override
            public String call() throws Exception {
                ll_tiaokuan.setVisibility(View.VISIBLE);
                return null;
            }
        });
        verify = BaseSettingUtils.getInstance().getRegisterVerifyType();
        // Verify types 1 and 2 hide both the captcha row and the terms row. Any other type shows
        // them and starts the first captcha request with an empty key, so the server issues a new
        // `sessKey`.
        if (verify == 2 || verify == 1) {
            rl_check.setVisibility(View.GONE);
            ll_tiaokuan.setVisibility(View.GONE);
        }else {
            //图形验证码
            rl_check.setVisibility(View.VISIBLE);
            ll_tiaokuan.setVisibility(View.VISIBLE);
            // The loading view stays up until the captcha call reaches `onSuc`, `onOtherRet` or
            // the failed state in `onFail`.
            mLoadingView.showLoading();
            getAllowOpenImageVerify_v5("");
        }

    }
    /**
     * Requests an image captcha for the given session key and updates the captcha row from the
     * result. Later refreshes pass the stored `sessKey`, so the server can reissue the image for
     * the same session.
     */
    private void getAllowOpenImageVerify_v5(String sessKeys){
        HashMap<String, Object> params = MapHelper.of("sessKey",sessKeys);
        ApiClient.getInstance().create(LoginApi.class).getImageVerifyCode(params)
                .enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
                    @Override
                    public void onAfter() {

                    }
                    @Override
                    public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable cause, int code) {
                        try {
                            if (mLoadingView != null){
                                mLoadingView.showFailed(code);
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Retry uses the `sessKey` field rather than the
                                        // `sessKeys` argument. On the very first load both are
                                        // empty.
                                        getAllowOpenImageVerify_v5(sessKey);

                                    }
                                });
                            }

                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int ret) {
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> data) {
                        try {
                            // Key and switch are stored before the visibility decision, so a later
                            // register or refresh sends the key from the latest response.
                            sessKey = data.getData().getSessKey();
                            open = data.getData().getOpen();
                            if (open == 1 ) {
                                //图形验证码
                                rl_check.setVisibility(View.VISIBLE);
                                // The captcha arrives as a JPEG data URI. Stripping the
                                // `data:image/jpeg;base64,` prefix leaves plain Base64, which is
                                // decoded into bytes and then into a Bitmap.
                                byte[] decode = Base64.decode(data.getData().getCaptcha().replace("data:image/jpeg;base64,",""), Base64.DEFAULT);
                                //将字节数组转换为ImageView可调用的Bitmap对象
                                Bitmap myBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                imv_check.setImageBitmap(myBitmap);
                                // Tapping the image asks for a new captcha under the same session
                                // key.
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getAllowOpenImageVerify_v5(sessKey);

                                    }
                                });
                            }else {
                                rl_check.setVisibility(View.GONE);

                            }
                            mLoadingView.dismissLoadingView();
                        } catch (Exception e) {
                            return;
                        }

                    }
                });
    }

    /**
     * Wires focus highlighting for the underline dividers. A View keeps a single focus listener,
     * so the anonymous listeners set further down replace the activity listener registered in the
     * first two lines.
     */
    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        mPasswordEditText.setOnFocusChangeListener(this);
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String current = mUsernameEditText.getText().toString();
            }
        });
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String current = mPasswordEditText.getText().toString();
            }
        });
        mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        // Besides recolouring the divider, losing focus on the password field runs
        // `validatePassword`, so format problems show before the user presses next.
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    validatePassword();
                }
            }
        });
        et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
    }


    /**
     * Reads the phone number passed by the previous step. Missing extras make `getExtras()` return
     * null; the resulting exception is caught and `phone` becomes an empty string, which is still
     * sent with the register request.
     */
    private void initView() {

        try {
            phone = getIntent().getExtras().getString("regist_key_phone_number", "");
        } catch (Exception e) {
            phone = "";
        }
        PrivacyTextHelper.AgreementTextStyler.apply(tv_des_privacy, tv_privacy, tv_service);

        // The progress dialog cannot be dismissed by an outside touch, which keeps the form locked
        // while a request is pending.
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        progressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * 验证密码
     */
    public final void validatePassword() {
        // Checks only a non-empty password, so blurring an empty field shows no warning. The
        // length and letter/digit rules are checked again in `validateInput`.
        String password = EditTextUtil.getTextString(mPasswordEditText);
        if (!StringUtils.isEmpty(password)) {
            if (!StringUtils.isValidPassword(password)) {
                mWarningView.showWarning(getString(R.string.warn_password));
            }
        }
    }

    @OnClick({R.id.btn_next, R.id.icon_regist_female, R.id.tv_female_label
            ,R.id.icon_regist_male, R.id.tv_male_label,R.id.iv_select_privacy_register,R.id.rl_finish,R.id.tv_privacy,R.id.tv_service,R.id.icon_regist_baomi_userinfo, R.id.tv_baomi_label_userinfo})
    public void onClick(View v) {
        // One handler for every bound click. Female and male each react to both their icon and
        // their label, and the `baomi` icon and label both select gender 0.
        switch (v.getId()) {
            case R.id.btn_next:
                validateInput();
                break;
            case R.id.iv_select_privacy_register:
                // Toggles the privacy consent flag and swaps the checkbox image to match.
                // `validateInput` reads `isselect`.
                if (isselect){
                    isselect = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                }else {
                    isselect = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_privacy:
                // 跳转隐私政策
                NavigationHelper.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                // 跳转服务协议
                NavigationHelper.openServiceAgreement(mContext);
                break;
            case R.id.tv_female_label:
            case R.id.icon_regist_female:
                choseGender(2);
                break;
            case R.id.tv_male_label:
            case R.id.icon_regist_male:
                choseGender(1);
                break;
            case R.id.tv_baomi_label_userinfo:
            case R.id.icon_regist_baomi_userinfo:
                choseGender(0);
                break;
        }
    }

    /**
     * One-hot record of the gender choice, kept in step with `gender` by `choseGender`.
     * `validateInput` refuses to submit while all three are false.
     */
    public boolean femaleChecked = false;
    public boolean maleChecked = false;
    public boolean secretChecked = false;

        /**
         * Sets `gender`, which is sent to the server and to the avatar screen. 0 selects the
         * `baomi` option, 1 male and 2 female. Each case sets exactly one checked flag and
         * repaints all three icons and labels, so the previous selection is cleared. Any other
         * value only changes `gender` and leaves flags and views as they were.
         */
        public void choseGender(int gender){
            this.gender = gender;
            switch (gender){
                case 0:
                    femaleChecked = false;
                    maleChecked = false;
                    secretChecked = true;
                    icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                    icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                    icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                    tv_female_label.setTextColor(ContextCompat.getColor(mContext,R.color.color_gender_unselected));
                    tv_male_label.setTextColor(ContextCompat.getColor(mContext,R.color.color_gender_unselected));
                    tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                    break;
                case 1:
                    maleChecked = true;
                    femaleChecked = false;
                    secretChecked = false;
                    icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                    icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                    icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                    tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                    tv_male_label.setTextColor(ContextCompat.getColor(mContext,R.color.color_male_selected));
                    tv_female_label.setTextColor(ContextCompat.getColor(mContext,R.color.color_gender_unselected));

                    break;
                case 2:
                    femaleChecked = true;
                    maleChecked = false;
                    secretChecked = false;
                    icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                    tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));

                    icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                    icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                    tv_female_label.setTextColor(ContextCompat.getColor(mContext,R.color.color_female_selected));
                    tv_male_label.setTextColor(ContextCompat.getColor(mContext,R.color.color_gender_unselected));
                    break;
            }
        }

    /**
     * 点击下一步后，对用户名和密码进行验证
     */
    public final void validateInput() {
        // Checks run in a fixed order and only the first failure is shown. Both inputs are trimmed
        // first, so surrounding spaces do not count toward the length limits.
        try {
            username = mUsernameEditText.getText().toString().trim();
            password = mPasswordEditText.getText().toString().trim();
            if (StringUtils.isEmpty(username)) {
                mWarningView.showWarning(getResources().getString(R.string.input_username_empty));
            } else if (StringUtils.isEmpty(password)) {
                mWarningView.showWarning(getResources().getString(R.string.input_password));
            } else if (!(femaleChecked||maleChecked||secretChecked)){
                mWarningView.showWarning(getString(R.string.warn_regist_select_gender));
            }else if (password.length() < 6) {
                mWarningView.showWarning(getResources().getString(R.string.password_min));
            } else if (password.length() > 16) {
                mWarningView.showWarning(getResources().getString(R.string.password_max));
            } else {
                // Rejects passwords made only of digits or only of ASCII letters. "123456" and
                // "abcdef" are refused, while "abc123" and "abc!!!" pass. The `*` versus `+`
                // difference does not matter here, because the length is already at least 6.
                if (password.matches("[0-9]*") || password.matches("[a-zA-Z]+")) {
                    mWarningView.showWarning(getResources().getString(R.string.password_style_msg));
                }else {
                    // When the checkbox is shown but unticked, registration goes through the
                    // privacy confirm dialog, and its confirm callback calls `submitRegister`.
                    // Otherwise the request is submitted directly.
                    if (canIsSelectIsCheck && !isselect){
                        new PrivacyConfirmDialog(mContext).setOnConfirmListener(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                submitRegister();
                                return null;
                            }
                        });
                    }else {
                        submitRegister();
                    }

                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 提交用户名和密码
     */
    public final void submitRegister() {
        // Locks the form with the progress dialog and disables the inputs before sending, so
        // repeated taps cannot start a second request. Each callback branch below decides whether
        // to unlock again.
        String verify = et_check.getText().toString();
        String blackBox = BlackBoxHelper.getBlackBox(getApplicationContext());
        progressDialog.show();
        setViewEnableStatus(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        // The password is sent Base64-encoded from the platform default charset, and `encode` = 1
        // goes along with it. The plain password stays in the field and is later passed to
        // `saveUserInfo`.
        String encodePassword = Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
        params.put("password", encodePassword);
        params.put("gender", gender);
        // Links this request to the captcha image, so the typed `code` can be checked against it.
        params.put("sessKey", sessKey);
        params.put("phone", phone);
        params.put("needBindThird", 0);
        params.put("code", verify);
        params.put("black_box",blackBox);
        params.put("encode",1);
        ApiClient.getInstance().create(LoginApi.class).register(params)
                .enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onAfter() {

                    }
                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable cause, int code) {
                        // Network or transport failure. The progress dialog is closed and the form
                        // unlocked so the user can retry. Exceptions here are swallowed.
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            setViewEnableStatus(true);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> data, int ret) {
                        progressDialog.dismiss();
                        //注册失败
                        if (ret == 10004) {
                            //验证失败
                            TipDialog tipDialog = new TipDialog(mContext);
                            tipDialog.show("","验证码已失效，请返回重新获取","返回去获取");
                            tipDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tipDialog.dismiss();
                                    MyApplication.getBus().post(new TabChangeEvent(0));
                                    finish();
                                }
                            });
                        } else{
                            getAllowOpenImageVerify_v5(sessKey);
                            et_check.setText("");
                            setViewEnableStatus(true);
                        }

                    }

                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> data) {
                        if (null != progressDialog) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        // Only `ret` 0 with a non-null payload continues. A null payload shows a
                        // toast and stops there.
                        if (data.getRet() == 0) {

                            if (data.getData() == null) {
                                Toast.makeText(mContext, "注册失败...", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            UserDataEntity userData = data.getData();
                            // Reports the registration to ad tracking with the source "phone"
                            // before any session handling.
                            AdTrackUtils.trackRegister(mContext, userData, "phone");
                            // If a session is already logged in, the IM connection is reset first,
                            // and the same save-and-navigate sequence runs whether it succeeds or
                            // fails. Without a logged-in session, the sequence runs straight away.
                            if (UserSession.getInstance().isLogin()) {
                                UserSessionHelper.connectIm(true, new UserSessionHelper.LogoutCallback() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        // The new user is stored, IM account lookup starts, and
                                        // the chosen gender is forwarded to the avatar upload
                                        // step. This screen then finishes, so back navigation
                                        // skips it.
                                        UserSessionHelper.saveUserInfo(userData, password);
                                        UserSessionHelper.saveUserData(userData);
                                        LoginActivity.getImAccount(false, userData.getUser_id());
                                        Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                        intent.putExtra("regist_key_gender",gender);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {
                                        UserSessionHelper.saveUserInfo(userData, password);
                                        UserSessionHelper.saveUserData(userData);
                                        LoginActivity.getImAccount(false, userData.getUser_id());
                                        Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                        intent.putExtra("regist_key_gender",gender);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                UserSessionHelper.saveUserInfo(userData, password);
                                UserSessionHelper.saveUserData(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                intent.putExtra("regist_key_gender",gender);
                                startActivity(intent);
                                finish();
                            }

                        }


                    }
                });
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_info);
        ButterKnife.bind(this);
        setSlideBack();
        if (BaseSettingUtils.getInstance().isLoaded()) {
            loadSetting();
        } else {
            mLoadingView.showLoadingView(true);
            // 未获取到base_setting数据
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.dismissLoadingView();
                    loadSetting();

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen, with no confirmation.
        finish();
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in `onDestroy`, so the registry holds this activity only
        // while it exists.
        ActivityRegistry.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 设置界面控件可用状态
     */
    private void setViewEnableStatus(boolean flag) {
        // Locks or unlocks the username and password fields, the female and male icons, the
        // service link and the next button. The `baomi` option, the captcha field and the privacy
        // checkbox are not touched.
        mUsernameEditText.setEnabled(flag);
        mPasswordEditText.setEnabled(flag);
        icon_regist_female.setEnabled(flag);
        icon_regist_male.setEnabled(flag);
        tv_service.setEnabled(flag);
        btn_next.setEnabled(flag);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs `validatePassword` when the view with id `password` loses focus. Other views are
        // ignored.
        switch (v.getId()) {
            case R.id.password:
                if (!hasFocus) {
                    validatePassword();
                }
                break;
            default:
                break;
        }
    }
}
