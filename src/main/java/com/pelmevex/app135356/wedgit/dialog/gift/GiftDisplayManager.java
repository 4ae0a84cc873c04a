/*
 * Keeps one app-wide queue of gifts waiting to be shown and three display slots. show enqueues a
 * gift and fills any free slots. Each filled slot posts a main-thread task that dismisses its
 * dialog three seconds later, frees the slot and fills it again from the queue. Waiting gifts
 * therefore appear in the order they arrived.
 */
package com.pelmevex.app135356.wedgit.dialog.gift;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app135356.entity.gift.GiftDisplayEntity;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Shows sent gifts as toasts at the screen's left, at most three at a time, one slot each, for three
 * seconds; more wait for a free slot.
 */
public class GiftDisplayManager {

    private static final GiftDisplayManager INSTANCE = new GiftDisplayManager();
    private static final long SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GiftDisplayDialog[] slots = new GiftDisplayDialog[3];
    private final Queue<Object[]> waiting = new ArrayDeque<>();

    public static GiftDisplayManager getInstance() {
        return INSTANCE;
    }

    public void show(GiftDisplayEntity entity, FragmentManager fragmentManager) {
        // Index 0 holds the entity and index 1 the fragment manager; showWaiting casts them back
        // in that order.
        waiting.add(new Object[]{entity, fragmentManager});
        showWaiting();
    }

    private void showWaiting() {
        // Fills free slots from the lowest index while gifts wait. With five gifts sent at once,
        // slots 0 to 2 show and two wait; slot 0's timer fires first, so the fourth gift takes
        // slot 0.
        for (int i = 0; i < slots.length && !waiting.isEmpty(); i++) {
            if (slots[i] == null) {
                Object[] next = waiting.poll();
                // A final copy is made so the delayed task frees the slot it filled, not the
                // loop's later index.
                final int slot = i;
                slots[slot] = new GiftDisplayDialog();
                slots[slot].setData((GiftDisplayEntity) next[0], slot);
                slots[slot].show((FragmentManager) next[1]);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slots[slot].dismiss();
                        slots[slot] = null;
                        showWaiting();
                    }
                }, SHOW_MILLIS);
            }
        }
    }
}
