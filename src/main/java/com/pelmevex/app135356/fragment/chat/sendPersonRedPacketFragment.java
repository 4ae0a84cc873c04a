package com.pelmevex.app135356.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevex.app135356.activity.SimpleScreen;

/**
 * Send form for a red packet to one chat partner. It shows the packet target it was given ("red_packet_entity").
 */
public class sendPersonRedPacketFragment extends Fragment {

    public static sendPersonRedPacketFragment newInstance(Bundle args) {
        sendPersonRedPacketFragment fragment = new sendPersonRedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return SimpleScreen.content(inflater.getContext(), "发红包", getArguments(), "red_packet_entity");
    }
}
