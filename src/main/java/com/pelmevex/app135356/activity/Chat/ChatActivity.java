package com.pelmevex.app135356.activity.Chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.databinding.ImTestItemBinding;
import com.pelmevex.app135356.easemob.utils.ChatMessageSender;
import com.qianfanyun.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat with one user: the conversation's messages, and a box to send text. Opening it marks the
 * conversation read. Extras: uid, nickname, headimagename; from a meet pair also is_join,
 * isShowMeetTips and isFromPaiFriend, which go with each message sent.
 */
public class ChatActivity extends BaseActivity {

    /**
     * Uid of the user the open chat is with.
     */
    public static String toUserUid;

    private String nickname;
    private String avatar;
    private int isJoin;
    private boolean isShowMeetTips;
    private boolean isFromPaiFriend;
    private EditText contentView;
    private RecyclerView listView;
    private final MessageAdapter adapter = new MessageAdapter();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        toUserUid = getIntent().getStringExtra("uid");
        nickname = getIntent().getStringExtra("nickname");
        avatar = getIntent().getStringExtra("headimagename");
        Object join = getIntent().getExtras() == null ? null : getIntent().getExtras().get("is_join");
        isJoin = join instanceof Number ? ((Number) join).intValue() : 0;
        isShowMeetTips = getIntent().getBooleanExtra("isShowMeetTips", false);
        isFromPaiFriend = getIntent().getBooleanExtra("isFromPaiFriend", false);

        ((TextView) findViewById(R.id.tv_title)).setText(nickname);
        contentView = findViewById(R.id.et_content);
        listView = findViewById(R.id.recyclerView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        showMessages();
    }

    @Override
    public void setAppTheme() {
    }

    /** Sends the typed text (trimmed); blank text is not sent. */
    private void sendText() {
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(toUserUid)) {
            return;
        }
        ChatMessageSender.sendTextMessage(content, EMMessage.ChatType.Chat, toUserUid, nickname, avatar, isJoin,
                isShowMeetTips ? 1 : 0, isFromPaiFriend, null);
        contentView.setText("");
        showMessages();
    }

    private void showMessages() {
        if (TextUtils.isEmpty(toUserUid)) {
            return;
        }
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(toUserUid, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        adapter.messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        listView.scrollToPosition(Math.max(adapter.getItemCount() - 1, 0));
    }

    /** What a message row shows: its text, "[图片]" for an image, a share card's title. */
    static String textOf(EMMessage message) {
        String shareTitle = message.getStringAttribute("share_title", "");
        if (!shareTitle.isEmpty()) {
            return "[分享] " + shareTitle;
        }
        if (message.getBody() instanceof EMImageMessageBody) {
            return "[图片]";
        }
        return message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
    }

    private static class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<EMMessage> messages = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImTestItemBinding binding = ImTestItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EMMessage message = messages.get(position);
            ImTestItemBinding binding = ImTestItemBinding.bind(holder.itemView);
            binding.msgText.setText(textOf(message));
            binding.msgText.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
