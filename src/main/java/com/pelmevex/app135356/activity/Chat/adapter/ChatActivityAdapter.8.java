package com.pelmevex.app135356.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.ServiceDetailActivity;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.SmileUtils;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.qianfanyun.base.util.AvatarLoader;
import com.qianfanyun.base.util.StringUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.ResourceUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import checker.MessageLimitChecker;
import image.ImageLoader;
import image.ImageOptions;

/**
 * 聊天详情
 * 适配器
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_21 = 21;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int TYPE_RED_PACKET = 16;
    public static final int TYPE_SENT_PACKET = 26;
    public static final int TYPE_HINT_RED_PACKET = 27;
    public static final int TYPE_RECEIVED_CHAT_SHARE = 28;
    public static final int TYPE_SENT_CHAT_SHARE = 29;
    public static final int TYPE_RECEIVED_CHAT_SHARE_USER = 30;
    public static final int MAX_IMAGE_COUNT = 10;
    public final String chatId;
    public final String nickname;
    public final String userId;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final AppCompatActivity activity;
    public final LayoutInflater inflater;
    public final Handler handler;
    /**
     * Hashtable keeps single get and put calls synchronized across threads.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> pendingIds2 = new ArrayList<>();
    /**
     * Every bind method uses this static context for resources and to start activities, so it must
     * be set before any row is bound.
     */
    public static Context appContext;
    /**
     * -1 means no service is selected; the avatar click reads it to choose its target.
     */
    public int selectedIndex = -1;
    public ProgressDialog progressDialog;
    public boolean isLoading;
    public OnMentionListener bindSendClassify;

    /**
     * headImage holds the sender's avatar, while avatar holds the shared card's picture.
     */
    public static class ReceiveCardViewHolder extends RecyclerView.ViewHolder{
        public ImageView headImage;
        public TextView timestamp;
        public ImageView avatar;
        public TextView userName;
        public LinearLayout pictureLayout;
        public TextView msgText;
        public TextView receiveName;

        public ReceiveCardViewHolder(View view) {
            super(view);
            headImage = view.findViewById(R.id.iv_userhead);
            timestamp = view.findViewById(R.id.timestamp);
            avatar = (ImageView) view.findViewById(R.id.smv_avatar);
            receiveName = view.findViewById(R.id.tv_receive_name);
            userName = view.findViewById(R.id.tv_user_name);
            pictureLayout = view.findViewById(R.id.row_recv_pic);
            msgText = view.findViewById(R.id.tv_msg);
        }

    }


    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is recalled while conversation is null. Type 1 is recalled as a
                    // private message, any other type as a group message.
                    if (conversation!=null){
                        if (conversation.getType() == 1) {
                            ImCore.INSTANCE.recallPrivateMessage(message);
                        }
                        else{
                            ImCore.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "撤回";
        }
    }

    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is cleared before the listener runs, and the quote is dropped
                    // silently when no listener is set.
                    ChatActivityAdapter.this.clearSelection();
                    OnQuoteListener listener = messageSelectListener;
                    if (listener != null) {
                        listener.onQuoteListener(message);
                    }
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "引用";
        }
    }

    /**
     * Binds a received share card. The holder must be a ReceiveCardViewHolder; any exception is
     * swallowed, leaving the row as far as it got.
     */
    public final void bindReceiveShareCard(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceiveCardViewHolder holderView = (ReceiveCardViewHolder) holder;
            bindTimestamp(holderView.timestamp, position);
            bindAvatar(message, holderView.headImage);
            setNickname(message, holderView.receiveName);
            // Both values stay empty when shareInfo or its keys are absent.
            String title = "";
            String image = "";
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfoJson = message.getJsonObjectExt("shareInfo");
                    if (shareInfoJson != null) {
                        title = shareInfoJson.has("shareTitle") ? shareInfoJson.getString("shareTitle") : "";
                        image = shareInfoJson.has("shareImageURL") ? shareInfoJson.getString("shareImageURL") : "";
                        // An is_user value of 1 gives a personal card, any other value a company
                        // card, and a missing key also a personal card.
                        if (shareInfoJson.has("is_user")) {
                            if (shareInfoJson.getInt("is_user") == 1) {
                                holderView.msgText.setText("个人名片");
                            } else {
                                holderView.msgText.setText("企业名片");
                            }
                        } else {
                            holderView.msgText.setText("个人名片");
                        }
                        // A missing shareDirect still attaches the click, passing an empty URL to
                        // openUrl.
                        String url = shareInfoJson.has("shareDirect") ? shareInfoJson.getString("shareDirect") : "";
                        holderView.userName.setText(title);
                        // With an image URL the card picture is loaded from it; otherwise the app
                        // launcher icon is used. Both paths use the grey colour as placeholder and
                        // error image.
                        if (!TextUtils.isEmpty(image)) {
                            ImageOptions.Builder options = ImageOptions.Companion.builder();
                            options.placeholderResId = R.color.color_c3c3c3;
                            options.placeholderDrawable = null;
                            options.errorResId = R.color.color_c3c3c3;
                            options.errorDrawable = null;
                            ImageLoader.INSTANCE.loadUrl(holderView.avatar, image, options.build());
                        } else {
                            ImageOptions.Builder options = ImageOptions.Companion.builder();
                            options.placeholderResId = R.color.color_c3c3c3;
                            options.placeholderDrawable = null;
                            options.errorResId = R.color.color_c3c3c3;
                            options.errorDrawable = null;
                            ImageLoader.INSTANCE.loadResource(holderView.avatar, R.mipmap.ic_launcher, options.build());
                        }
                        holderView.pictureLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtils.openUrl(getAppContext(), url, false);
                            }
                        });

                    }

                }
            } catch (JSONException e) {
            }
            // This sits outside the JSON try, so quote and long-click items stay available even
            // when shareInfo is missing or malformed. Direction 1 is used for received rows.
            holderView.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getAppContext()).setDirection(1)
                            .addItem(new QuoteItem(message))
                            .addItem(new ChatMessageLongClickItem(message))
                            .showAt(holderView.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sent counterpart of bindReceiveShareCard. It shows the local user's head image and send
     * progress instead of the sender's avatar and name.
     */
    public final void bindSendShareCard(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SendCardViewHolder holderView = (SendCardViewHolder) holder;
            bindTimestamp(holderView.timestamp, position);
            loadHeadImage(holderView.headImage);
            bindSendProgress(position, holderView.progressBar, holderView.msgStatus);
            String title = "";
            String image = "";
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfoJson = message.getJsonObjectExt("shareInfo");
                    title = shareInfoJson.has("shareTitle") ? shareInfoJson.getString("shareTitle") : "";
                    image = shareInfoJson.has("shareImageURL") ? shareInfoJson.getString("shareImageURL") : "";
                    if (shareInfoJson.has("is_user")) {
                        if (shareInfoJson.getInt("is_user") == 1) {
                            holderView.msgText.setText("个人名片");
                        } else {
                            holderView.msgText.setText("企业名片");
                        }
                    } else {
                        holderView.msgText.setText("个人名片");
                    }

                    String url = shareInfoJson.has("shareDirect") ? shareInfoJson.getString("shareDirect") : "";
                    holderView.userName.setText(title);
                    if (!TextUtils.isEmpty(image)) {
                        ImageOptions.Builder options = ImageOptions.Companion.builder();
                        options.errorResId = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        options.placeholderResId = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        ImageLoader.INSTANCE.loadUrl(holderView.avatar, image, options.build());
                    } else {
                        ImageOptions.Builder options = ImageOptions.Companion.builder();
                        options.errorResId = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        options.placeholderResId = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        ImageLoader.INSTANCE.loadResource(holderView.avatar, R.mipmap.ic_launcher, options.build());
                    }
                    holderView.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtils.openUrl(getAppContext(), url, false);
                        }
                    });
                }

            } catch (JSONException e) {
            }
            holderView.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Sent rows use direction 2 and add a recall item, which received rows never
                    // get.
                    ChatLongClickPopupWindow.with(getAppContext()).setDirection(2)
                            .addItem(new QuoteItem(message))
                            .addItem(new ChatMessageLongClickItem(message))
                            .addItem(new RecallItem(message))
                            .showAt(holderView.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e2) {
        }
    }

    /**
     * There is no try here. A showData that does not parse into a template makes the following
     * calls throw out of the bind.
     */
    public final void bindServicePushTemplate(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ServicePushViewHolder holderView = (ServicePushViewHolder) holder;
        bindTimestamp(holderView.timestamp, position);
        ServicePushTemplateEntity template = JSON.parseObject(message.getStringExt("showData"), ServicePushTemplateEntity.class);
        holderView.title.setText(template.getTitle());
        holderView.date.setText(template.getDate());
        // The setting list is shown only when it is non-null and has at least one entry.
        if (template.getSetting() != null && template.getSetting().size() > 0) {
            holderView.recyclerView.setVisibility(View.VISIBLE);
            holderView.getTemplateItemAdapter().setData(template.getSetting());
        } else {
            holderView.recyclerView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(template.getContent())) {
            holderView.content.setVisibility(View.VISIBLE);
            holderView.content.setText(template.getContent());
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holderView.content.getLayoutParams();
            // This reads the visibility set just above, so the list step must stay first. With no
            // setting list, content sits flush under the header; otherwise it gets
            // template_content_margin_top.
            if (holderView.recyclerView.getVisibility() == View.GONE) {
                lp.topMargin = 0;
            } else {
                lp.topMargin = (int) ResourceUtils.getDimension(R.dimen.template_content_margin_top);
            }
        } else {
            holderView.content.setVisibility(View.GONE);
        }
        // The detail row, divider and whole-item click exist only when the template has a URL.
        if (!TextUtils.isEmpty(template.getUrl())) {
            holderView.detailLayout.setVisibility(View.VISIBLE);
            holderView.divider.setVisibility(View.VISIBLE);
            holderView.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openUrl(getAppContext(), template.getUrl(), false);
                }
            });
        } else {
            holderView.detailLayout.setVisibility(View.GONE);
            holderView.divider.setVisibility(View.GONE);
        }
    }

    public final void bindTextMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivedReferenceHolder holderView = null;
        try {
            holderView = (ReceivedReferenceHolder) holder;
            bindTimestamp(holderView.timestamp, position);
            bindAvatar(message, holderView.headImage);
            setNickname(message, holderView.receiveName);
            String messageText = "";
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            List<ChatAdminDirectEntity> redctList = null;
            // View type 0 takes the plain IM text content. Every other view type reaching here is
            // a service push, whose text comes from the showData JSON.
            if (getItemViewType(position) == 0) {
                if (message.getContentObject() instanceof QfTextMessageContent) {
                    messageText = ((QfTextMessageContent) message.getContentObject()).getMessageText();
                }
            } else {
                ServicePushTextEntity text = JSON.parseObject(message.getStringExt("showData"), ServicePushTextEntity.class);
                messageText = text.getContent();
            }
            // A limited message shows its limitedStr, or the default tip when that is empty. This
            // plain text is built without the link colour or the target view, and the redirect
            // links below are still applied to it.
            if (MessageLimitChecker.isLimited(message)) {
                String tips = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(tips)) {
                    tips = "暂不支持此类型消息";
                }
                spannable = SmileUtils.getSmiledText(appContext, tips);
            } else {
                spannable = SmileUtils.getSmiledText(appContext, messageText, holderView.chatContent, R.color.color_15bfff);
            }
            // The key is spelled "redirct" as the sender writes it. A missing or unreadable array
            // leaves redirct null and skips the link step.
            JSONArray redirct = null;
            try {
                redirct = message.getJsonArrayExt("redirct");
            } catch (Exception e) {
            }
            if (redirct != null) {
                try {
                    redctList = JSON.parseArray(redirct.toString(), ChatAdminDirectEntity.class);
                    // Each entry turns its redirect_name inside the spannable into a link to
                    // redirct_url. This must run before setText below, or the spans would not
                    // reach the view.
                    for (int i = 0; i < redctList.size(); i++) {
                        StringUtils.addLinkSpan(appContext, holderView.chatContent,
                                spannable, redctList.get(i).getRedirect_name(), redctList.get(i).getRedirct_url(), R.color.color_15bfff);
                    }
                } catch (Exception e) {

                }
            }
            holderView.chatContent.setText(spannable, TextView.BufferType.SPANNABLE);
            setupSelectableText(message, holderView.chatContent, position, false);
            bindMessageStatus(holderView.referenceLayout, message);
        } catch (Exception e) {

        }
    }

    /**
     * Binds a sent text row. Texts matching the file, map, picture, voice or video patterns have
     * that part replaced with the error text rather than shown raw.
     */
    public final void bindTipMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentReferenceHolder holderView = (SentReferenceHolder) holder;
            bindTimestamp(holderView.timestamp, position);
            loadHeadImage(holderView.headImage);
            showMessageText(holderView.ackText, holderView.deliveredText, message);
            bindSendProgress(position, holderView.progressBar, holderView.sendFailIcon);
            bindMessageStatus(holderView.referenceLayout, message);
            // This assumes text content. Any other content type throws ClassCastException, which
            // the outer catch swallows, leaving the row bound only up to this point.
            String text = ((QfTextMessageContent) message.getContentObject()).getMessageText();
            SpannableStringBuilder spannable = null;
            // String.matches treats the resource text as a regex that must match the whole
            // message, while replace treats the same text literally. The two agree only while the
            // resource string holds no regex metacharacters.
            if (text.matches(appContext.getResources().getString(R.string.chat_file))) {
                String filename = text.replace(appContext.getResources().getString(R.string.chat_file), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, filename);
            } else if (text.matches(appContext.getResources().getString(R.string.chat_map))) {
                String filename = text.replace(appContext.getResources().getString(R.string.chat_map), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, filename);
            } else if (text.matches(appContext.getResources().getString(R.string.chat_picture))) {
                String filename = text.replace(appContext.getResources().getString(R.string.chat_picture), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, filename);
            } else if (text.matches(appContext.getResources().getString(R.string.chat_voice))) {
                String filename = text.replace(appContext.getResources().getString(R.string.chat_voice), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, filename);
            } else if (text.matches(appContext.getResources().getString(R.string.chat_video))) {
                String filename = text.replace(appContext.getResources().getString(R.string.chat_video), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, filename);
            } else {
                if (MessageLimitChecker.isLimited(message)) {
                    String tips = message.getStringExt("limitedStr");
                    if (TextUtils.isEmpty(tips)) {
                        tips = "暂不支持此类型消息";
                    }
                    spannable = SmileUtils.getSmiledText(appContext, tips);
                } else {
                    spannable = SmileUtils.getSmiledText(appContext, text, holderView.chatContent, R.color.color_b0edff);
                }
            }

            holderView.chatContent.setText(spannable, TextView.BufferType.SPANNABLE);
            // true marks the sent side; received text passes false.
            setupSelectableText(message, holderView.chatContent, position, true);
        } catch (Exception ex) {
        }
    }

    public final void bindTimestamp(TextView view, int position) {
        showSendTime(view, position);
    }

    public final void bindAvatar(QfMessage message, ImageView imageView) {
        String fromAvatar = message.getStringExt("from_avatar");
        // The adapter-wide avatarUrl is used only when it is non-empty and the message has chat
        // type 1. Every other case shows the sender's own from_avatar. Concatenating with "" hands
        // Uri.parse a non-null string; a null ext becomes the text "null".
        if (TextUtils.isEmpty(avatarUrl) || message.getChat_type() != 1) {
            AvatarLoader.INSTANCE.loadAvatar(imageView, Uri.parse("" + fromAvatar));
        } else {
            AvatarLoader.INSTANCE.loadAvatar(imageView, Uri.parse("" + avatarUrl));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedIndex is -1 by default, which opens the sender's home page using
                // from_uid. Any value of zero or more opens ServiceDetailActivity with that index
                // as service_id instead.
                if (selectedIndex < 0) {
                    Intent intent = new Intent(appContext, PersonHomeActivity.class);
                    intent.putExtra("uid", message.getStringExt("from_uid"));
                    appContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(appContext, ServiceDetailActivity.class);
                    intent.putExtra("service_id", selectedIndex);
                    appContext.startActivity(intent);
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only messages whose chat type is not 1 report the sender's uid and nickname to
                // the listener. The long press is consumed (returns true) in every case, so a
                // click never follows it.
                if (message.getChat_type() != 1) {
                    String username = message.getStringExt("from_nickname");
                    String u_id = message.getStringExt("from_uid");
                    if (bindSendClassify != null) {
                        bindSendClassify.onSaveRequested(u_id, username);
                    }
                }
                return true;
            }
        });
    }
}
