/*
 * Shows only a titled SimpleScreen for circle members and has no other behaviour; setAppTheme is
 * empty.
 */
package com.pelmevex.app135356.activity.circle;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class CircleMemberActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "圈子成员");
    }

    @Override
    public void setAppTheme() {
    }
}
