/*
 * Screen set up by one SimpleScreen.show call with this activity, the text 交友照片 and the names
 * PHOTO_DETAIL, MASK_STATUS, TIPS_STATUS and review_status_me; setAppTheme is empty.
 */
package com.pelmevex.app135356.activity.photo;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class MakeFriendPhotoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "交友照片", "PHOTO_DETAIL", "MASK_STATUS", "TIPS_STATUS", "review_status_me");
    }

    @Override
    public void setAppTheme() {
    }
}
