/*
 * Makes the ranking tab an entry to the weekly/monthly hot screen. newInstance stores the type and
 * the origin in the arguments, and screenIntent passes only the type on.
 */
package com.pelmevex.app135356.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app135356.activity.Pai.Pai_WeekorMonthHotWithChooseActivity;
import com.pelmevex.app135356.fragment.home.ScreenEntryFragment;

/**
 * The ranking tab: opens the weekly/monthly hot list of the given type.
 */
public class Pai_WeekorMonthHotWithChooseFragment extends ScreenEntryFragment {

    public static Pai_WeekorMonthHotWithChooseFragment newInstance(int type, int from) {
        Bundle arguments = new Bundle();
        arguments.putInt(Pai_WeekorMonthHotWithChooseActivity.TYPE, type);
        arguments.putInt("from", from);
        Pai_WeekorMonthHotWithChooseFragment fragment = new Pai_WeekorMonthHotWithChooseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Intent screenIntent() {
        // The "from" value stays in the arguments and is not forwarded. The arguments must be set,
        // as newInstance does, or getArguments returns null here.
        return new Intent(context, Pai_WeekorMonthHotWithChooseActivity.class)
                .putExtra(Pai_WeekorMonthHotWithChooseActivity.TYPE, getArguments().getInt(Pai_WeekorMonthHotWithChooseActivity.TYPE));
    }
}
