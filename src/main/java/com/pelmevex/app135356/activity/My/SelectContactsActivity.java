package com.pelmevex.app135356.activity.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import java.util.List;

public class SelectContactsActivity extends BaseActivity {

    /**
     * Opens the contacts screen for an @ mention in a forum post. The screen lists no contacts
     * here, so no pick reaches the listener.
     */
    public static void navToActivityFromForum(Activity activity, GetDataListener<List<ContactsDetailEntity>> listener) {
        activity.startActivity(new Intent(activity, SelectContactsActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "选择联系人", "tag", "cursor_index");
    }

    @Override
    public void setAppTheme() {
    }
}
