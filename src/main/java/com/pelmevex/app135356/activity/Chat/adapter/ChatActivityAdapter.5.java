package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.ChatActivity;
import com.pelmevex.app135356.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app135356.util.ChatTimeFormatter;
import com.pelmevex.app135356.util.SmileUtils;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.ChatShareHelper;
import com.qianfanyun.base.util.SpanLinkUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import clicklistener.NoDoubleClickListener;
import messagefilter.MessageFilter;
import messagestore.MessageDao;
import timeutil.TimeUtils;
import session.UserSession;

/**
 * RecyclerView adapter over QfMessage items. getItemViewType maps each message to an int type from
 * its type, direction and extension keys, and the bind methods fill the matching holders.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so it is shared by every adapter instance and used for resources and popups.
     */
    public static Context appContext;
    public static final int REFRESH_MESSAGE = 2;
    public static final int TYPE_SYSTEM=15;
    public static final int TYPE_RED_PACKET=16;
    public static final int TYPE_CARD=17;
    public static final int TYPE_ENCOUNTER=18;
    public static final int TYPE_SENT_CMD_PAIR=19;
    /**
     * Hashtable so timer entries can be added and removed from more than one thread.
     */
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> keyList = new ArrayList<>();
    public final List<String> secondKeyList = new ArrayList<>();
    public ItemListener itemListener = null;
    public Map<String, ItemListener> itemListenerMap = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> receivedVoiceHolderMap = new HashMap<>();
    public List<QfMessage> messages = new ArrayList<>();
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String primaryText;
    public final String secondaryText;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final Handler handler;
    public final String nickname;
    public final String eid;
    public boolean flagEnabled;
    public final ClipboardManager clipboardManager;
    public final float firstSize;
    public final float secondSize;
    public final float thirdSize;
    public final float fourthSize;

    public Context getContext() {
        return appContext;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        QfMessage message = messages.get(position);
        // A null entry gets view type -1, which no other branch returns.
        if (message==null){
            return -1;
        }
        try {
            // Checked before everything else, so a message with a non-empty meet_tips is always
            // type 41 whatever its type or other extensions. A failure reading the extension is
            // ignored and classification carries on.
            String meetTips = message.getStringExt("meet_tips");
            if (!StringUtils.isEmpty(meetTips)) {
                return 41;//遇见
            }
        } catch (Exception e) {

        }

        // Plain messages are decided before the type switch, so only direction matters for them: 0
        // for direct 0, 1 otherwise.
        if (MessageFilter.isPlainMessage(message)) {
            if (message.getDirect() == 0) {
                return 0;
            }
            return 1;
        }

        // Only types 0 (when no sys_msg key is present) and 1 get past this switch to the
        // extension checks below. Every other type returns inside it, and the default branch
        // catches all unlisted types.
        switch (message.getType()) {
            case -1:
                return 40;
            case 0:
                //系统消息
                if (message.containsKey("sys_msg")) {
                    return 27;

                }
                break;
            case 1:
                break;

            case 2:
            {
                if (message.getDirect() == 0) {
                    return 3;
                }
                return 2;
            }
            case 3:
            {
                if (message.getDirect() == 0) {
                    return 7;
                }
                return 6;

            }
            case 4:
            {
                if (message.getDirect() == 0) {
                    return 9;
                }
                return 8;
            }
            case 5:
            {
                if (message.getDirect() == 0) {
                    return 5;
                }
                return 4;
            }
            default: {
                if (message.getDirect() == 0) {
                    return 0;
                }
                return 1;
            }


        }
        //敏感词提醒
        if (message.containsKey("sensitive_hint")) {
            return 42;
        }

        // Order decides ties. A message with both red_packet and card keys is a red packet, and
        // sayHi or encounter count only when none of the earlier keys is present.
        if (message.containsKey("red_packet")) {//红包消息
            if (message.getDirect() == 0) {
                return 25;//接收红包消息
            }
            return 26;//发送红包消息
        } else if (message.containsKey("card")) {//名片消息
            if (message.getDirect() == 0) {
                return 23;//接受名片消息
            }
            return 24;//发送名片消息
        } else if (message.containsKey("sayHi") && !TextUtils.isEmpty(message.getStringExt("sayHi"))) {//打招呼
            if (message.getDirect() == 0) {
                return 20;//接收打招呼消息
            }
            return 21;//发送打招呼消息
        } else if (message.containsKey("encounter") && message.getJsonObjectExt("encounter") != null && message.getJsonObjectExt("encounter").length() > 0) {//遇见
            if (message.getDirect() == 0) {
                return 18;
            }
            return 19;
        } else if (message.containsKey("sys_msg")) {
            return 27;
        }else if (message.getChat_type() == 2&&TextUtils.isEmpty(message.getStringExt("from_uid"))){
            return 22;
        } else if (message.containsKey("showType")) { //应用包含自定义的消息类型
            int showType = message.getIntExt("showType");
            if (showType == 100) {
                return 35;
            } else if (showType == 101) {
                return 37;
            } else if (showType == 200) {
                return 36;
            }else if (showType==201){
                return 38;
            }else if (showType==300){
                return 39;
            }
        }
        if(message.containsKey("classify_temp")){
            return 34;
        }else if (message.containsKey("classify_info")){
            if (message.getDirect() ==0){
                return 33;
            }else {
                return 32;
            }
        }else if (message.containsKey("shareInfo")){
            // shareType 5 picks 30/31; any other share type picks 28/29.
            if(message.getFastJsonObjectExt("shareInfo").getInteger("shareType")==5){
                if (message.getDirect()==0){
                    return 30;
                }else {
                    return 31;
                }
            }else {
                if (message.getDirect()==0){
                    return 28;
                }else {
                    return 29;
                }
            }
        }else if (message.getChat_type() == 2 && message.getIntExt("group_notice") == 1) {
            return 22;
        }


        // Fallback: direct 1 is the current user's side (see reportRedPacket), so 1 for sent and 0
        // for everything else.
        if (message.getDirect() == 0) {
            return 0;
        }
        return 1;

    }
    public final void bindSystemMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        // Any failure, including a holder of another class, is swallowed and leaves the row as
        // last bound.
        try {
            GroupNoticeHolder groupNoticeHolder = (GroupNoticeHolder) holder;
            bindTimestamp(groupNoticeHolder.timestamp, position);
            int sysMsgType = 0;
            String messageText = message.getContent();
            // If sys_msg cannot be read, the plain content stays as the text and the type stays 0.
            try {
                if (message.containsKey("sys_msg")) {
                    JSONObject jsonObject = message.getJsonObjectExt("sys_msg");
                    sysMsgType = jsonObject.getInt("type");
                    messageText = jsonObject.getString("text");
                }
            } catch (JSONException e1) {
            }
            JSONArray shortcuts = null;
            // Type 0 clears the compound drawables so a recycled holder does not keep the icon
            // from an earlier binding.
            switch (sysMsgType) {
                case 0:
                    groupNoticeHolder.groupNotice.setCompoundDrawables(null, null, null, null);
                    break;
                case 1:
                    Drawable packetNotice = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                    // setCompoundDrawables draws nothing without bounds, so they are set to the
                    // drawable's minimum size first.
                    packetNotice.setBounds(0, 0, packetNotice.getMinimumWidth(), packetNotice.getMinimumHeight());
                    groupNoticeHolder.groupNotice.setCompoundDrawables(packetNotice, null, null, null);
                    // Padding is in pixels, not dp.
                    groupNoticeHolder.groupNotice.setCompoundDrawablePadding(14);
                    break;
                default:
                    break;
            }
            // Links are added into this span, and it is set on the view only after all of them, so
            // each link shows.
            SpannableStringBuilder span = SmileUtils.getSmiledText(appContext, messageText, groupNoticeHolder.groupNotice, R.color.color_15bfff);
            if (message.containsKey("redirct")) {
                try {
                    shortcuts = message.getJsonArrayExt("redirct");
                } catch (Exception e) {
                    shortcuts = null;
                }
            }
            if (shortcuts != null) {
                // Each redirect entry adds one link, matched by its redirect name inside the text.
                List<ChatAdminDirectEntity> redirectList = JSON.parseArray(shortcuts.toString(), ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity redirectEntity : redirectList) {
                    SpanLinkUtils.addLink(appContext, groupNoticeHolder.groupNotice, span, redirectEntity.getRedirect_name(), redirectEntity.getRedirct_url(), R.color.color_15bfff);
                }
            }
            groupNoticeHolder.groupNotice.setText(span);
        } catch (Exception e) {
        }
    }

    public final void showSendTime(TextView tvSendTime, int position) {
        long sendTime = messages.get(position).getSend_time();
        // The first item always shows its time. Later items hide it when they fall in the same
        // time group as the previous message, and show it when the previous entry is null.
        if (position == 0) {
            tvSendTime.setText(ChatTimeFormatter.formatTime(new Date(sendTime)));
            tvSendTime.setVisibility(View.VISIBLE);
        } else {
            QfMessage beforeMsg = messages.get(position - 1);
            if (beforeMsg != null) {
                boolean isSame = TimeUtils.isSameTimeGroup(sendTime, beforeMsg.getSend_time());
                if (isSame) {
                    tvSendTime.setVisibility(View.GONE);
                } else {
                    tvSendTime.setText(ChatTimeFormatter.formatTime(new Date(sendTime)));
                    tvSendTime.setVisibility(View.VISIBLE);
                }
            } else {
                tvSendTime.setText(ChatTimeFormatter.formatTime(new Date(sendTime)));
                tvSendTime.setVisibility(View.VISIBLE);
            }

        }
    }

    public final void requestRefresh2() {
        // 2 is REFRESH_MESSAGE.
        handler.sendEmptyMessage(2);
    }

    public void setItemListener(ItemListener listener) {
        itemListener = listener;
    }

    // 发送中显示进度，发送失败显示可点击重发的图标
    public final void showSendStatus(int position, ProgressBar progressBar, ImageView failView) {
        QfMessage message = messages.get(position);
        // Only messages with direct 1 have a send state; views of other messages are not touched
        // here.
        if (1 == message.getDirect()) {
            int sendStatus = message.getSend_status();
            // Status 2 hides both indicators, status 3 shows the retry icon, and any other value
            // shows progress.
            if (sendStatus == 2) {
                progressBar.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
            } else if (sendStatus == 3) {
                progressBar.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                // The retry listener captures the message and position from this bind.
                failView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatActivityAdapter.resendMessage(ChatActivityAdapter.this, message, position);
                    }
                });
            } else {
                progressBar.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public class RecallView extends BaseView {
        public TextView timeView;
        public TextView recallView;

        public RecallView(@NonNull View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            recallView = (TextView) itemView.findViewById(R.id.tv_recall);
        }
    }

    public final void bindRecallViewHolder(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        RecallView recallView = (RecallView) holder;
        bindTimestamp(recallView.timeView, position);
        // The current user's own recalled message shows a fixed string; for others the stored
        // content is shown as is.
        if (message.getDirect() == 1) {
            recallView.recallView.setText(appContext.getString(R.string.send_recall));
        } else {
            String content = message.getContent();
            recallView.recallView.setText(content);
        }
    }

    public final void reportRedPacket(final QfMessage message) {
        // Message 4 is sent before the fast-click check, so it goes out even for a repeated tap
        // that is then ignored.
        handler.sendEmptyMessage(4);
        if (ClickUtils.isFastClick()) {
            return;
        }
        try {
            JSONObject jsonObject = null;
            if (message.containsKey("red_packet")) {
                jsonObject = message.getJsonObjectExt("red_packet");
            }

            if (jsonObject == null) {
                return;
            }
            // Missing keys fall back to 0 or an empty string instead of failing.
            int red_packet_id = jsonObject.has("red_packet_id") ? jsonObject.getInt("red_packet_id") : 0;
            String red_packet_msg = jsonObject.has("red_packet_msg") ? jsonObject.getString("red_packet_msg") : "";
            int red_packet_status = jsonObject.has("red_packet_status") ? jsonObject.getInt("red_packet_status") : 0;
            String failureMsg = jsonObject.has("red_packet_failure_msg") ? jsonObject.getString("red_packet_failure_msg") : "";
            ChatRedPacketEntity redPacketEntity = new ChatRedPacketEntity();
            redPacketEntity.setEmMessageId(message.getId());
            redPacketEntity.setEid(eid);
            // chat_type 1 is a one-to-one chat. Every other value is treated as a group, where a
            // received packet's sender comes from the from_uid, from_nickname and from_avatar
            // extensions.
            if (message.getChat_type() == 1) {
                // 单聊
                redPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    redPacketEntity.setUid(UserSession.getInstance().getUid());
                    redPacketEntity.setUserName(UserSession.getInstance().getUserName());
                    redPacketEntity.setUserAvatar(avatarUrl2);
                } else {
                    // A non-numeric uid throws NumberFormatException, which is caught below, so no
                    // packet is opened.
                    redPacketEntity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    redPacketEntity.setUserName(nickname);
                    redPacketEntity.setUserAvatar(avatarUrl);

                }

            } else {
                // 群聊
                redPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (message.getDirect() == 1) {
                    redPacketEntity.setUid(UserSession.getInstance().getUid());
                    redPacketEntity.setUserName(UserSession.getInstance().getUserName());
                    redPacketEntity.setUserAvatar(avatarUrl2);
                } else {
                    redPacketEntity.setUid(Integer.parseInt(message.getStringExt("from_uid")));
                    redPacketEntity.setUserName(message.getStringExt("from_nickname"));
                    redPacketEntity.setUserAvatar(message.getStringExt("from_avatar"));
                }
            }
            redPacketEntity.setPid(red_packet_id);
            redPacketEntity.setStatus(red_packet_status);
            redPacketEntity.setMsg(red_packet_msg);
            redPacketEntity.setFailureMsg(failureMsg);
            // Only reached when every field parsed; any JSONException leaves the packet unopened.
            ChatShareHelper.openRedPacket(redPacketEntity);
        } catch (JSONException e) {
        } catch (NumberFormatException e1) {

        }
    }

    // 长按消息弹出的菜单：复制/保存/添加表情、删除、撤回
    public final void showMessagePopup(View anchor, String imageUrl, int menuType, int position) {
        // Any earlier selection is cleared before the new menu is built.
        clearSelection();
        QfMessage message = messages.get(position);
        View contentView = LayoutInflater.from(appContext).inflate(R.layout.chat_popwindow_choose, null);
        TextView actionView = (TextView) contentView.findViewById(R.id.tv_copy);
        View deleteView = contentView.findViewById(R.id.tv_delete);
        View addSmileView = contentView.findViewById(R.id.tv_add_smile);
        contentView.findViewById(R.id.add_smile_divier);
        addSmileView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
            }
        });
        View actionDivider = contentView.findViewById(R.id.divier);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The final true makes the popup
        // focusable.
        PopupWindow popupWindow = new PopupWindow(contentView, -1, -2, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable is set so outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        switch (menuType) {
            case 1:
                actionView.setVisibility(View.VISIBLE);
                actionDivider.setVisibility(View.VISIBLE);
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ChatActivityAdapter.getClipboardManager(ChatActivityAdapter.this) != null) {
                            try {
                                if (message != null) {
                                    ChatActivityAdapter.this.clipboardManager.setPrimaryClip(ClipData.newPlainText(null,
                                            "" + message.getContent()));
                                    Toast.makeText(actionView.getContext(), "\u590d\u5236\u6210\u529f", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                            }
                        }
                        popupWindow.dismiss();
                    }
                });
                break;
            case 2:
                actionView.setVisibility(View.VISIBLE);
                actionDivider.setVisibility(View.VISIBLE);
                actionView.setText("\u53d6\u6d88");
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case 3:
                // Image URLs containing "bigface" get the add-to-smiles action instead of save.
                if (imageUrl.contains("bigface")) {
                    actionView.setVisibility(View.VISIBLE);
                    actionDivider.setVisibility(View.VISIBLE);
                    actionView.setText("\u6dfb\u52a0\u5230\u8868\u60c5");
                    actionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatActivityAdapter.addFaceToSmiles(ChatActivityAdapter.this, imageUrl);
                            popupWindow.dismiss();
                        }
                    });
                    break;
                }
                actionView.setVisibility(View.VISIBLE);
                actionDivider.setVisibility(View.VISIBLE);
                actionView.setText("\u4fdd\u5b58");
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatActivityAdapter.saveImage(ChatActivityAdapter.this, imageUrl);
                        popupWindow.dismiss();
                    }
                });
                break;
            case 4:
                actionView.setVisibility(View.VISIBLE);
                actionDivider.setVisibility(View.VISIBLE);
                actionView.setText("\u4fdd\u5b58");
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Assumes menuType 4 is used only for video messages; the content object
                        // is cast without a check.
                        String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                        // File name uses the click time in milliseconds, e.g.
                        // qf_im_video_1700000000000, so repeated saves do not share a name.
                        String fileName = "qf_im_video_" + System.currentTimeMillis();
                        ChatActivityAdapter.saveVideo(ChatActivityAdapter.this, url, fileName);
                    }
                });
                break;
            case 5:
                // Types 5 and 6 hide the action and its divider, leaving only delete and, for
                // direct 1, recall.
                actionView.setVisibility(View.GONE);
                actionDivider.setVisibility(View.GONE);
                break;
            case 6:
                actionView.setVisibility(View.GONE);
                actionDivider.setVisibility(View.GONE);
                break;
            default:
                actionView.setVisibility(View.VISIBLE);
                actionDivider.setVisibility(View.VISIBLE);
                actionView.setText("\u53d6\u6d88");
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
        View recallDivider = contentView.findViewById(R.id.divier_recall);
        View recallView = contentView.findViewById(R.id.tv_recall);
        // Recall is offered only for messages with direct 1, the current user's own.
        if (message.getDirect() == 1) {
            recallDivider.setVisibility(View.VISIBLE);
            recallView.setVisibility(View.VISIBLE);
            recallView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Conversation type 1 recalls through the one-to-one path; any other type is
                    // recalled as a group message.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                        ImCore.INSTANCE.recallChatMessage(message);
                    } else {
                        ImCore.INSTANCE.recallGroupMessage(message);
                    }
                    popupWindow.dismiss();
                }
            });
        } else {
            recallDivider.setVisibility(View.GONE);
            recallView.setVisibility(View.GONE);
        }
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (message != null) {
                        // Removes by position from the conversation's list, so position must index
                        // that list the same way it indexes this adapter's messages.
                        ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getMessageList().remove(position);
                        MessageDao.INSTANCE.deleteMessage(message);
                    }
                    // Both messages are sent after the list and store are changed. arg1 is the
                    // last index of the count at this point, e.g. 9 when 10 items remain.
                    ChatActivityAdapter.this.uiHandler.sendEmptyMessage(0);
                    Message refreshMessage = ChatActivityAdapter.this.uiHandler.obtainMessage(2);
                    refreshMessage.arg1 = ChatActivityAdapter.this.getItemCount() - 1;
                    ChatActivityAdapter.this.uiHandler.sendMessage(refreshMessage);
                    popupWindow.dismiss();
                } catch (Exception e) {
                }
            }
        });
        popupWindow.showAtLocation(anchor, 0, location[0], location[1] - popupWindow.getHeight());
    }

    public final void bindReceivedRedPacket(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedRedPacketHolder packetHolder = (ReceivedRedPacketHolder) holder;
            bindTimestamp(packetHolder.timestamp, position);
            bindAvatar(message, packetHolder.headImage);
            setNickname(message, packetHolder.receiveName);
            com.alibaba.fastjson.JSONObject packetJson = message.getFastJsonObjectExt("red_packet");
            String packetMsg = packetJson.getString("red_packet_msg");
            // A missing red_packet_status counts as 0 and shows the default label and full colour.
            int packetStatus = packetJson.containsKey("red_packet_status") ? packetJson.getIntValue("red_packet_status") : 0;
            packetHolder.msgText.setText(packetMsg);
            switch (packetStatus) {
                // Statuses 2, 3 and 4 use the faded _40 colour; any other value uses the full
                // colour. Every branch sets the tint, so a recycled bubble never keeps an earlier
                // one.
                case 2:
                    packetHolder.statusText.setText("\u5df2\u9886\u53d6");
                    packetHolder.bubble.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources()
                            .getColor(R.color.color_cf3a3f_40)));
                    break;
                case 3:
                    packetHolder.statusText.setText("\u7ea2\u5305\u5df2\u9886\u5b8c");
                    packetHolder.bubble.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources()
                            .getColor(R.color.color_cf3a3f_40)));
                    break;
                case 4:
                    packetHolder.statusText.setText("\u7ea2\u5305\u5df2\u5931\u6548");
                    packetHolder.bubble.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources()
                            .getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    packetHolder.statusText.setText("\u67e5\u770b\u7ea2\u5305");
                    packetHolder.bubble.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources()
                            .getColor(R.color.color_cf3a3f)));
                    break;
            }
            packetHolder.bubble.setOnClickListener(new View.OnClickListener() {
                // The listener captures this message, so the holder must be rebound whenever the
                // item at this position changes.
                @Override
                public void onClick(View view) {
                    ChatActivityAdapter.onRedPacketClick(ChatActivityAdapter.this, message);
                }
            });
            packetHolder.bubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setMode(1)
                            .addItem(new ChatMessageLongClickItem(message)).showAt(packetHolder.bubble);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Holder for system and notice rows; bindSystemMessage casts to it.
     */
    public static class GroupNoticeHolder extends RecyclerView.ViewHolder  {
        public TextView timestamp;
        public TextView groupNotice;


        public GroupNoticeHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            groupNotice = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

}
