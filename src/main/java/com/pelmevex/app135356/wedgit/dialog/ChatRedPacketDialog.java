/*
 * Inflates the red packet layout, binds its views, fills them from the packet and picks a state
 * from the status. An openable packet shows the open button and large wishes; any other shows the
 * small wishes and a reason. Tapping the gold view sends the open request, and the response shows
 * either the amount taken or the server's reason. A successful open also marks the packet as taken
 * in the chat's stored message. The detail link closes the dialog and opens the details screen.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.redpacket.RedPacketDetailsActivity;
import com.qianfanyun.base.apiservice.PackageService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import butterknife.ButterKnife;
import callback.ApiCallback;
import network.ApiClient;

/**
 * A red packet of a chat: the sender and the wishes. One that can still be opened (status 0 or 1) shows the open
 * button, which takes the user's share and shows it; one already taken (2), all taken (3) or expired (4) says so.
 * Both offer the packet's details.
 */
public class ChatRedPacketDialog extends Dialog {

    ImageView ivClose;
    ConstraintLayout rlOpenRedPacket;
    SimpleDraweeView smvAvatar;
    TextView tvName;
    TextView tvWishes;
    TextView tvFailureReason;
    ImageView goldRotationView;
    ConstraintLayout llGetMoney;
    TextView tvMoney;
    TextView tvIntoWallet;
    TextView tvDetail;
    TextView tvWishesBig;
    FrameLayout rlRoot;

    public ChatRedPacketDialog(Context context, ChatRedPacketEntity packet) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_red_packet, null, false);
        setContentView(view);
        // The fields are used right after this, so the bind must run before any of them is
        // touched.
        ButterKnife.bind(this, view);
        // Joining with "" turns a null avatar into the text "null" rather than passing null to
        // Uri.parse.
        smvAvatar.setImageURI(Uri.parse("" + packet.getUserAvatar()));
        tvName.setText(packet.getUserName());
        tvWishes.setText(packet.getMsg());
        tvWishesBig.setText(packet.getMsg());
        // The amount panel stays hidden until an open succeeds.
        llGetMoney.setVisibility(View.GONE);
        boolean canOpen = packet.getStatus() == 0 || packet.getStatus() == 1;
        rlOpenRedPacket.setVisibility(canOpen ? View.VISIBLE : View.GONE);
        tvWishesBig.setVisibility(canOpen ? View.VISIBLE : View.GONE);
        tvWishes.setVisibility(canOpen ? View.GONE : View.VISIBLE);
        tvFailureReason.setVisibility(canOpen ? View.GONE : View.VISIBLE);
        // The packet's own failure message wins. Otherwise status 2 reads as already taken, 3 as
        // all gone, and 4 or any other value as expired. An openable packet gets this text too,
        // but it stays hidden.
        tvFailureReason.setText(!TextUtils.isEmpty(packet.getFailureMsg()) ? packet.getFailureMsg()
                : packet.getStatus() == 2 ? "你已领取该红包" : packet.getStatus() == 3 ? "手慢了，红包派完了" : "该红包已过期");
        ivClose.setOnClickListener(v -> dismiss());
        View.OnClickListener details = v -> {
            dismiss();
            // Only tvDetail uses this listener; the close icon just dismisses.
            context.startActivity(new Intent(context, RedPacketDetailsActivity.class).putExtra("pid", packet.getPid()));
        };
        goldRotationView.setOnClickListener(v -> open(packet));
        tvDetail.setOnClickListener(details);
    }

    /** Takes the user's share of the packet: it goes into the wallet and is shown; a refusal shows its reason. */
    private void open(ChatRedPacketEntity packet) {
        ApiClient.getInstance().getService(PackageService.class).openRedPacket(packet.getPid())
                .enqueue(new ApiCallback<BaseEntity<RedPacketShareEntity.ListBean>>() {
                    @Override
                    public void onSuc(BaseEntity<RedPacketShareEntity.ListBean> response) {
                        // Switches to the taken state: the open button and large wishes go, and
                        // the small wishes and the amount, followed by "元", appear.
                        rlOpenRedPacket.setVisibility(View.GONE);
                        tvWishesBig.setVisibility(View.GONE);
                        tvWishes.setVisibility(View.VISIBLE);
                        llGetMoney.setVisibility(View.VISIBLE);
                        tvMoney.setText(response.getData().getAmount() + "元");
                        // The chat message is marked only after the server has returned the share.
                        markTaken(packet);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<RedPacketShareEntity.ListBean> response, int ret) {
                        rlOpenRedPacket.setVisibility(View.GONE);
                        tvWishesBig.setVisibility(View.GONE);
                        tvWishes.setVisibility(View.VISIBLE);
                        tvFailureReason.setVisibility(View.VISIBLE);
                        // Another result code shows the response text as the reason in place of
                        // the open button.
                        tvFailureReason.setText(response.getText());
                    }
                });
    }

    /** The chat's message of the packet reads as taken (status 2) from now on; the chat reloads it. */
    private static void markTaken(ChatRedPacketEntity packet) {
        // The conversation type follows the packet's target type: group chat for a group target,
        // one-to-one chat otherwise.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(packet.getEid(),
                packet.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP
                        ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, false);
        // A missing conversation or message leaves everything unchanged and posts no event.
        EMMessage message = conversation == null ? null : conversation.getMessage(packet.getEmMessageId(), false);
        if (message != null) {
            // The attribute holds the packet as a JSON object. A missing one reads as "{}", so the
            // status is written into a new object.
            JSONObject redPacket = JSON.parseObject(message.getStringAttribute("red_packet", "{}"));
            redPacket.put("red_packet_status", 2);
            message.setAttribute("red_packet", redPacket.toJSONString());
            // Posts RefreshChatEvent so the chat's views pick up the changed message.
            MyApplication.getBus().post(new RefreshChatEvent());
        }
    }
}
