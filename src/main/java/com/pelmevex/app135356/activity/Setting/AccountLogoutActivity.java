/*
 * Lets a signed-in user ask for their account to be deleted after they agree to a deletion
 * agreement and pick a reason. The agreement text and link come from intent extras. When the text
 * is empty, they are fetched from the server instead. Tapping the check image flips the agreed
 * flag and the submit button's enabled state. The submit button opens a reason dialog, and the
 * chosen reason is sent to the deletion endpoint. Once the server accepts, a notice says the
 * request is under review, and its confirm button logs the user out, posts logout events and
 * closes the screen.
 */
package com.pelmevex.app135356.activity.Setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.pelmevex.app135356.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app135356.wedgit.dialog.LogoutReasonDialog;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.my.PrivateStatusEntity;
import com.qianfanyun.base.util.AdTrackUtils;

import network.ApiClient;

import callback.ApiCallback;

import net.ellazo.AccountDeleteApi;

import event.RefreshEvent;

import retrofit2.Call;

import dialog.DialogFactory;

import dialog.TipDialog;

import push.PushManager;

import session.UserSession;

public class AccountLogoutActivity extends BaseActivity {
    /**
     * Spinner dialog built in init; every outcome of the deletion request dismisses it.
     */
    public ProgressDialog progressDialog;
    @BindView(R.id.applyBtn_logout)
    TextView btn_logout;

    @BindView(R.id.tv_con)
    TextView conTv;
    @BindView(R.id.toolbar_logout)
    Toolbar toolbar;
    @BindView(R.id.iv_check)
    ImageView checkIv;
    /**
     * Agreement HTML shown in conTv; if it is still null or empty after reading the intent, init
     * calls getData.
     */
    public String agreementText = null;
    public String agreementLink;
    /**
     * Mirrors the check image: true shows the checked icon and enables btn_logout, false shows the
     * unchecked icon and disables it.
     */
    public boolean agreed = false;

    /**
     * Fetches the agreement from the user service when none came with the intent. On success it
     * replaces both agreement fields and renders the text as HTML; on failure it clears the text
     * view and shows a toast.
     */
    private void getData() {
        ApiClient.getInstance().create(UserService.class).getPrivateInfo().enqueue(new ApiCallback<BaseEntity<PrivateStatusEntity.Data>>() {
            @Override
            public void onSuc(BaseEntity<PrivateStatusEntity.Data> data) {
                agreementText = data.getData().getDelete_user_agreement();
                agreementLink = data.getData().getDelete_user_agreement_link();
                conTv.setText(Html.fromHtml(agreementText + ""));
            }

            @Override
            public void onFail(Call<BaseEntity<PrivateStatusEntity.Data>> call, Throwable t, int ret) {
                conTv.setText("");
                Toast.makeText(mContext, "获取注销协议失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<PrivateStatusEntity.Data> data, int ret) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the annotated views cannot be found.
        setContentView(R.layout.activity_accountlogout);
        setSlideBack();
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        // A signed-out user is told that deletion needs a login and the screen closes; the return
        // skips binding listeners and fetching on a finishing activity.
        if (!UserSession.getInstance().isLogin()) {
            Toast.makeText(mContext, "未登录用户不可注销,请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (getIntent() != null) {
            getIntent().getIntExtra("delete_user_mobile", 0);
            // The caller-supplied agreement takes priority; if it is missing, the empty check at
            // the end of init fetches it from the server.
            agreementText = getIntent().getStringExtra("delete_user_agreement");
            agreementLink = getIntent().getStringExtra("delete_user_agreement_link");

            conTv.setText(Html.fromHtml(agreementText + ""));
            // Scrolling movement lets a long agreement scroll inside the text view itself.
            conTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("注销中...");
        // Submission goes through the reason dialog first; the request is only sent once a reason
        // is chosen.
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReasonDialog();
            }
        });
        checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the state. For example, agreed false becomes true, which shows
                // the checked icon, enables the button and colours its text blue.
                if (agreed) {
                    agreed = false;
                    checkIv.setImageResource(R.mipmap.icon_checkbox_unselect);
                    btn_logout.setEnabled(false);
                    btn_logout.setTextColor(Color.parseColor("#CCCBCB"));
                } else {
                    agreed = true;
                    checkIv.setImageResource(R.mipmap.icon_checked);
                    btn_logout.setEnabled(true);
                    btn_logout.setTextColor(Color.parseColor("#4B8DFF"));
                }
            }
        });
        // isEmpty is true both for null, when there was no intent or no extra, and for an empty
        // string.
        if (TextUtils.isEmpty(agreementText)) {
            getData();
        }
    }

