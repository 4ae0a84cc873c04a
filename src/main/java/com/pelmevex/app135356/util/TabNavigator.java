package com.pelmevex.app135356.util;

import com.pelmevex.app135356.MainTabActivity;

public class TabNavigator {

    /** Selects tab number type (counted from 1) of the main screen. */
    public static void navigateToTab(MainTabActivity activity, int type) {
        activity.navigateToTab(type - 1);
    }
}
