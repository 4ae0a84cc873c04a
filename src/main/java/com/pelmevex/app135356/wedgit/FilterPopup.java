package com.pelmevex.app135356.wedgit;

import android.app.Activity;
import android.view.View;

/** The sort filter of the older board screen, under its own method names. */
public class FilterPopup extends ForumFilterPopup {

    public FilterPopup(Activity activity) {
        super(activity);
    }

    public void setCurrentTab(int tab) {
        setTabPosition(tab);
    }

    public void showPopup(View anchor) {
        showFilter(anchor);
    }

    public void dismissPopup() {
        dismissFilter();
    }
}
