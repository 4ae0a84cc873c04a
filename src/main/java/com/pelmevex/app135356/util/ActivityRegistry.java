/*
 * A single shared list of screens: add skips duplicates, remove and the register pair edit the
 * list under the lock, and finishAll closes every screen still listed.
 */
package com.pelmevex.app135356.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The screens of one multi-step flow (registration, phone binding), to be closed together. */
public class ActivityRegistry {
    private static final ActivityRegistry INSTANCE = new ActivityRegistry();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public void register(Activity activity) {
        add(activity);
    }

    public void unregister(Activity activity) {
        remove(activity);
    }

    public void finishAll() {
        List<Activity> copy;
        synchronized (this) {
            // The list is copied and emptied under the lock, then finished outside it, so a screen
            // removing itself during finish does not change the loop and later removals find
            // nothing.
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
