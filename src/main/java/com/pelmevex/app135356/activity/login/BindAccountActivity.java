/*
 * Links a third-party sign-in to an existing account by username and password, then signs in with
 * that third-party identity. init binds the views and, once base settings are available, initView
 * reads the third-party identity from the launching intent into fields and wires the listeners.
 * Tapping login runs submitBindForm, which validates input and calls bindExistingAccount. A ret of
 * 0 from that request leads to loginAfterBind, which stores the returned user, posts a LoginEvent
 * and closes through finishAfterBind. The progress dialog, the reused toast and setInputsEnabled
 * are shared by both requests to lock the form while one is pending.
 */
package com.pelmevex.app135356.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.EditTextUtil;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.OneClickUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import network.ApiClient;

import java.util.HashMap;

import net.ellazo.LoginApi;

import config.AppConfig;

import retrofit2.Call;

import callback.ApiCallback;

import session.UserSession;

import dialog.DialogFactory;

import com.qianfanyun.base.entity.event.LoginEvent;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created once in init and reused by both requests; the swipe-back handler and both onAfter
     * callbacks dismiss it.
     */
    public ProgressDialog progressDialog;


    @BindView(R.id.v_edit_username)
    View v_edit_username;
    @BindView(R.id.v_edit_password)
    View v_edit_password;

    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.edit_password)
    EditText edit_password;
    @BindView(R.id.btn_login)
    VariableStateButton btn_login;

    @BindView(R.id.tv_forget)
    TextView tv_forget;

    @BindView(R.id.btn_finish)
    RelativeLayout btn_finish;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    public boolean canBind = true;
    // 第三方登录返回的 openId 信息
    public String thirdLoginOpenId = "";
    // 第三方登录的类型
    public String thirdLoginType = "";


    /**
     * Read from the intent in initView; submitBindForm turns an empty value into null, and
     * loginAfterBind later sends whatever is stored here.
     */
    public String unionId = "";
    // 第三方登录返回的用户名，登录时作为昵称提交
    public String thirdLoginUsername = "";
    /**
     * Sent as nickname by bindExistingAccount, whereas loginAfterBind sends thirdLoginUsername
     * under the same key.
     */
    public String thirdLoginNickname = "";

    /**
     * One toast built in init; loginAfterBind shows it and the login request's onAfter cancels it.
     */
    public Toast toast;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_account);
        // A full swipe first closes a visible progress dialog and finishes the activity only when
        // none is showing, so one swipe cannot leave mid-request; the back button makes no such
        // check.
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel panel, int direction) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                } else {
                    finish();
                }
            }
        });
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        toast = Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT);
        // initViewAndHint reads the login mode from base settings, so it waits for them; when they
        // are not ready a loading view covers the screen until the request reports back, and the
        // callback's boolean is ignored.
        if (BaseSettingUtils.getInstance().isBaseSettingReady()) {
            initViewAndHint();
        } else {
            mLoadingView.showLoading(true);
            BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean data) {
                    mLoadingView.dismissLoading();
                    initViewAndHint();
                }
            });
        }
    }

    @Override
    public boolean needAntiHijackTip() {
        return true;
    }

    @Override
    public void setAppTheme() {

    }

    private void initView() {

        if (AppConfig.showForgetPassword) {
            tv_forget.setVisibility(View.VISIBLE);
            tv_forget.setOnClickListener(this);
        } else {
            tv_forget.setVisibility(View.GONE);
        }
        // getStringExtra returns null for a missing extra, so these fields can hold null instead
        // of their empty defaults.
        thirdLoginOpenId = getIntent().getStringExtra("third_login_open_id");
        thirdLoginType = getIntent().getStringExtra("third_login_type");
        unionId = getIntent().getStringExtra("third_login_unionId");
        thirdLoginUsername = getIntent().getStringExtra("third_login_username");
        thirdLoginNickname = getIntent().getStringExtra("third_login_nickname");
        // Exactly one hint is set per launch: a login mode above 0 sets it here, otherwise
        // initViewAndHint calls updateUsernameHint right after initView.
        if (BaseSettingUtils.getInstance().getLoginMode() > 0) {
            edit_username.setHint("请输用户名");

        }
        LogUtils.e("BindAccountActivity", "initView===>>>mUnionId: " + unionId + "\nthirdLoginNickname===>" + thirdLoginNickname);
        initListener();
    }

    private void initListener() {
        btn_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        // Called once so the button starts disabled on an empty form; the text watchers below
        // repeat it after every edit.
        updateLoginButton();


        edit_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The divider under each field changes colour with focus; the password field
                    // does the same below.
                    v_edit_username.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_edit_username.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
        edit_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_edit_password.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_edit_password.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
    }


    /**
     * Enables login only when both fields hold at least one character; for example username "a"
     * with an empty password keeps it disabled, while a single space counts as content.
     */
    private void updateLoginButton() {
        if (TextUtils.isEmpty(edit_username.getText()) || TextUtils.isEmpty(edit_password.getText())) {
            btn_login.setEnabled(false);
            btn_login.setClickable(false);
        } else {
            btn_login.setEnabled(true);
            btn_login.setClickable(true);
        }
    }

    private void initViewAndHint() {
        initView();
        if (BaseSettingUtils.getInstance().getLoginMode() <= 0) {
            updateUsernameHint();
        }
    }

    public final void updateUsernameHint() {

        edit_username.setHint(
                "请输入用户名/" + getString(R.string.verify_phone));

    }


    @Override
    public void onBackPressed() {
        // Finishes at once, without the swipe handler's check for a visible progress dialog.
        finish();
    }


    @Override
    public void onClick(View v) {
        // One handler serves all three clickable views, told apart by id; tv_forget is only
        // registered when AppConfig.showForgetPassword is set.
        switch (v.getId()) {
            case R.id.btn_finish:
                finish();
                break;
            case R.id.btn_login:
                submitBindForm();
                break;
            case R.id.tv_forget:
                OneClickUtils.startForgetPassword(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the username before the password, so with both empty only the username message
     * appears; nothing is sent until both pass.
     */
    public final void submitBindForm() {
        final String userName = EditTextUtil.getText(edit_username);
        final String userPassword = EditTextUtil.getText(edit_password);
        if (StringUtils.isEmpty(userName)) {
            Toast.makeText(BindAccountActivity.this, "用户名不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtils.isEmpty(userPassword)) {
            Toast.makeText(BindAccountActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty union id is sent as null rather than ""; this also overwrites the field, so
        // loginAfterBind sends null as well.
        if (StringUtils.isEmpty(unionId)) {
            unionId = null;
        }
        bindExistingAccount(this.thirdLoginType, this.thirdLoginOpenId, unionId, thirdLoginNickname, userName, userPassword);
    }

    /**
     * Inputs stay disabled and the progress dialog shows while the request runs; onAfter undoes
     * both. Only ret == 0 goes on to login. Other return codes and failures restore the form and
     * show a message.
     */
    public final void bindExistingAccount(String thirdPartyType, String openId, String unionId, String nickname,
                                     String username, String password) {
        // Locks the form before the request so it cannot be submitted again while this one is
        // waiting.
        setInputsEnabled(false);
        progressDialog.setMessage("正在绑定账号");
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("thirdPartyType", thirdPartyType);
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("nickname", nickname);
        params.put("username", username);
        params.put("password", password);
        ApiClient.getInstance().create(LoginApi.class).bindPlatformAccount(params).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                // A ret other than 0 here ends with no message; the form is only restored by
                // onAfter.
                if (data.getRet() == 0) {
                    loginAfterBind();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {

            }

            @Override
            public void onAfter() {
                // Re-enables all four inputs and closes the dialog once the request has finished.
                setInputsEnabled(true);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorCode) {
                Toast.makeText(BindAccountActivity.this, mContext.getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }


    public final void loginAfterBind() {
        // Keeps the form locked for the second request started here.
        setInputsEnabled(false);
        toast.show();
        // Only rewords the dialog while it is still open; a dialog already dismissed is not shown
        // again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage("绑定账号成功，正在登录");
            progressDialog.show();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("thirdPartyType", thirdLoginType);
        params.put("openId", thirdLoginOpenId);
        params.put("unionId", unionId);
        // Here the third-party username, not thirdLoginNickname, is sent as nickname.
        params.put("nickname", thirdLoginUsername);
        ApiClient.getInstance().create(LoginApi.class).thirdLogin(params).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> data) {
                if (data.getRet() == 0) {
                    final UserDataEntity userData = data.getData();
                    // When a session already exists it is logged out first; the success and
                    // failure callbacks both run the same steps as the branch below, so the new
                    // login goes ahead even if logout fails.
                    if (UserSession.getInstance().isLoggedIn()) {
                        UserSessionHelper.logout(true, new UserSessionHelper.LogoutCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess() {
                                // Order in every branch: store the third-party login, record the
                                // login type for this user id, sync the user data, fetch the IM
                                // account, then close the dialog, post LoginEvent(0) on the app
                                // bus and leave.
                                UserSessionHelper.saveThirdPartyLogin(userData, thirdLoginType, thirdLoginOpenId, unionId);
                                UserSessionHelper.recordLoginType(thirdLoginType, userData.getUser_id());
                                UserSessionHelper.syncUserData(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                progressDialog.dismiss();
                                MyApplication.getBus().post(new LoginEvent(0));
                                finishAfterBind();
                            }

                            @Override
                            public void onFailure(String message) {
                                UserSessionHelper.saveThirdPartyLogin(userData, thirdLoginType, thirdLoginOpenId, unionId);
                                UserSessionHelper.recordLoginType(thirdLoginType, userData.getUser_id());
                                UserSessionHelper.syncUserData(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                progressDialog.dismiss();
                                MyApplication.getBus().post(new LoginEvent(0));
                                finishAfterBind();
                            }
                        });
                    } else {
                        UserSessionHelper.saveThirdPartyLogin(userData, thirdLoginType, thirdLoginOpenId, unionId);
                        UserSessionHelper.recordLoginType(thirdLoginType, userData.getUser_id());
                        UserSessionHelper.syncUserData(userData);
                        LoginActivity.getImAccount(false, userData.getUser_id());
                        progressDialog.dismiss();
                        MyApplication.getBus().post(new LoginEvent(0));
                        finishAfterBind();
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> data, int ret) {

            }

            @Override
            public void onAfter() {
                setInputsEnabled(true);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Cancels the success toast shown at the start of loginAfterBind, so it can be cut
                // short once this request ends.
                if (toast != null) {
                    toast.cancel();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int errorCode) {

                // A transport failure shows the generic request-failed string; onAfter restores
                // the form.
                String errorContent = mContext.getString(R.string.http_request_failed);
                Toast.makeText(BindAccountActivity.this, ""  + errorContent, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void finishAfterBind() {
        // When ActivityUtils reports this as the last activity, MainTabActivity is started before
        // finishing so it takes this screen's place.
        if (ActivityUtils.isLastActivity()) {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Shared form lock for both requests; tv_forget is toggled as well, even when it is hidden.
     */
    public final void setInputsEnabled(boolean isEnable) {
        edit_username.setEnabled(isEnable);
        edit_password.setEnabled(isEnable);
        btn_login.setEnabled(isEnable);
        tv_forget.setEnabled(isEnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
