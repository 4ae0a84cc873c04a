/*
 * Adds nothing to TipMessageAdapter and passes its context and handler straight through.
 */
package com.pelmevex.app135356.activity.adapter;

import android.content.Context;
import android.os.Handler;

/**
 * The forum tip messages (type 2).
 */
public class ForumMessageAdapter extends TipMessageAdapter {

    public ForumMessageAdapter(Context context, Handler handler) {
        super(context, handler);
    }
}
