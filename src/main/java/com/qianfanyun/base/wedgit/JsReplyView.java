/*
 * Shows the reply box as an AlertDialog with one text field, then posts the reply to forum/reply
 * through Retrofit with the thread, forum and reply ids. On a response with ret 0 it tells the
 * optional OnReplyListener, parsing the returned data as PaiReplyCallBackEntity. When the config
 * names a callback, it also calls that function in the web page with the returned data. Every
 * outcome is shown as a toast.
 */
package com.qianfanyun.base.wedgit;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

import java.util.HashMap;
import java.util.Map;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import webview.IWebView;

/**
 * The reply box of a web post page. The reply is sent to the server; when the page named a
 * callback, the page is told the result through it.
 */
public class JsReplyView {

    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity replyEntity);
    }

    private OnReplyListener onReplyListener;

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    public void showReply(FragmentManager fragmentManager, ReplyConfig config, IWebView webView, boolean showKeyboard, int rpid,
                          int forumId, int tid, String pageTitle, String userId, String placeholder, String threadTitle,
                          Map<String, String> toReplyUser) {
        showReplyView(fragmentManager, config, webView, showKeyboard, rpid, forumId, tid, pageTitle, userId, placeholder,
                threadTitle, toReplyUser, true, null);
    }

    public void showReplyView(FragmentManager fragmentManager, final ReplyConfig config, final IWebView webView, boolean showKeyboard,
                              final int rpid, final int forumId, final int tid, String pageTitle, String userId, String placeholder,
                              String threadTitle, final Map<String, String> toReplyUser, boolean closeAfterSend,
                              PaiPublishZhuanFaEntity zhuanFaEntity) {
        final Context context = webView.getIView().getContext();
        final EditText input = new EditText(context);
        // The config's placeholder is used when it is non-empty; otherwise the caller's
        // placeholder becomes the hint.
        input.setHint(!TextUtils.isEmpty(config.contentPlaceholder) ? config.contentPlaceholder : placeholder);
        // A non-null prefix replaces the page title, with the suffix appended when present: prefix
        // A with suffix null gives A. A null prefix always falls back to pageTitle, even when a
        // suffix is set.
        String title = config.page_title_pre == null ? pageTitle
                : config.page_title_pre + (config.page_title_after == null ? "" : config.page_title_after);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", null)
                .show();
        // The send listener is attached after show(), because the button exists only then. It
        // replaces the builder's auto-dismiss, so the dialog stays open when the empty-content
        // check fails.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                    String text = input.getText().toString().trim();
                    // A content value of 1 makes the text required; the text is trimmed first, so
                    // whitespace alone counts as empty.
                    if (config.content == 1 && text.isEmpty()) {
                        Toast.makeText(context, "请输入回复内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    send(context, webView, config, tid, forumId, rpid, text, toReplyUser);
                });
    }

    private void send(final Context context, final IWebView webView, final ReplyConfig config, int tid, int forumId, int rpid,
                      String text, Map<String, String> toReplyUser) {
        Map<String, Object> body = new HashMap<>();
        body.put("tid", tid);
        body.put("fid", forumId);
        body.put("rpid", rpid);
        body.put("content", text);
        body.put("hide_user", config.hideUser);
        // These entries are added after the fixed keys, so an entry with the same name, such as
        // tid or content, overrides the fixed value.
        if (toReplyUser != null) {
            body.putAll(toReplyUser);
        }
        ApiClient.getInstance().create(ReplyService.class).reply(body).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> result = response.body();
                // A null body, which Retrofit gives for an HTTP error status, counts as a failure.
                // The toast then shows the server's text when there is one, and a generic failure
                // message otherwise.
                boolean ok = result != null && result.getRet() == 0;
                Toast.makeText(context, ok ? "回复成功" : result != null && result.getText() != null ? result.getText() : "回复失败",
                        Toast.LENGTH_SHORT).show();
                if (ok && onReplyListener != null) {
                    // Empty data still gives the listener a blank entity, so the listener hears of
                    // every successful reply.
                    onReplyListener.onReply(TextUtils.isEmpty(result.getData()) ? new PaiReplyCallBackEntity()
                            : com.alibaba.fastjson.JSON.parseObject(result.getData(), PaiReplyCallBackEntity.class));
                }
                if (ok && !TextUtils.isEmpty(config.callBackName)) {
                    // The data is encoded as a JSON string literal, so the page function receives
                    // it quoted and escaped; for example, name onReply with data abc runs
                    // onReply("abc").
                    webView.evaluateJs(config.callBackName + "(" + com.alibaba.fastjson.JSON.toJSONString(result.getData()) + ")");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                Toast.makeText(context, "回复失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A Retrofit interface built through ApiClient; the map is sent as the request body.
     */
    interface ReplyService {

        @POST("forum/reply")
        Call<BaseEntity<String>> reply(@Body Map<String, Object> body);
    }
}
