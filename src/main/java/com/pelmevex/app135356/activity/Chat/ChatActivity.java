package com.pelmevex.app135356.activity.Chat;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class ChatActivity extends BaseActivity {

    /**
     * Uid of the user the open chat is with.
     */
    public static String toUserUid;

    @Override
    public void init(Bundle savedInstanceState) {
        toUserUid = getIntent().getStringExtra("uid");
        SimpleScreen.show(this, "聊天", "uid", "nickname", "headimagename", "isFromPaiFriend", "is_join", "age", "distance", "height", "isShowMeetTips");
    }

    @Override
    public void setAppTheme() {
    }
}
