/*
 * Opens a plain SimpleScreen titled 上传头像 with no extras, and overrides setAppTheme with an empty
 * body.
 */
package com.pelmevex.app135356.activity.login;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class RegistUploadAvatarActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "上传头像", SimpleScreen.NO_EXTRAS);
    }

    @Override
    public void setAppTheme() {
    }
}
