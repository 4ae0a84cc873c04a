/*
 * Screen whose whole setup is one SimpleScreen.show call with this activity and the text 编辑图片;
 * setAppTheme does nothing.
 */
package com.pelmevex.app135356.activity.photo.refactor;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class NewEditPicListActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "编辑图片");
    }

    @Override
    public void setAppTheme() {
    }
}
