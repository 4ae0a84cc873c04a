/*
 * Lets a user arriving from a third-party sign-in choose a username and gender, then registers
 * that user with the server. Intent extras prefill the form with the username, gender and phone,
 * and later supply the third-party ids sent with the request. Tapping next disables the inputs and
 * validates them. When no phone was passed, the privacy box must be checked or a confirmation
 * given first. registerUser then shows the progress dialog and enqueues the call with a
 * UserInfoRegisterCallback, which uses this activity's public fields and static getters to dismiss
 * the dialog, re-enable the inputs or move on.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.util.ActivityRegistry;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.wedgit.ClearableEditText;
import com.pelmevex.app135356.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import blackbox.BlackBoxHelper;

import java.util.HashMap;
import java.util.Map;

import net.ellazo.LoginApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dialog.DialogFactory;

/*
 * The type Third login fill user info activity.
 */
public class ThirdLoginFillUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * These views are injected by ButterKnife.bind in init, so they stay null until init has run;
     * initView, choseGender and every listener depend on that order.
     */
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.et_username)
    ClearableEditText mUsernameEditText;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.iv_privacy_userinfo)
    ImageView iv_isselect_privacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.ll_service)
    LinearLayout llService;

    /**
     * Flipped only by tapping iv_privacy_userinfo, and read by btn_next only while llService is
     * visible.
     */
    public boolean isPrivacyChecked = false;//隐私协议是否点击

    @BindView(R.id.icon_regist_baomi)
    ImageView icon_regist_baomi;
    @BindView(R.id.tv_baomi_label)
    TextView tv_baomi_label;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;

    /**
     * Set by choseGender and sent as the gender param; initView replaces this default from the
     * intent before the form is used.
     */
    public int gender = 2;// 0代表保密 1代表男 2代表女
    /**
     * Created in initView and shown by registerUser; the register callback dismisses it, so
     * registerUser must not run before initView.
     */
    public ProgressDialog progressDialog;
    /**
     * Any choseGender call with 0, 1 or 2 leaves exactly one of these three flags true;
     * updateNextButtonState and submitUserInfo test them to learn whether a gender was picked.
     */
    public boolean isMaleSelected = false;
    public boolean isFemaleSelected = false;
    public boolean isSecretSelected = false;
    /**
     * Username from the intent: it prefills the field, is always sent as nickname whatever the
     * user types, and is forwarded to the bind-account screen.
     */
    public String thirdLoginUsername;

    /*
     * Init listener.
     */
    private void initListener() {
        // The activity itself is the focus listener, and it recolours the divider under the
        // username field.
        mUsernameEditText.setOnFocusChangeListener(this);

        // Each option's icon and its label call choseGender with the same code, so tapping either
        // one selects it.
        icon_regist_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        icon_regist_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        tv_male_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        tv_female_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        icon_regist_baomi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });
        tv_baomi_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });
        // All three callbacks are empty, so typing never calls updateNextButtonState; button
        // clickability changes only when a gender is chosen.
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /*
     * Init view.
     */
    private void initView(){
        thirdLoginUsername = getIntent().getStringExtra("third_login_username");
        mUsernameEditText.setText(thirdLoginUsername);
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        // Only the exact value 男 yields 1; any other text, an empty value or a missing extra falls
        // to 2, so the secret option is never preselected.
        String third_login_gender = getIntent().getStringExtra("third_login_gender");
        if(!StringUtils.isEmpty(third_login_gender) && third_login_gender.equals("男")){
            gender = 1;
        }else {
            gender = 2;
        }
        // Applies the prefilled choice to the icons, labels and flags before any tap can happen.
        choseGender(gender);
        // A non-empty phone hides both the bind-account link and the privacy row; because btn_next
        // checks privacy only while llService is visible, users with a phone skip that check.
        String phone = getIntent().getStringExtra("phone");
        if(StringUtils.isEmpty(phone)) {
            tvBindAccount.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
        } else {
            tvBindAccount.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        }
        // Listeners attach after the prefill, so setText and choseGender in this method run before
        // any handler exists.
        initListener();
    }

    // Accessors used by the register callbacks, which live outside this class
    public static ProgressDialog getProgressDialog(ThirdLoginFillUserInfoActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Every Context getter below returns the same mContext; the separate names only mark which
     * callback step uses it.
     */
    public static Context getContextForSaving(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForSuccess(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForFailure(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForRegisterSuccess(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForDialog(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    /**
     * Update next button state.
     */
    private void updateNextButtonState() {
        // Clickable only when some gender flag is set and the username text is non-empty;
        // otherwise control falls through to setClickable(false). This touches clickability, not
        // the enabled state managed by setViewEnableStatus.
        if (isMaleSelected || isFemaleSelected || isSecretSelected) {
            if (!StringUtils.isEmpty(mUsernameEditText.getText().toString())) {
                btn_next.setClickable(true);
                return;
            }
        }
        btn_next.setClickable(false);
    }

    /**
     * Submit user info.
     */
    private void submitUserInfo() {
        // Trimmed, so a name made only of spaces counts as empty here.
        String userName = mUsernameEditText.getText().toString().trim();

        if (StringUtils.isEmpty(userName)) {
            Toast.makeText(mContext, getResources().getString(R.string.input_username), Toast.LENGTH_SHORT).show();
            // onClick disabled the inputs before calling this method, so each validation failure
            // must re-enable them, or the form stays locked.
            setViewEnableStatus(true);
        } else if (!isFemaleSelected && !isMaleSelected && !isSecretSelected) {
            Toast.makeText(mContext, getString(R.string.warn_regist_select_gender), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
        } else {
            // The extras are read again at submit time, so the ids sent are the ones this activity
            // was started with.
            Bundle extras = getIntent().getExtras();
            String phone = extras.getString("phone");
            //注册 还要记录下 blackbox 参数 发给服务端
            String black_box = BlackBoxHelper.getBlackBox(getApplicationContext());
            String third_login_type =getIntent().getStringExtra("third_login_type");
            String open_id = getIntent().getStringExtra("third_login_open_id");
            String unionId = getIntent().getStringExtra("third_login_unionId");
            String usericon = getIntent().getStringExtra("third_login_usericon");
            // needBindThird is always 1 from here; the blackbox value is the last argument, which
            // registerUser names method.
            registerUser(userName, gender, phone, 1,third_login_type, open_id, unionId,usericon, black_box);
        }
    }

    /*
     * Chose gender.
     *
     * @param gender the gender
     */
    public void choseGender(int gender) {
        // The code is stored first, so a value outside 0 to 2 is still kept and sent, although no
        // case then changes the flags or the views.
        this.gender = gender;
        // Each case highlights the chosen option, resets the other two to their normal icon and
        // unselected colour, and then rechecks the next button.
        switch (gender) {
            case 1:
                isMaleSelected = true;
                isFemaleSelected = false;
                isSecretSelected = false;

                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                tv_male_label.setTextColor(ContextCompat.getColor(mContext,R.color.color_male_selected));

                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext,R.color.color_gender_unselected));

                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));

                updateNextButtonState();
                break;
            case 2:
                isMaleSelected = false;
                isFemaleSelected = true;
                isSecretSelected = false;

                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext,R.color.color_female_selected));

                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_male_label.setTextColor(ContextCompat.getColor(mContext,R.color.color_gender_unselected));

                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                updateNextButtonState();
                break;
            case 0:
                isMaleSelected = false;
                isFemaleSelected = false;
                isSecretSelected = true;

                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext,R.color.color_gender_unselected));

                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));

                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                updateNextButtonState();

                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds the views, and initView reads those
        // bindings, so these three steps cannot be reordered.
        setContentView(R.layout.activity_regist_user_info);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
    }

    @Override
    public void onBackPressed() {
        // Back finishes directly, just as tapping rl_finish does.
        finish();
    }

    @OnClick({R.id.rl_finish, R.id.btn_next, R.id.tv_service, R.id.iv_privacy_userinfo, R.id.tv_bind_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_next:
                // llService is visible only when no phone extra was given, so only that path asks
                // for the privacy box.
                if (llService.getVisibility() == View.VISIBLE) {
                    if(isPrivacyChecked){
                        // The inputs are disabled before submitting, which blocks repeat taps
                        // while the request runs; submitUserInfo or the callback re-enables them.
                        setViewEnableStatus(false);
                        submitUserInfo();
                    }else{
                        // When the box is unchecked, confirming this dialog runs the same
                        // disable-and-submit steps as a checked box.
                        PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
                        privacyConfirmDialog.setOnConfirm(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                setViewEnableStatus(false);
                                submitUserInfo();
                                return null;
                            }
                        });
                    }
                } else {
                    setViewEnableStatus(false);
                    submitUserInfo();
                }
                break;
            case R.id.tv_service:
                NavigationHelper.openServiceAgreement(mContext);
                break;
            case R.id.iv_privacy_userinfo:
                // Each tap flips the flag and swaps the image to match, so the icon always mirrors
                // isPrivacyChecked.
                if(isPrivacyChecked){
                    isPrivacyChecked = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                }else{
                    isPrivacyChecked = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_bind_account:
                // Forwards this screen's third-party extras to BindAccountActivity; the username
                // sent is the one read in initView, not what the user has typed since.
                String loginType =getIntent().getStringExtra("third_login_type");
                String open_id = getIntent().getStringExtra("third_login_open_id");
                String unionId = getIntent().getStringExtra("third_login_unionId");
                String nickname = getIntent().getStringExtra("third_login_nickname");
                String genderStr = getIntent().getStringExtra("third_login_gender");

                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username",thirdLoginUsername);
                intent.putExtra("third_login_unionId",unionId);
                intent.putExtra("third_login_open_id",open_id);
                intent.putExtra("third_login_type",loginType);
                intent.putExtra("third_login_nickname",nickname);
                intent.putExtra("third_login_gender",genderStr);

                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the registry entry spans this activity's
        // lifetime.
        ActivityRegistry.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().unregister(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the username field has this activity as its focus listener; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.et_username:
                if (hasFocus) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Sets view enable status.
     * 设置控件的可用性
     *
     * @param isEnabled the is enabled
     */
    public void setViewEnableStatus(boolean isEnabled) {
        // Re-enabled by submitUserInfo on validation errors, and by UserInfoRegisterCallback on
        // failure or on a non-zero code other than 10004.
        mUsernameEditText.setEnabled(isEnabled);
        icon_regist_female.setEnabled(isEnabled);
        icon_regist_male.setEnabled(isEnabled);
        btn_next.setEnabled(isEnabled);
    }

    /**
     * Register user.
     *
     * @param userName       the user name
     * @param gender         the gender
     * @param phone          the phone
     * @param needBindThird  the need bind third
     * @param thirdPartyType the third party type
     * @param openId         the open id
     * @param unionId        the union id
     * @param avatar         the avatar
     * @param method         the black box
     */
    public final void registerUser(String userName, int gender, String phone, int needBindThird, String thirdPartyType, String openId,String unionId, String avatar,String method) {
        // Builds the form for LoginApi.register and enqueues it asynchronously;
        // UserInfoRegisterCallback dismisses the progress dialog shown first.
        progressDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("username", userName);
        params.put("gender", gender);
        // Joining with "" turns a missing comeType into the text null, so it never equals umeng.
        // The record id is joined the same way, and when this branch is taken, phone is not sent
        // even if present.
        if("umeng".equals("" + getIntent().getStringExtra("comeType"))){
            params.put("umeng_record_id", "" + getIntent().getStringExtra("umeng_record_id"));
        } else if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            params.put("phone", "" + phone);
        }
        params.put("needBindThird",needBindThird);
        params.put("thirdPartyType", thirdPartyType);
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("black_box",method);
        // nickname is the original third-party username from the intent, while username is the
        // trimmed field value, so the two can differ.
        params.put("nickname", thirdLoginUsername);
        // The callback is given the activity plus the ids, avatar and gender that it uses after a
        // successful reply.
        ApiClient.getInstance().create(LoginApi.class).register(params).enqueue(new UserInfoRegisterCallback(ThirdLoginFillUserInfoActivity.this,thirdPartyType,openId,unionId,avatar,gender));

    }
}
