package com.pelmevex.app135356.wedgit;

import android.app.Activity;
import android.view.View;

/** The thread-type list of the older board screen, under its own method names. */
public class ForumPopup extends ForumTypePopup {

    public ForumPopup(Activity activity) {
        super(activity);
    }

    public void showPopup(View anchor) {
        showTypes(anchor);
    }

    public void dismissPopup() {
        dismissTypes();
    }
}
