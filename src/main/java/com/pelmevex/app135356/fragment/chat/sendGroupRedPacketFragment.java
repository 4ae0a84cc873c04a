package com.pelmevex.app135356.fragment.chat;

import android.os.Bundle;

/**
 * Send form for a red packet to a group or as a share: the person form with the number of shares.
 */
public class sendGroupRedPacketFragment extends sendPersonRedPacketFragment {

    public static sendGroupRedPacketFragment newInstance(Bundle args) {
        sendGroupRedPacketFragment fragment = new sendGroupRedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    boolean withCount() {
        return true;
    }
}
