package com.pelmevex.app135356.base.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The base of the classify search screen: base.BaseActivity's hooks, and hiding the soft keyboard (which other
 * screens of base.BaseActivity declare privately for themselves).
 */
public abstract class BaseActivity extends com.pelmevex.app135356.base.BaseActivity {

    protected void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
