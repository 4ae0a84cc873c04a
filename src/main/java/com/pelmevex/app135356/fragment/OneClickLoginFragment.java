/*
 * Runs one-tap login with the device's phone number and falls back to the SMS login screen.
 * onCreateView builds a simple page with a status line and a button to SMS login. onViewCreated
 * creates the verify helper with this fragment as its token listener. Token callbacks arrive as
 * JSON: an environment-available code triggers a request for the login token, and a token-success
 * code sends that token to the server through login. Any token failure, and the button, start
 * LoginSmsActivity with the fragment's arguments and finish the host activity.
 */
package com.pelmevex.app135356.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.activity.login.LoginSmsActivity;
import com.pelmevex.app135356.util.OneKeyLoginHelper;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.qianfanyun.base.entity.BaseEntity;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.HashMap;
import java.util.Map;

import callback.ApiCallback;
import net.ellazo.LoginApi;
import network.ApiClient;

/**
 * One-tap login with the phone number of the SIM: the carrier's token goes to the site, which logs
 * in the account of that number. Where one-tap login is not available the SMS login takes over.
 */
public class OneClickLoginFragment extends Fragment implements UMTokenResultListener {

    /**
     * Set in onViewCreated; onTokenSuccess and login both call it, so it must be set before either
     * runs.
     */
    private UMVerifyHelper verifyHelper;
    private TextView statusView;

    public static OneClickLoginFragment newInstance(Bundle args) {
        OneClickLoginFragment fragment = new OneClickLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView content = SimpleScreen.content(inflater.getContext(), "本机号码一键登录", null);
        LinearLayout root = (LinearLayout) content.getChildAt(0);
        statusView = SimpleScreen.addLine(root, "正在获取本机号码…");
        SimpleScreen.addButton(root, "其他手机号登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSmsLogin();
            }
        });
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pre-login and UI click listeners are left empty; only this fragment's token
        // callbacks drive the flow.
        verifyHelper = OneKeyLoginHelper.createVerifyHelper(requireContext(), this, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
            }
        }, new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, android.content.Context context, String jsonString) {
            }
        });
    }

    @Override
    public void onTokenSuccess(String ret) {
        // A callback after the fragment is detached is ignored, since requireContext and
        // statusView need it attached.
        if (!isAdded()) {
            return;
        }
        JSONObject result = JSON.parseObject(ret);
        String code = result.getString("code");
        // Two codes arrive through this same callback. First comes the environment check, which
        // asks for a token with a 5000 ms timeout; then comes the token result itself. Other codes
        // are ignored and leave the status line unchanged.
        if (UMVerifyHelper.CODE_ENV_AVAILABLE.equals(code)) {
            verifyHelper.getLoginToken(requireContext(), 5000);
        } else if (UMVerifyHelper.CODE_TOKEN_SUCCESS.equals(code)) {
            statusView.setText("登录中...");
            login(result.getString("token"));
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        // Any token failure goes straight to SMS login.
        if (isAdded()) {
            openSmsLogin();
        }
    }

    private void login(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        ApiClient.getInstance().create(LoginApi.class).umengLogin(params).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> response) {
                // The user is saved, then the login type "umeng" with the user id, then the login
                // date, and the chat account is fetched before anything closes.
                UserDataEntity user = response.getData();
                UserSessionHelper.saveUserInfo(user);
                UserSessionHelper.saveLoginType("umeng", user.getUser_id());
                UserSessionHelper.saveLoginDate(user);
                LoginActivity.getImAccount(false, user.getUser_id());
                // The one-tap page is closed before the host activity finishes.
                verifyHelper.quitLoginPage();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> response, int ret) {
                // On any other result code the server's message replaces the status text. The user
                // stays on this screen, with the SMS button still available.
                if (isAdded()) {
                    statusView.setText(response.getText());
                }
            }
        });
    }

    private void openSmsLogin() {
        // The fragment's arguments are passed on so SMS login receives the same extras; missing
        // arguments become an empty bundle.
        startActivity(new Intent(requireContext(), LoginSmsActivity.class).putExtras(
                getArguments() == null ? new Bundle() : getArguments()));
        // Finishing the host removes this screen, so going back does not return to it.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
