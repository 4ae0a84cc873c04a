/*
 * Installs a new DefaultItemAnimator on a RecyclerView. init, setup and configure all end in
 * disableItemAnimator, with setup and configure going through init.
 */
package com.pelmevex.app135356.activity.Chat;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewUtil {
    public static void disableItemAnimator(RecyclerView recyclerView) {
        // Each call creates a fresh animator and replaces whatever animator the view had.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static void init(RecyclerView recyclerView) {
        disableItemAnimator(recyclerView);
    }

    public static void setup(RecyclerView recyclerView) {
        init(recyclerView);
    }

    public static void configure(RecyclerView recyclerView) {
        init(recyclerView);
    }
}
