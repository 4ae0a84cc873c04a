/*
 * Shows a plain placeholder screen titled 好友 through SimpleScreen; init does nothing else and
 * setAppTheme stays empty.
 */
package com.pelmevex.app135356.activity.Chat;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class ChatFriendActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "好友");
    }

    @Override
    public void setAppTheme() {
    }
}
