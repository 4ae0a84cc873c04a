/*
 * Shows a sign-in screen that offers WeChat login when the WeChat app is installed, and otherwise
 * turns its main button into the way into account-and-password login. getLayoutId reads the login
 * style and picks a layout. initView then sets the button text, the visibility of the extra
 * controls and the privacy icon from that style and the install check. onClick routes each tap by
 * view id. The agreed flag, toggled by the privacy icon, decides whether WeChat login starts at
 * once or only after PrivacyConfirmDialog confirms, and the helper built for that login is
 * released in onDestroy.
 */
package com.pelmevex.app135356.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.ImageTintUtil;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.util.LoginBackgroundLoader;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.util.PrivacyTextHelper;
import com.pelmevex.app135356.util.ShareLoginHelper;
import com.pelmevex.app135356.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.PackageInstallChecker;

public class LoginWxFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_login_more)
    TextView tvLoginMore;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.iv_select_privacy_loginwx)
    ImageView iv_privacy;

    /**
     * Whether the privacy box is ticked. It starts false, so the first WeChat tap goes through the
     * confirmation dialog, and only the privacy icon changes it.
     */
    public boolean agreed = false;
    /**
     * Latest WeChat login helper; it stays null until a WeChat login starts and is replaced on
     * each attempt.
     */
    public ShareLoginHelper wxHelper;
    public String loginStyle = "1"; // 样式 1 登录注册无背景，其他为有背景

    /**
     * The arguments given here are passed on unchanged to LoginFragment by loginWithAccount.
     */
    public static LoginWxFragment newInstance(Bundle args) {
        LoginWxFragment fragment = new LoginWxFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        // Side effect: the style is stored here so that initView and onClick, which also compare
        // it against "1", use the same value that chose the layout.
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_wx_nobg;
        }
        return R.layout.fragment_login_wx;
    }

    @Override
    public void initView() {

        // Without WeChat the button shows the account-login label, which onClick later compares
        // against to choose the account path; the privacy icon is hidden, so agreed is never
        // toggled in that mode.
        if (!PackageInstallChecker.isInstalled(context, getString(R.string.wechat_package_name))) {
            btnLogin.setText(getString(R.string.login_account_password));
            tvLoginMore.setVisibility(View.GONE);
            iv_privacy.setVisibility(View.GONE);

        } else {
            btnLogin.setText(getString(R.string.login_wx));
            tvLoginMore.setVisibility(View.VISIBLE);
            iv_privacy.setVisibility(View.VISIBLE);
            if ("1".equals(loginStyle)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                ImageTintUtil.tint(context, R.color.white, ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), iv_privacy);
            }
        }
        PrivacyTextHelper.AgreementTextStyler.applyAgreementStyle(tvRead, tvPrivacy, tvService);
        LoginBackgroundLoader.loadLoginBackground(givBg);
        // These three views get their listeners here, while tv_privacy, rl_finish and the privacy
        // icon get theirs from the binding through the @OnClick ids.
        btnLogin.setOnClickListener(this);
        tvLoginMore.setOnClickListener(this);
        tvService.setOnClickListener(this);
    }

    @Override
    @OnClick({R.id.tv_privacy, R.id.rl_finish, R.id.iv_select_privacy_loginwx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.btn_login:
                // The button text, not a stored flag, tells which mode initView chose.
                if (btnLogin.getText().equals(getString(R.string.login_account_password))) {
                    loginWithAccount();
                } else {
                    if (!agreed) {
                        // The login runs inside the dialog's callback, so the return below keeps
                        // it from also starting before the user confirms.
                        new PrivacyConfirmDialog(context).show(() -> {
                            String custom_weixin_appId = getString(R.string.support_sso_weixin);
                            // Boolean.valueOf is true only for "true" in any letter case, so any
                            // other resource value makes the third argument true.
                            wxHelper = new ShareLoginHelper(SHARE_MEDIA.WEIXIN, context, !Boolean.valueOf(custom_weixin_appId), getActivity());
                            wxHelper.login();
                            return null;
                        });
                        return;
                    }
                    String custom_weixin_appId = getString(R.string.support_sso_weixin);
                    wxHelper = new ShareLoginHelper(SHARE_MEDIA.WEIXIN, context, !Boolean.valueOf(custom_weixin_appId), getActivity());
                    wxHelper.login();
                }
                break;
            case R.id.tv_login_more:
                loginWithAccount();
                break;
            case R.id.iv_select_privacy_loginwx:
                // Flips agreed and redraws the icon as selected or unselected, tinted white unless
                // the style is "1", the same way initView draws it.
                if (!agreed) {
                    agreed = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        ImageTintUtil.tint(context, R.color.white, ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), iv_privacy);
                    }
                } else {
                    agreed = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        ImageTintUtil.tint(context, R.color.white, ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), iv_privacy);
                    }
                }
                break;
            case R.id.tv_service:
                NavigationHelper.openServiceAgreement(context);
                break;
            case R.id.tv_privacy:
                NavigationHelper.openPrivacyPolicy(context);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Null when no WeChat login was attempted.
        if (wxHelper != null) {
            wxHelper.release();
        }
        super.onDestroy();
    }

    public final void loginWithAccount(){
        switchFragment(LoginFragment.newInstance(getArguments()));
    }
}
