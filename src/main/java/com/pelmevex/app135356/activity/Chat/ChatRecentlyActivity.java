/*
 * Builds the recent-chat list once from the Hyphenate conversation store and shows it under a
 * fixed first row. The multi-choice picks live in chosen, which the title button, the row taps and
 * the group picker's result all edit. The activity is an event-bus subscriber from init until
 * onDestroy, and a ShareSuccessEvent closes it.
 */
package com.pelmevex.app135356.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.entity.my.ChatRecentlysEntity;
import com.pelmevex.app135356.event.chat.ShareSuccessEvent;
import com.pelmevex.app135356.fragment.chat.adapter.ChatAllHistoryFragmentAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.chat.ChatRecentlyEntity;
import com.qianfanyun.base.entity.event.chat.ShareChatEvent;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ChatShareHelper;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the chats the share in "entity" goes to: 选择群聊 (the user's groups, ShareGroupActivity), then the recent
 * conversations, newest first. A tapped chat opens the share dialog. 多选 turns taps into picks; the group picker
 * then adds its picks, and 完成(n) opens the dialog for all of them. Once shared, the pickers close.
 */
public class ChatRecentlyActivity extends BaseActivity {

    /**
     * Request code for the group picker; onActivityResult accepts results only under this code.
     */
    private static final int REQUEST_GROUPS = 1;

    private ShareEntity shareEntity;
    /**
     * Starts false; the title button sets it and nothing here clears it, so multi mode lasts until
     * the screen closes.
     */
    private boolean isMultiChoose;
    /**
     * Recent conversations, newest first; list row n shows chats.get(n - 1).
     */
    private final List<ChatRecentlyEntity> chats = new ArrayList<>();
    /**
     * Current picks, matched by uid through indexOf, kept in the order they were tapped or
     * returned by the group picker.
     */
    private final List<ChatRecentlyEntity> chosen = new ArrayList<>();
    private TextView rightTitleView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_group);
        // Registered so onEvent receives ShareSuccessEvent; onDestroy unregisters.
        MyApplication.getBus().register(this);
        shareEntity = (ShareEntity) getIntent().getSerializableExtra("entity");
        setBaseBackToolbar((Toolbar) findViewById(R.id.tool_bar), "选择聊天");
        rightTitleView = findViewById(R.id.tv_right_title);
        // The first tap only enters multi mode and redraws every row so the check marks follow
        // chosen. Later taps open one share dialog for all picks, and do nothing while chosen is
        // empty. adapter is assigned further down, which works because the listener runs only
        // after init.
        rightTitleView.setOnClickListener(v -> {
            if (!isMultiChoose) {
                isMultiChoose = true;
                adapter.notifyDataSetChanged();
                showChosen();
            } else if (!chosen.isEmpty()) {
                ChatShareHelper.showShareDialog(this, getSupportFragmentManager(), chosen, shareEntity, true);
            }
        });
        // Filled before the adapter is attached, so the first layout already has every row.
        loadChats();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatsAdapter();
        recyclerView.setAdapter(adapter);
        showChosen();
    }

    /**
     * Keeps conversations that have at least one message and are not the wallet conversation, then
     * sorts them by last message time, newest first: last times 300, 100 and 200 come out as 300,
     * 200, 100.
     */
    private void loadChats() {
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (!conversation.getAllMessages().isEmpty()
                    && !ChatAllHistoryFragmentAdapter.WALLET_CONVERSATION.equals(conversation.conversationId())) {
                conversations.add(conversation);
            }
        }
        // Comparing b to a reverses the order; lastTime cannot hit an empty list because empty
        // conversations were filtered out above.
        Collections.sort(conversations, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        for (EMConversation conversation : conversations) {
            boolean group = conversation.getType() == EMConversation.EMConversationType.GroupChat;
            String name = "";
            String avatar = "";
            // Walks the messages oldest to newest, so the latest attribute wins; passing the
            // current value as the default keeps it when a message lacks the key. Sent messages
            // name the other side through to_nickname and to_avatar. Received ones count only in
            // one-to-one chats, so a group's name comes from sent messages alone.
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.direct() == EMMessage.Direct.SEND) {
                    name = message.getStringAttribute("to_nickname", name);
                    avatar = message.getStringAttribute("to_avatar", avatar);
                } else if (!group) {
                    name = message.getStringAttribute("nickname", name);
                    avatar = message.getStringAttribute("avatar", avatar);
                }
            }
            // A conversation with no name found falls back to its id; chat type is 1 for groups
            // and 0 otherwise, the value openGroups filters on.
            chats.add(new ChatRecentlyEntity(conversation.conversationId(),
                    TextUtils.isEmpty(name) ? conversation.conversationId() : name, avatar, group ? 1 : 0));
        }
    }

    /**
     * Time of the last message in the list; the conversation must not be empty.
     */
    private static long lastTime(EMConversation conversation) {
        List<EMMessage> messages = conversation.getAllMessages();
        return messages.get(messages.size() - 1).getMsgTime();
    }

    /**
     * Shows 多选 outside multi mode; inside it, 完成 with no picks and 完成(3) with three.
     */
    private void showChosen() {
        if (!isMultiChoose) {
            rightTitleView.setText("多选");
        } else {
            rightTitleView.setText(chosen.isEmpty() ? "完成" : "完成(" + chosen.size() + ")");
        }
    }

    /**
     * Linear search of chosen by uid; returns -1 when the uid is absent.
     */
    private int indexOf(String uid) {
        for (int i = 0; i < chosen.size(); i++) {
            if (chosen.get(i).getUid().equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Single mode just opens the group picker. Multi mode passes the uids of the groups already
     * chosen and the total pick count, then waits for a result.
     */
    private void openGroups() {
        Intent intent = new Intent(this, ShareGroupActivity.class);
        intent.putExtra("shareEntity", shareEntity);
        if (!isMultiChoose) {
            startActivity(intent);
            return;
        }
        ArrayList<String> groups = new ArrayList<>();
        for (ChatRecentlyEntity chat : chosen) {
            if (chat.getChatType() == 1) {
                groups.add(chat.getUid());
            }
        }
        intent.putExtra("isMultiChoose", true);
        intent.putStringArrayListExtra("entity", groups);
        intent.putExtra("chooseNum", chosen.size());
        startActivityForResult(intent, REQUEST_GROUPS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data changes nothing; returned picks are appended to
        // chosen and the label recounts.
        if (requestCode == REQUEST_GROUPS && resultCode == RESULT_OK && data != null) {
            ChatRecentlysEntity picks = (ChatRecentlysEntity) data.getSerializableExtra("entity");
            chosen.addAll(picks.getList());
            showChosen();
        }
    }

    /**
     * Arrives after a share succeeds; it forwards ShareChatEvent on the bus, then closes this
     * screen.
     */
    public void onEvent(ShareSuccessEvent event) {
        MyApplication.getBus().post(new ShareChatEvent());
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * Row 0 is the 选择群聊 entry and is never checked; every later row is a chat, offset by one.
     */
    private class ChatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code: a CheckedTextView with 14dp padding and 15sp text.
            CheckedTextView row = new CheckedTextView(ChatRecentlyActivity.this);
            int padding = DensityUtils.dp2px(ChatRecentlyActivity.this, 14);
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CheckedTextView row = (CheckedTextView) holder.itemView;
            if (position == 0) {
                row.setText("选择群聊");
                row.setChecked(false);
                row.setOnClickListener(v -> openGroups());
                return;
            }
            final ChatRecentlyEntity chat = chats.get(position - 1);
            row.setText(chat.getUserName());
            // The check state is read from chosen on each bind, so a row scrolled back into view
            // shows the current picks.
            row.setChecked(isMultiChoose && indexOf(chat.getUid()) >= 0);
            // Single mode shares straight to this one chat; multi mode toggles it in chosen. index
            // < 0 means it was just added, so the row becomes checked.
            row.setOnClickListener(v -> {
                if (!isMultiChoose) {
                    ChatShareHelper.showShareDialog(ChatRecentlyActivity.this, getSupportFragmentManager(),
                            Collections.singletonList(chat), shareEntity, false);
                    return;
                }
                int index = indexOf(chat.getUid());
                if (index >= 0) {
                    chosen.remove(index);
                } else {
                    chosen.add(chat);
                }
                row.setChecked(index < 0);
                showChosen();
            });
        }

        @Override
        public int getItemCount() {
            // One extra row for 选择群聊.
            return chats.size() + 1;
        }
    }
}
