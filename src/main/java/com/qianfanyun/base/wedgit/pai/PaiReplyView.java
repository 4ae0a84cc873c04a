/*
 * One fragment is reused: show stores the target id and adds the fragment only when it is not
 * already added. The send button is rewired after showing, so a tap checks the text without
 * closing the dialog. A successful reply clears the box, closes the dialog and passes the returned
 * entity on.
 */
package com.qianfanyun.base.wedgit.pai;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * The reply box of a moment: sends the text typed as a reply to the moment and hands the reply back.
 * An empty text is not sent.
 */
public class PaiReplyView extends DialogFragment {

    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity callBackEntity);
    }

    /**
     * Id of the moment being replied to, set by show before the dialog is built; it is a plain
     * field, so a re-created fragment has 0.
     */
    private int sideId;
    private OnReplyListener onReplyListener;

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    public void show(FragmentManager fragmentManager, int sideId) {
        this.sideId = sideId;
        // A second show while the fragment is already added only updates sideId, so the next send
        // goes to the new moment.
        if (!isAdded()) {
            show(fragmentManager, "pai_reply");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(requireContext());
        input.setHint("写评论...");
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", null)
                .create();
        // The button is fetched in the show listener because AlertDialog creates its buttons on
        // show. Replacing its listener stops the automatic dismiss, so an empty text keeps the box
        // open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(requireContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                return;
            }
            send(text, input);
        }));
        return dialog;
    }

    private void send(String text, final EditText input) {
        ApiClient.getInstance().getService(PaiService.class).replyPai(sideId, 0, text)
                .enqueue(new ApiCallback<BaseEntity<PaiReplyCallBackEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiReplyCallBackEntity> response) {
                        input.setText("");
                        // dismissAllowingStateLoss lets the box close even when the reply arrives
                        // after the activity has saved its state.
                        dismissAllowingStateLoss();
                        // A reply without data still closes the box but never reaches the
                        // listener.
                        if (onReplyListener != null && response.getData() != null) {
                            onReplyListener.onReply(response.getData());
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiReplyCallBackEntity>> call, Throwable t, int httpCode) {
                        Toast.makeText(input.getContext(), "评论失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
