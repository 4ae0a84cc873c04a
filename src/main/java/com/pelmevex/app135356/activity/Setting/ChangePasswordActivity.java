/*
 * Changes the signed-in user's password using a form with the old password, a new one and a
 * confirmation. A text watcher keeps the submit button enabled only while all three fields hold
 * text. Focus listeners tint the divider under each field. Submitting runs a chain of local checks
 * and, if they all pass, calls the password API. On success the saved login record gets the new
 * password, the session is logged out, and a modal notice sends the user to the main tab screen
 * flagged to log in again.
 */
package com.pelmevex.app135356.activity.Setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.ProgressDialogUtil;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.pelmevex.app135356.wedgit.WarningView;
import com.greendao.UserLoginEntityDao;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.OneClickUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.StringUtils;

import api.PasswordApi;

import callback.ApiCallback;

import config.AppConfig;

import db.HistoryManager;

import retrofit2.Call;

import session.UserSession;

import dialog.DialogFactory;
import dialog.NoticeDialog;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "ChangePasswordActivity";
    public View passwordDivider;
    public View confirmDivider;
    public View confirmAgainDivider;
    public EditText oldPasswordEdit;
    public EditText newPasswordEdit;
    public EditText confirmPasswordEdit;
    public WarningView warningView;
    public VariableStateButton nextButton;
    public LinearLayout findPasswordLayout;
    public ProgressDialog progressDialog;
    public InputMethodManager inputMethodManager;
    /**
     * Shared by all three fields, so any edit re-evaluates the submit button.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };
    /**
     * On a touch-down, hides the soft keyboard from the focused view's window, creating the input
     * method manager on first use. Returning false lets the touch continue to its normal handling.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };

    /**
     * The button is enabled at full opacity only when none of the three fields is empty; otherwise
     * it is disabled and dimmed to 0.8 alpha.
     */
    private void updateNextButton() {
        if (TextUtils.isEmpty(oldPasswordEdit.getText())
                || TextUtils.isEmpty(newPasswordEdit.getText())
                || TextUtils.isEmpty(confirmPasswordEdit.getText())) {
            nextButton.setAlpha(0.8F);
            nextButton.setEnabled(false);
        } else {
            nextButton.setAlpha(1.0F);
            nextButton.setEnabled(true);
        }
    }

    private void bindListeners() {
        nextButton.setOnClickListener(this);
        findPasswordLayout.setOnClickListener(this);
        oldPasswordEdit.addTextChangedListener(textWatcher);
        newPasswordEdit.addTextChangedListener(textWatcher);
        confirmPasswordEdit.addTextChangedListener(textWatcher);
        // Each field lights one divider on focus and resets it on blur; the new-password field
        // drives confirmAgainDivider and the confirmation field drives confirmDivider.
        oldPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordDivider.setBackgroundResource(R.color.color_divider_selected);
                } else {
                    passwordDivider.setBackgroundResource(R.color.color_divider_unselected);
                }
            }
        });
        newPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    confirmAgainDivider.setBackgroundResource(R.color.color_divider_selected);
                } else {
                    confirmAgainDivider.setBackgroundResource(R.color.color_divider_unselected);
                }
            }
        });
        confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    confirmDivider.setBackgroundResource(R.color.color_divider_selected);
                } else {
                    confirmDivider.setBackgroundResource(R.color.color_divider_unselected);
                }
            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    private void initViews() {
        passwordDivider = findViewById(R.id.v_password_divider);
        confirmDivider = findViewById(R.id.v_confirm);
        confirmAgainDivider = findViewById(R.id.v_confirm_again);
        oldPasswordEdit = findViewById(R.id.et_password_old);
        newPasswordEdit = findViewById(R.id.et_password_new);
        confirmPasswordEdit = findViewById(R.id.et_password_again);
        warningView = findViewById(R.id.warningview);
        nextButton = findViewById(R.id.btn_next);
        findPasswordLayout = findViewById(R.id.ll_find_password);
        // Starts disabled until the watcher sees text in all three fields.
        nextButton.setEnabled(false);
        // An app-wide config flag decides whether the find-password entry is shown or removed from
        // the layout entirely.
        if (AppConfig.showFindPassword) {
            findPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            findPasswordLayout.setVisibility(View.GONE);
        }
    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_password);
        setSlideBack();
        initViews();
        bindListeners();
    }

    /**
     * Returns true so the base activity treats this screen as needing its anti-hijack tip.
     */
    @Override
    public boolean needAntiHijackTip() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_find_password:
                // Disabled before leaving for the find-password flow.
                nextButton.setEnabled(false);
                OneClickUtils.jumpToFindPassword(ChangePasswordActivity.this);
                break;
            case R.id.btn_next:
                // Disabled at once so a second tap cannot start another submission while the
                // checks run.
                nextButton.setEnabled(false);
                String old = oldPasswordEdit.getText().toString();
                final String newPassword = newPasswordEdit.getText().toString();
                String confirm = confirmPasswordEdit.getText().toString();
                // Checks run in a fixed order, and the first failure returns with its warning:
                // empty old password, empty confirmation, digits only, letters only, mismatch,
                // unchanged, then length.
                if (TextUtils.isEmpty(old)) {
                    nextButton.setEnabled(false);
                    warningView.showWarning("密码输入不能为空");
                    return;
                }
                if (TextUtils.isEmpty(confirm)) {
                    nextButton.setEnabled(false);
                    warningView.showWarning("密码输入不能为空");
                    return;
                }
                // The digit pattern uses *, so it also matches an empty new password, which
                // therefore gets the style warning. For example, "123456" fails here, "abcdef"
                // fails the letters-only check below, and "abc123" passes both.
                if (newPassword.matches("[0-9]*")) {
                    warningView.showWarning(getResources().getString(R.string.password_style_msg));
                    return;
                }
                if (newPassword.matches("[a-zA-Z]+")) {
                    warningView.showWarning(getResources().getString(R.string.password_style_msg));
                    return;
                }
                if (!newPassword.equals(confirm)) {
                    nextButton.setEnabled(false);
                    warningView.showWarning("两次密码输入不一致");
                    return;
                }

                // Rejects a new password identical to the old one, even if it passes every other
                // rule.
                if (old.equals(newPassword)) {
                    nextButton.setEnabled(false);
                    warningView.showWarning("新密码不能和旧密码一致哦");
                    return;
                }
                // The length rule is delegated to StringUtils; only a new password of valid length
                // reaches the network call.
                if (StringUtils.isPasswordLengthValid(newPassword)) {
                    submitPasswordChange(old, newPassword);
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                    warningView.showWarning("密码输入在6位到16位之间");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reuses one progress dialog across attempts, created lazily from the activity context the
     * first time.
     */
    public final void submitPasswordChange(final String oldPass, final String newPass) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
        }
        progressDialog.setMessage("正在提交中。。。");

        ProgressDialogUtil.createService(progressDialog, PasswordApi.class).changePassword(oldPass, newPass).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                progressDialog.dismiss();
                // Looks up the single stored login row for the current uid. unique yields null
                // when there is none, and then the update is skipped.
                UserLoginEntity userLoginEntity = HistoryManager.getInstance().queryBuilder().where(UserLoginEntityDao.Properties.Uid.eq(UserSession.getInstance().getUid())).unique();
                if (userLoginEntity != null) {
                    // 修改密码时把新的密码更新到数据库
                    userLoginEntity.setUserPassword(newPass);
                    HistoryManager.getInstance().update(userLoginEntity);
                }
                // The session is logged out with no-op callbacks, so this flow neither waits for
                // nor reacts to the result.
                UserSessionHelper.logout(true, new UserSessionHelper.LogoutCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
                NoticeDialog dialog = new NoticeDialog(getActivityContext(ChangePasswordActivity.this));
                // The notice cannot be cancelled, so the user must confirm and go to the main tab
                // screen, where the should_login extra asks for a new login.
                dialog.setCancelable(false);
                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ChangePasswordActivity.this, MainTabActivity.class);
                        intent.putExtra("should_login", true);
                        startActivity(intent);
                    }
                });
                dialog.showMessage("修改登录密码成功之后,需要重新登录哟~", "确定");
            }

            // A failure or another return code only closes the progress dialog; no message is
            // shown here.
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int ret) {
                progressDialog.dismiss();
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
                progressDialog.dismiss();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Static accessors that let other classes reach this activity's context, dialog, input manager
     * and button refresh.
     */
    public static Context getActivityContext(ChangePasswordActivity a) {
        return a.mContext;
    }

    public static ProgressDialog getProgressDialog(ChangePasswordActivity a) {
        return a.progressDialog;
    }

    public static InputMethodManager getInputMethodManager(ChangePasswordActivity a) {
        return a.inputMethodManager;
    }

    public static void onInputChanged(ChangePasswordActivity a) {
        a.updateNextButton();
    }

    public static void setInputMethodManager(ChangePasswordActivity a, InputMethodManager v) {
        a.inputMethodManager = v;
    }
}
