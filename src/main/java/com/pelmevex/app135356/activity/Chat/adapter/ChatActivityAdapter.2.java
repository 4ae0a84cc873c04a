package com.pelmevex.app135356.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.StringUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import helper.CommonUtils;
import imageloader.ImageLoader;
import imageloader.ImageOptions;
import session.UserSession;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static Context appContext;
    public static final String TAG = "ChatActivityAdapter";
    public static final int TYPE_RECEIVED_TEXT = 0;
    public static final int TYPE_SENT_TEXT = 1;
    public static final int TYPE_SENT_IMAGE = 2;
    public static final int MAX_IMAGE_COUNT = 10;
    public static final int TYPE_GROUP_HINT = 22;
    public OnMentionListener mentionListener;
    public Custom2btnDialog confirmDialog;
    public String chatId2;
    public ProgressDialog progressDialog;
    public String chatLabel;
    public OnTextActionListener itemListener;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> imageUrls = new ArrayList<>();
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public String pendingText = "";
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String chatId;
    public final String userId;
    public final String nickname;
    public final String avatarUrl;
    public final Handler handler;
    public final String avatarUrl2;
    public final String eid;
    public boolean isLoading;
    public final ClipboardManager clipboardManager;

    public final boolean isReadReceiptEnabled() {
        return BaseSettingUtils.getInstance().getShowReadStatus() == 1;
    }

    public boolean hasPendingText() {
        return chatLabel != null;
    }

    // Binds a received say-hi card.
    public final void bindReceivePicture(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        ReceivedPicViewHolder holder2 = (ReceivedPicViewHolder) holder;
        try {
            bindTimestamp(holder2.timestamp, position);
            bindAvatar(message, holder2.userHead);
            JSONObject weiMeiExtJson = message.getJsonObjectExt("sayHi");
            message.getStringExt("from_nickname");
            String image = "";
            String msg = "";
            String redirect_url = "";
            if (weiMeiExtJson != null) {
                weiMeiExtJson.getString("age");
                weiMeiExtJson.getString("distance");
                weiMeiExtJson.getString("height");
                image = weiMeiExtJson.getString("image");
                msg = weiMeiExtJson.getString("msg");
                if (weiMeiExtJson.has("redirect_url")) {
                    redirect_url = weiMeiExtJson.getString("redirect_url");
                }
                if (image == null) {
                    image = "";
                }
                if (msg == null) {
                    msg = "";
                }
            }

            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
            options.placeholderDrawable = transparentDrawable;
            options.placeholderResId = 0;
            options.errorResId = R.mipmap.icon_pai_friend_failure;
            options.errorDrawable = null;
            ImageLoader.INSTANCE.loadImage(holder2.receivePicture, CommonUtils.formatImageUrl(image), options.build());
            String finalRedirect_url = redirect_url;
            holder2.picLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtils.isEmpty(finalRedirect_url)) {
                            Intent personalHome = new Intent(getAppContext(), PersonHomeActivity.class);
                            personalHome.putExtra("uid", userId);
                            personalHome.putExtra("enter_type", "enter_jiayou");
                            appContext.startActivity(personalHome);

                        } else {
                            AppUtils.openUrl(getAppContext(), finalRedirect_url, false);

                        }

                    } catch (Exception e) {

                    }

                }
            });


            holder2.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent personalHome = new Intent(getAppContext(), PersonHomeActivity.class);
                    personalHome.putExtra("uid", userId + "");

                    appContext.startActivity(personalHome);

                }
            });

            holder2.progressBar.setTag(position);
            holder2.contentText.setText(msg);
        } catch (Exception e) {

        }
    }

    public final void markMessageRead(QfMessage message) {
        if (message == null) {
            return;
        }
        if (message.getStatus() == 2) {
            return;
        }
        if (message.getChat_type() != 1) {
            return;
        }
        ImCore.INSTANCE.sendReadReceipt(message);
    }

    public final void dispatchText(String text) {
        OnTextActionListener listener = itemListener;
        if (listener != null) {
            listener.onResult(text);
        }
    }

    public final void bindReceiveClassify(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            ReceivedClassifyHolder holder2 = (ReceivedClassifyHolder) holder;
            bindTimestamp(holder2.timeText, position);
            bindAvatar(message, holder2.avatarImage);
            try {
                JSONObject classifyInfo = null;
                if (message.containsKey("classify_info")) {
                    classifyInfo = message.getJsonObjectExt("classify_info");
                }
                if (classifyInfo != null) {
                    String text = classifyInfo.has("classify_info_content") ? classifyInfo.getString("classify_info_content") : "";
                    String image = classifyInfo.has("classify_info_image") ? classifyInfo.getString("classify_info_image") : "";
                    String direct = classifyInfo.has("classify_info_direct") ? classifyInfo.getString("classify_info_direct") : "";

                    holder2.contentText.setText(text);

                    if (!TextUtils.isEmpty(image)) {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.placeholderResId = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        options.errorResId = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        ImageLoader.INSTANCE.loadImage(holder2.classifyImage, image, options.build());
                    } else {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.placeholderResId = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        options.errorResId = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        ImageLoader.INSTANCE.loadResource(holder2.classifyImage, R.mipmap.bg_classify_noimage, options.build());
                    }
                    final String clickUrl = direct;
                    holder2.classifyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.openUrl(getAppContext(), clickUrl, false);
                        }
                    });
                }
            } catch (JSONException e) {

            }

            holder2.classifyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setStyle(1)
                            .addItem(new QuoteItem(message))
                            .addItem(new ChatMessageLongClickItem(message))
                            .show(holder2.classifyLayout);
                    return true;
                }
            });
        } catch (Exception e) {

        }
    }

    public final void bindSendClassify(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            SentClassifyHolder holder2 = (SentClassifyHolder) holder;
            bindTimestamp(holder2.timestamp, position);
            bindHeadImage(holder2.userHead);
            showMessageText(holder2.ackText, holder2.deliveredText, message);
            bindSendProgress(position, holder2.progressBar, holder2.statusIcon);

            try {
                JSONObject classifyInfo = null;
                if (message.containsKey("classify_info")) {
                    classifyInfo = message.getJsonObjectExt("classify_info");
                }
                if (classifyInfo != null) {
                    String text = classifyInfo.has("classify_info_content") ? classifyInfo.getString("classify_info_content") : "";
                    String image = classifyInfo.has("classify_info_image") ? classifyInfo.getString("classify_info_image") : "";
                    String direct = classifyInfo.has("classify_info_direct") ? classifyInfo.getString("classify_info_direct") : "";

                    holder2.contentText.setText(text);

                    if (!TextUtils.isEmpty(image)) {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.errorResId = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        options.placeholderResId = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        ImageLoader.INSTANCE.loadImage(holder2.classifyImage, image, options.build());
                    } else {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.errorResId = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        options.placeholderResId = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        ImageLoader.INSTANCE.loadResource(holder2.classifyImage, R.mipmap.bg_classify_noimage, options.build());
                    }
                    final String clickUrl = direct;
                    holder2.classifyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.openUrl(getAppContext(), clickUrl, false);
                        }
                    });
                }
            } catch (JSONException e) {

            }

            holder2.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent personalHome = new Intent(getAppContext(), PersonHomeActivity.class);
                    personalHome.putExtra("uid", UserSession.getInstance().getUid() + "");

                    appContext.startActivity(personalHome);
                }
            });

            holder2.classifyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setStyle(2)
                            .addItem(new QuoteItem(message))
                            .addItem(new ChatMessageLongClickItem(message))
                            .addItem(new RecallItem(message))
                            .show(holder2.classifyLayout);

                    return true;
                }
            });
        } catch (Exception e) {

        }
    }

    public final void bindReceiveGift(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            ReceivedGiftHolder holder2 = (ReceivedGiftHolder) holder;
            bindTimestamp(holder2.timestamp, position);
            bindAvatar(message, holder2.headImage);
            String giftIcon = "";
            String giftName = "";
            String giftHot = "";
            String giftValue = "";
            String detailValue = "";
            String giftUrl = "";
            int giftType = 0;
            try {
                JSONObject giftInfo = message.getJsonObjectExt("card");
                if (giftInfo.has("icon")) {
                    giftIcon = giftInfo.getString("icon");
                }
                if (giftInfo.has("title")) {
                    giftName = giftInfo.getString("title");
                }
                if (giftInfo.has("desc")) {
                    giftHot = giftInfo.getString("desc");
                }
                if (giftInfo.has("right")) {
                    giftValue = giftInfo.getString("right");
                }
                if (giftInfo.has("bottom")) {
                    detailValue = giftInfo.getString("bottom");
                }
                if (giftInfo.has("url")) {
                    giftUrl = giftInfo.getString("url");
                }
                if (giftInfo.has("type")) {
                    giftType = giftInfo.getInt("type");
                }
            } catch (JSONException e) {
            }
            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
            options.placeholderResId = R.color.color_c3c3c3;
            options.placeholderDrawable = null;
            options.errorResId = R.color.color_c3c3c3;
            options.errorDrawable = null;
            ImageLoader.INSTANCE.loadImage(holder2.receivePicture, giftIcon, options.build());
            holder2.giftName.setText(giftName);
            holder2.giftHot.setText(giftHot);
            holder2.giftValue.setText(giftValue);

            if (!TextUtils.isEmpty(detailValue)) {
                holder2.detailText.setVisibility(View.VISIBLE);
                holder2.detailText.setText(detailValue);
                holder2.detailLine.setVisibility(View.VISIBLE);
            } else {
                holder2.detailText.setVisibility(View.GONE);
                holder2.detailLine.setVisibility(View.GONE);
            }
            final String clickUrl = giftUrl;
            holder2.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openUrl(getAppContext(), clickUrl, false);
                }
            });

            if (giftType == 1) {
                holder2.buyGiftLayout.setVisibility(View.VISIBLE);
                holder2.buyGiftText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleBuyGift(ChatActivityAdapter.this);
                    }
                });
            } else {
                holder2.buyGiftLayout.setVisibility(View.GONE);
            }
            holder2.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setStyle(1)
                            .addItem(new ChatMessageLongClickItem(message))
                            .show(holder2.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {

        }
    }

    public final void showImagePreview(String imageUrl, QfMessage message) {
        if (imageUrls.size() > 0 && message.getImagePosition() >= 0) {
            ArrayList<PhotoPreviewEntity> previewList = new ArrayList<>();
            for (int index = 0; index < imageUrls.size(); index++) {
                PhotoPreviewEntity entity = new PhotoPreviewEntity();
                entity.src = imageUrls.get(index);
                previewList.add(entity);
            }
            if (previewList.size() > 0) {
                PhotoSeeAndSaveChatActivity.navToActivity(appContext, previewList, message.getImagePosition(), true);
            }
        }
    }

    public final void bindSendGift(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            SentGiftHolder holder2 = (SentGiftHolder) holder;
            bindTimestamp(holder2.timestamp, position);
            bindHeadImage(holder2.headImage);
            bindSendProgress(position, holder2.progressBar, holder2.msgStatus);
            String giftIcon = "";
            String giftName = "";
            String giftHot = "";
            String giftValue = "";
            String detailValue = "";
            String giftUrl = "";
            try {
                JSONObject giftInfo = message.getJsonObjectExt("card");
                if (giftInfo.has("icon")) {
                    giftIcon = giftInfo.getString("icon");
                }
                if (giftInfo.has("title")) {
                    giftName = giftInfo.getString("title");
                }
                if (giftInfo.has("desc")) {
                    giftHot = giftInfo.getString("desc");
                }
                if (giftInfo.has("right")) {
                    giftValue = giftInfo.getString("right");
                }
                if (giftInfo.has("bottom")) {
                    detailValue = giftInfo.getString("bottom");
                }
                if (giftInfo.has("url")) {
                    giftUrl = giftInfo.getString("url");
                }
                if (giftInfo.has("type")) {
                    giftInfo.getInt("type");
                }
            } catch (JSONException e) {
            }

            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
            options.errorResId = R.color.color_c3c3c3;
            options.errorDrawable = null;
            options.placeholderResId = R.color.color_c3c3c3;
            options.placeholderDrawable = null;
            ImageLoader.INSTANCE.loadImage(holder2.sendPicture, giftIcon, options.build());
            holder2.giftName.setText(giftName);
            holder2.giftHot.setText(giftHot);
            holder2.giftValue.setText(giftValue);

            if (!TextUtils.isEmpty(detailValue)) {
                holder2.sendMore.setVisibility(View.VISIBLE);
                holder2.detailLine.setVisibility(View.VISIBLE);
                holder2.sendMore.setText(detailValue);
            } else {
                holder2.sendMore.setVisibility(View.GONE);
                holder2.detailLine.setVisibility(View.GONE);
            }
            final String clickUrl = giftUrl;
            holder2.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openUrl(getAppContext(), clickUrl, false);
                }
            });


            holder2.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setStyle(2)
                            .addItem(new ChatMessageLongClickItem(message))
                            .addItem(new RecallItem(message))
                            .show(holder2.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {

        }
    }

    public interface OnTextActionListener {
        void onResult(String type);
    }

    public static class ReceivedClassifyHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView avatarImage;
        public ImageView classifyImage;
        public TextView contentText;
        public LinearLayout classifyLayout;

        public ReceivedClassifyHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            classifyImage = (ImageView) itemView.findViewById(R.id.sdv_classify);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            classifyLayout = (LinearLayout) itemView.findViewById(R.id.row_recv_classify);

        }

    }

    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (conversation.getType() == 1) {
                            ImCore.INSTANCE.recallGroupMessage(message);
                        } else {
                            ImCore.INSTANCE.recallPrivateMessage(message);
                        }
                    }
                }
            };
        }
    }

    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSelection();
                    OnQuoteListener listener = messageSelectListener;
                    if (listener != null) {
                        listener.onMessageSelected(message);
                    }
                }
            };
        }
    }
}
