/*
 * Builds the chat tab's conversation list in code: a RecyclerView whose
 * ChatAllHistoryFragmentAdapter is fed by refresh, which reads the chat manager's conversations,
 * drops those without messages and sorts the rest by the time of their last message. refresh runs
 * from onResume, from the app bus on RefreshChatEvent, and from the IM message listener. The bus
 * registration and the listener are added in onCreateView and removed in onDestroyView, so both
 * are tied to the view's lifetime.
 */
package com.pelmevex.app135356.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.fragment.chat.adapter.ChatAllHistoryFragmentAdapter;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat tab's conversation list: every IM conversation with a message, the newest first; it
 * is read again each time the page is shown, when a message arrives and on RefreshChatEvent.
 */
public class ChatAllHistoryFragment extends Fragment {
    private RecyclerView recyclerView;
    private ChatAllHistoryFragmentAdapter adapter;
    /**
     * The adapter is changed only on the UI thread, so arrivals are passed there; with no activity
     * attached the arrival is dropped, and the next onResume reloads anyway.
     */
    private final EMMessageListener messageListener = messages -> {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::refresh);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new ChatAllHistoryFragmentAdapter(inflater.getContext());
        recyclerView.setAdapter(adapter);
        MyApplication.getBus().register(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getBus().unregister(this);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * Called by the app bus on the main thread for each RefreshChatEvent posted while the view
     * exists.
     */
    public void onEventMainThread(RefreshChatEvent event) {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        // refresh or refreshPage can be called before onCreateView; then nothing is built, and
        // onResume loads the list later.
        if (adapter == null) {
            return;
        }
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Besides hiding empty conversations, this filter keeps lastTime valid, since lastTime
            // reads the last element of the message list.
            if (!conversation.getAllMessages().isEmpty()) {
                list.add(conversation);
            }
        }
        // b is compared to a, so the order is descending: last times 100 and 250 put the 250
        // conversation first.
        Collections.sort(list, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        adapter.setConversations(list);
    }

    /** Reloads and goes back to the top of the list. */
    public void refreshPage() {
        refresh();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Takes the last element of the message list as the newest message; the list must not be
     * empty.
     */
    private static long lastTime(EMConversation conversation) {
        List<EMMessage> messages = conversation.getAllMessages();
        return messages.get(messages.size() - 1).getMsgTime();
    }
}
