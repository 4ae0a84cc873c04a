package com.pelmevex.app135356.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelmevex.app135356.fragment.LoginFragment;
import com.pelmevex.app135356.fragment.LoginWxFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.wangjing.dbhelper.model.UserDataEntity;

import callback.ApiCallback;
import chat.ImConnector;
import net.ellazo.ChatApi;
import network.ApiClient;
import session.UserSession;

/**
 * Hosts the login pages: LoginWxFragment by default (WeChat sign-in, or account login where WeChat
 * is not installed), LoginFragment when the caller asks for the password login ("isPwd"). The login
 * style picks each page's layout.
 */
public class LoginActivity extends BaseActivity {

    /**
     * The configured login page style: "1" is the layout without background. Falls back to "2"
     * while the config is not loaded.
     */
    public static String getLoginStyle(Context context) {
        try {
            Login login = ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin();
            if (login != null && login.getStyle() != null) {
                return login.getStyle();
            }
        } catch (Exception e) {
        }
        return "2";
    }

    /**
     * Fetches the IM account of the user just logged in and stores it in the session. With
     * connectNow the IM connection is started right away; otherwise it starts on the next resume.
     */
    public static void getImAccount(final boolean connectNow, final int userId) {
        ApiClient.getInstance().create(ChatApi.class).getImAccount().enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                // A late answer for a user who is no longer the logged-in one is dropped.
                if (!UserSession.getInstance().isLogin() || UserSession.getInstance().getUid() != userId
                        || TextUtils.isEmpty(response.getData())) {
                    return;
                }
                UserDataEntity entity = new UserDataEntity();
                entity.setIm_account(response.getData());
                UserSession.getInstance().updateUser(entity);
                if (connectNow) {
                    ImConnector.INSTANCE.connect();
                }
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // "check_login" (default true) closes the page for a user who is already logged in,
        // unless "should_login" asks for a fresh login.
        boolean checkLogin = getIntent().getBooleanExtra("check_login", true)
                && !getIntent().getBooleanExtra("should_login", false);
        if (checkLogin && UserSession.getInstance().isLogin()) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        String thirdLoginUsername = getIntent().getStringExtra("third_login_username");
        if (!TextUtils.isEmpty(thirdLoginUsername)) {
            args.putString("username", thirdLoginUsername);
        }
        loadRootFragment(android.R.id.content, getIntent().getBooleanExtra("isPwd", false)
                ? LoginFragment.newInstance(args) : LoginWxFragment.newInstance(args));
    }

    @Override
    public void setAppTheme() {
    }

    public void finishActivity() {
        finish();
    }
}
