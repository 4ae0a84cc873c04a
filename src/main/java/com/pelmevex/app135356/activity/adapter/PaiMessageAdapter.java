/*
 * Tip message list that adds nothing to TipMessageAdapter and only passes its context and handler
 * on.
 */
package com.pelmevex.app135356.activity.adapter;

import android.content.Context;
import android.os.Handler;

/**
 * The Pai tip messages (type 1).
 */
public class PaiMessageAdapter extends TipMessageAdapter {

    public PaiMessageAdapter(Context context, Handler handler) {
        super(context, handler);
    }
}