    private void showReasonDialog() {
        LogoutReasonDialog dialog = new LogoutReasonDialog();
        // The dialog calls onReasonSelected with the chosen reason, which starts the deletion
        // request.
        dialog.reasonListener = this::onReasonSelected;
        dialog.show(getSupportFragmentManager(), "logout_reason");
    }

    public final void onReasonSelected(String reason) {
        submitDeleteRequest(reason);
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Opens the agreement link in the in-app web view.
     */
    public void agreeClick(View view) {
        SystemWebviewActivity.jump(this, agreementLink + "");
    }

    /**
     * Local sign-out run after the deletion request has been accepted; it records the logout
     * through the ad tracking utility with the current user info before clearing the session.
     */
    public final void doLogout() {
        AdTrackUtils.trackLogout(mContext, UserSession.getInstance().getUserInfo());
        UserSessionHelper.logout(true, new UserSessionHelper.LogoutCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // On success the push registration is dropped, then a refresh event and a logout
                // event are posted on the app bus so other screens can update, and only after that
                // does the activity finish.
                PushManager.getInstance().logout();
                MyApplication.getBus().post(new RefreshEvent(0));

                MyApplication.getBus().post(new LoginOutEvent());
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                // The failure callback is moved to the UI thread before the toast is shown; the
                // message appends the server's error text when there is one.
                AccountLogoutActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String message = TextUtils.isEmpty(errorMsg)
                                ? "退出登录失败..." : "退出登录失败," + errorMsg;
                        Toast.makeText(getLogoutToastContext(AccountLogoutActivity.this), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public static Context getLogoutToastContext(AccountLogoutActivity a) {
        return a.mContext;
    }

    /**
     * Sends the deletion request with the chosen reason. Success shows a review-pending notice
     * whose confirm button dismisses it and signs the user out. A network failure shows a toast.
     * Any other return code shows the server's text in a notice that only closes.
     */
    public final void submitDeleteRequest(String reason) {
        ApiClient.getInstance().create(AccountDeleteApi.class).deleteAccount(reason).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                progressDialog.dismiss();
                TipDialog dialog = new TipDialog(getAuditDialogContext(AccountLogoutActivity.this));
                dialog.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        logoutAfterReview(AccountLogoutActivity.this);
                    }
                });
                dialog.showInfo("审核中", "您的申请我们已经收到，我们会在3-5个工作日内审核完成。", "好的");
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int ret) {
                progressDialog.dismiss();
                Toast.makeText(getFailToastContext(AccountLogoutActivity.this), "注销账号出错了", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
                progressDialog.dismiss();
                // Server-supplied explanation for a non-success return code.
                String message = data.getText();
                TipDialog dialog = new TipDialog(getOtherRetContext(AccountLogoutActivity.this));
                dialog.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.showInfo("提示", message, "好的");
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * The static helpers below give other classes in the package access to this activity's
     * context, fields and steps.
     */
    public static void logoutAfterReview(AccountLogoutActivity a) {
        a.doLogout();
    }

    public static Context getAuditDialogContext(AccountLogoutActivity a) {
        return a.mContext;
    }

    public static Context getFailToastContext(AccountLogoutActivity a) {
        return a.mContext;
    }

    public static Context getOtherRetContext(AccountLogoutActivity a) {
        return a.mContext;
    }

    public static void handleLogoutClick(AccountLogoutActivity a) {
        a.showReasonDialog();
    }

    public static boolean isAgreed(AccountLogoutActivity a) {
        return a.agreed;
    }

    public static void setAgreementLink(AccountLogoutActivity a, String v) {
        a.agreementLink = v;
    }

    public static void setAgreed(AccountLogoutActivity a, boolean v) {
        a.agreed = v;
    }

}
