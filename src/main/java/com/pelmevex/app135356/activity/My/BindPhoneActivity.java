/*
 * Reads the phone and code fields, each trimmed, and checks them locally before any request.
 * sendCode only asks for an SMS code for the phone. bind sends phone and code together and, on
 * success, writes the phone into the session, reports RESULT_BOUND and closes.
 */
package com.pelmevex.app135356.activity.My;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import callback.ApiCallback;
import collection.MapHelper;
import net.ellazo.LoginApi;
import network.ApiClient;
import session.UserSession;

/**
 * 绑定手机: the signed-in user binds a new phone with the SMS code sent to it (LoginApi.changeMobile). Once bound
 * the screen closes with result 109, on which the wallet loads its data again.
 */
public class BindPhoneActivity extends BaseActivity {

    private static final int RESULT_BOUND = 109;

    private EditText phoneText;
    private EditText codeText;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        setBaseBackToolbar((Toolbar) findViewById(R.id.tool_bar), "绑定手机");
        phoneText = findViewById(R.id.et_phone);
        codeText = findViewById(R.id.et_code);
        findViewById(R.id.btn_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    private void sendCode() {
        String phone = phoneText.getText().toString().trim();
        // An empty phone stops here with a toast and no request.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request carries "type" 0 with the phone. The callback only overrides success, which
        // shows 验证码已发送.
        ApiClient.getInstance().create(LoginApi.class).sendVerifyCode(MapHelper.of("phone", phone, "type", 0)).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                Toast.makeText(BindPhoneActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bind() {
        // Final so the success callback can store the same number that was sent.
        final String phone = phoneText.getText().toString().trim();
        String code = codeText.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            // Phone is checked first: with both fields empty, the toast asks for the phone.
            Toast.makeText(this, TextUtils.isEmpty(phone) ? "请输入手机号" : "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.getInstance().create(LoginApi.class).changeMobile(MapHelper.of("phone", phone, "verifyCode", code)).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                // The session is updated with an entity carrying only the new phone.
                UserDataEntity bound = new UserDataEntity();
                bound.setPhone(phone);
                UserSession.getInstance().updateUser(bound);
                Toast.makeText(BindPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                // Set before finish, so the caller receives 109 in onActivityResult.
                setResult(RESULT_BOUND);
                finish();
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}
