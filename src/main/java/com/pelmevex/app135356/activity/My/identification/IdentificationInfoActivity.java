/*
 * Hands the whole screen to SimpleScreen.show with the title 申请认证; the theme hook is left empty.
 */
package com.pelmevex.app135356.activity.My.identification;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class IdentificationInfoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "申请认证");
    }

    @Override
    public void setAppTheme() {
    }
}
