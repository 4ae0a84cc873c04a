package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.activity.Pai.MapAddressFetcher;
import com.pelmevex.app135356.activity.Pai.VideoPlayActivity;
import com.pelmevex.app135356.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.MessageTextUtil;
import com.pelmevex.app135356.util.SmileUtils;
import com.pelmevex.app135356.wedgit.dialog.DisplayTextDialog;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.http.download.DownloadListener;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.SaveImageUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.qianfanyun.base.wedgit.expression.service.SmileDataApi;
import com.wangjing.utilslibrary.ActivityUtils;

import session.UserSession;
import callback.ApiCallback;
import download.MediaDownloader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import log.Logger;
import media.PlayerController;
import network.ApiClient;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_10 = 10;
    public static final int TYPE_RECEIVED_CMD_GREET = 20;
    public static final int VIEW_TYPE_21 = 21;
    public static final int VIEW_TYPE_32 = 32;
    public static final int VIEW_TYPE_23 = 23;
    public static Context appContext;

    public static final int TYPE_GROUP_HINT = 22;

    public final String chatId;
    public final float density;//密度

    public final String userId;
    public final LayoutInflater inflater;
    public final ClipboardManager clipboardManager;
    public final Handler handler;
    public final AppCompatActivity activity;
    public final String nickname, avatarUrl, avatarUrl2;
    public boolean selectionMode;

    public Custom2btnDialog confirmDialog;

    public final Map<String, Timer> timers = new Hashtable<String, Timer>();

    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> pendingIds2 = new ArrayList<>();

    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();

    /**
     * Asks the server whether this expression is already collected before building the long-press
     * menu. The menu appears only when the request succeeds with non-null data, so a failed or
     * empty reply shows nothing.
     */
    public final void showExpressionMenu(View view, String uri, QfMessage message) {
        ApiClient
                .getInstance()
                .createService(SmileDataApi.class)
                .collectStatus(uri)
                .enqueue(new ApiCallback<BaseEntity<ExpressionCollectionState>>() {
                    @Override
                    public void onFail(Call<BaseEntity<ExpressionCollectionState>> call, Throwable error, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<ExpressionCollectionState> o, int code) {

                    }

                    @Override
                    public void onSuc(BaseEntity<ExpressionCollectionState> o) {
                        List<String> carouselStr = new ArrayList<>();
                        if (o.getData() != null) {
                            // Status 0 adds the "add to expressions" entry; any other status
                            // leaves it out and keeps quote, save and the shared message item.
                            if (o.getData().getStatus() == 0) {
                                ChatLongClickPopupWindow.create(getAppContext())
                                        .setType(1)
                                        .addItem(new AddEmojiMenuItem(uri))
                                        .addItem(new QuoteItem(message))
                                        .addItem(new SaveMenuItem(uri))
                                        .addItem(new ChatMessageLongClickItem(message))
                                        .show(view);
                            } else {
                                ChatLongClickPopupWindow.create(getAppContext())
                                        .setType(1)
                                        .addItem(new QuoteItem(message))
                                        .addItem(new SaveMenuItem(uri))
                                        .addItem(new ChatMessageLongClickItem(message))
                                        .show(view);
                            }

                        }

                    }

                    @Override
                    public void onAfter() {

                    }


                });

    }

    /**
     * Menu entry that collects the image at the stored uri as a custom expression.
     */
    public class AddEmojiMenuItem implements ChatLongClickPopupWindow.Item {
        public final String content;

        public AddEmojiMenuItem(String messageStr) {
            this.content = messageStr;
        }

        @NonNull
        @Override
        public OnClickListener getClickListener() {
            return new OnClickListener() {
                @Override
                public void onClick(View v) {
                    accessCollectExpression(ChatActivityAdapter.this, content);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "添加到表情";
        }
    }

    /**
     * Menu entry that saves the image at the stored uri to the device.
     */
    public class SaveMenuItem implements ChatLongClickPopupWindow.Item {
        public final String content;

        public SaveMenuItem(String content) {
            this.content = content;
        }

        @NonNull
        @Override
        public OnClickListener getClickListener() {
            return new OnClickListener() {
                @Override
                public void onClick(View v) {
                    accessSaveImage(ChatActivityAdapter.this, content);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }
    }

    /**
     * Menu entry that recalls a message. Conversation type 1 goes through recallMessage; every
     * other type goes through recallGroupMessage.
     */
    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public OnClickListener getClickListener() {
            return new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing when getConversation returns null.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (conversation.getType() == 1) {
                            ImCore.instance.recallMessage(message);
                        } else {
                            ImCore.instance.recallGroupMessage(message);
                        }
                    }

                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }
    }

    /**
     * Menu entry that hands the message to the select listener to be quoted.
     */
    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public OnClickListener getClickListener() {
            return new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears any current selection before reporting the quoted message. The
                    // listener is optional, so with none set the click only clears.
                    clearSelection();
                    if (messageSelectListener != null) {
                        messageSelectListener.onMessageSelected(message);
                    }
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }
    }

    /**
     * Holder for hint rows: one title line and one description line.
     */
    public static class HintViewHolder extends BaseView {
        public TextView titleView;
        public TextView contentView;

        public HintViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_hint_title);
            contentView = itemView.findViewById(R.id.tv_hint_content);
        }
    }

    /**
     * Binds a sent red packet row. Everything runs inside one catch-all, so any exception while
     * binding leaves the row as it stands instead of crashing the list.
     */
    public final void bindRedPacket(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            SentRedPacketHolder packetHolder = (SentRedPacketHolder) holder;
            bindTimestamp(packetHolder.timestamp, position);
            bindAvatar(packetHolder.headImage);
            bindSendProgress(position, packetHolder.progressBar, packetHolder.msgStatus);
            // Status 0 and an empty text are the defaults when the ext data lacks these keys, and
            // they fall through to the "view red packet" branch below.
            int status = 0;
            String packetMsg = "";
            try {

                JSONObject redPackObject = null;
                if (message.containsKey("red_packet")) {
                    redPackObject = message.getJsonObjectExt("red_packet");
                }
                if (redPackObject.has("red_packet_msg")) {
                    packetMsg = redPackObject.getString("red_packet_msg");
                }
                if (redPackObject.has("red_packet_status")) {
                    status = redPackObject.getInt("red_packet_status");
                }
                Logger.log("绑定红包状态 -->" + redPackObject.toString());
            } catch (JSONException e) {
            }
            packetHolder.msgText.setText(packetMsg);
            // Statuses 2, 3 and 4 share the faded tint and differ only in the label. Every other
            // value, including 0, gets the full colour and "view red packet".
            switch (status) {
                case 2:
                    packetHolder.statusText.setText("已领取");
                    packetHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                    break;
                case 3:
                    packetHolder.statusText.setText("红包已领完");
                    packetHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 4:
                    packetHolder.statusText.setText("红包已失效");
                    packetHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                    break;
                default:
                    packetHolder.statusText.setText("查看红包");
                    packetHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
            }
            packetHolder.pictureLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    accessOpenRedPacket(ChatActivityAdapter.this, message);
                }
            });
            packetHolder.pictureLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long-press menu offers only the shared message item and recall, with no
                    // copy or quote.
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setType(2)
                            .addItem(new ChatMessageLongClickItem(message))
                            .addItem(new RecallItem(message))
                            .show(packetHolder.pictureLayout);

                    // Returning true consumes the long press so the click listener does not also
                    // fire.
                    return true;
                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * The dialog is built once and reused.
     */
    public final void showResendDialog(QfMessage message, int position) {//重发按钮点击事件
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        // Both button listeners are set again on every call, so they capture this call's message
        // and position instead of those of the first message that was resent.
        confirmDialog.getOkButton().setOnClickListener(new OnClickListener() {//点击重发
            @Override
            public void onClick(View v) {
                // Dismisses before resending so the dialog is closed whatever resendMessage does
                // next.
                getCustomDialog(ChatActivityAdapter.this).dismiss();
                resendMessage(message, position);
            }
        });

        confirmDialog.getCancelButton().setOnClickListener(new OnClickListener() {//点击取消
            @Override
            public void onClick(View v) {
                getCustomDialog(ChatActivityAdapter.this).dismiss();
            }
        });
    }

    /**
     * Shows the quoted message above a bubble when the "reference_message" ext key is present, and
     * hides the quote block otherwise.
     */
    public final void bindReference(ViewGroup viewGroup, QfMessage message) {
        if (message.containsKey("reference_message")) {
            String referenceMsgStr = message.getStringExt("reference_message");
            // The quoted message is stored as a JSON string and parsed back into a full QfMessage.
            QfMessage referenceMessage = JSON.parseObject(referenceMsgStr, QfMessage.class);
            viewGroup.setVisibility(View.VISIBLE);

            TextView referenceTextView = viewGroup.findViewById(R.id.tv_reference);
            //这里也要处理emoji
            String text = referenceMessage.getStringExt("from_nickname") + "：" + MessageTextUtil.getDisplayText(referenceMessage);
            referenceTextView.setText(SmileUtils.getSmiledText(ChatActivityAdapter.appContext, text, referenceTextView, R.color.color_15bfff));
            viewGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the quote opens it by message type. 2 is an image, 4 a video, 3 a
                    // voice clip, 5 a location and 1 text; other types do nothing.
                    switch (referenceMessage.getType()) {
                        case 2: {
                            String url = ((QfImageMessageContent) referenceMessage.getContentObject()).getUrl();
                            ArrayList<PhotoPreviewEntity> imageList = new ArrayList<>();
                            PhotoPreviewEntity entity = new PhotoPreviewEntity();
                            entity.src = url;
                            imageList.add(entity);
                            // Opens a one-image preview starting at index 0.
                            PhotoSeeAndSaveChatActivity.navToActivity(ChatActivityAdapter.appContext, imageList, 0, true);
                            break;
                        }
                        case 4: {
                            QfVideoMessageContent videoMessageContent = (QfVideoMessageContent) referenceMessage.getContentObject();
                            Intent intent = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);

                            intent.putExtra("video_path", videoMessageContent.getUrl());
                            intent.putExtra("show_long_click_dialog", false);
                            intent.putExtra("cover_url", videoMessageContent.getCover());
                            intent.putExtra("width", videoMessageContent.getWidth());
                            intent.putExtra("height", videoMessageContent.getHeight());
                            intent.putExtra("no_loop", false);
                            activity.startActivity(intent);

                            break;
                        }
                        case 3: {
                            // downloadTasks is keyed by message id. If the quoted voice already
                            // has a listener, it is reused and told to play now instead of
                            // downloading again.
                            if (downloadTasks.containsKey(referenceMessage.getId())) {
                                VoicePlayClickListener clickListener = downloadTasks.get(referenceMessage.getId());
                                clickListener.setPlayNow(true);
                                clickListener.play();
                            } else {
                                MediaDownloader.instance.download(referenceMessage, new DownloadListener() {

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onProgress(int percent) {

                                    }

                                    @Override
                                    public void onSuccess(@NonNull String cachedPath) {
                                        // autoPlay
                                        PlayerController.instance.stop(ActivityUtils.getCurrentActivity());
                                        // A separate MediaPlayer per tap, released when playback
                                        // completes.
                                        MediaPlayer mediaPlayer = new MediaPlayer();
                                        try {
                                            mediaPlayer.setDataSource(cachedPath);
                                            mediaPlayer.prepare();
                                            mediaPlayer.start();

                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                public void onCompletion(MediaPlayer mp) {
                                                    mediaPlayer.release();
                                                }

                                            });
                                        } catch (IOException e) {
                                            throw new RuntimeException(e);
                                        }

                                    }

                                    @Override
                                    public void onFailure(@NonNull String error) {

                                    }

                                });
                            }
                            break;
                        }
                        case 5: {
                            QfLocationMessageContent contentObject = (QfLocationMessageContent) referenceMessage.getContentObject();
                            String cityStr = contentObject.getAddress();
                            double longitude = contentObject.getLng();
                            double latitude = contentObject.getLat();
                            // Latitude and longitude are passed as strings.
                            MapAddressFetcher.showLocation(getAppContext(),
                                    latitude + "", longitude + "",
                                    cityStr,
                                    true,
                                    "聊天发送位置信息", new GetDataListener<MapAddressResultData>() {
                                        @Override
                                        public void getData(MapAddressResultData data) {

                                        }
                                    });
                            break;
                        }
                        case 1: {

                            // Text messages are checked in order: classify info first, then share
                            // info, and plain text only when neither key is present.
                            if (referenceMessage.containsKey("classify_info")) {

                                if (referenceMessage.containsKey("classify_info")) {
                                    JSONObject obj = referenceMessage.getJsonObjectExt("classify_info");
                                    if (obj != null) {
                                        try {
                                            String classify_info_direct = "";
                                            String image = "";
                                            String content = "";
                                            if (obj.has("classify_info_content")) {
                                                content = obj.getString("classify_info_content");
                                            }
                                            if (obj.has("classify_info_image")) {
                                                image = obj.getString("classify_info_image");
                                            }
                                            if (obj.has("classify_info_direct")) {
                                                classify_info_direct = obj.getString("classify_info_direct");
                                            }
                                            // Opens the link in classify_info_direct; it is an
                                            // empty string when the key is missing.
                                            AppUtils.openLink(getAppContext(), classify_info_direct, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }


                            } else if (referenceMessage.containsKey("shareInfo")) {
                                int shareType = referenceMessage.getFastJsonObjectExt("shareInfo").getInteger("shareType");
                                // Share type 5 opens only shareDirect. Other share types prefer
                                // shareDirect and fall back to shareURL when it is empty.
                                if (shareType == 5) {
                                    if (referenceMessage.containsKey("shareInfo")) {
                                        JSONObject obj = referenceMessage.getJsonObjectExt("shareInfo");
                                        try {
                                            String shareDirect = "";
                                            if (obj.has("shareDirect")) {
                                                shareDirect = obj.getString("shareDirect");
                                            }
                                            AppUtils.openLink(getAppContext(), shareDirect, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                } else {
                                    if (referenceMessage.containsKey("shareInfo")) {
                                        JSONObject obj = referenceMessage.getJsonObjectExt("shareInfo");
                                        if (obj != null) {
                                            try {
                                                String shareDirect = "";
                                                String shareTitle = "";
                                                String shareContent = "";
                                                String shareImageURL = "";
                                                String shareURL = "";
                                                if (obj.has("shareTitle")) {
                                                    shareTitle = obj.getString("shareTitle");
                                                }
                                                if (obj.has("shareContent")) {
                                                    shareContent = obj.getString("shareContent");
                                                }
                                                if (obj.has("shareImageURL")) {
                                                    shareImageURL = obj.getString("shareImageURL");

                                                }
                                                if (obj.has("shareDirect")) {
                                                    shareDirect = obj.getString("shareDirect");
                                                }
                                                if (obj.has("shareURL")) {
                                                    shareURL = obj.getString("shareURL");
                                                }
                                                if (TextUtils.isEmpty(shareContent)) {
                                                }
                                                AppUtils.openLink(getAppContext(), TextUtils.isEmpty(shareDirect) ? shareURL : shareDirect, false);
                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Plain text quotes open in a dialog that shows the full text.
                                DisplayTextDialog textDialog = new DisplayTextDialog();
                                textDialog.text = referenceMessage.getContent();
                                textDialog.show(getActivity(ChatActivityAdapter.this).getSupportFragmentManager(), "");
                            }

                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            });

        } else {
            viewGroup.setVisibility(View.GONE);
        }
    }


    /**
     * Sorts in place by send time, oldest first. Collections.sort is stable, so messages with
     * equal send times keep their current relative order.
     */
    public void sortMessages(List<QfMessage> messages) {
        Collections.sort(messages, new Comparator<QfMessage>() {

            @Override
            public int compare(QfMessage lhs, QfMessage rhs) {
                if (lhs.getSend_time() > rhs.getSend_time()) {
                    return 1;
                } else if (lhs.getSend_time() == rhs.getSend_time()) {
                    return 0;
                } else {
                    return -1;
                }
            }

        });

    }

    /**
     * The avatar shown always comes from avatarUrl2 rather than from the message being bound.
     */
    public final void bindAvatar(ImageView imageView) {

        // 加载头像
        ImageLoader.instance.display(imageView, Uri.parse("" + avatarUrl2));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                intent.putExtra("uid", UserSession.getInstance().getUid() + "");
                appContext.startActivity(intent);
            }
        });
    }


    /**
     * Adds the image at this url to the user's collected expressions. Only success shows a toast;
     * failures and other return codes are silent.
     */
    public final void collectExpression(String url) {
        ApiClient
                .getInstance()
                .createService(SmileDataApi.class)
                .collect(url)
                .enqueue(new ApiCallback<BaseEntity<EveryBigSmileExpression>>() {
                    @Override
                    public void onFail(Call<BaseEntity<EveryBigSmileExpression>> call, Throwable error, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<EveryBigSmileExpression> o, int code) {

                    }

                    @Override
                    public void onSuc(BaseEntity<EveryBigSmileExpression> o) {
                        Toast.makeText(getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * The "sensitive_hint" ext value is a JSON string whose "title" and "des" fields fill the two
     * lines of the hint row.
     */
    public final void bindSensitiveHint(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        HintViewHolder hintViewHolder = (HintViewHolder) holder;
        com.alibaba.fastjson.JSONObject hintJsonObj =
                JSON.parseObject(message.getStringExt("sensitive_hint"));
        hintViewHolder.titleView.setText(hintJsonObj.getString("title"));
        hintViewHolder.contentView.setText(hintJsonObj.getString("des"));
    }


    /**
     * Saves the image at this url. On error the message from the callback is shown to the user
     * unchanged.
     */
    public final void saveImage(String url) {
        SaveImageUtils.saveImage(url, new SaveImageUtils.SaveImageListenerCallBack() {
            @Override
            public void onSuccess(String message) {
                Toast.makeText(ChatActivityAdapter.getAppContext(), "保存成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(ChatActivityAdapter.getAppContext(), error, Toast.LENGTH_LONG).show();
            }
        });
    }

}
