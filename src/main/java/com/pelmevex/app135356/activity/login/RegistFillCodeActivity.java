/*
 * Builds its screen in code: a line naming the phone, a number field, a message line and a button.
 * The button sends the phone and the trimmed code to checkVerifyCode. A success opens
 * RegistUserInfoActivity for that phone and closes this step. Any other return shows the server's
 * text in the message line.
 */
package com.pelmevex.app135356.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import callback.ApiCallback;
import net.ellazo.LoginApi;
import network.ApiClient;

/**
 * Registration, second step: the code sent to "regist_phone" is checked, then the user info step
 * follows for that phone.
 */
public class RegistFillCodeActivity extends BaseActivity {

    private EditText codeView;
    private TextView messageView;

    @Override
    public void init(Bundle savedInstanceState) {
        // Final so the click listener and the request callback can use the same phone read once
        // here.
        final String phone = getIntent().getStringExtra("regist_phone");
        LinearLayout root = SimpleScreen.show(this, "填写验证码", SimpleScreen.NO_EXTRAS);
        SimpleScreen.addLine(root, "验证码已发送至 " + phone);
        codeView = new EditText(this);
        codeView.setHint("请输入验证码");
        // The number input type brings up a numeric keyboard; it does not stop pasted non-digits.
        codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(codeView);
        messageView = SimpleScreen.addLine(root, "");
        SimpleScreen.addButton(root, "下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCode(phone, codeView.getText().toString().trim());
            }
        });
    }

    private void checkCode(final String phone, String code) {
        // Empty is checked after trim, so a code of only spaces is refused here without a request.
        if (code.isEmpty()) {
            messageView.setText("验证码不能为空！");
            return;
        }
        // The request sends two keys, "phone" and "verifyCode", in a map.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", code);
        ApiClient.getInstance().create(LoginApi.class).checkVerifyCode(params).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                // The phone goes on under "regist_key_phone_number", a different key from the
                // incoming "regist_phone".
                startActivity(new Intent(RegistFillCodeActivity.this, RegistUserInfoActivity.class)
                        .putExtra("regist_key_phone_number", phone));
                // This step is finished so back from the user info step does not return to the
                // code entry.
                finish();
            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int ret) {
                messageView.setText(response.getText());
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}
