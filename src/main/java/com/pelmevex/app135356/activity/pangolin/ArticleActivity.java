package com.pelmevex.app135356.activity.pangolin;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class ArticleActivity extends BaseActivity {

    /** One list of articles, or a list per channel tab. */
    public enum TabType {
        SINGLE_TAB, MULTI_TAB
    }

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "资讯");
    }

    @Override
    public void setAppTheme() {
    }
}
