/*
 * In init, passes itself, the string 选择位置 and the strings latitude, longitude, address and is_send
 * to SimpleScreen.show; setAppTheme is empty.
 */
package com.pelmevex.app135356.activity.Chat;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class BaiduMapActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "选择位置", "latitude", "longitude", "address", "is_send");
    }

    @Override
    public void setAppTheme() {
    }
}
