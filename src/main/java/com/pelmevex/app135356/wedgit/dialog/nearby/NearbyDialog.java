package com.pelmevex.app135356.wedgit.dialog.nearby;

import android.content.Context;

/**
 * The nearby filter dialog as the older nearby screen uses it: it reports (sex, age, third
 * filter). The dialog's third choice is how recently the person was seen; it fills the screen's
 * third filter.
 */
public class NearbyDialog extends com.pelmevex.app135356.wedgit.dialog.NearbyDialog {

    public interface OnFilterChangedListener {
        void onFilterChanged(int sexFilter, int ageFilter, int distanceFilter);
    }

    public NearbyDialog(Context context) {
        super(context);
    }

    public void setOnFilterChangedListener(final OnFilterChangedListener listener) {
        setOnFilterSelectedListener(new OnFilterSelectedListener() {
            @Override
            public void onSelected(int gender, int time, int age) {
                listener.onFilterChanged(gender, age, time);
            }
        });
    }
}
