package com.pelmevex.app135356.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;

/**
 * A home tab page of a module kind the app shows on its own screen: the tab's name, its arguments,
 * and a row that opens that screen.
 */
public abstract class ScreenEntryFragment extends BaseHomeFragment {

    /** The screen of this page's kind, or null when it has none. */
    public abstract Intent screenIntent();

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String title = module == null ? "" : module.getTab_name();
        ScrollView content = SimpleScreen.content(inflater.getContext(), title, getArguments());
        final Intent intent = screenIntent();
        if (intent != null) {
            TextView open = SimpleScreen.addLine((LinearLayout) content.getChildAt(0), "进入");
            open.setOnClickListener(v -> startActivity(intent));
        }
        return content;
    }
}
