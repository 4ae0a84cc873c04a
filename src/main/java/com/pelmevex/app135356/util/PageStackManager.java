/*
 * Holds one synchronized stack shared by the app, each record an int triple of type, id and forum
 * id, removed newest first.
 */
package com.pelmevex.app135356.util;

import java.util.ArrayDeque;
import java.util.Deque;

/** The detail pages the user has stacked up, newest last. */
public class PageStackManager {
    private static final PageStackManager INSTANCE = new PageStackManager();
    private final Deque<int[]> records = new ArrayDeque<>();

    public static PageStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addRecord(int type, int id, int forumId) {
        records.addLast(new int[]{type, id, forumId});
    }

    public synchronized void onPageDestroy() {
        // pollLast returns null on an empty stack, so an extra destroy does nothing.
        records.pollLast();
    }
}
