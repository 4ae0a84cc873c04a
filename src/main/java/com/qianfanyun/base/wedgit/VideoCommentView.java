/*
 * Opens a comment dialog over the top activity and posts the entered text, as a comment on a video
 * or as a reply to a comment. showComment builds an AlertDialog with a text field whose hint
 * depends on whether a user is being replied to, and Send trims the text and passes it to send.
 * send picks the endpoint by commentType and enqueues the call with Retrofit. On success it hands
 * the returned entity to the callback; any failure shows a toast.
 */
package com.qianfanyun.base.wedgit;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The comment box of a video: a comment on the video (replyId 0) or a reply to a comment; content is what is
 * replied to, the box starts empty.
 */
public class VideoCommentView {

    /**
     * What is commented: 1 a paid-content video, 0 a Pai moment (its replies).
     */
    public int commentType;
    /**
     * Receives the server's reply entity after a successful post; it stays null until a setter is
     * called.
     */
    private Function1<PaiReplyCallBackEntity, Unit> onReplySuccess;

    public void setOnReplySuccess(Function1<PaiReplyCallBackEntity, Unit> onReplySuccess) {
        this.onReplySuccess = onReplySuccess;
    }

    /**
     * Writes the same field as setOnReplySuccess, so whichever setter is called last wins.
     */
    public void setOnReplyListener(Function1<PaiReplyCallBackEntity, Unit> onReplyListener) {
        this.onReplySuccess = onReplyListener;
    }

    public void showComment(FragmentManager fragmentManager, final int videoId, final int replyId, String replyUserName,
                            String content, boolean anonymous, int position) {
        // The dialog needs an activity context, so the current top activity is used rather than
        // the application context.
        final Context context = ActivityUtils.getTopActivity();
        final EditText input = new EditText(context);
        // An empty or null user name gives the plain comment hint; otherwise the hint names the
        // user being replied to.
        input.setHint(TextUtils.isEmpty(replyUserName) ? "写评论..." : "回复" + replyUserName);
        new AlertDialog.Builder(context)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // Blank input is not sent; AlertDialog closes after the button click anyway,
                    // so the user has to open the box again.
                    if (text.isEmpty()) {
                        Toast.makeText(context, "请输入评论内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    send(context, videoId, replyId, text);
                })
                .show();
    }

    private void send(final Context context, int videoId, int replyId, String text) {
        Map<String, Object> body = new HashMap<>();
        // The map is sent only on the commentType 1 path; the other path passes the id, reply id
        // and text as separate arguments.
        body.put("type", commentType);
        body.put("id", videoId);
        body.put("reply_id", replyId);
        body.put("content", text);
        Call<BaseEntity<PaiReplyCallBackEntity>> call = commentType == 1 ? ApiClient.getInstance().create(CommentService.class).reply(body)
                : ApiClient.getInstance().create(PaiService.class).replyPai(videoId, replyId, text);
        call.enqueue(new Callback<BaseEntity<PaiReplyCallBackEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<PaiReplyCallBackEntity>> call, Response<BaseEntity<PaiReplyCallBackEntity>> response) {
                BaseEntity<PaiReplyCallBackEntity> result = response.body();
                // Success needs a parsed body, a ret of 0 and non-null data; an HTTP error body
                // parses to null and falls to the else branch.
                if (result != null && result.getRet() == 0 && result.getData() != null) {
                    if (onReplySuccess != null) {
                        onReplySuccess.invoke(result.getData());
                    }
                } else {
                    // The server's message is preferred, with a generic failure text when there is
                    // none.
                    Toast.makeText(context, result != null && result.getText() != null ? result.getText() : "评论失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<PaiReplyCallBackEntity>> call, Throwable t) {
                // Network or parse failures show the generic failure text and do not call the
                // callback.
                Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Retrofit service for the video reply endpoint; the path is resolved against ApiClient's base
     * URL and the map is sent as the request body.
     */
    interface CommentService {

        @POST("video/reply")
        Call<BaseEntity<PaiReplyCallBackEntity>> reply(@Body Map<String, Object> body);
    }
}
