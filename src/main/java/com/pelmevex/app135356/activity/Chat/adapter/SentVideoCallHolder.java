package com.pelmevex.app135356.activity.Chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row for a video call the user made.
 */
public class SentVideoCallHolder extends RecyclerView.ViewHolder {

    public SentVideoCallHolder(View itemView) {
        super(itemView);
    }
}
