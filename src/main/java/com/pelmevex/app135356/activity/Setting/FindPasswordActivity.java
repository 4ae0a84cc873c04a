/*
 * Runs a password-reset screen. On start it asks the server whether a picture code is required and
 * shows or hides that input. The user then requests an SMS code and submits it together with a new
 * password. Text changes in the three required fields re-check the next button, and the SMS button
 * runs a 90-second countdown whose timer field also blocks other button state changes. A
 * successful reset clears local login state and, once the user confirms a dialog, opens the main
 * tab screen with a request to log in.
 */
package com.pelmevex.app135356.activity.Setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.AccountRequest;
import com.pelmevex.app135356.api.VerifyCodeRequest;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.base.ImageLoader;
import com.pelmevex.app135356.entity.BaseResultEntity;
import com.pelmevex.app135356.entity.login.VerifyCodeEntiry;
import com.pelmevex.app135356.event.LogoutEvent;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.http.urls.ImageUrls;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.util.AppConfig;
import com.pelmevex.app135356.util.AppConfigUtil;
import com.pelmevex.app135356.util.PushUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app135356.wedgit.MessageDialog;
import com.squareup.okhttp.Request;
import com.umeng.message.UTrack;
import com.wangjing.dbhelper.DbManager;
import com.wangjing.dbhelper.user.UserDataUtils;
import com.wangjing.utilslibrary.ContextUtils;

