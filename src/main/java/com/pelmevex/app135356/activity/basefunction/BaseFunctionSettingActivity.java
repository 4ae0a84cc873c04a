package com.pelmevex.app135356.activity.basefunction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

import config.AppRuntime;

/**
 * Opened from the privacy dialog when the policy is not accepted: lets the user switch to the
 * basic function mode, which needs no personal information.
 */
public class BaseFunctionSettingActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "基本功能模式", SimpleScreen.NO_EXTRAS);
        SimpleScreen.addLine(root, "不同意隐私政策时，可使用基本功能模式。该模式下仅提供基本浏览服务，不收集个人信息。");
        SimpleScreen.addButton(root, "使用基本功能模式", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRuntime.needBaseFunction = true;
                Intent intent = new Intent(BaseFunctionSettingActivity.this, BaseFunctionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}
