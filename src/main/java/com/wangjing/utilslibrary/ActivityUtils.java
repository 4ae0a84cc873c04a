/*
 * Tracks activities in creation order and answers lookups over them, and also supplies an
 * application Context. init registers lifecycle callbacks that push an activity when it is created
 * and remove it when it is destroyed. The list therefore holds activities that were created after
 * init and are not yet destroyed. activityStack, stack and holder are one shared object, and the
 * loops below work on locked copies of its list.
 */
package com.wangjing.utilslibrary;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    /**
     * Set only by init. Until init runs, getContext falls back to
     * ActivityThread.currentApplication().
     */
    private static Application application;
    public static final ActivityStack activityStack = new ActivityStack();
    public static final ActivityStack stack = activityStack;
    public static final ActivityStack holder = activityStack;
    public static final Companion Companion = new Companion();

    public static void init(Application app) {
        application = app;
        // Activities created before this registration are never pushed, so they are missing from
        // every query.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Order follows creation, not focus. If A is created, then B, and B is destroyed,
                // A is top again, even when some untracked screen is in front.
                activityStack.push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes the first list entry equal to the activity; an activity that was never
                // pushed leaves the list unchanged.
                activityStack.remove(activity);
            }
        });
    }

    public static Context getContext() {
        return application != null ? application : ActivityThread.currentApplication();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Activity getTopActivity() {
        return activityStack.getTopActivity();
    }

    public static Activity getCurrentActivity() {
        return activityStack.getTopActivity();
    }

    public static int getActivityCount() {
        // Finishing activities are counted until onActivityDestroyed removes them. So
        // isOnlyActivity can return false while the second screen is still closing.
        return activityStack.activities.size();
    }

    public static boolean isOnlyActivity() {
        return getActivityCount() == 1;
    }

    public static boolean isActivityAlive(Class<? extends Activity> cls) {
        for (Activity activity : activityStack.snapshot()) {
            // Matches the exact class only, so subclasses of cls do not count, and activities that
            // are already finishing are skipped.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** The newest live activity of the class, or null. */
    public static <T extends Activity> T findActivity(Class<T> cls) {
        List<Activity> activities = activityStack.snapshot();
        // Walks from newest to oldest, so the most recently created match wins.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return cls.cast(activity);
            }
        }
        return null;
    }

    public static void finishActivity(Class<? extends Activity> cls) {
        // Finishes every listed instance of exactly cls, including ones already finishing. The
        // loop runs over a copy, so removals made by destroy callbacks do not disturb it.
        for (Activity activity : activityStack.snapshot()) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public static final class ActivityStack {
        private final List<Activity> activities = new ArrayList<>();

        synchronized void push(Activity activity) {
            activities.add(activity);
        }

        synchronized void remove(Activity activity) {
            activities.remove(activity);
        }

        /**
         * The copy is taken under the lock so that callers can loop over it without holding the
         * lock.
         */
        synchronized List<Activity> snapshot() {
            return new ArrayList<>(activities);
        }

        public synchronized Activity getTopActivity() {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }

        public Activity currentActivity() {
            return getTopActivity();
        }

        public Activity getActivity() {
            return getTopActivity();
        }
    }

    /**
     * Instance wrapper over two of the static methods; its private constructor leaves the
     * Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Activity getCurrentActivity() {
            return ActivityUtils.getCurrentActivity();
        }

        public static Context getContext() {
            return ActivityUtils.getContext();
        }
    }

    public static boolean isOnlyOneActivity() {
        return isOnlyActivity();
    }

    public static boolean isLastActivity() {
        return isOnlyActivity();
    }

    /** A screen that closes with nothing under it opens the main tabs first. */
    public static boolean shouldOpenMainTab() {
        return isOnlyActivity();
    }
}
