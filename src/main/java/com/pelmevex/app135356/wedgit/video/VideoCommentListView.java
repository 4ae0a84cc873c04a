/*
 * Opens a dialog two thirds of the screen tall with a count title, a scrolling list of reply rows
 * and an input bar, then fetches replies for targetId and appends them as rows. Sending needs a
 * logged-in session and non-blank text; a successful send clears the input, puts the returned
 * reply at the top, raises the count and calls replyCallback. dialog, title, list and replyNum are
 * fields that each show call replaces, so network callbacks write into the views of the latest
 * call.
 */
package com.pelmevex.app135356.wedgit.video;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.util.NavigationHelper;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;
import session.UserSession;

/**
 * The replies of a video moment in a panel over it, newest first, with a box to reply; each reply sent is
 * shown first and told to replyCallback.
 */
public class VideoCommentListView {

    public interface ReplyCallback {
        void onReply(PaiReplyCallBackEntity replyEntity);
    }

    /**
     * Public so the caller can set it at any time; it is read when a send succeeds, and null skips
     * the call.
     */
    public ReplyCallback replyCallback;
    private Dialog dialog;
    private TextView title;
    private LinearLayout list;
    /**
     * Starts from the count passed to show and rises by one per successful send; the title is
     * redrawn from it.
     */
    private int replyNum;

    public void show(final Context context, FragmentManager fragmentManager, final int targetId, int replyNum, int sourceType,
                     String content, int anonymousType, String replyToName, CommonUserEntity author) {
        this.replyNum = replyNum;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // 12dp in pixels, truncated; e.g. 36 at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        panel.addView(title);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setHint("回复 " + replyToName);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            // A guest is sent to login and nothing is posted; the typed text stays in the box.
            if (!UserSession.getInstance().isLogin()) {
                NavigationHelper.toLogin(context);
                return;
            }
            // Trimmed first, so text of only spaces counts as empty and gets a toast instead of
            // being sent.
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(context, "请输入评论内容", Toast.LENGTH_SHORT).show();
                return;
            }
            send(context, targetId, text, input);
        });
        bar.addView(send);
        panel.addView(bar);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels * 2 / 3));
        // The title is set before the dialog shows, so the passed count is visible while replies
        // load.
        showCount();
        dialog.show();
        // Runs after the dialog is shown; rows appear whenever the response arrives.
        load(context, targetId);
    }

    private void showCount() {
        title.setText(replyNum == 0 ? "暂无评论" : replyNum + "条评论");
    }

    private void load(final Context context, int targetId) {
        ApiClient.getInstance().create(PaiService.class).getPaiReplyList(String.valueOf(targetId), 1, "0", 0)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        // Missing data or feed leaves the list as it is and the title keeps the
                        // passed count.
                        if (response.getData() == null || response.getData().getFeed() == null) {
                            return;
                        }
                        for (ModuleItemEntity item : response.getData().getFeed()) {
                            // Each item's data is turned into JSON text and parsed back to get a
                            // JSONObject whatever its type, then read by field name in addRow;
                            // rows keep feed order.
                            addRow(context, JSON.parseObject(JSON.toJSONString(item.getData())), false);
                        }
                    }
                });
    }

    /** A reply as "name：text". */
    private void addRow(Context context, JSONObject reply, boolean first) {
        // Without a user object the row is only the content, with no name or colon; e.g. username
        // "n" and content "hi" give "n：hi".
        JSONObject user = reply.getJSONObject("user");
        TextView row = new TextView(context);
        row.setText((user == null ? "" : user.getString("username") + "：") + reply.getString("content"));
        // first puts the row at index 0, above the loaded ones; otherwise it goes last.
        list.addView(row, first ? 0 : list.getChildCount());
    }

    private void send(final Context context, int targetId, String text, final EditText input) {
        ApiClient.getInstance().create(PaiService.class).replyPai(targetId, 0, text)
                .enqueue(new ApiCallback<BaseEntity<PaiReplyCallBackEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiReplyCallBackEntity> response) {
                        // Cleared only on success, so a failed send leaves the text in place.
                        input.setText("");
                        PaiReplyCallBackEntity result = response.getData();
                        // The row is added only when the response carries reply data, but the
                        // count rises and the callback runs either way, possibly with a null
                        // result.
                        if (result != null && result.getReply() != null && result.getReply().getData() != null) {
                            addRow(context, (JSONObject) JSON.toJSON(result.getReply().getData()), true);
                        }
                        replyNum++;
                        showCount();
                        if (replyCallback != null) {
                            replyCallback.onReply(result);
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiReplyCallBackEntity>> call, Throwable t, int httpCode) {
                        // A failure changes nothing but shows a toast.
                        Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
