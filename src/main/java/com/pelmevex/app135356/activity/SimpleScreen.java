/*
 * Builds plain screens from views made in code. show sets the activity's title and content, then
 * returns the inner column so callers can append more with addLine and addButton. content puts
 * that column inside a ScrollView, and show unwraps it with getChildAt(0), so the column must stay
 * the scroll view's only child.
 */
package com.pelmevex.app135356.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collection;

/**
 * Content for the plain screens: a title, then one line per intent extra ("key: value"). With no
 * keys given, every extra of the intent is shown; with NO_EXTRAS, none.
 */
public final class SimpleScreen {

    public static final String[] NO_EXTRAS = new String[0];

    private SimpleScreen() {
    }

    public static LinearLayout show(Activity activity, String title, String... keys) {
        activity.setTitle(title);
        ScrollView scrollView = content(activity, title, activity.getIntent() == null ? null : activity.getIntent().getExtras(), keys);
        activity.setContentView(scrollView);
        return (LinearLayout) scrollView.getChildAt(0);
    }

    /**
     * The same content for a fragment, from its arguments.
     */
    public static ScrollView content(Context context, String title, Bundle extras, String... keys) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        root.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(titleView);
        // NO_EXTRAS is checked by reference, not by length: a call with no varargs gets a fresh
        // empty array, which lists every extra, and only this shared array lists none.
        if (extras != null && keys != NO_EXTRAS) {
            Collection<String> shown = keys.length > 0 ? Arrays.asList(keys) : extras.keySet();
            for (String key : shown) {
                // A key missing from the bundle, or holding null, adds no line; other values show
                // through toString, so an int 5 under "tag" reads "tag: 5".
                Object value = extras.get(key);
                if (value != null) {
                    addLine(root, key + ": " + value);
                }
            }
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(root);
        return scrollView;
    }

    public static TextView addLine(LinearLayout root, CharSequence text) {
        TextView line = new TextView(root.getContext());
        line.setText(text);
        line.setPadding(0, dp(root.getContext(), 8), 0, 0);
        root.addView(line);
        return line;
    }

    public static Button addButton(LinearLayout root, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(root.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
        return button;
    }

    private static int dp(Context context, int value) {
        // Rounds to the nearest pixel: at density 1.33, 8 dp is 10.64, and adding 0.5 before
        // truncating gives 11.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
