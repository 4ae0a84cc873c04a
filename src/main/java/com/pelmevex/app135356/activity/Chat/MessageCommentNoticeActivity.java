/*
 * Pages comment notices into MessageCommentAdapter, using the adapter's last id as the cursor for
 * the next request. The adapter gets a main-looper Handler, and any message it sends there starts
 * another load. Footer state moves to 1103 when a request starts, to 1104 after a non-empty page
 * and to 1106 on any error.
 */
package com.pelmevex.app135356.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.activity.Chat.adapter.MessageCommentAdapter;
import com.pelmevex.app135356.entity.chat.ChatMessageEntity;
import com.qianfanyun.base.base.BaseActivity;

import java.util.ArrayList;

import api.MessageNoticeApi;
import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * The comment notices, newest first; the footer loads the older ones (1104) or retries a failed page (1103).
 */
public class MessageCommentNoticeActivity extends BaseActivity {

    private MessageCommentAdapter adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("评论通知");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageCommentAdapter(this, new ArrayList<>(), new Handler(Looper.getMainLooper(), msg -> {
            loadNotices();
            return true;
        }));
        recyclerView.setAdapter(adapter);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The SimpleScreen header sits on top; the list gets weight 1 with zero height, so it
        // fills the rest of the screen.
        root.addView(SimpleScreen.content(this, "评论通知", null));
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadNotices();
    }

    private void loadNotices() {
        // Set before every request; a null or empty page leaves it at 1103.
        adapter.setFooterState(1103);
        // 0 asks for the first page; after that the adapter's last id marks where the next page
        // starts.
        int lastId = adapter.getMessages().isEmpty() ? 0 : adapter.getLastId();
        ApiClient.getInstance().create(MessageNoticeApi.class).getCommentNotices(lastId)
                .enqueue(new ApiCallback<ChatMessageEntity>() {
                    @Override
                    public void onSuc(ChatMessageEntity response) {
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            adapter.setFooterState(1104);
                        }
                        // A null page is appended as an empty list, so the adapter never receives
                        // null.
                        adapter.appendMessages(response.getData() == null ? new ArrayList<>() : response.getData());
                    }

                    @Override
                    public void onOtherRet(ChatMessageEntity response, int ret) {
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onFail(Call<ChatMessageEntity> call, Throwable t, int httpCode) {
                        adapter.setFooterState(1106);
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }
}
