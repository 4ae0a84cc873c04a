/*
 * An activity that shows a SimpleScreen titled 表情管理 and nothing more; its setAppTheme does
 * nothing.
 */
package com.pelmevex.app135356.activity.expression;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class ExpressionSortActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "表情管理");
    }

    @Override
    public void setAppTheme() {
    }
}
