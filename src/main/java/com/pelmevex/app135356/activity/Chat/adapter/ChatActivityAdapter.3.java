package com.pelmevex.app135356.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.TextIntAppendUtil;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.bumptech.glide.request.RequestListener;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.qianfanyun.base.util.AvatarUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import com.bumptech.glide.request.target.Target;

import fileutil.FileUriUtils;

import imageloader.ImageLoader;
import imageloader.ImageOptions;

import imageutil.ImageUrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONObject;

import com.bumptech.glide.load.MultiTransformation;

import session.UserSession;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType. They must stay distinct, since
     * bindReceivePicture compares against TYPE_RECEIVED_PICTURE to choose how to read the message.
     */
    public static final int TYPE_SENT_PICTURE = 2;
    public static final int TYPE_RECEIVED_PICTURE = 3;
    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int MAX_IMAGE_COUNT = 10;
    public final AppCompatActivity activity;
    public final String eid;
    public final String chatId;
    public final float minBubbleWidth;
    public boolean isLoading;
    public final ClipboardManager clipboardManager;
    public static Context appContext;
    public ProgressDialog progressDialog;
    public final List<String> pendingIds2 = new ArrayList<>();

    /**
     * A Hashtable, so individual put, get and remove calls on the timer map are synchronized.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final String avatarUrl;
    public final String avatarUrl2;
    public final String nickname;
    public Custom2btnDialog confirmDialog;
    public List<QfMessage> historyMessages;
    public String chatId2;
    public final String userId;


    public List<QfMessage> messages = new ArrayList<>();
    public final float maxBubbleWidth;
    public final Handler handler;
    /**
     * One placeholder drawable instance is shared by every image load in this adapter.
     */
    public final Drawable placeholderDrawable = ActivityUtils.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * Alpha 00 makes this a fully transparent placeholder, so nothing shows before the say-hi
     * image loads.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

    public final LayoutInflater inflater;


    /**
     * Removing pending what=0 and what=1 before reposting them 50 ms later debounces bursts. Calls
     * that arrive within 50 ms of each other produce one pair of messages, handled 50 ms after the
     * last call.
     */
    public void scheduleUpdates() {
        uiHandler.removeMessages(0);
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessageDelayed(0, 50L);
        uiHandler.sendEmptyMessageDelayed(1, 50L);

    }


    /**
     * This coalesces refreshes. While a what=0 message is still queued, further calls add nothing,
     * so a burst of calls is handled once.
     */
    public void requestRefresh() {
        boolean hasMessages = uiHandler.hasMessages(0);
        if (hasMessages) return;
        Message message = uiHandler.obtainMessage(0);
        uiHandler.sendMessage(message);
    }

    /**
     * Both messages go to the same handler with no delay, so what=0 is handled before the what=2
     * message carrying the position in arg1. A what=0 is queued even if one is already pending.
     */
    public void postItemUpdate(int position) {
        uiHandler.sendMessage(uiHandler.obtainMessage(0));
        Message message = uiHandler.obtainMessage(2);
        message.arg1 = position;
        uiHandler.sendMessage(message);

    }

    // 移除 "meet_tips" 提示消息
    public void removeMeetTips() {
        // Tips are removed only while isLoading is true; otherwise the list is left as is.
        if (!isLoading) {
            return;
        }
        // The probe message carries only the "meet_tips"="tips" ext. contains and remove find a
        // match only through QfMessage.equals, and List.remove drops just the first equal element.
        QfMessage message = new QfMessage();
        message.putExt("meet_tips", "tips");
        List<QfMessage> messageList = messages;
        if (messageList != null && messageList.contains(message)) {
            messages.remove(message);
        }
    }


    public final void bindSendPicture(@NonNull RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SendPictureHolder sendPictureHolder = (SendPictureHolder) holder;
            bindTimestamp(sendPictureHolder.time, position);
            bindHeadImage(sendPictureHolder.headImage);
            showMessageText(sendPictureHolder.ackText, sendPictureHolder.deliveredText, message);
            QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();

            // localPath is final so the click listener below can capture it. The preview then
            // opens the local file rather than the server copy.
            final String localPath = content.getLocal_path();
            if (localPath != null && new File(localPath).exists()) {
                // 本地文件存在，按本地图片尺寸显示
                LogUtils.e("图片","文件存在");
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
                // allocates no pixels, so measuring a large photo stays cheap.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localPath, options);
                ImageSize imgSize = new ImageSize();
                imgSize.width = Float.valueOf(options.outWidth);
                imgSize.height = Float.valueOf(options.outHeight);
                LogUtils.e("bitmap", "bitmapWidth==>" + imgSize.width);
                LogUtils.e("bitmap", "bitmapHeight==>" + imgSize.height);
                // A file that cannot be decoded reports non-positive dimensions. It falls back to
                // a fixed 200 by 200 px box instead of being scaled.
                if (options.outWidth>0&&options.outHeight>0){
                    imgSize = scaleImageSize(imgSize);

                }else {
                    imgSize.width = 200;
                    imgSize.height = 200;
                }
                sendPictureHolder.pictureLayout.setGravity(Gravity.RIGHT);
                // ImageSize holds floats and the cast truncates, so a scaled width of 199.7
                // becomes 199 px.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((int) imgSize.width, (int) imgSize.height);
                sendPictureHolder.sentPicture.setLayoutParams(linearParams);
                Uri uri = FileUriUtils.getUri(appContext, localPath);
                ImageOptions.Builder builder = ImageOptions.Companion.newBuilder();
                builder.errorResId = R.color.color_c3c3c3;
                builder.errorDrawable = null;
                ImageOptions.Builder roundedBuilder = builder.cornerRadius(3);
                roundedBuilder.placeholderDrawable = placeholderDrawable;
                roundedBuilder.placeholderResId = 0;
                ImageLoader.INSTANCE.loadUri(sendPictureHolder.sentPicture, uri, roundedBuilder.build());
                sendPictureHolder.sentPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(ChatActivityAdapter.this, localPath, message);
                    }
                });
                showMessageText(sendPictureHolder.ackText, sendPictureHolder.deliveredText, message);
            } else {
                // 本地文件不存在，加载网络图片
                String url = content.getUrl();
                String cover = content.getCover();
                // An empty cover falls back to the full url, so the bubble still shows something
                // when no thumbnail was uploaded. Tapping always previews the full url.
                if (StringUtils.isEmpty(cover)) {
                    cover = url;
                }

                ImageSize imgSize = new ImageSize();
                imgSize.width =content.getWidth();
                imgSize.height = content.getHeight();
                scaleImageSize(imgSize);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((int) imgSize.width, (int) imgSize.height);
                sendPictureHolder.sentPicture.setLayoutParams(linearParams);
                Glide.with(sendPictureHolder.sentPicture)
                        .load(Uri.parse(cover))
                        .placeholder(placeholderDrawable)
                        .error(R.color.color_c3c3c3)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false from both callbacks lets Glide go on to set the
                                // loaded drawable or the error resource on the view.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The ack and delivered labels are refreshed only once the image
                                // has actually loaded.
                                updateMessageText(ChatActivityAdapter.this, sendPictureHolder.ackText, sendPictureHolder.deliveredText, message);
                                return false;
                            }
                        })
                        .transform(new MultiTransformation<>(new Rotate(0), new RoundedCorners(DensityUtils.dp2px(appContext, 3.0F))))
                        .into(sendPictureHolder.sentPicture);
                sendPictureHolder.sentPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(ChatActivityAdapter.this, url, message);
                    }
                });
            }

            sendPictureHolder.sentPicture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getAppContext())
                            .addItem(new ChatMessageLongClickItem(message))
                            .addItem(new QuoteItem(message))
                            .addItem(new RecallItem(message))
                            .setType(2)
                            .show(sendPictureHolder.sentPicture);
                    // Returning true consumes the long press, so the click listener does not also
                    // open the preview.
                    return true;
                }
            });
            bindSendProgress(position, sendPictureHolder.progressBar, sendPictureHolder.msgStatus);
            // Only a message with send_status 1 gets the percentage label and a status listener.
            // Any other status hides the label, so a recycled view does not keep an old
            // percentage.
            if (message.getSend_status() == 1) {
                sendPictureHolder.percentage.setVisibility(View.VISIBLE);
                // The label starts at "0%" until the first onProgress callback arrives.
                sendPictureHolder.percentage.setText("0%");
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                    @Override
                    public void onError(int code, String error) {
                        // Send callbacks are not assumed to arrive on the main thread, so every
                        // view change is posted through runOnUiThread.
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendPictureHolder.progressBar.setVisibility(View.GONE);
                                sendPictureHolder.percentage.setVisibility(View.GONE);
                                // On failure the status icon is shown. On success only the
                                // progress views are hidden and the icon stays as bindSendProgress
                                // set it.
                                sendPictureHolder.msgStatus.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TextIntAppendUtil.appendAndSetText(new StringBuilder(), progress, "%", sendPictureHolder.percentage);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendPictureHolder.progressBar.setVisibility(View.GONE);
                                sendPictureHolder.percentage.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            } else {
                sendPictureHolder.percentage.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    public final void bindReceivePicture(@NonNull RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivePictureHolder pictureHolder = (ReceivePictureHolder) holder;
        try {
            bindTimestamp(pictureHolder.timestamp, position);
            bindAvatar(message, pictureHolder.avatarView);
            setNickname(message, pictureHolder.nameView);
            // The position is stored as the progress bar's tag so the bar can be matched to its
            // row later.
            pictureHolder.progressBar.setTag(position);
            int height = 0;
            int width = 0;
            String cover = "";
            String url = "";
            // Only TYPE_RECEIVED_PICTURE rows carry a QfImageMessageContent. Every other type
            // routed here is read from the "showData" JSON ext as a ServicePushImageEntity.
            if (getItemViewType(position) == TYPE_RECEIVED_PICTURE) {
                QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();
                 width = content.getWidth();
                height = content.getHeight();
                cover = content.getCover();
                 url = content.getUrl();
                if (StringUtils.isEmpty(cover)) {
                    cover = url;
                }
            } else {
                String showData = message.getStringExt("showData");
                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(showData, ServicePushImageEntity.class);
                width = servicePushImageEntity.getWidth();
                height = servicePushImageEntity.getHeight();
                 // A pushed image has a single icon URL, which is used as both thumbnail and
                 // preview target.
                 cover = servicePushImageEntity.getIcon();
                 url = servicePushImageEntity.getIcon();
            }
            ImageSize imgSize = new ImageSize();
            imgSize.width = width;
            imgSize.height = height;
            imgSize = scaleImageSize(imgSize);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) imgSize.width, (int) imgSize.height);
            pictureHolder.pictureView.setLayoutParams(params);
            // Appending "" means Uri.parse never receives null; a null cover becomes the text
            // "null".
            Uri uri = Uri.parse(cover + "");
            ImageOptions.Builder builder = ImageOptions.Companion.newBuilder().cornerRadius(3);
            builder.placeholderDrawable = placeholderDrawable;
            builder.placeholderResId = 0;
            builder.errorResId = R.color.color_c3c3c3;
            builder.errorDrawable = null;
            ImageLoader.INSTANCE.loadUri(pictureHolder.pictureView, uri, builder.build());
            // This is an effectively final copy of url so the anonymous listeners can capture it.
            String finalUrl = url;
            pictureHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewImage(ChatActivityAdapter.this, finalUrl, message);
                }
            });
            pictureHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtils.e("setOnLongClickListener", "iv_receive_Picture");
                    // URLs containing "bigface" get their own menu. Any other picture gets Save,
                    // Quote and the common message item.
                    if (finalUrl.contains("bigface")) {
                        showBigFaceMenu(ChatActivityAdapter.this, pictureHolder.pictureView, finalUrl, message);
                    } else {
                        ChatLongClickPopupWindow.with(getAppContext())
                                .setType(1)
                                .addItem(new SaveMenuItem(finalUrl))
                                .addItem(new QuoteItem(message))
                                .addItem(new ChatMessageLongClickItem(message))
                                .show(pictureHolder.pictureView);
                    }
                    return true;
                }
            });

        } catch (Exception e) {

        }
    }

    public final void bindGroupNotice(@NonNull RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            GroupNoticeCompactHolder groupHintHolder = (GroupNoticeCompactHolder) holder;
            bindTimestamp(groupHintHolder.timestamp, position);
            final String content = message.getContent();
            groupHintHolder.groupNotice.setText(content);
        } catch (Exception e) {

        }
    }

    public final void bindClassify(@NonNull RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ClassifyHolder classifyHolder = (ClassifyHolder) holder;

        bindTimestamp(classifyHolder.timestamp, position);
        try {
            JSONObject jsonObject = null;
            // Without a classify_temp object only the timestamp is bound.
            if (message.containsKey("classify_temp")) {
                jsonObject = message.getJsonObjectExt("classify_temp");
            }
            if (jsonObject != null) {
                String content = "";
                String image = "";
                String direct = "";
                // Each classify_info field is optional and defaults to an empty string. A missing
                // image therefore falls back to bg_classify_noimage through the error resource.
                if (jsonObject.has("classify_info_content")) {
                    content = jsonObject.getString("classify_info_content");
                }
                if (jsonObject.has("classify_info_image")) {
                    image = jsonObject.getString("classify_info_image");
                }
                if (jsonObject.has("classify_info_direct")) {
                    direct = jsonObject.getString("classify_info_direct");
                }
                classifyHolder.contentText.setText(content + "");
                ImageOptions.Builder builder = ImageOptions.Companion.withPlaceholder(R.mipmap.bg_classify_noimage);
                builder.errorResId = R.mipmap.bg_classify_noimage;
                builder.errorDrawable = null;
                builder.centerCrop = true;
                ImageLoader.INSTANCE.loadUrl(classifyHolder.imageView, image, builder.build());
                classifyHolder.sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick drops rapid repeat taps so that one press posts a single
                        // SendClassifyEvent.
                        if (!ClickUtils.isFastClick()) {
                            MyApplication.getBus().post(new SendClassifyEvent());
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    public final void bindKeywordReply(@NonNull RecyclerView.ViewHolder holder, int position, QfMessage message) {
        KeywordReplyHolder keywordReplyHolder = (KeywordReplyHolder) holder;
        String keywordStr = message.getStringExt("showData");
        // This binder has no try block, so anything JSON.parseArray throws reaches the caller.
        List<KeyWordReplyEntity> list = JSON.parseArray(keywordStr, KeyWordReplyEntity.class);
        bindTimestamp(keywordReplyHolder.timestamp, position);
        bindAvatar(message, keywordReplyHolder.headImage);
        setNickname(message, keywordReplyHolder.receiveName);
        // A null or empty list leaves the keyword adapter unchanged. Tapping a keyword sends it as
        // a text message through dispatchText.
        if (list != null && list.size() > 0) {
            keywordReplyHolder.keywordAdapter.setData(list);
            keywordReplyHolder.keywordAdapter.setOnItemClickListener(word -> dispatchText(word));
        }
    }

    public final void bindEmptyHolder(QfMessage message) {

    }

    public final void bindSayHi(@NonNull RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SayHiHolder sayHiHolder = (SayHiHolder) holder;
        try {
            bindTimestamp(sayHiHolder.timestamp, position);
            bindSendProgress(position, sayHiHolder.progressBar, sayHiHolder.statusIcon);
            showMessageText(sayHiHolder.ackText, sayHiHolder.deliveredText, message);
            JSONObject jsonObject = message.getJsonObjectExt("sayHi");
            String age = "";
            String distance = "";
            String height = "";
            String image = "";
            String msg = "";
            String redirect_url = "";
            if (jsonObject != null) {
                // org.json getString throws when a key is missing, and the outer catch then
                // abandons the rest of this bind. So age, distance, height, image and msg are
                // required, while redirect_url is optional.
                age = jsonObject.getString("age");
                distance = jsonObject.getString("distance");
                height = jsonObject.getString("height");
                image = jsonObject.getString("image");
                msg = jsonObject.getString("msg");
                if (jsonObject.has("redirect_url")) {
                    redirect_url = jsonObject.getString("redirect_url");
                }
                if (image == null) {
                    image = "";
                }
            }

            // Appending "" keeps a null avatarUrl2 from reaching Uri.parse.
            AvatarUtils.INSTANCE.loadAvatar(sayHiHolder.userHead, Uri.parse(avatarUrl2 + ""));
            ImageOptions.Builder builder = ImageOptions.Companion.newBuilder();
            builder.placeholderDrawable = transparentDrawable;
            builder.placeholderResId = 0;
            builder.errorResId = R.mipmap.icon_pai_friend_failure;
            builder.errorDrawable = null;
            ImageLoader.INSTANCE.loadUrl(sayHiHolder.avatarView, ImageUrlUtils.format(image), builder.build());
            String link = redirect_url;
            sayHiHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // With no redirect_url, tapping the card opens the current user's home
                        // page with enter_type "enter_jiayou". Otherwise the link is opened as a
                        // URL.
                        if (StringUtils.isEmpty(link)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", String.valueOf(UserSession.getInstance().getUid()));
                            intent.putExtra("enter_type", "enter_jiayou");
                            appContext.startActivity(intent);
                        } else {
                            AppUtils.openUrl(getAppContext(), link, false);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            sayHiHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens the current user's home page without an enter_type
                    // extra.
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(UserSession.getInstance().getUid()));
                    appContext.startActivity(intent);
                }
            });
        } catch (Exception e) {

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
                    // The selection is cleared before the listener receives the quoted message.
                    // With no listener set, quoting only clears the selection.
                    clearSelection();
                    if (messageSelectListener != null) {
                        messageSelectListener.onMessageSelected(message);
                    }
                }
            };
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
                    // A recall happens only while a conversation exists. Type 1 is recalled as a
                    // one-to-one message and any other type as a group message.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (conversation.getType() == 1) {
                            ImCore.INSTANCE.recallC2CMessage(message);
                        } else {
                            ImCore.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }

    /**
     * Bubble size in pixels, kept as floats while scaling and truncated to int when turned into
     * layout params.
     */
    public class ImageSize {
        public float width;
        public float height;
    }

    /**
     * The view ids must exist in the received-picture layout; findViewById returns null for any
     * that do not.
     */
    public static class ReceivePictureHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView nameView;
        public ImageView avatarView;
        public ImageView pictureView;
        public ProgressBar progressBar;
        public TextView percentage;

        public ReceivePictureHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            nameView = view.findViewById(R.id.tv_receive_name);
            avatarView = view.findViewById(R.id.iv_userhead);
            pictureView = view.findViewById(R.id.iv_receive_Picture);
            progressBar = view.findViewById(R.id.progressBar);
            percentage = view.findViewById(R.id.percentage);
        }
    }

    public static class GroupNoticeCompactHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNotice;

        public GroupNoticeCompactHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            groupNotice = view.findViewById(R.id.tv_group_notice);
        }
    }


    public class SaveMenuItem implements ChatLongClickPopupWindow.Item {
        public final String content;

        public SaveMenuItem(String content) {
            this.content = content;
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL saved is the one captured when the menu was built.
                    saveImage(ChatActivityAdapter.this, content);
                }
            };
        }
    }

}