/**
 * Acts as the click listener for the next button, the SMS code button and the change-picture area,
 * and tells them apart by view id in onClick.
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FindPasswordActivity";

    private Toolbar toolbar;

    /**
     * View references are filled by bindViews during initContent, so they stay null until then.
     */
    private LinearLayout picCodeLayout;
    private LinearLayout changePicLayout;
    private EditText picCodeInput;
    private EditText verifyCodeInput;
    private EditText newPasswordInput;
    private EditText passwordAgainInput;
    private ImageView picCodeImage;
    private Button nextButton;
    private Button codeButton;

    private ProgressDialog progressDialog;
    /**
     * Both request helpers are created on first use and reused by later calls.
     */
    private VerifyCodeRequest<VerifyCodeEntiry> verifyCodeRequest;
    private AccountRequest<BaseResultEntity> accountRequest;

    /**
     * Fetched lazily the first time the toolbar is touched while a view has focus.
     */
    private InputMethodManager inputMethodManager;
    // 1 when the server requires the picture verify code
    private int picCodeOpen = 0;
    /**
     * Non-null only while a countdown is running; updateCodeButton ignores every state change
     * while it is set.
     */
    private CountDownTimer countDownTimer;

    /**
     * Left empty; the one network load on start comes from loadPicCodeStatus in initContent.
     */
    @Override
    protected void onLoadData() {

    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The layout must be set and the views bound before the toolbar insets and listeners are
        // touched, or those fields would still be null.
        setContentView(R.layout.activity_find_password);
        setSlidrCanBack();
        bindViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        setListeners();
        // Runs last because its callback hides picCodeLayout, which must already be bound.
        loadPicCodeStatus();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        picCodeLayout = (LinearLayout) findViewById(R.id.ll_pic_code);
        changePicLayout = (LinearLayout) findViewById(R.id.ll_change_pic);
        picCodeInput = (EditText) findViewById(R.id.et_pic_code);
        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
        newPasswordInput = (EditText) findViewById(R.id.et_password_new);
        passwordAgainInput = (EditText) findViewById(R.id.et_password_again);
        picCodeImage = (ImageView) findViewById(R.id.iv_pic_code);
        nextButton = (Button) findViewById(R.id.btn_next);
        codeButton = (Button) findViewById(R.id.btn_code);
    }

    private void setListeners() {
        nextButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        changePicLayout.setOnClickListener(this);
        picCodeInput.addTextChangedListener(textWatcher);
        verifyCodeInput.addTextChangedListener(textWatcher);
        newPasswordInput.addTextChangedListener(textWatcher);
        passwordAgainInput.addTextChangedListener(textWatcher);
        toolbar.setOnTouchListener(touchListener);
    }

    /**
     * Fetches the verify-code config and records in picCodeOpen whether the picture code is
     * needed. Both a network error and a non-zero ret show the loading view's failure state, with
     * a retry click that calls this method again.
     */
    private void loadPicCodeStatus() {
        if (loadingView != null) {
            loadingView.showLoading();
        }

        if (verifyCodeRequest == null) {
            verifyCodeRequest = new VerifyCodeRequest<>();
        }
        verifyCodeRequest.getVerifyCodeConfig(new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleVerifyCode((VerifyCodeEntiry) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int loadType) {
                try {
                    if (loadingView != null) {
                        loadingView.showFailed(loadType);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPicCodeStatus();
                            }
                        });
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }

            public void handleVerifyCode(VerifyCodeEntiry verifyCode) {
                super.onSuccess(verifyCode);
                // A non-zero ret counts as a server-side failure even though the HTTP call
                // succeeded.
                if (verifyCode.getRet() != 0) {
                    if (loadingView != null) {
                        loadingView.showRetFailed(false, verifyCode.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                loadPicCodeStatus();
                            }
                        });
                    }
                } else {
                    if (loadingView != null)
                        loadingView.dismissLoadingView();
                    // When data is null, picCodeOpen keeps its earlier value, which is 0 on first
                    // load, and the picture layout stays visible.
                    if (verifyCode.getData() != null) {
                        picCodeOpen = verifyCode.getData().getOpen();
                        // Any open value other than 1 hides the picture-code row.
                        if (picCodeOpen == 1) {
                            loadPicCode();
                        } else {
                            picCodeLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the image from the same fixed picture-code URL each time. It is called when the
     * code is required on start, when the change-picture area is tapped, and after an SMS send
     * succeeds.
     */
    private void loadPicCode() {
        ImageLoader.getInstance().displayImage(picCodeImage, ImageUrls.getFullUrl(ImageUrls.PIC_CODE));
    }

    /**
     * Shared by all four inputs, so any edit re-checks whether the next button may be enabled.
     */
    private TextWatcher textWatcher = new TextWatcher() {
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in order: SMS code filled, both password fields filled, the two passwords
            // equal, then StringUtils.isValidPassword. The first failing check shows a toast and
            // stops. The picture code is passed along without being checked here.
            case R.id.btn_next:
                String picCode = picCodeInput.getText().toString();
                String verifyCode = verifyCodeInput.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String newPassword = newPasswordInput.getText().toString();
                if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(passwordAgainInput.getText().toString())) {
                    Toast.makeText(context, "请填写密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!newPassword.equals(passwordAgainInput.getText().toString())) {
                    Toast.makeText(context, "输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.isValidPassword(newPassword)) {
                    Toast.makeText(context, "密码输入在6位到16位之间", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitNewPassword(picCode, verifyCode, newPassword);
                break;
            case R.id.btn_code:
                // With picCodeOpen 0 an empty picture code is sent. Otherwise the typed picture
                // code must be non-empty before any request goes out.
                if (picCodeOpen == 0) {
                    sendSmsCode("");
                } else {
                    picCode = picCodeInput.getText().toString();
                    if (TextUtils.isEmpty(picCode)) {
                        Toast.makeText(context, "请先填写图形验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendSmsCode(picCode);
                }
                break;
            case R.id.ll_change_pic:
                // Tapping to change the picture also clears the typed picture code, so a code
                // typed for the old image is not sent.
                loadPicCode();
                picCodeInput.setText("");
                break;
        }
    }

    /**
     * Sends the picture code, SMS code and new password to the server behind a progress dialog. On
     * an error callback the dialog is only dismissed.
     */
    private void submitNewPassword(String picCode, String verifyCode, String newPwd) {
        if (accountRequest == null) {
            accountRequest = new AccountRequest<>();
        }

        // The dialog is created once and shared with sendSmsCode, so whichever method runs first
        // decides how it is built.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }

        progressDialog.setMessage("正在提交中。。。");
        progressDialog.show();

        accountRequest.findPassword(picCode, verifyCode, newPwd, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResultEntity) o);
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                progressDialog.dismiss();
            }

            public void handleResult(BaseResultEntity result) {
                super.onSuccess(result);
                progressDialog.dismiss();
                // Only ret 0 clears the login state and shows the dialog; any other ret just
                // closes the progress dialog.
                if (result.getRet() == 0) {
                    clearLoginState();
                    MessageDialog messageDialog = new MessageDialog(context);
                    // The dialog can't be cancelled, so the confirm button is the only way onward
                    // from it.
                    messageDialog.setCancelable(false);
                    messageDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(FindPasswordActivity.this, MainTabActivity.class);
                            // The should_login extra tells the main tab screen to ask for a new
                            // login.
                            intent.putExtra("should_login", true);
                            startActivity(intent);
                        }
                    });
                    messageDialog.showInfo("修改登录密码成功之后,需要重新登录哟~", "确定");
                }
            }
        });
    }

    /**
     * 清空登录状态
     */
    private void clearLoginState() {
        // Everything in this block runs only when the user table holds at least one row; with no
        // stored user nothing is cleared.
        if (DbManager.getUserDao().loadAll().size() > 0) {
            SystemCookieUtil.removeCookie();
            try {
                // The push alias is built from the user id as a string. Any exception from the
                // push call is swallowed so the local logout below still runs.
                PushUtil
                        .getPushAgent(ContextUtils.getContext())
                        .deleteAlias("" + UserDataUtils.getInstance().getUid(), "kUMessageAliasTypeUserId",
                                new UTrack.ICallBack() {

                                    @Override
                                    public void onMessage(boolean isSuccess, String message) {
                                        // A failed alias removal is only logged, and only when a
                                        // message came back.
                                        if (!isSuccess) {
                                            if (message == null) {
                                                return;
                                            }
                                            Log.e(FindPasswordActivity.TAG, "removeAlias--->"
                                                    + message);
                                        }
                                    }
                                });
            } catch (Exception e) {
            }
            // Clears the user record, app config data, the parent forum list and the tags, and
            // posts a LogoutEvent so subscribers can react.
            UserDataUtils.getInstance().logout();
            AppConfig.getInstance().clearUserData();
            MyApplication.getParentForumsList().clear();
            MyApplication.getBus().post(new LogoutEvent());
            MyApplication.mTags.clear();
        }
    }

    /**
     * Picks one of two send endpoints from AppConfigUtil.getSmsType(): 0 uses sendSmsCode and any
     * other value uses sendSmsCodeAlternative. Both handlers are otherwise the same. The progress
     * dialog is closed in onAfter, so it closes on both success and error.
     */
    private void sendSmsCode(String picCode) {
        if (accountRequest == null) {
            accountRequest = new AccountRequest<>();
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context, 0);
        }
        progressDialog.setMessage(getString(R.string.sending));
        progressDialog.show();
        if (AppConfigUtil.getSmsType() == 0) {
            accountRequest.sendSmsCode(3, picCode, new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleResult((BaseResultEntity) o);

                }

                @Override
                public void onError(Request request, Exception e, int errorCode) {
                    Toast.makeText(context, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    progressDialog.dismiss();
                }

                public void handleResult(BaseResultEntity result) {
                    super.onSuccess(result);
                    // On ret 0 the old SMS code is cleared, the button moves to the sending state,
                    // which starts the countdown, and the picture is reloaded.
                    if (result.getRet() == 0) {
                        verifyCodeInput.setText("");
                        updateCodeButton(3);
                        loadPicCode();
                    }
                }
            });
        } else {
            accountRequest.sendSmsCodeAlternative(3, picCode, new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleResult((BaseResultEntity) o);

                }

                @Override
                public void onError(Request request, Exception e, int errorCode) {
                    Toast.makeText(context, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    progressDialog.dismiss();
                }

                public void handleResult(BaseResultEntity result) {
                    super.onSuccess(result);
                    if (result.getRet() == 0) {
                        verifyCodeInput.setText("");
                        updateCodeButton(3);
                        loadPicCode();
                    }
                }
            });
        }
    }

    /**
     * Countdown length in seconds; startCountDown multiplies it by 1000 to get milliseconds.
     */
    private static final int COUNT_DOWN_TIME = 90;

    private void startCountDown() {
        // 90 × 1000 gives a 90000 ms timer that ticks every 1000 ms. The button shows the whole
        // seconds left, for example 45 when millisUntilFinished is 45300.
        countDownTimer = new CountDownTimer(COUNT_DOWN_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setText(String.format("%dS后重新获取", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The field must be cleared before updateCodeButton(2), because that method does
                // nothing while a timer is set.
                countDownTimer = null;
                updateCodeButton(2);
            }
        };
        countDownTimer.start();
    }

    private static final int CODE_BUTTON_CANCEL = 1;
    private static final int CODE_BUTTON_OPEN = 2;
    private static final int CODE_BUTTON_SENDING = 3;

    /**
     * The status matches the three constants. While a countdown runs, every call is ignored, so a
     * second SMS success can't start a second timer. The sending state greys the button, shows the
     * full 90 seconds and then starts the timer.
     */
    private void updateCodeButton(int status) {
        if (countDownTimer == null) {
            switch (status) {
                case CODE_BUTTON_CANCEL:
                    codeButton.setBackgroundResource(R.drawable.corner_ddd_hollow);
                    codeButton.setTextColor(getResources().getColor(R.color.color_999999));
                    codeButton.setClickable(false);
                    codeButton.setText(R.string.get_sms_code);
                    break;
                case CODE_BUTTON_OPEN:
                    codeButton.setBackgroundResource(R.drawable.corner_orange_hollow);
                    codeButton.setTextColor(getResources().getColor(R.color.color_ff6633));
                    codeButton.setClickable(true);
                    codeButton.setText(R.string.get_sms_code);
                    break;
                case CODE_BUTTON_SENDING:
                    codeButton.setBackgroundResource(R.drawable.corner_ddd_hollow);
                    codeButton.setTextColor(getResources().getColor(R.color.color_999999));
                    codeButton.setClickable(false);
                    codeButton.setText(String.format("%dS后重新获取", COUNT_DOWN_TIME));
                    startCountDown();
                    break;
            }
        }
    }

    /**
     * Enables the next button only when the SMS code and both password fields are non-empty. The
     * picture code plays no part here.
     */
    private void updateNextButton() {
        if (TextUtils.isEmpty(verifyCodeInput.getText())
                || TextUtils.isEmpty(newPasswordInput.getText())
                || TextUtils.isEmpty(passwordAgainInput.getText())) {
            nextButton.setBackgroundResource(R.drawable.corner_gray);
            nextButton.setEnabled(false);
        } else {
            nextButton.setBackgroundResource(R.drawable.corner_orange);
            nextButton.setEnabled(true);
        }
    }

    /**
     * On a touch-down on the toolbar, hides the soft keyboard for whichever view has focus.
     * Returning false lets the touch go on to other handlers.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Public and taking a View, so it can be bound as a layout click handler; it goes through
     * onBackPressed, which just finishes the screen.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching codeButton after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
