/*
 * Renders one conversation's QfMessage list as chat rows. For each message it picks a row layout
 * from the message type, its direction and its JSON extras, then wires taps and long presses on
 * that row. Rows index the messages field, which uiHandler rebuilds: what 0 reloads, sorts and
 * annotates the list, then calls notifyDataSetChanged, while what 1 and what 2 scroll the list
 * that ChatActivity owns. getItemViewType, onCreateViewHolder and onBindViewHolder must agree on
 * every TYPE_ value and holder class, so adding a row kind means changing all three. Long-press
 * menus are built from small Item classes that call back into the adapter to quote, copy, save,
 * delete or recall. Delete and resend both end by posting refresh and scroll messages.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import config.AppConfig;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.ChatActivity;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfan.qfim.http.download.DownloadListener;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.util.MediaSaver;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.dialog.videodownload.VideoDownloadCallback;
import com.qianfanyun.base.wedgit.dialog.videodownload.VideoDownloader;
import com.qianfanyun.base.wedgit.freecopy.SelectTextHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.video.VideoUtils;
import dialog.DialogFactory;
import downloader.MessageFileDownloader;
import com.qianfanyun.base.util.FileUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import okhttp3.Call;
import immanager.MessageManager;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import helper.CommonUtils;
import image.ImageLoader;
import image.ImageOptions;
import session.UserSession;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.Chat.TextIntAppendUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.bumptech.glide.request.RequestListener;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.qianfanyun.base.util.AvatarUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.bumptech.glide.request.target.Target;
import fileutil.FileUriUtils;
import imageutil.ImageUrlUtils;
import java.io.File;
import com.bumptech.glide.load.MultiTransformation;
import android.text.Html;
import android.text.Spanned;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import com.pelmevex.app135356.activity.Pai.MapAddressFetcher;
import com.pelmevex.app135356.util.LatLng;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.util.ImageDisplayer;
import imageloader.ImageConfigImpl;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.widget.PopupWindow;
import com.pelmevex.app135356.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app135356.util.ChatTimeFormatter;
import com.pelmevex.app135356.util.SmileUtils;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.ChatShareHelper;
import com.qianfanyun.base.util.SpanLinkUtils;
import java.util.Date;
import org.json.JSONArray;
import listener.NoDoubleClickListener;
import messagefilter.MessageFilter;
import messagestore.MessageDao;
import time.TimeUtils;
import android.media.MediaPlayer;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import com.pelmevex.app135356.activity.Pai.VideoPlayActivity;
import com.pelmevex.app135356.util.MessageTextUtil;
import com.pelmevex.app135356.wedgit.dialog.DisplayTextDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.SaveImageUtils;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.qianfanyun.base.wedgit.expression.service.SmileDataApi;
import callback.ApiCallback;
import download.MediaDownloader;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import log.Logger;
import media.PlayerController;
import network.ApiClient;
import com.pelmevex.app135356.activity.Chat.ServiceDetailActivity;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.qianfanyun.base.util.AvatarLoader;
import com.wangjing.utilslibrary.ResourceUtils;
import checker.MessageLimitChecker;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import com.pelmevex.app135356.TextViewUtils;
import com.pelmevex.app135356.wedgit.MaxWidthRecyclerView;
import com.wangjing.utilslibrary.ApplicationUtils;
import imdb.MessageDbManager;
import android.widget.Button;
import com.pelmevex.app135356.wedgit.FullyLinearLayoutManager;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.wangjing.utilslibrary.DoubleClickChecker;

/**
 * Row positions index messages directly. The synthetic tip row that addMeetTips inserts counts as
 * a row, so any position passed to a bind, delete or resend method includes it. Positions passed
 * to deleteMessage and showMessagePopup are also used to remove entries from the conversation's
 * own list, so those removals work only while both lists line up.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";
    // receive
    public static final int TYPE_RECEIVED_TEXT = 0;
    // send
    public static final int TYPE_SENT_TEXT = 1;

    /**
     * Each TYPE_ value is both a return value of getItemViewType and a case label in
     * onCreateViewHolder. TYPE_SENT_IMAGE and TYPE_RECEIVED_PACKET, declared further down, also
     * equal 2, so either name selects this same case and row layout.
     */
    public static final int TYPE_SENT_PICTURE = 2;
    public static final int TYPE_RECEIVED_PICTURE = 3;
    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;
    public static final int TYPE_SENT_VIDEO = 8;
    public static final int TYPE_RECEIVED_VIDEO = 9;
    public static final int MAX_IMAGE_COUNT = 10;
    public static final int TYPE_RECEIVED_FILE = 11;

    /**
     * The chat screen of this adapter. The MixedTopHolder and ServicePushViewHolder constructors
     * pass it to their nested adapters.
     */
    public Context appContext;
    /**
     * Returned for a message whose showType extra is 200. onCreateViewHolder gives it the
     * received-picture row. bindReceivePicture then reads the width, height and icon from the
     * showData JSON instead of the image content object.
     */
    public static final int TYPE_SERVICE_PICTURE = 36;
    /**
     * Returned for showType 101. The row is a ServicePushViewHolder, filled by
     * bindServicePushTemplate from the ServicePushTemplateEntity parsed out of showData.
     */
    public static final int TYPE_PUSH_TEMPLATE = 37;
    /**
     * 音频通话
     */
    public static final int TYPE_SENT_VOICE_CALL = 12;
    public static final int TYPE_SENT_CHAT_SHARE_USER = 31;
    /**
     * Returned for showType 201. The row is a MixedTopHolder, filled by bindServicePush from a
     * JSON array of ServicePushMixedEntity.
     */
    public static final int TYPE_MIXED_PUSH = 38;
    /**
     * Returned for showType 300. bindKeywordReply parses showData as a list of KeyWordReplyEntity
     * and shows it in a nested list.
     */
    public static final int TYPE_KEYWORD_REPLY = 39;
    public static final int TYPE_RECEIVED_VOICE_CALL = 13;
    public static final int TYPE_SENT_VIDEO_CALL = 14;
    public static final int TYPE_RECEIVED_VIDEO_CALL = 15;
    public static final int TYPE_RED_PACKET = 16;
    public static final int TYPE_CARD = 17;

    /**
     * Returned for a received message whose encounter extra is a non-empty JSON object. The sent
     * counterpart is TYPE_SENT_CMD_PAIR, and the check runs only after the red_packet, card and
     * sayHi extras have been ruled out.
     */
    public static final int TYPE_ENCOUNTER = 18;
    public static final int TYPE_SENT_CMD_PAIR = 19;
    /**
     * Returned when the sayHi extra is present and non-empty. The received row is a
     * ReceivedPicViewHolder, filled by bindReceivedPicView, and the sent row is a SayHiHolder,
     * filled by bindSayHi.
     */
    public static final int TYPE_RECEIVED_CMD_GREET = 20;
    public static final int TYPE_SENT_CMD_GREET = 21;
    public static final int TYPE_SENT_CLASSIFY = 32;

    /**
     * Two paths in getItemViewType lead here. One is a group message (chat type 2) with an empty
     * from_uid, checked before showType. The other is a group message whose group_notice extra is
     * 1, checked after the classify and share extras.
     */
    public static final int TYPE_GROUP_HINT = 22;
    public static final int TYPE_RECEIVED_GIFT = 23;
    public static final int TYPE_SENT_GIFT = 24;
    public static final int TYPE_RECEIVED_RED_PACKET = 25;
    public static final int TYPE_SENT_PACKET = 26;
    /**
     * Any message with a sys_msg extra ends here. A type 0 message is caught inside the switch,
     * and other messages reach the same check among the extras. The row is a GroupNoticeHolder,
     * filled by bindSystemMessage.
     */
    public static final int TYPE_HINT_RED_PACKET = 27;
    public static final int TYPE_RECEIVED_CHAT_SHARE = 28;
    public static final int TYPE_SENT_CHAT_SHARE = 29;
    public static final int TYPE_RECEIVED_CHAT_SHARE_USER = 30;
    public static final int TYPE_RECEIVED_CLASSIFY = 33;
    /**
     * Returned for message type -1 before any extra is read. bindRecallViewHolder shows the
     * send_recall string for the user's own messages and the message content for anyone else's.
     */
    public static final int TYPE_RECALL = 40;
    /**
     * classify_temp is checked before classify_info, so a message that carries both shows as the
     * local classify card with its send button, not as a sent or received classify bubble.
     */
    public static final int TYPE_LOCAL_CLASSIFY = 34;
    /**
     * Matched by the very first real check in getItemViewType: a non-empty meet_tips extra, which
     * only the synthetic message from addMeetTips carries. The row is a MeetTipsView whose text
     * onBindViewHolder sets directly.
     */
    public static final int TYPE_MEET_TIPS = 41;
    public static final int TYPE_SERVICE_TEXT = 35;
    /**
     * Returned when the sensitive_hint extra exists. bindSensitiveHint reads its title and des
     * fields with fastjson.
     */
    public static final int TYPE_SENSITIVE_HINT = 42;
    public static final int VIEW_TYPE_0_ALT = 0;
    public static final int VIEW_TYPE_1_ALT = 1;
    public static final int VIEW_TYPE_2_ALT = 2;
    /**
     * Static, so every adapter instance in the process shares it. The select listener adds a
     * helper on long press and empties the list on reset. clearSelection walks it to reset each
     * helper before quoting, copying, deleting or opening a popup.
     */
    public static List<SelectTextHelper> selectTextHelpers = new ArrayList<>();


    /**
     * The same object as appContext, cast once in the constructor. A context that is not an
     * AppCompatActivity makes construction fail with ClassCastException.
     */
    public final AppCompatActivity activity;
    /**
     * A handler supplied by the owner, separate from uiHandler. requestRefresh2 sends it what 2,
     * and reportRedPacket sends it what 4 before any other check. The adapter only posts to this
     * handler and never handles its messages.
     */
    public final Handler handler;
    /**
     * Looked up once in the constructor from chatId and the int id argument, and possibly null.
     * When it is null, refreshes keep the current messages and never mark anything read, and the
     * recall and delete paths that read it do nothing or fail inside their catch blocks.
     */
    public final QfConversation conversation;
    /**
     * Written by setCurrentText. Both voice binders compare it with each message id: the matching
     * row gets an animated icon and the others get the static frame. hasPendingText only reports
     * whether it is non-null.
     */
    public String chatLabel;

    public final LayoutInflater inflater;

    public final Map<String, Timer> timers = new Hashtable<String, Timer>();

    public final List<String> pendingIds = new ArrayList<>();
    /**
     * Rebuilt on every refresh, in list order. It holds one entry per image message and one per
     * showType 200 service picture. Each such message records its own index here through
     * setImagePosition, and previewImage uses that index as the start page.
     */
    public final List<String> imagePaths = new ArrayList<>();
    /**
     * Defaults to -1. While it is negative, tapping a peer avatar opens that sender's profile. Any
     * value of 0 or more is passed as service_id to ServiceDetailActivity instead.
     */
    public int selectedIndex = -1;
    public boolean isLoading2 = false;
    public VoicePlayClickListener listener = null;
    /**
     * Keyed by message id. Each voice bind replaces the entry with a fresh VoicePlayClickListener
     * tied to the current views. bindReference looks up a quoted voice message here and plays it
     * in place instead of downloading it again.
     */
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();
    /**
     * Filled by bindReceivedVoice, with the message id as key and the holder that bound the row as
     * value.
     */
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    /**
     * The list that every row position indexes. It starts empty and is replaced by the
     * conversation's message list on each what 0 refresh, so getItemCount stays 0 until the first
     * refresh has run.
     */
    public List<QfMessage> messages = new ArrayList<QfMessage>();
    /**
     * Handed to every ImMessageSender call in resendMessage, so the screen that built the adapter
     * hears the result of a resend the same way it hears about a first send.
     */
    public final ImCore.ImSendMessageStatusListener sendStatusListener;
    /**
     * Obtained in the constructor. Both copy paths check it for null before writing a clip.
     */
    public final ClipboardManager clipboardManager;
    /**
     * Holds the pixel size of 145 dp, computed in the constructor. calculateImageSize uses it as
     * the standard bubble edge, and the next four fields are derived from it. At 3 px per dp it is
     * 435.
     */
    public final float density;//密度
    /**
     * 1.094 times density, about 476 px at 3 px per dp. calculateImageSize uses it as the width of
     * a landscape image whose aspect ratio is above 2.
     */
    public final float minBubbleWidth;
    /**
     * 1.25 times density, about 544 px at 3 px per dp. calculateImageSize uses it as the height of
     * a portrait image whose aspect ratio is 2 or more.
     */
    public final float scaledDensity;
    /**
     * minBubbleWidth divided by 2.5, about 190 px at 3 px per dp. calculateImageSize uses it as
     * the smallest allowed height of a very wide image, so thin panoramas stay tappable.
     */
    public final float maxBubbleWidth;
    /**
     * scaledDensity divided by 2.5, about 218 px at 3 px per dp. calculateImageSize uses it as the
     * smallest allowed width of a very tall image.
     */
    public final float maxVoiceWidth;

    /**
     * handleBuyGift parses it with Integer.parseInt as both the gift recipient and the target. A
     * value that is not numeric ends that method quietly without opening the gift dialog.
     */
    public final String chatId;
    public String chatId2;
    /**
     * Filled from the constructor parameter named eid. It is the peer name in the sent pairing
     * text, the default name in the received pairing text, and the user name on red packets
     * received in a one-to-one chat.
     */
    public final String nickname;

    /**
     * Put as uid into the profile intents opened from both pairing cards.
     */
    public final String userId;
    /**
     * Filled from the constructor parameter named userId3, and copied into every
     * ChatRedPacketEntity that reportRedPacket builds.
     */
    public final String eid;
    /**
     * Filled from the constructor parameter named nickname. bindAvatar uses it for one-to-one rows
     * when it is non-empty. The pairing cards and red packets from the peer use it as the peer
     * avatar.
     */
    public final String avatarUrl;

    /**
     * Gates the tip row: addMeetTips and removeMeetTips do nothing while it is false.
     */
    public boolean isLoading;
    /**
     * The message count seen by the constructor. addMeetTips inserts the tip at this index, so the
     * tip stays after the messages that existed when the adapter was built, even as newer ones
     * arrive.
     */
    public int selectCount;
    /**
     * The last text a SelectTextHelper reported through onTextSelected. copySelectedText puts it
     * on the clipboard.
     */
    public String selectedText = "";
    /**
     * Loaded from the application context when the adapter is created. It is shared by picture and
     * video cover loads as placeholder or failure image, so every row shows the same grey rounded
     * block while loading.
     */
    public final Drawable placeholderDrawable = ApplicationUtils.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * A fully transparent placeholder used for say-hi pictures, so nothing is drawn until the
     * image or its error icon arrives.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    /**
     * Replaced on each refresh by a new list of received voice messages whose content reports not
     * yet listened to, in sorted order.
     */
    public List<QfMessage> historyMessages;
    /**
     * Uses the no-argument Handler constructor, so it runs on the looper of the thread that builds
     * the adapter. Message what 0 rebuilds the rows, 1 scrolls to the last row and 2 scrolls to
     * arg1. Each case swallows its own exceptions.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    doRefreshMessages();
                    break;
                case 1:
                    try {
                        // Scrolling needs ChatActivity's layout manager. Under any other activity,
                        // messages 1 and 2 do nothing.
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager listView = ((ChatActivity) activity).getListView();
                            if (messages.size() > 0) {
                                // Offset 0 aligns the start of the last row with the list's top
                                // edge. With no rows the branch is skipped, so an empty chat never
                                // scrolls.
                                listView.scrollToPositionWithOffset(messages.size() - 1, 0);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    try {
                        // arg1 is a row index chosen by the sender. The delete paths send
                        // getItemCount() - 1, taken when they post, not after the refresh that
                        // runs first.
                        int arg1 = message.arg1;
                        if (activity instanceof ChatActivity) {
                            ((ChatActivity) activity).getListView().scrollToPosition(arg1);
                            break;
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }

        // Reloads the conversation and rebuilds the image list and the unheard voice messages.
        private void doRefreshMessages() {
            try {
                // Both lists are emptied first because the loop below appends to imagePaths from
                // scratch; without this every refresh would add each image again and shift the
                // stored positions.
                pendingIds.clear();
                imagePaths.clear();
                historyMessages = new ArrayList();
                if (conversation != null) {
                    // The list is fetched fresh from the conversation and then sorted in place by
                    // ascending send time. With a null conversation the previous messages stay as
                    // they were.
                    messages = conversation.getMessageList();
                    applyMessages(messages);
                    // The read mark is skipped once the activity is destroyed, so a refresh that
                    // arrives after the screen has closed does not change read state.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(MessageManager.READ_STATUS);
                    }
                }
                // Runs after sorting, so the tip's index selectCount counts positions in sorted
                // order.
                addMeetTips(messages);
                for (QfMessage qfMessage : messages) {
                    if (qfMessage.getType() == 2) {
                        String url = ((QfImageMessageContent) qfMessage.getContentObject()).getUrl();
                        // A received image, or a sent image whose send_status is 2, is listed by
                        // its remote url. A sent image in any other state is listed by its local
                        // path, so the preview works before the upload finishes.
                        if (qfMessage.getDirect() == 0 || (qfMessage.getDirect() == 1 && qfMessage.getSend_status() == 2)) {
                            imagePaths.add(url);
                        } else {
                            imagePaths.add(((QfImageMessageContent) qfMessage.getContentObject()).getLocal_path());
                        }
                        // Stores the index of this image in imagePaths. For example, the third
                        // image in the conversation gets position 2.
                        qfMessage.setImagePosition(imagePaths.size() - 1);
                    }
                    // Every type 1 message gets an image position. A showType 200 service picture
                    // adds its icon and gets the new index. Any other type 1 message gets the
                    // index of the latest image above it, or -1 before the first one. For example,
                    // with two images above it a plain text gets 1.
                    if (qfMessage.getType() == 1) {
                        if (qfMessage.containsKey("showType") && qfMessage.getIntExt("showType") == 200) {
                            imagePaths.add(JSON.parseObject(qfMessage.getStringExt("showData"), ServicePushImageEntity.class).getIcon());
                        }
                        qfMessage.setImagePosition(imagePaths.size() - 1);
                    }
                    // Only received voice messages still marked not listened to are collected, so
                    // historyMessages holds the unheard voices in chat order.
                    if (qfMessage.getType() == 3 && qfMessage.getDirect() == 0 && !((QfVoiceMessageContent) qfMessage.getContentObject()).getListened()) {
                        historyMessages.add(qfMessage);
                    }
                }
                // A full notifyDataSetChanged, because re-sorting, moving the tip and replacing
                // the list can shift any row.
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    };
    public String chatId1;

    /**
     * Created lazily on the first resend and reused afterwards. showResendDialog rebinds both
     * buttons for each message.
     */
    public Custom2btnDialog confirmDialog;
    /**
     * Created lazily on the first video save, with a spinner style, and reused by later downloads.
     */
    public ProgressDialog progressDialog;
    /**
     * Receives the message picked through any Quote menu entry.
     */
    public OnQuoteListener messageSelectListener;
    /**
     * Holds the OnMentionListener passed to setSendTextListener. A long press on a group avatar in
     * bindAvatar calls it with the sender's uid and nickname.
     */
    public OnMentionListener bindSendClassify;
    /**
     * Receives the words tapped in keyword reply rows, through dispatchText.
     */
    public OnTextActionListener itemListener;
    public ItemListener itemListener2 = null;

    /**
     * Callback for a keyword chosen in a keyword reply row.
     */
    public interface OnTextActionListener {
        void onResult(String content);
    }

    /**
     * Called by QuoteItem after any text selection has been cleared.
     */
    public interface OnQuoteListener {
        void onMessageSelected(QfMessage message);
    }

    /**
     * bindAvatar passes the sender's from_uid as the first argument and the sender's from_nickname
     * as the second, whatever the parameter names say.
     */
    public interface OnMentionListener {
        void onSaveRequested(String classifyId, String content);
    }

    /**
     * A mutable width and height in pixels. calculateImageSize overwrites both fields and returns
     * the same object, so callers may ignore the return value.
     */
    public class ImageSize {
        public float width;
        public float height;
    }

    /**
     * Empties the static list without resetting the helpers in it. clearSelection does the
     * opposite: it resets each helper and leaves the list itself alone.
     */
    public void clearSelectTextHelpers() {
        if (!selectTextHelpers.isEmpty()) {
            selectTextHelpers.clear();
        }
    }

    /**
     * Arguments are stored by position: nickname goes to avatarUrl, nickname2 to chatId2, eid to
     * nickname and userId3 to eid, while the int userId2 selects the conversation together with
     * chatId. isLoading decides whether a tip row is inserted. The context must be an
     * AppCompatActivity because it is cast to one.
     */
    public ChatActivityAdapter(Context context, String chatId, String userId, String nickname, String nickname2, String eid, int userId2, String userId3, Handler handler, ImCore.ImSendMessageStatusListener imSendMessageStatusListener, boolean isLoading) {
        this.inflater = LayoutInflater.from(context);
        appContext = context;
        this.activity = (AppCompatActivity) context;
        this.chatId = chatId;
        this.userId = userId;
        this.avatarUrl = nickname;
        this.chatId2 = nickname2;
        this.handler = handler;
        this.nickname = eid;
        this.eid = userId3;
        // The user's own avatar, read once from the session. Own-side avatars and the pairing and
        // say-hi cards all use this copy.
        this.avatarUrl2 = UserSession.getInstance().getAvatar();
        // May return null. Both the next lines and doRefreshMessages check for that before using
        // it.
        this.conversation = ConversationManager.INSTANCE.getConversation(chatId, userId2);
        this.isLoading = isLoading;
        if (this.conversation != null) {
            // Marking everything read here means opening the chat clears its unread state before
            // any row is bound.
            this.conversation.markAllMessageRead(MessageManager.READ_STATUS);
        }
        this.sendStatusListener = imSendMessageStatusListener;
        // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE.
        this.clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        // Every bubble limit comes from this 145 dp base. The four products and quotients below
        // are the inputs calculateImageSize picks from by aspect ratio.
        this.density = DensityUtils.dp2px(context, 145.0f);
        this.minBubbleWidth = 1.094f * this.density;
        this.scaledDensity = this.density * 1.25f;
        this.maxBubbleWidth = this.minBubbleWidth / 2.5f;
        this.maxVoiceWidth = this.scaledDensity / 2.5f;
        // This list only seeds selectCount and receives the tip. The messages field itself is
        // filled later by doRefreshMessages.
        List<QfMessage> messageList = this.conversation != null ? this.conversation.getMessageList() : null;
        if (messageList == null) {
            messageList = new ArrayList<>();
            this.selectCount = 0;
        } else {
            this.selectCount = messageList.size();
        }
        // Inserts the tip into the local list. When the conversation is null, that list is a new
        // empty one that nothing keeps afterwards.
        addMeetTips(messageList);
    }

    /**
     * Puts the last reported selection on the clipboard, then calls clearSelection. The
     * concatenation turns a null selectedText into the string "null".
     */
    public final void copySelectedText() {
        ClipboardManager manager = clipboardManager;
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, "" + selectedText));
            Toast.makeText(appContext, "\u5185\u5bb9\u5df2\u590d\u5236", Toast.LENGTH_SHORT).show();
        }
        clearSelection();
    }

    /**
     * Removes the entry at position from the conversation's list, then deletes the message through
     * MessageManager. A null message skips both steps but still refreshes. An exception, such as a
     * position outside the list, skips everything that follows.
     */
    public final void deleteMessage(QfMessage qfMessage, int position) {
        try {
            if (qfMessage != null) {
                conversation.getMessageList().remove(position);
                MessageManager.INSTANCE.deleteMessage(qfMessage);
            }
            // The refresh goes on the queue before the scroll, so uiHandler rebuilds the rows
            // first and scrolls afterwards, in that order.
            uiHandler.sendEmptyMessage(0);
            Message scrollMessage = uiHandler.obtainMessage(2);
            // Read now, before the queued refresh has run, so the target is based on the row count
            // at the moment the delete was asked for.
            scrollMessage.arg1 = getItemCount() - 1;
            uiHandler.sendMessage(scrollMessage);
            clearSelection();
        } catch (Exception e) {}
    }

    // Saves the video to the album, showing download progress in a dialog.
    public final void downloadVideo(String url, String fileName) {
        // A file of this name already in AppConfig.VIDEO_DIR counts as saved, and no download
        // starts. The callers here build the name from System.currentTimeMillis(), so each request
        // normally gets a new name.
        if (FileUtils.exists(AppConfig.VIDEO_DIR + fileName + ".mp4")) {
            Toast.makeText(appContext, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is made once and reused, so its text must be reset before each download.
        if (progressDialog == null) {
            (progressDialog = DialogFactory.createProgressDialog(appContext)).setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // The starting text of the dialog. onDownloadProgress later rewrites it with the integer
        // percent appended.
        progressDialog.setMessage("\u6b63\u5728\u4e0b\u8f7d\u4e2d0%");
        // Each callback below switches to the UI thread with runOnUiThread before touching the
        // dialog or showing a toast.
        VideoDownloader.getInstance().download(url, new VideoDownloadCallback() {
            @Override
            public void onCancel() {}

            @Override
            public void onDownloadFailure(String error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(appContext, "\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onDownloadProgress(long current, long total, boolean done) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The percent is current divided by total, times 100, truncated by the int
                        // cast. For example, 3 MB of 8 MB gives 37. With total 0 the float
                        // division yields NaN or infinity, which the cast turns into 0 or
                        // Integer.MAX_VALUE.
                        progressDialog.setMessage("\u6b63\u5728\u4e0b\u8f7d\u4e2d" + (int) (current * 1.0f / total * 100.0f) + "%");
                    }
                });
            }

            @Override
            public void onDownloadSuccess(String path) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The album save starts only after the download finishes. The dialog stays
                        // up until the album save reports success or failure, and then it is
                        // dismissed.
                        MediaSaver.saveVideoToAlbum(appContext, path, new VideoUtils.SaveListener() {
                            @Override
                            public void onFailure() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

            @Override
            public void onStartDownload(Call call) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is shown only while the activity is not finishing, so no
                        // dialog is opened over a screen that is closing.
                        if (!activity.isFinishing()) {
                            progressDialog.show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Only success is handled: the row at position is redrawn, and its bind then reads the new
     * download state. The position is captured when the call is made, so if the list changes
     * during the download, whichever row then sits there is redrawn.
     */
    public final void downloadFile(QfMessage qfMessage, int position) {
        MessageFileDownloader.INSTANCE.download(qfMessage, new DownloadListener() {
            @Override
            public void onFailure(String error) {}

            @Override
            public void onProgress(int progress) {}

            @Override
            public void onStart() {}

            @Override
            public void onSuccess(String path) {
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, so callers must check getItemCount first.
     */
    public QfMessage getFirstMessage() {
        return messages.get(0);
    }

    public String getChatLabel() {
        return chatLabel;
    }

    public QfConversation getConversation() {
        return conversation;
    }

    // Fits an image into the bubble bounds, keeping its aspect ratio within limits.
    public ImageSize calculateImageSize(ImageSize size) {
        float width = size.width;
        float height = size.height;
        // A missing dimension is replaced by the 145 dp base, so a 0 x 0 image is laid out as a
        // square of density pixels on each side.
        if (width == 0.0f) {
            width = density;
        }
        if (height == 0.0f) {
            height = density;
        }
        float newWidth;
        float newHeight;
        // Landscape case: the ratio is width over height. Up to and including 2, the width becomes
        // density. Above 2, the width becomes minBubbleWidth and the height is raised to at least
        // maxBubbleWidth.
        if (width > height) {
            float ratio = width / height;
            // Examples with density 435: 800 x 400 has ratio 2.0 and becomes 435 x 217.5. 1200 x
            // 300 has ratio 4, gives about 476 x 119, and the height is then raised to about 190.
            if (ratio <= 2.0f) {
                newWidth = density;
                newHeight = newWidth / ratio;
            } else {
                newWidth = minBubbleWidth;
                newHeight = newWidth / ratio;
                if (newHeight < maxBubbleWidth) {
                    newHeight = maxBubbleWidth;
                }
            }
        } else {
            // Portrait or square case: the ratio is height over width and the test is strict, so
            // an exact 1 : 2 portrait takes the tall branch. A square such as 500 x 500 has ratio
            // 1 and becomes 435 x 435.
            float ratio = height / width;
            if (ratio < 2.0f) {
                newHeight = density;
                newWidth = newHeight / ratio;
            } else {
                // Example with density 435: 200 x 1000 has ratio 5, so the height is 543.75 and
                // the width is 108.75, which is then raised to maxVoiceWidth, 217.5.
                newHeight = scaledDensity;
                newWidth = newHeight / ratio;
                if (newWidth < maxVoiceWidth) {
                    newWidth = maxVoiceWidth;
                }
            }
        }
        // Writes into the argument itself and returns it. That is why bindSendPicture can call
        // scaleImageSize without using the result.
        size.height = newHeight;
        size.width = newWidth;
        return size;
    }

    public VoicePlayClickListener getVoicePlayClickListener() {
        return listener;
    }

    /**
     * Synchronized on both the adapter and the list, so two refreshes cannot insert into the same
     * list at once. The tip is a blank QfMessage with meet_tips set to tips. contains and remove
     * rely on QfMessage equality to find an earlier tip, which keeps a single tip. If the list is
     * shorter than selectCount, add throws and the catch drops the tip.
     */
    public final synchronized void addMeetTips(List<QfMessage> items) {
        synchronized (items) {
            if (isLoading) {
                try {
                    QfMessage qfMessage = new QfMessage();
                    qfMessage.putExt("meet_tips", "tips");
                    if (items.contains(qfMessage)) {
                        items.remove(qfMessage);
                    }
                    // Example: an adapter built with 5 messages has selectCount 5, so after a
                    // refresh with 8 messages the tip becomes row 5, between the old messages and
                    // the new ones.
                    items.add(selectCount, qfMessage);
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Calls reset on every stored SelectTextHelper. The list is emptied only by
     * clearSelectTextHelpers or by the listener's onReset callback.
     */
    public void clearSelection() {
        try {
            if (!selectTextHelpers.isEmpty() && selectTextHelpers.size() > 0) {
                for (SelectTextHelper selectTextHelper : selectTextHelpers) {
                    selectTextHelper.reset();
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Forwards to updateReadStatus. Both TextViews may be null, because each is checked before it
     * is used.
     */
    public final void showMessageText(@Nullable TextView textView, @Nullable TextView textView1, QfMessage qfMessage) {
        updateReadStatus(textView, textView1, qfMessage);
    }

    /**
     * Hides the sender name for chat type 1 and shows from_nickname for every other chat type. A
     * null message leaves the view untouched.
     */
    public final void setNickname(QfMessage qfMessage, TextView textView) {
        if (qfMessage != null && qfMessage.getChat_type() == 1) {
            textView.setVisibility(View.GONE);
        } else if (qfMessage != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(qfMessage.getStringExt("from_nickname"));
        }
    }
    public static final int TYPE_SENT_IMAGE = 2;
    public OnMentionListener mentionListener;
    public final List<String> imageUrls = new ArrayList<>();
    public String pendingText = "";
    public final String avatarUrl2;

    /**
     * True when the show-read-status setting is 1. updateReadStatus reads a different setting,
     * getReadStatusSwitch, to decide what it shows.
     */
    public final boolean isReadReceiptEnabled() {
        return BaseSettingUtils.getInstance().getShowReadStatus() == 1;
    }

    /**
     * Only reports whether setCurrentText has stored a non-null value in chatLabel.
     */
    public boolean hasPendingText() {
        return chatLabel != null;
    }

    /**
     * Serves both TYPE_RECEIVED_PICTURE and TYPE_SERVICE_PICTURE. The size and cover come from the
     * image content for the first and from showData for the second. The size is scaled by
     * calculateImageSize and the image loads with 3 px corners. Any exception, such as an
     * unparsable showData, leaves the row partly bound.
     */
    public final void bindReceivePicture(@NonNull RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivePictureHolder pictureHolder = (ReceivePictureHolder) holder;
        try {
            bindTimestamp(pictureHolder.timestamp, position);
            bindAvatar(message, pictureHolder.avatarView);
            setNickname(message, pictureHolder.nameView);
            pictureHolder.progressBar.setTag(position);
            int height = 0;
            int width = 0;
            String cover = "";
            String url = "";
            // The view type is asked for again instead of being passed in, so this branch always
            // matches the type that created the row.
            if (getItemViewType(position) == TYPE_RECEIVED_PICTURE) {
                QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();
                 width = content.getWidth();
                height = content.getHeight();
                cover = content.getCover();
                 url = content.getUrl();
                // When no cover is set, the full image url doubles as the thumbnail.
                if (StringUtils.isEmpty(cover)) {
                    cover = url;
                }
            } else {
                String showData = message.getStringExt("showData");
                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(showData, ServicePushImageEntity.class);
                width = servicePushImageEntity.getWidth();
                height = servicePushImageEntity.getHeight();
                 cover = servicePushImageEntity.getIcon();
                 url = servicePushImageEntity.getIcon();
            }
            ImageSize imgSize = new ImageSize();
            imgSize.width = width;
            imgSize.height = height;
            imgSize = scaleImageSize(imgSize);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) imgSize.width, (int) imgSize.height);
            pictureHolder.pictureView.setLayoutParams(params);
            Uri uri = Uri.parse(cover + "");
            // The placeholder is the shared grey corner drawable. A failed load shows the grey
            // color resource instead.
            ImageOptions.Builder builder = ImageOptions.Companion.newBuilder().cornerRadius(3);
            builder.placeholderDrawable = placeholderDrawable;
            builder.placeholderResId = 0;
            builder.errorResId = R.color.color_c3c3c3;
            builder.errorDrawable = null;
            ImageLoader.INSTANCE.loadUri(pictureHolder.pictureView, uri, builder.build());
            // Copied into a final local because the anonymous listeners below need an effectively
            // final value.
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
                    // A url containing bigface is a sticker. Its menu comes from
                    // showExpressionMenu, which first asks the server whether the sticker is
                    // already collected.
                    if (finalUrl.contains("bigface")) {
                        showBigFaceMenu(ChatActivityAdapter.this, pictureHolder.pictureView, finalUrl, message);
                    } else {
                        // Other pictures get Save, Quote and Delete. Type 1 is the value every
                        // received row passes to the popup in this class.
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

    /**
     * Sends a read receipt only for chat type 1 messages whose status is not already 2. A null
     * message and any other chat type return at once. onBindViewHolder calls it after binding
     * received rows, so every rebind of an eligible row asks ImCore again.
     */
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

    /**
     * Forwards keyword text to the listener when one is set. Without a listener the tap does
     * nothing.
     */
    public final void dispatchText(String text) {
        OnTextActionListener listener = itemListener;
        if (listener != null) {
            listener.onResult(text);
        }
    }

    /**
     * Reads content, image and link from classify_info, each defaulting to an empty string. An
     * empty image loads bg_classify_noimage instead. A JSONException only skips the content part,
     * and the long-press menu below is still attached.
     */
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

            // Received classify cards offer Quote and Delete. Style 1 is the value the received
            // rows in this class pass to the popup.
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

    /**
     * The sent counterpart of bindReceiveClassify. It also shows read status, send progress and
     * the user's own avatar, and its menu adds Recall.
     */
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

            // Replaces the click listener that bindHeadImage set a few lines above. Both open the
            // current user's profile with the session uid.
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

    /**
     * Fills a gift card from the card extra. Every text defaults to empty and type to 0, and a
     * JSONException keeps those defaults. The icon, name, heat and value texts are then set from
     * whatever was read.
     */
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

            // The detail text and its divider line appear or hide together, driven by the bottom
            // field.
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

            // Only type 1 shows the buy button. Tapping it opens the gift dialog aimed at chatId
            // through handleBuyGift.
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
            // Received gift cards offer only Delete in their long-press menu.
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

    /**
     * Builds the preview from imageUrls, not from imagePaths, and opens at the message's stored
     * image position. It does nothing when imageUrls is empty or the position is negative.
     */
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

    /**
     * Same card as the received gift, minus the buy button. Read status is not shown; the own
     * avatar, send progress and the card fields are.
     */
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


            // Sent gift cards offer Delete and Recall.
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

    /**
     * Row for TYPE_RECEIVED_CLASSIFY, filled by bindReceiveClassify. Views are looked up once,
     * when the holder is created, and reused on every rebind.
     */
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

    /**
     * Menu entry that recalls its message through ImCore. It picks the single-chat or group call
     * from the conversation type and does nothing when the conversation is null.
     */
    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(final QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "撤回";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        // Conversation type 1 uses the single-chat recall. Every other type uses
                        // the group recall.
                        if (conversation.getType() == 1) {
                            ImCore.INSTANCE.recallSingleChatMessage(message);
                        } else {
                            ImCore.INSTANCE.recallGroupChatMessage(message);
                        }
                    }
                }
            };
        }
    }

    /**
     * Clears any text selection first, so selection handles do not stay on screen, then passes the
     * message to the quote listener if one is set.
     */
    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearSelection();
                    OnQuoteListener listener = ChatActivityAdapter.this.messageSelectListener;
                    if (listener != null) {
                        listener.onMessageSelected(message);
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
     * Coalesces bursts. Pending refresh and scroll-to-bottom messages are removed and posted again
     * 50 ms later, so ten calls within 50 ms lead to one refresh and one scroll.
     */
    public void scheduleUpdates() {
        uiHandler.removeMessages(0);
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessageDelayed(0, 50L);
        uiHandler.sendEmptyMessageDelayed(1, 50L);

    }


    /**
     * Posts nothing while a refresh is already waiting. Send-progress callbacks that fire many
     * times therefore keep at most one refresh in the queue.
     */
    public void requestRefresh() {
        boolean hasMessages = uiHandler.hasMessages(0);
        if (hasMessages) return;
        Message message = uiHandler.obtainMessage(0);
        uiHandler.sendMessage(message);
    }

    /**
     * Posts a refresh, then a scroll to position. Unlike requestRefresh it always posts, even when
     * a refresh is already queued.
     */
    public void postItemUpdate(int position) {
        uiHandler.sendMessage(uiHandler.obtainMessage(0));
        Message message = uiHandler.obtainMessage(2);
        message.arg1 = position;
        uiHandler.sendMessage(message);

    }

    // 移除 "meet_tips" 提示消息
    public void removeMeetTips() {
        if (!isLoading) {
            return;
        }
        // A new tip-shaped message serves as the search key, so removal depends on QfMessage
        // equality matching the tip that addMeetTips inserted.
        QfMessage message = new QfMessage();
        message.putExt("meet_tips", "tips");
        List<QfMessage> messageList = messages;
        if (messageList != null && messageList.contains(message)) {
            messages.remove(message);
        }
    }


    /**
     * Uses the local file when it still exists: the real size is read with inJustDecodeBounds,
     * which decodes only the header, and the picture loads from that path. Otherwise the remote
     * cover or url loads through Glide at the stored size. While send_status is 1, a percent label
     * follows the send callbacks.
     */
    public final void bindSendPicture(@NonNull RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SendPictureHolder sendPictureHolder = (SendPictureHolder) holder;
            bindTimestamp(sendPictureHolder.time, position);
            bindHeadImage(sendPictureHolder.headImage);
            showMessageText(sendPictureHolder.ackText, sendPictureHolder.deliveredText, message);
            QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();

            final String localPath = content.getLocal_path();
            if (localPath != null && new File(localPath).exists()) {
                // 本地文件存在，按本地图片尺寸显示
                LogUtils.e("图片","文件存在");
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localPath, options);
                ImageSize imgSize = new ImageSize();
                imgSize.width = Float.valueOf(options.outWidth);
                imgSize.height = Float.valueOf(options.outHeight);
                LogUtils.e("bitmap", "bitmapWidth==>" + imgSize.width);
                LogUtils.e("bitmap", "bitmapHeight==>" + imgSize.height);
                // When the header cannot be read, BitmapFactory reports a width or height of -1 or
                // 0, so the bubble falls back to a fixed 200 x 200 px.
                if (options.outWidth>0&&options.outHeight>0){
                    imgSize = scaleImageSize(imgSize);

                }else {
                    imgSize.width = 200;
                    imgSize.height = 200;
                }
                sendPictureHolder.pictureLayout.setGravity(Gravity.RIGHT);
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
                if (StringUtils.isEmpty(cover)) {
                    cover = url;
                }

                ImageSize imgSize = new ImageSize();
                imgSize.width =content.getWidth();
                imgSize.height = content.getHeight();
                // The return value is not needed, because calculateImageSize scales imgSize in
                // place.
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
                                // Returning false lets Glide go on and show the error color
                                // resource.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Read status is refreshed once the picture appears. Returning
                                // false lets Glide still set the drawable on the view.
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

            // Sent pictures offer Delete, Quote and Recall. Type 2 is the value every sent row
            // passes to the popup in this class.
            sendPictureHolder.sentPicture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getAppContext())
                            .addItem(new ChatMessageLongClickItem(message))
                            .addItem(new QuoteItem(message))
                            .addItem(new RecallItem(message))
                            .setType(2)
                            .show(sendPictureHolder.sentPicture);
                    return true;
                }
            });
            bindSendProgress(position, sendPictureHolder.progressBar, sendPictureHolder.msgStatus);
            // The percent label and callbacks apply only while status is 1. The label starts at
            // 0%. Success hides the spinner and label; an error also reveals the failure icon.
            // Each callback switches to the UI thread first.
            if (message.getSend_status() == 1) {
                sendPictureHolder.percentage.setVisibility(View.VISIBLE);
                sendPictureHolder.percentage.setText("0%");
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                    @Override
                    public void onError(int code, String error) {
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendPictureHolder.progressBar.setVisibility(View.GONE);
                                sendPictureHolder.percentage.setVisibility(View.GONE);
                                sendPictureHolder.msgStatus.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // TextIntAppendUtil builds the label from the progress number and
                                // a percent sign into a new StringBuilder each time.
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

    /**
     * Shows the message content as plain text in the group hint row, with the timestamp rule from
     * showSendTime.
     */
    public final void bindGroupNotice(@NonNull RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            GroupNoticeCompactHolder groupHintHolder = (GroupNoticeCompactHolder) holder;
            bindTimestamp(groupHintHolder.timestamp, position);
            final String content = message.getContent();
            groupHintHolder.groupNotice.setText(content);
        } catch (Exception e) {

        }
    }

    /**
     * A local classify draft read from classify_temp. Its image is center-cropped, with
     * bg_classify_noimage as both placeholder and error image. Unlike the other binders, the cast
     * sits outside the try, so a wrong holder type throws.
     */
    public final void bindClassify(@NonNull RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ClassifyHolder classifyHolder = (ClassifyHolder) holder;

        bindTimestamp(classifyHolder.timestamp, position);
        try {
            JSONObject jsonObject = null;
            if (message.containsKey("classify_temp")) {
                jsonObject = message.getJsonObjectExt("classify_temp");
            }
            if (jsonObject != null) {
                String content = "";
                String image = "";
                String direct = "";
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
                        // ClickUtils.isFastClick drops a second tap that comes right after the
                        // first, so one press posts a single SendClassifyEvent on the application
                        // bus.
                        if (!ClickUtils.isFastClick()) {
                            MyApplication.getBus().post(new SendClassifyEvent());
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * showData is parsed as a JSON array of KeyWordReplyEntity. A non-empty list replaces the
     * nested adapter's data, and a tapped word goes to dispatchText.
     */
    public final void bindKeywordReply(@NonNull RecyclerView.ViewHolder holder, int position, QfMessage message) {
        KeywordReplyHolder keywordReplyHolder = (KeywordReplyHolder) holder;
        String keywordStr = message.getStringExt("showData");
        List<KeyWordReplyEntity> list = JSON.parseArray(keywordStr, KeyWordReplyEntity.class);
        bindTimestamp(keywordReplyHolder.timestamp, position);
        bindAvatar(message, keywordReplyHolder.headImage);
        setNickname(message, keywordReplyHolder.receiveName);
        if (list != null && list.size() > 0) {
            keywordReplyHolder.keywordAdapter.setData(list);
            keywordReplyHolder.keywordAdapter.setOnItemClickListener(word -> dispatchText(word));
        }
    }

    public final void bindEmptyHolder(QfMessage message) {

    }

    /**
     * The sent say-hi card: own avatar, the picture from the sayHi extra formatted by
     * ImageUrlUtils, and a tap that opens redirect_url or, when it is empty, the user's profile
     * with enter_type enter_jiayou. getString throws for a missing age, distance, height, image or
     * msg, which ends the bind through the outer catch.
     */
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

            // Uses the session avatar captured at construction, not any field of the message.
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
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(UserSession.getInstance().getUid()));
                    appContext.startActivity(intent);
                }
            });
        } catch (Exception e) {

        }
    }

    //图片
    public static class ReceivePictureHolder extends RecyclerView.ViewHolder {
        /**
         * Row for TYPE_RECEIVED_PICTURE and TYPE_SERVICE_PICTURE. Field initializers run after
         * super(view), so itemView is already set here. avatarView and headImage both find
         * iv_userhead, and bindReceivePicture uses avatarView.
         */
        public ImageView avatarView = itemView.findViewById(R.id.iv_userhead);
        public TextView timestamp;
        public ImageView headImage;
        public ImageView pictureView;
        public TextView percentage;
        public ProgressBar progressBar;
        public TextView nameView;

        public ReceivePictureHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            nameView = (TextView) view.findViewById(R.id.tv_receive_name);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            pictureView = (ImageView) view.findViewById(R.id.iv_receive_Picture);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            percentage = (TextView) view.findViewById(R.id.percentage);
        }
    }

    /**
     * Row for TYPE_GROUP_HINT, filled by bindGroupNotice. GroupNoticeHolder uses the same two ids
     * for the system message row.
     */
    public static class GroupNoticeCompactHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public TextView groupNotice;


        public GroupNoticeCompactHolder(View view) {

            super(view);

            timestamp = (TextView) view.findViewById(R.id.timestamp);
            groupNotice = (TextView) view.findViewById(R.id.tv_group_notice);

        }
    }


    /**
     * Menu entry that saves the picture at content through SaveImageUtils, then reports success or
     * the error text in a toast.
     */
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
                    saveImage(ChatActivityAdapter.this, content);
                }
            };
        }
    }

    public void setTextInputListener(OnTextActionListener listener) {
        this.itemListener = listener;
    }

    /**
     * Stores the listener in the bindSendClassify field, which bindAvatar's long press reads.
     */
    public void setSendTextListener(OnMentionListener listener) {
        this.bindSendClassify = listener;
    }

    public void setQuoteListener(OnQuoteListener listener) {
        this.messageSelectListener = listener;
    }

    /**
     * Stored in chatLabel. The voice binders compare it with each message id to pick the animated
     * icon.
     */
    public void setCurrentText(String currentText) {
        this.chatLabel = currentText;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // 重新发送
    public final void resendMessage(QfMessage message, int pos) {
        // Sets status 1 first, then hands the message to the sender that matches its type, so the
        // refreshed row shows the spinner. Types outside 1 to 5 are only marked and refreshed.
        message.setSend_status(1);
        switch (message.getType()) {
            case 1:
                // conversation.getType() tells the sender whether this is a single or group chat.
                // A null conversation throws here.
                ImMessageSender.INSTANCE.sendTextMessage(conversation.getType(), message, sendStatusListener);
                break;
            case 2:
                ImMessageSender.INSTANCE.sendImageMessage(conversation.getType(), message, sendStatusListener);
                break;
            case 3:
                ImMessageSender.INSTANCE.sendVoiceMessage(conversation.getType(), message, sendStatusListener);
                break;
            case 4:
                ImMessageSender.INSTANCE.sendVideoMessage(conversation.getType(), message, sendStatusListener);
                break;
            case 5:
                ImMessageSender.INSTANCE.sendLocationMessage(conversation.getType(), message, sendStatusListener);
                break;
        }
        // Refreshes the rows and scrolls to the resent message's position.
        postItemUpdate(pos);
    }

    /**
     * Shows the address text. A tap hands the stored latitude, longitude and address to
     * LocationClickListener, which opens them through MapAddressFetcher.
     */
    public final void bindReceiveLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        final ReceiveLocationHolder locationHolder = (ReceiveLocationHolder) holder;
        bindTimestamp(locationHolder.timestamp, position);
        bindAvatar(message, locationHolder.headImage);
        setNickname(message, locationHolder.receiveName);
        // 设置定位信息
        QfLocationMessageContent locationContent = (QfLocationMessageContent) message.getContentObject();
        String address = locationContent.getAddress();
        double lng = locationContent.getLng();
        double lat = locationContent.getLat();
        locationHolder.locationText.setText(address);
        // 点击查看位置
        final LatLng latLng = new LatLng(lat, lng);
        locationHolder.relLocation.setOnClickListener(new LocationClickListener(latLng, address));

        // Received locations offer Quote and Delete. Mode 1 is the value the received rows pass to
        // the popup.
        locationHolder.relLocation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.create(getAppContext()).setMode(1).addItem(new QuoteItem(message)).addItem(new ChatMessageLongClickItem(message)).show(locationHolder.relLocation);
                return true;
            }
        });
    }

    /**
     * Attaches a SelectTextHelper to a text row. A long press registers the helper in the static
     * list, a reset empties that list, and the helper's popup callback shows Copy, Quote and
     * Delete, plus Recall when isSent is true. Any exception while building is swallowed, leaving
     * the text unselectable.
     */
    public void setupSelectableText(QfMessage message, TextView textView, int pos, boolean isSent) {
        try {
            SelectTextHelper.Builder builder = new SelectTextHelper.Builder(textView);
            // Colours are resolved from appContext, this adapter's chat screen, as each text row
            // is bound.
            builder.selectedColor = ContextCompat.getColor(appContext, R.color.color_ff5964);
            builder.cursorHandleSize = 12.0F;
            builder.cursorHandleColor = ContextCompat.getColor(appContext, R.color.label_unselected);
            builder.hideOnClick = false;
            builder.hideOnDoubleClick = false;
            builder.hideOnLongClick = false;
            builder.showArrow = true;
            builder.popupColumns = 2;
            
            SelectTextHelper ff = new SelectTextHelper(builder);
            ff.selectListener = new SelectTextHelper.OnSelectListener() {
                @Override
                public void onTextSelected(@Nullable String s) {
                    // Stores the selection through the static setter. The concatenation turns a
                    // null selection into the string "null".
                    ChatActivityAdapter.setSelectedText(ChatActivityAdapter.this, "" + s);
                }

                @Override
                public void onClick(@Nullable View view, @Nullable String s) {
                    LogUtils.debug("====","onClick--"+ChatActivityAdapter.getSelectTextHelpers().size());
                }

                @Override
                public void onClickUrl(@Nullable String s) {
                    LogUtils.debug("====","onClickUrl--"+ChatActivityAdapter.getSelectTextHelpers().size());
                }

                @Override
                public void onDismiss() {
                    LogUtils.debug("====","onDismiss--"+ChatActivityAdapter.getSelectTextHelpers().size());
                }

                @Override
                public void onDismissCustomPop() {
                    LogUtils.debug("====","onDismissCustomPop--"+ChatActivityAdapter.getSelectTextHelpers().size());
                }

                @Override
                public void onLongClick(@Nullable View view, SelectTextHelper selectTextHelper) {
                    LogUtils.debug("====","onLongClick--"+ChatActivityAdapter.getSelectTextHelpers().size());
                    // Tracked in the static list, so clearSelection can reset this selection later
                    // from any menu action.
                    selectTextHelpers.add(selectTextHelper);
                }

                @Override
                public void onReset() {
                    LogUtils.debug("====","onReset--"+ChatActivityAdapter.getSelectTextHelpers().size());
                    selectTextHelpers.clear();
                }

                @Override
                public void onScrolling() {
                    LogUtils.debug("====","onScrolling--"+ChatActivityAdapter.getSelectTextHelpers().size());
                }

                @Override
                public void onSelectAllShowCustomPop() {
                    LogUtils.debug("====","onSelectAllShowCustomPop--"+ChatActivityAdapter.getSelectTextHelpers().size());
                }

                @Override
                public void onShowPopupWindow() {
                    // Mode 2 for sent text and 1 for received. The Copy entry copies the stored
                    // selectedText, not the whole message.
                    ChatLongClickPopupWindow win = ChatLongClickPopupWindow.create(getAppContext())
                            .setMode(isSent ? 2 : 1)
                            .addItem(new CopyMenuItem())
                            .addItem(new QuoteItem(message))
                            .addItem(new ChatMessageLongClickItem(message));
                    if (isSent) {
                        win.addItem(new RecallItem(message));
                    }
                    win.show(textView);
                }
            };
        } catch (Exception e) {
        }
    }

    /**
     * Sent location: own avatar, read status, address and a tap that opens the map. Send progress
     * is applied last through bindSendProgress.
     */
    public final void bindSendLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        final LocationHolder locationHolder = (LocationHolder) holder;
        bindTimestamp(locationHolder.timeText, position);
        loadHeadImage(locationHolder.headImage);
        showMessageText(locationHolder.ackText, locationHolder.deliveredText, message);
        // 设置定位信息
        QfLocationMessageContent locationContent = (QfLocationMessageContent) message.getContentObject();
        String address = locationContent.getAddress();
        double lng = locationContent.getLng();
        double lat = locationContent.getLat();
        locationHolder.locationText.setText(address);
        // 点击查看位置
        final LatLng latLng = new LatLng(lat, lng);
        locationHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));

        locationHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.create(getAppContext()).setMode(2).addItem(new QuoteItem(message)).addItem(new ChatMessageLongClickItem(message)).addItem(new RecallItem(message)).show(locationHolder.locationLayout);
                return true;
            }
        });
        bindSendProgress(position, locationHolder.progressBar, locationHolder.statusIcon);
    }

    // 按数值调整气泡宽度，最大 180dp
    public final void setBubbleWidth(int count, RelativeLayout relativeLayoutBG) {
        ViewGroup.LayoutParams params = relativeLayoutBG.getLayoutParams();
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) params;
        // The base width is 60 dp, and each second above 2 adds 2 dp. A 10-second voice gets 60 +
        // 20 = 80 dp and a 2-second one stays at 60 dp. Anything over 60 seconds is fixed at 180
        // dp, the same width a 60-second clip reaches.
        int seconds = DensityUtils.dp2px(appContext, 60.0F);
        int secondsNum = DensityUtils.dp2px(appContext, 2.0F);
        if (count > 2) {
            if (count <= 60) {
                seconds += count * secondsNum;
            } else {
                seconds = DensityUtils.dp2px(appContext, 180.0F);
            }
        }
        // The layout params must belong to a RelativeLayout parent, because they are cast to
        // RelativeLayout.LayoutParams above.
        param.width = seconds;
        relativeLayoutBG.setLayoutParams(param);
    }

    /**
     * showData parses to a list of ServicePushMixedEntity, each tagged with service_message_id for
     * click tracking. The first entry fills the round top image and title. A single entry shows
     * the outer title and hides the nested list; more entries show the inner title and pass the
     * rest to MixedItemAdapter.
     */
    public final void bindServicePush(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        final MixedTopHolder mixedHolder = (MixedTopHolder) holder;
        String showData = message.getStringExt("showData");
        List<ServicePushMixedEntity> showDataList = JSON.parseArray(showData, ServicePushMixedEntity.class);
        bindTimestamp(mixedHolder.timestamp, position);
        String service_message_id = message.getStringExt("service_message_id");
        for (ServicePushMixedEntity entity : showDataList) {
            entity.setService_message_id(service_message_id);
        }
        if (showDataList.size() > 0) {
            final ServicePushMixedEntity first = showDataList.get(0);
            ImageConfigImpl.Builder imageConfig = ImageConfigImpl.Companion.builder();
            imageConfig.placeholderResId = R.color.color_c3c3c3;
            imageConfig.placeholderDrawable = null;
            imageConfig.errorResId = R.color.color_c3c3c3;
            imageConfig.errorDrawable = null;
            imageConfig.circleCrop = true;
            ImageLoader.INSTANCE.display(mixedHolder.topImage, first.getIcon(), imageConfig.build());
            mixedHolder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click reports the entry id and the service message id to
                    // BuryPointManager, then opens the entry's direct link.
                    BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                    AppUtils.openDirect(getAppContext(), first.getDirect(), false);
                }
            });
            if (showDataList.size() == 1) {
                // 只有一条
                mixedHolder.topInnerTitle.setVisibility(View.GONE);
                mixedHolder.topOuterTitle.setVisibility(View.VISIBLE);
                mixedHolder.topOuterTitle.setText(first.getTitle());
                mixedHolder.topOuterTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                        AppUtils.openDirect(getAppContext(), first.getDirect(), false);
                    }
                });
                mixedHolder.recyclerView.setVisibility(View.GONE);
            } else {
                // 多条
                mixedHolder.topOuterTitle.setVisibility(View.GONE);
                mixedHolder.topInnerTitle.setVisibility(View.VISIBLE);
                mixedHolder.topInnerTitle.setText(first.getTitle());
                mixedHolder.recyclerView.setVisibility(View.VISIBLE);
                // subList(1, size) is a view over showDataList, so the nested adapter sees the
                // second entry onward. With 3 entries it gets 2.
                mixedHolder.getMixedItemAdapter().setData(showDataList.subList(1, showDataList.size()));
            }
        }
    }

    public final void bindSendProgress(int position, ProgressBar progressBar, ImageView ivWrong) {
        updateSendStatus(position, progressBar, ivWrong);
    }

    /**
     * Received pairing card. The partner name defaults to nickname and the partner avatar to
     * from_avatar, and both are overridden by fields inside the encounter extra when present.
     * getString throws for a missing age, distance or height, ending the bind through the outer
     * catch.
     */
    public final void bindReceiveEncounter(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            final PairReceivedHolder pairReceivedHolder = (PairReceivedHolder) holder;
            String myNickName = nickname;
            String age = "";
            String height = "";
            String to_avatar = "";
            String jumpUrl = "";
            bindTimestamp(pairReceivedHolder.timestamp, position);
            JSONObject jsonObjectExt = message.getJsonObjectExt("encounter");
            to_avatar = message.getStringExt("from_avatar");
            if (jsonObjectExt != null) {
                age = jsonObjectExt.getString("age");
                jsonObjectExt.getString("distance");
                height = jsonObjectExt.getString("height");
                if (jsonObjectExt.has("from_nickname")) {
                    myNickName = jsonObjectExt.getString("from_nickname");
                }
                if (jsonObjectExt.has("from_avatar")) {
                    to_avatar = jsonObjectExt.getString("from_avatar");
                }
                if (jsonObjectExt.has("redirect_url")) {
                    jumpUrl = jsonObjectExt.getString("redirect_url");
                }
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }
            }
            // userHead and heHeader show the user's own avatar and the peer avatar captured at
            // construction, while myHeader shows the avatar read from the message.
            ImageDisplayer.INSTANCE.display(pairReceivedHolder.userHead, Uri.parse(avatarUrl2 + ""));
            ImageDisplayer.INSTANCE.display(pairReceivedHolder.myHeader, Uri.parse(to_avatar + ""));
            ImageDisplayer.INSTANCE.display(pairReceivedHolder.heHeader, Uri.parse(avatarUrl + ""));
            pairReceivedHolder.heHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", userId + "");
                    appContext.startActivity(intent);
                }
            });
            String finalJumpUrl = jumpUrl;
            pairReceivedHolder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (StringUtils.isEmpty(finalJumpUrl)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", userId);
                            intent.putExtra("enter_type", "enter_jiayou");
                            appContext.startActivity(intent);
                        } else {
                            AppUtils.openDirect(getAppContext(), finalJumpUrl, false);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // An age of "0岁" or an empty age hides both the age label and its divider. Any other
            // value is shown as is.
            if ("0岁".equals(age) || StringUtils.isEmpty(age)) {
                pairReceivedHolder.ageText.setVisibility(View.GONE);
                pairReceivedHolder.dividerLine.setVisibility(View.GONE);
            } else {
                pairReceivedHolder.ageText.setVisibility(View.VISIBLE);
                pairReceivedHolder.dividerLine.setVisibility(View.VISIBLE);
                pairReceivedHolder.ageText.setText(age + "");
            }
            Spanned myDescText = Html.fromHtml("你和 <b><font>" + myNickName + "</font></b> 互相喜欢了对方");
            pairReceivedHolder.pairDescText.setText(myDescText);
            pairReceivedHolder.heightText.setText(height + "");
        } catch (Exception e) {

        }
    }

    /**
     * Sent pairing card. Both userHead and myHeader show the user's own avatar and heHeader shows
     * to_avatar from the message. The description names the peer with the nickname field.
     */
    public final void bindSendEncounter(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            final PairSentHolder pairSentHolder = (PairSentHolder) holder;
            String age = "";
            String height = "";
            String to_avatar = "";
            String jumpUrl = "";
            bindTimestamp(pairSentHolder.timestamp, position);
            showMessageText(pairSentHolder.ackText, pairSentHolder.deliveredText, message);
            bindSendProgress(position, pairSentHolder.progressBar, pairSentHolder.statusIcon);
            JSONObject jsonObjectExt = message.getJsonObjectExt("encounter");
            if (jsonObjectExt != null) {
                age = jsonObjectExt.getString("age");
                jsonObjectExt.getString("distance");
                height = jsonObjectExt.getString("height");
                if (jsonObjectExt.has("redirect_url")) {
                    jumpUrl = jsonObjectExt.getString("redirect_url");
                }
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }
            }
            to_avatar = message.getStringExt("to_avatar");
            // Avatars are drawn through ImageDisplayer from the strings held here, with an empty
            // string appended so a null becomes "null" before parsing.
            ImageDisplayer.INSTANCE.display(pairSentHolder.userHead, Uri.parse(avatarUrl2 + ""));
            ImageDisplayer.INSTANCE.display(pairSentHolder.myHeader, Uri.parse(avatarUrl2 + ""));
            ImageDisplayer.INSTANCE.display(pairSentHolder.heHeader, Uri.parse(to_avatar + ""));
            pairSentHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserSession.getInstance().getUserId());
                    appContext.startActivity(intent);
                }
            });
            String finalJumpUrl = jumpUrl;
            pairSentHolder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (StringUtils.isEmpty(finalJumpUrl)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", userId);
                            intent.putExtra("enter_type", "enter_jiayou");
                            appContext.startActivity(intent);
                        } else {
                            AppUtils.openDirect(getAppContext(), finalJumpUrl, false);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            if ("0岁".equals(age) || StringUtils.isEmpty(age)) {
                pairSentHolder.ageText.setVisibility(View.GONE);
                pairSentHolder.dividerLine.setVisibility(View.GONE);
            } else {
                pairSentHolder.ageText.setVisibility(View.VISIBLE);
                pairSentHolder.dividerLine.setVisibility(View.VISIBLE);
                pairSentHolder.ageText.setText(age + "");
            }
            Spanned myDescText = Html.fromHtml("你和 <b><font>" + nickname + "</font></b> 互相喜欢了对方");
            pairSentHolder.pairDescText.setText(myDescText);
            pairSentHolder.heightText.setText(height + "");
        } catch (Exception e) {

        }
    }

    // 开关开启时，单聊中已发送成功的消息显示已读/未读状态
    public final void updateReadStatus(TextView ackText, TextView deliveredText, QfMessage message) {
        // The read-status switch must be 1 and the chat type must be 1. In every other case both
        // labels become INVISIBLE, which keeps their space so the row does not change height.
        if (BaseSettingUtils.getInstance().getReadStatusSwitch() == 1 && message.getChat_type() == 1) {
            if (message.getSend_status() == 2) {
                // For a message sent successfully (send status 2), status 1 shows the delivered
                // label and any other status shows the ack label. A message still sending or
                // failed hides both.
                if (message.getStatus() == 1) {
                    if (ackText != null) {
                        ackText.setVisibility(View.INVISIBLE);
                    }
                    if (deliveredText != null) {
                        deliveredText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ackText != null) {
                        ackText.setVisibility(View.VISIBLE);
                    }
                    if (deliveredText != null) {
                        deliveredText.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (ackText != null) {
                    ackText.setVisibility(View.INVISIBLE);
                }
                if (deliveredText != null) {
                    deliveredText.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (ackText != null) {
                ackText.setVisibility(View.INVISIBLE);
            }
            if (deliveredText != null) {
                deliveredText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Row for TYPE_RECEIVED_LOCATION, filled by bindReceiveLocation.
     */
    public static class ReceiveLocationHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView headImage;
        public TextView locationText;
        public RelativeLayout relLocation;
        public TextView receiveName;

        public ReceiveLocationHolder(View view) {
            super(view);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            locationText = (TextView) view.findViewById(R.id.tv_location);
            relLocation = (RelativeLayout) view.findViewById(R.id.rel_location);
        }
    }

    /**
     * Click handler for both location rows. It ignores fast repeat taps, then passes latitude,
     * longitude and the address as title to MapAddressFetcher. The result callback is empty.
     */
    public class LocationClickListener implements View.OnClickListener {
        public com.pelmevex.app135356.util.LatLng latLng;
        public String title;

        public LocationClickListener(LatLng latLng, String title) {
            this.latLng = latLng;
            this.title = title;
        }

        @Override
        public void onClick(View view) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Coordinates travel as strings made by concatenation, so 31.23 becomes "31.23".
            MapAddressFetcher.fetchAddress(getAppContext(), latLng.latitude + "", latLng.longitude + "", title, true, "聊天发送位置信息", new GetDataListener<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData mapAddressResultData) {

                }
            });
        }
    }

    /**
     * Menu entry that copies the stored selectedText through the static forwarder, then clears the
     * selection.
     */
    public class CopyMenuItem implements ChatLongClickPopupWindow.Item {
        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copySelectedText(ChatActivityAdapter.this);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "复制";
        }
    }
    public static final int REFRESH_MESSAGE = 2;
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> keyList = new ArrayList<>();
    public final List<String> secondKeyList = new ArrayList<>();
    public Map<String, ItemListener> itemListenerMap = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> receivedVoiceHolderMap = new HashMap<>();
    public String primaryText;
    public String secondaryText;
    public boolean flagEnabled;
    public float firstSize;
    public float secondSize;
    public float thirdSize;
    public float fourthSize;

    public Context getContext() {
        return appContext;
    }

    /**
     * Returns 0 when messages is null, so the list shows nothing instead of throwing.
     */
    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * The first match wins, in this order: null message, tip, plain message, then the IM type.
     * Media types 2 to 5 and unknown types return right away by direction, so only type 0 without
     * sys_msg and type 1 reach the extras checks. Example: a type 1 received message with a
     * red_packet extra returns TYPE_RECEIVED_RED_PACKET.
     */
    @Override
    public int getItemViewType(int position) {
        QfMessage message = messages.get(position);
        if (message==null){
            return -1;
        }
        // Any exception while reading meet_tips just moves on to the next checks.
        try {
            String meetTips = message.getStringExt("meet_tips");
            if (!StringUtils.isEmpty(meetTips)) {
                return TYPE_MEET_TIPS;//遇见
            }
        } catch (Exception e) {

        }

        // MessageFilter decides which messages show as bare text before the type is looked at, so
        // those messages never reach the special rows.
        if (MessageFilter.isPlainMessage(message)) {
            if (message.getDirect() == 0) {
                return TYPE_RECEIVED_TEXT;
            }
            return TYPE_SENT_TEXT;
        }

        switch (message.getType()) {
            case -1:
                return TYPE_RECALL;
            case 0:
                //系统消息
                if (message.containsKey("sys_msg")) {
                    // Type 0 system notices with sys_msg use the red packet hint row.
                    return TYPE_HINT_RED_PACKET;

                }
                // Type 0 without sys_msg, and type 1, leave the switch here and fall through to
                // the extras checks below.
                break;
            case 1:
                break;

            case 2:
            {
                if (message.getDirect() == 0) {
                    return TYPE_RECEIVED_PICTURE;
                }
                return TYPE_SENT_PICTURE;
            }
            case 3:
            {
                if (message.getDirect() == 0) {
                    return TYPE_RECEIVED_VOICE;
                }
                return TYPE_SENT_VOICE;

            }
            case 4:
            {
                if (message.getDirect() == 0) {
                    return TYPE_RECEIVED_VIDEO;
                }
                return TYPE_SENT_VIDEO;
            }
            case 5:
            {
                if (message.getDirect() == 0) {
                    return TYPE_RECEIVED_LOCATION;
                }
                return TYPE_SENT_LOCATION;
            }
            default: {
                if (message.getDirect() == 0) {
                    return TYPE_RECEIVED_TEXT;
                }
                return TYPE_SENT_TEXT;
            }


        }
        //敏感词提醒
        if (message.containsKey("sensitive_hint")) {
            return TYPE_SENSITIVE_HINT;
        }

        if (message.containsKey("red_packet")) {//红包消息
            if (message.getDirect() == 0) {
                return TYPE_RECEIVED_RED_PACKET;//接收红包消息
            }
            return TYPE_SENT_PACKET;//发送红包消息
        } else if (message.containsKey("card")) {//名片消息
            if (message.getDirect() == 0) {
                return TYPE_RECEIVED_GIFT;//接受名片消息
            }
            return TYPE_SENT_GIFT;//发送名片消息
        } else if (message.containsKey("sayHi") && !TextUtils.isEmpty(message.getStringExt("sayHi"))) {//打招呼
            if (message.getDirect() == 0) {
                return TYPE_RECEIVED_CMD_GREET;//接收打招呼消息
            }
            return TYPE_SENT_CMD_GREET;//发送打招呼消息
        } else if (message.containsKey("encounter") && message.getJsonObjectExt("encounter") != null && message.getJsonObjectExt("encounter").length() > 0) {//遇见
            if (message.getDirect() == 0) {
                return TYPE_ENCOUNTER;
            }
            return TYPE_SENT_CMD_PAIR;
        } else if (message.containsKey("sys_msg")) {
            return TYPE_HINT_RED_PACKET;
        }else if (message.getChat_type() == 2&&TextUtils.isEmpty(message.getStringExt("from_uid"))){
            return TYPE_GROUP_HINT;
        } else if (message.containsKey("showType")) { //应用包含自定义的消息类型
            // Known values are 100 service text, 101 template, 200 service picture, 201 mixed push
            // and 300 keyword reply. Any other value falls through to the classify and share
            // checks.
            int showType = message.getIntExt("showType");
            if (showType == 100) {
                return TYPE_SERVICE_TEXT;
            } else if (showType == 101) {
                return TYPE_PUSH_TEMPLATE;
            } else if (showType == 200) {
                return TYPE_SERVICE_PICTURE;
            }else if (showType==201){
                return TYPE_MIXED_PUSH;
            }else if (showType==300){
                return TYPE_KEYWORD_REPLY;
            }
        }
        // The classify and share extras are checked only after the showType branch has produced no
        // match.
        if(message.containsKey("classify_temp")){
            return TYPE_LOCAL_CLASSIFY;
        }else if (message.containsKey("classify_info")){
            if (message.getDirect() ==0){
                return TYPE_RECEIVED_CLASSIFY;
            }else {
                return TYPE_SENT_CLASSIFY;
            }
        }else if (message.containsKey("shareInfo")){
            // shareType 5 picks the user card rows, and every other share type picks the general
            // share rows, on either side by direction.
            if(message.getFastJsonObjectExt("shareInfo").getInteger("shareType")==5){
                if (message.getDirect()==0){
                    return TYPE_RECEIVED_CHAT_SHARE_USER;
                }else {
                    return TYPE_SENT_CHAT_SHARE_USER;
                }
            }else {
                if (message.getDirect()==0){
                    return TYPE_RECEIVED_CHAT_SHARE;
                }else {
                    return TYPE_SENT_CHAT_SHARE;
                }
            }
        }else if (message.getChat_type() == 2 && message.getIntExt("group_notice") == 1) {
            return TYPE_GROUP_HINT;
        }


        if (message.getDirect() == 0) {
            return TYPE_RECEIVED_TEXT;
        }
        return TYPE_SENT_TEXT;

    }
    /**
     * Reads type and text from sys_msg, falling back to the message content when the extra is
     * absent. Type 1 puts the red packet icon before the text and type 0 clears any icon. The text
     * goes through SmileUtils for emoji, and each redirct entry turns its name into a link span.
     */
    public final void bindSystemMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            GroupNoticeHolder groupNoticeHolder = (GroupNoticeHolder) holder;
            bindTimestamp(groupNoticeHolder.timestamp, position);
            int sysMsgType = 0;
            String messageText = message.getContent();
            try {
                if (message.containsKey("sys_msg")) {
                    JSONObject jsonObject = message.getJsonObjectExt("sys_msg");
                    sysMsgType = jsonObject.getInt("type");
                    messageText = jsonObject.getString("text");
                }
            } catch (JSONException e1) {
            }
            JSONArray shortcuts = null;
            switch (sysMsgType) {
                case 0:
                    // Clearing matters for recycled rows that last showed the red packet icon.
                    groupNoticeHolder.groupNotice.setCompoundDrawables(null, null, null, null);
                    break;
                case 1:
                    Drawable packetNotice = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                    // setCompoundDrawables draws nothing without bounds, so the drawable is sized
                    // to its minimum width and height first.
                    packetNotice.setBounds(0, 0, packetNotice.getMinimumWidth(), packetNotice.getMinimumHeight());
                    groupNoticeHolder.groupNotice.setCompoundDrawables(packetNotice, null, null, null);
                    // The padding is 14 raw pixels, not dp, so it looks smaller on denser screens.
                    groupNoticeHolder.groupNotice.setCompoundDrawablePadding(14);
                    break;
                default:
                    break;
            }
            // The emoji text is built before the links are added, because addLink writes into this
            // same builder.
            SpannableStringBuilder span = SmileUtils.getSmiledText(appContext, messageText, groupNoticeHolder.groupNotice, R.color.color_15bfff);
            if (message.containsKey("redirct")) {
                try {
                    shortcuts = message.getJsonArrayExt("redirct");
                } catch (Exception e) {
                    shortcuts = null;
                }
            }
            if (shortcuts != null) {
                List<ChatAdminDirectEntity> redirectList = JSON.parseArray(shortcuts.toString(), ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity redirectEntity : redirectList) {
                    SpanLinkUtils.addLink(appContext, groupNoticeHolder.groupNotice, span, redirectEntity.getRedirect_name(), redirectEntity.getRedirct_url(), R.color.color_15bfff);
                }
            }
            groupNoticeHolder.groupNotice.setText(span);
        } catch (Exception e) {
        }
    }

    /**
     * The first row always shows its time. A later row shows it only when TimeUtils puts its send
     * time and the previous row's in different groups, so a run of close messages shares one
     * header.
     */
    public final void showSendTime(TextView tvSendTime, int position) {
        long sendTime = messages.get(position).getSend_time();
        if (position == 0) {
            tvSendTime.setText(ChatTimeFormatter.formatTime(new Date(sendTime)));
            tvSendTime.setVisibility(View.VISIBLE);
        } else {
            QfMessage beforeMsg = messages.get(position - 1);
            if (beforeMsg != null) {
                // A null previous message counts as a new group, so the time is shown.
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

    /**
     * Sends what 2 to the owner's handler, not to uiHandler.
     */
    public final void requestRefresh2() {
        handler.sendEmptyMessage(2);
    }

    public void setItemListener(ItemListener listener) {
        itemListener2 = listener;
    }

    // 发送中显示进度，发送失败显示可点击重发的图标
    public final void showSendStatus(int position, ProgressBar progressBar, ImageView failView) {
        QfMessage message = messages.get(position);
        // Only sent messages (direct 1) are touched. For received rows the spinner and failure
        // icon keep whatever state they had.
        if (1 == message.getDirect()) {
            int sendStatus = message.getSend_status();
            // Status 2 hides both views, status 3 shows the failure icon with a resend tap, and
            // any other value, such as 1 while sending, shows the spinner.
            if (sendStatus == 2) {
                progressBar.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
            } else if (sendStatus == 3) {
                progressBar.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                failView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through showResendDialog, so the user confirms before resendMessage
                        // runs.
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
     * Row for TYPE_RECALL. As an inner class it holds a reference to the adapter.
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

    /**
     * The user's own recalled message shows the send_recall string, while another person's shows
     * the message content, which carries its own notice text.
     */
    public final void bindRecallViewHolder(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        RecallView recallView = (RecallView) holder;
        bindTimestamp(recallView.timeView, position);
        if (message.getDirect() == 1) {
            recallView.recallView.setText(appContext.getString(R.string.send_recall));
        } else {
            String content = message.getContent();
            recallView.recallView.setText(content);
        }
    }

    /**
     * The owner's handler gets what 4 first, even when a fast repeat tap then returns. The entity
     * carries the packet fields plus the sender: the user's own session data for sent packets; for
     * received ones, ChatActivity.toUserUid with nickname and avatarUrl in chat type 1, or the
     * message's from_ fields in groups. A non-numeric uid ends it quietly.
     */
    public final void reportRedPacket(final QfMessage message) {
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
            // Missing packet fields default to 0 or an empty string instead of failing.
            int red_packet_id = jsonObject.has("red_packet_id") ? jsonObject.getInt("red_packet_id") : 0;
            String red_packet_msg = jsonObject.has("red_packet_msg") ? jsonObject.getString("red_packet_msg") : "";
            int red_packet_status = jsonObject.has("red_packet_status") ? jsonObject.getInt("red_packet_status") : 0;
            String failureMsg = jsonObject.has("red_packet_failure_msg") ? jsonObject.getString("red_packet_failure_msg") : "";
            ChatRedPacketEntity redPacketEntity = new ChatRedPacketEntity();
            redPacketEntity.setEmMessageId(message.getId());
            redPacketEntity.setEid(eid);
            if (message.getChat_type() == 1) {
                // 单聊
                redPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    redPacketEntity.setUid(UserSession.getInstance().getUid());
                    redPacketEntity.setUserName(UserSession.getInstance().getUserName());
                    redPacketEntity.setUserAvatar(avatarUrl2);
                } else {
                    // ChatActivity.toUserUid must hold a numeric uid here, or parseInt throws and
                    // nothing opens.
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
            ChatShareHelper.openRedPacket(redPacketEntity);
        } catch (JSONException e) {
        } catch (NumberFormatException e1) {

        }
    }

    // 长按消息弹出的菜单：复制/保存/添加表情、删除、撤回
    public final void showMessagePopup(View anchor, String imageUrl, int menuType, int position) {
        // Clears any text selection first, so its handles do not sit over the popup.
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
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The final true makes the popup focusable,
        // so it takes key events such as back.
        PopupWindow popupWindow = new PopupWindow(contentView, -1, -2, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable is set so that touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // menuType decides the first action: 1 copies the message content, 2 and unknown values
        // only close, 3 adds a bigface sticker to the collection or saves the picture, 4 saves the
        // video, and 5 and 6 hide that action.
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
                        // The popup closes first, then the video downloads under a time-based file
                        // name.
                        String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                        String fileName = "qf_im_video_" + System.currentTimeMillis();
                        ChatActivityAdapter.saveVideo(ChatActivityAdapter.this, url, fileName);
                    }
                });
                break;
            case 5:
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
        // Recall is offered only for the user's own messages (direct 1), and it picks the
        // single-chat or group call by conversation type.
        if (message.getDirect() == 1) {
            recallDivider.setVisibility(View.VISIBLE);
            recallView.setVisibility(View.VISIBLE);
            recallView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                        // Removes the entry at position from the conversation list, then deletes
                        // through MessageDao. The refresh and scroll that follow mirror
                        // deleteMessage.
                        ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getMessageList().remove(position);
                        MessageDao.INSTANCE.deleteMessage(message);
                    }
                    ChatActivityAdapter.this.uiHandler.sendEmptyMessage(0);
                    Message refreshMessage = ChatActivityAdapter.this.uiHandler.obtainMessage(2);
                    refreshMessage.arg1 = ChatActivityAdapter.this.getItemCount() - 1;
                    ChatActivityAdapter.this.uiHandler.sendMessage(refreshMessage);
                    popupWindow.dismiss();
                } catch (Exception e) {
                }
            }
        });
        // y is the anchor's top minus getHeight(). getHeight returns the -2 WRAP_CONTENT value
        // given to the constructor, so the popup's top lands 2 px below the anchor's top.
        popupWindow.showAtLocation(anchor, 0, location[0], location[1] - popupWindow.getHeight());
    }

    /**
     * Reads red_packet with fastjson. Statuses 2, 3 and 4 show finished labels with the faded
     * color_cf3a3f_40 tint; any other status shows the open label with full color_cf3a3f. A tap
     * opens the packet through reportRedPacket.
     */
    public final void bindReceivedRedPacket(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedRedPacketHolder packetHolder = (ReceivedRedPacketHolder) holder;
            bindTimestamp(packetHolder.timestamp, position);
            bindAvatar(message, packetHolder.headImage);
            setNickname(message, packetHolder.receiveName);
            com.alibaba.fastjson.JSONObject packetJson = message.getFastJsonObjectExt("red_packet");
            String packetMsg = packetJson.getString("red_packet_msg");
            int packetStatus = packetJson.containsKey("red_packet_status") ? packetJson.getIntValue("red_packet_status") : 0;
            packetHolder.msgText.setText(packetMsg);
            switch (packetStatus) {
                case 2:
                    packetHolder.statusText.setText("\u5df2\u9886\u53d6");
                    // The tint is set on every bind, so a recycled bubble never keeps the previous
                    // packet's shade.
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
                @Override
                public void onClick(View view) {
                    ChatActivityAdapter.onRedPacketClick(ChatActivityAdapter.this, message);
                }
            });
            packetHolder.bubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.with(getAppContext()).setMode(1)
                            .addItem(new ChatMessageLongClickItem(message)).showAt(packetHolder.bubble);
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Row for TYPE_HINT_RED_PACKET, filled by bindSystemMessage.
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


    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_10 = 10;
    public static final int VIEW_TYPE_23 = 23;
    public boolean selectionMode;

    /**
     * Asks the server whether the sticker at uri is already collected before showing a menu.
     * Status 0 adds an entry for adding it to the stickers. Failures, other return codes and a
     * null data field show no menu.
     */
    public final void showExpressionMenu(View view, String uri, QfMessage message) {
        ApiClient
                .getInstance()
                .createService(SmileDataApi.class)
                .collectStatus(uri)
                .enqueue(new ApiCallback<BaseEntity<ExpressionCollectionState>>() {
                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<ExpressionCollectionState>> call, Throwable error, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<ExpressionCollectionState> o, int code) {

                    }

                    @Override
                    public void onSuc(BaseEntity<ExpressionCollectionState> o) {
                        List<String> carouselStr = new ArrayList<>();
                        if (o.getData() != null) {
                            // Status 0 is the only value that offers the add entry. Every other
                            // status shows Quote, Save and Delete.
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
     * Menu entry that adds the sticker to the user's collection through collectExpression.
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
     * Row for TYPE_SENSITIVE_HINT. The initialized pair titleView and contentView and the
     * constructor pair titleText and contentText look up the same ids, and bindSensitiveHint uses
     * the first pair.
     */
    public static class HintViewHolder extends BaseView {
        public TextView titleView = itemView.findViewById(R.id.tv_hint_title);
        public TextView contentView = itemView.findViewById(R.id.tv_hint_content);
        public TextView titleText;
        public TextView contentText;

        public HintViewHolder(@NonNull View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_hint_title);
            contentText = (TextView) view.findViewById(R.id.tv_hint_content);
        }
    }

    /**
     * Sent red packet. The message and status come from red_packet, with the same status-to-tint
     * mapping as the received row. A tap goes to reportRedPacket, and a long press offers Delete
     * and Recall.
     */
    public final void bindRedPacket(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            SentRedPacketHolder packetHolder = (SentRedPacketHolder) holder;
            bindTimestamp(packetHolder.timestamp, position);
            bindAvatar(packetHolder.headImage);
            bindSendProgress(position, packetHolder.progressBar, packetHolder.msgStatus);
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
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setType(2)
                            .addItem(new ChatMessageLongClickItem(message))
                            .addItem(new RecallItem(message))
                            .show(packetHolder.pictureLayout);

                    return true;
                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * One dialog is reused. Its OK listener is replaced on each call, so it always resends the
     * message whose failure icon was tapped last.
     */
    public final void showResendDialog(QfMessage message, int position) {//重发按钮点击事件
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        // The dialog is dismissed before resending, and resendMessage then posts a refresh and a
        // scroll to position.
        confirmDialog.getOkButton().setOnClickListener(new OnClickListener() {//点击重发
            @Override
            public void onClick(View v) {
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
     * Shows the quote box when reference_message exists, parsing it into a QfMessage with
     * fastjson. A tap acts by the quoted type: image preview, video player, voice playback, map, a
     * link for classify or share messages, or a dialog with the full text.
     */
    public final void bindReference(ViewGroup viewGroup, QfMessage message) {
        if (message.containsKey("reference_message")) {
            String referenceMsgStr = message.getStringExt("reference_message");
            // The quoted message is parsed on every bind, so a change to the quote needs no cache
            // update.
            QfMessage referenceMessage = JSON.parseObject(referenceMsgStr, QfMessage.class);
            viewGroup.setVisibility(View.VISIBLE);

            TextView referenceTextView = viewGroup.findViewById(R.id.tv_reference);
            //这里也要处理emoji
            String text = referenceMessage.getStringExt("from_nickname") + "：" + MessageTextUtil.getDisplayText(referenceMessage);
            referenceTextView.setText(SmileUtils.getSmiledText(appContext, text, referenceTextView, R.color.color_15bfff));
            viewGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (referenceMessage.getType()) {
                        case 2: {
                            String url = ((QfImageMessageContent) referenceMessage.getContentObject()).getUrl();
                            ArrayList<PhotoPreviewEntity> imageList = new ArrayList<>();
                            PhotoPreviewEntity entity = new PhotoPreviewEntity();
                            entity.src = url;
                            imageList.add(entity);
                            // A one-image preview starting at page 0. The quoted image is not
                            // looked up in imagePaths.
                            PhotoSeeAndSaveChatActivity.navToActivity(appContext, imageList, 0, true);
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
                            // A quoted voice already bound in this list replays through its stored
                            // listener with playNow set. Otherwise it is downloaded and played
                            // once with a new MediaPlayer.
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
                                        MediaPlayer mediaPlayer = new MediaPlayer();
                                        try {
                                            mediaPlayer.setDataSource(cachedPath);
                                            // prepare() blocks until the player is ready, and it
                                            // runs on the thread that delivers the download
                                            // callback.
                                            mediaPlayer.prepare();
                                            mediaPlayer.start();

                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                public void onCompletion(MediaPlayer mp) {
                                                    // Released on completion, or in the catch when
                                                    // setting up fails, so each player created here is
                                                    // freed.
                                                    mediaPlayer.release();
                                                }

                                            });
                                        } catch (IOException e) {
                                            mediaPlayer.release();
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

                            // Classify quotes open classify_info_direct. A JSONException here is
                            // rethrown as a RuntimeException instead of being swallowed.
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
                                            AppUtils.openLink(getAppContext(), classify_info_direct, false);
                                        } catch (JSONException e) {
                                            // Rethrowing here makes a bad classify JSON end the
                                            // click with an exception.
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }


                            } else if (referenceMessage.containsKey("shareInfo")) {
                                // shareType 5 opens shareDirect. Other share types open
                                // shareDirect, or shareURL when shareDirect is empty.
                                int shareType = referenceMessage.getFastJsonObjectExt("shareInfo").getInteger("shareType");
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
                                // Plain quoted text opens in full in a DisplayTextDialog on the
                                // activity's fragment manager.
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
            // Hidden when there is no quote, so a recycled row does not keep an old quote box.
            viewGroup.setVisibility(View.GONE);
        }
    }


    /**
     * Sorts in place by ascending send time. Collections.sort is stable, so messages with equal
     * times keep their relative order.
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
     * Shows the own avatar captured at construction and opens the current user's profile on tap.
     * bindHeadImage, loadHeadImage and bindOwnAvatar all forward here.
     */
    public final void bindAvatar(ImageView imageView) {

        // 加载头像
        com.qianfanyun.base.util.ImageLoader.instance.display(imageView, Uri.parse("" + avatarUrl2));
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
     * Adds the sticker url to the user's collection. Only success gives feedback, a short toast;
     * failures and other return codes are silent.
     */
    public final void collectExpression(String url) {
        ApiClient
                .getInstance()
                .createService(SmileDataApi.class)
                .collect(url)
                .enqueue(new ApiCallback<BaseEntity<EveryBigSmileExpression>>() {
                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<EveryBigSmileExpression>> call, Throwable error, int code) {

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
     * The sensitive_hint extra holds a JSON string with title and des fields, shown in the two
     * hint texts.
     */
    public final void bindSensitiveHint(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        HintViewHolder hintViewHolder = (HintViewHolder) holder;
        com.alibaba.fastjson.JSONObject hintJsonObj =
                JSON.parseObject(message.getStringExt("sensitive_hint"));
        hintViewHolder.titleView.setText(hintJsonObj.getString("title"));
        hintViewHolder.contentView.setText(hintJsonObj.getString("des"));
    }


    /**
     * Long toasts report success, or the error text that SaveImageUtils returns.
     */
    public final void saveImage(String url) {
        SaveImageUtils.saveImage(url, new SaveImageUtils.SaveImageListenerCallBack() {
            @Override
            public void onSuccess(String message) {
                Toast.makeText(getAppContext(), "保存成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(getAppContext(), error, Toast.LENGTH_LONG).show();
            }
        });
    }
    public static final int TYPE_SENT_FILE = 10;
    public SendTextListener sendTextListener;
    public String draftText = "";

    /**
     * Dispatches by holder class, not by view type. Received rows are marked read after binding,
     * except the voice, recall and system rows. Received video rows send the receipt only when the
     * cover is tapped.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final QfMessage message = messages.get(position);
        if (holder instanceof MeetTipsView) {
            // The tip text is fixed HTML, grey with one red phrase. It is set on each bind and
            // needs nothing from the message.
            final Spanned content = Html.fromHtml("<font color='#666666'>在交友过程中，需注意</font><font color='#FF3939'>资金财产安全</font><font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>");
            ((MeetTipsView)holder).tips.setText(content);
        }
        if (holder instanceof SentReferenceHolder) {
            bindSentText(holder, position, message);
        }
        else if (holder instanceof ReceivedReferenceHolder) {
            bindReceivedText(holder, position, message);
            // Marked after binding, so the text is already on screen when the receipt goes out.
            markMessageRead(message);
        }
        else if (holder instanceof SendPictureHolder) {
            bindSendPicture(holder, position, message);
        }
        else if (holder instanceof ReceivePictureHolder) {
            bindReceivePicture(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof VoiceSentHolder) {
            bindSendVoice(holder, position, message);
        }
        else if (holder instanceof ItemVoice_ReceivedViewHolder) {
            bindReceivedVoice(holder, position, message);
        }
        else if (holder instanceof SentImageHolder) {
            // SentImageHolder, the sent-video row, is filled by bindReceivedVideo.
            // ReceivedImageHolder, the received-video row, is filled by bindSendVideo.
            bindReceivedVideo(holder, position, message);
        }
        else if (holder instanceof ReceivedImageHolder) {
            bindSendVideo(holder, position, message);
        }
        else if (holder instanceof LocationHolder) {
            bindSendLocation(holder, position, message);
        }
        else if (holder instanceof ReceiveLocationHolder) {
            bindReceiveLocation(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof RecallView) {
            bindRecallViewHolder(holder, position, message);
        }
        else if (holder instanceof ReceivedRedPacketHolder) {
            bindRedPacketViewHolder(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SentRedPacketHolder) {
            bindSendRedPacket(holder, position, message);
        }
        else if (holder instanceof ReceivedPicViewHolder) {
            bindReceivedPicView(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SayHiHolder) {
            bindSayHi(holder, position, message);
        }
        else if (holder instanceof PairReceivedHolder) {
            bindReceiveEncounter(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof PairSentHolder) {
            bindSendEncounter(holder, position, message);
        }
        else if (holder instanceof GroupNoticeCompactHolder) {
            bindGroupNotice(holder, position, message);
        }
        else if (holder instanceof GroupNoticeHolder) {
            bindSystemMessage(holder, position, message);
        }
        else if (holder instanceof ReceivedGiftHolder) {
            bindReceivedGift(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SentGiftHolder) {
            bindSentGift(holder, position, message);
        }
        else if (holder instanceof ReceivedChatShareViewHolder) {
            bindReceivedChatShare(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SentShareHolder) {
            bindSentChatShare(holder, position, message);
        }
        else if (holder instanceof ReceiveCardViewHolder) {
            bindReceiveShareCard(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SendCardViewHolder) {
            bindSendShareCard(holder, position, message);
        }
        else if (holder instanceof ClassifyHolder) {
            bindClassify(holder, position, message);
        }
        else if (holder instanceof ReceivedClassifyHolder) {
            bindReceiveClassify(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SentClassifyHolder) {
            bindSendClassify(holder, position, message);
        }
        else if (holder instanceof ServicePushViewHolder) {
            bindServicePushTemplate(holder, position, message);
        }
        else if (holder instanceof MixedTopHolder) {
            bindServicePush(holder, position, message);
        }
        else if (holder instanceof KeywordReplyHolder) {
            bindKeywordReply(holder, position, message);
        }
        else if (holder instanceof HintViewHolder) {
            bindHintView(holder, position, message);
        }
    }

    /**
     * Inflates the layout for each view type with attachToRoot false, since RecyclerView attaches
     * rows itself. Each holder looks up its views once here, so binding needs no further lookups.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_SENT_TEXT: {
                // Sent and received text rows use the reference-capable holders, so a quote box
                // can appear inside either bubble.
                holder = new SentReferenceHolder(this.inflater.inflate(R.layout.row_sent_message, parent, false));
                break;
            }
            case TYPE_RECEIVED_TEXT:
            // TYPE_SERVICE_TEXT shares the received-text layout and holder, so it is bound and marked read
            // exactly like TYPE_RECEIVED_TEXT.
            case TYPE_SERVICE_TEXT: {
                holder = new ReceivedReferenceHolder(this.inflater.inflate(R.layout.row_received_message, parent, false));
                break;
            }
            // TYPE_SERVICE_PICTURE shares the received-picture layout and holder with TYPE_RECEIVED_PICTURE.
            case TYPE_SERVICE_PICTURE:
            case TYPE_RECEIVED_PICTURE: {
                holder = new ReceivePictureHolder(this.inflater.inflate(R.layout.row_received_picture, parent, false));
                break;
            }
            case TYPE_SENT_PICTURE: {
                holder = new SendPictureHolder(this.inflater.inflate(R.layout.row_sent_picture, parent, false));
                break;
            }
            case TYPE_SENT_LOCATION: {
                holder = new LocationHolder(this.inflater.inflate(R.layout.row_sent_location, parent, false));
                break;
            }
            case TYPE_RECEIVED_LOCATION: {
                holder = new ReceiveLocationHolder(this.inflater.inflate(R.layout.row_received_location, parent, false));
                break;
            }
            case TYPE_SENT_VOICE: {
                holder = new VoiceSentHolder(this.inflater.inflate(R.layout.row_sent_voice, parent, false));
                break;
            }
            case TYPE_RECEIVED_VOICE: {
                holder = new ItemVoice_ReceivedViewHolder(this.inflater.inflate(R.layout.row_received_voice, parent, false));
                break;
            }
            case TYPE_SENT_VIDEO: {
                holder = new SentImageHolder(this.inflater.inflate(R.layout.row_sent_video, parent, false));
                break;
            }
            case TYPE_RECEIVED_VIDEO: {
                holder = new ReceivedImageHolder(this.inflater.inflate(R.layout.row_received_video, parent, false));
                break;
            }
            case TYPE_SENT_FILE: {
                holder = new SentFileHolder(this.inflater.inflate(R.layout.row_sent_file, parent, false));
                break;
            }
            case TYPE_RECEIVED_FILE: {
                holder = new ReceivedFileHolder(this.inflater.inflate(R.layout.row_received_file, parent, false));
                break;
            }
            case TYPE_SENT_VOICE_CALL: {
                holder = new SentTextStatusHolder(this.inflater.inflate(R.layout.row_sent_voice_call, parent, false));
                break;
            }
            case TYPE_RECEIVED_VOICE_CALL: {
                holder = new ReceiveTextPlainHolder(this.inflater.inflate(R.layout.row_received_voice_call, parent, false));
                break;
            }
            case TYPE_SENT_VIDEO_CALL: {
                holder = new SentVideoCallHolder(this.inflater.inflate(R.layout.row_sent_video_call, parent, false));
                break;
            }
            case TYPE_RECEIVED_VIDEO_CALL: {
                holder = new ReceiveTextHolder(this.inflater.inflate(R.layout.row_received_video_call, parent, false));
                break;
            }
            
            case TYPE_SENT_GIFT: {
                holder = new SentGiftHolder(this.inflater.inflate(R.layout.row_sent_gift, parent, false));
                break;
            }
            case TYPE_RECEIVED_RED_PACKET: {
                holder = new ReceivedRedPacketHolder(this.inflater.inflate(R.layout.row_received_packet, parent, false));
                break;
            }
            case TYPE_SENT_PACKET: {
                holder = new SentRedPacketHolder(this.inflater.inflate(R.layout.row_sent_packet, parent, false));
                break;
            }
            case TYPE_HINT_RED_PACKET: {
                holder = new GroupNoticeHolder(this.inflater.inflate(R.layout.row_hint_red_packet, parent, false));
                break;
            }
            case TYPE_RECEIVED_CHAT_SHARE: {
                holder = new ReceivedChatShareViewHolder(this.inflater.inflate(R.layout.row_received_chat_share, parent, false));
                break;
            }
            case TYPE_SENT_CHAT_SHARE: {
                holder = new SentShareHolder(this.inflater.inflate(R.layout.row_sent_chat_share, parent, false));
                break;
            }
            case TYPE_RECEIVED_CHAT_SHARE_USER: {
                holder = new ReceiveCardViewHolder(this.inflater.inflate(R.layout.row_received_chat_share_user, parent, false));
                break;
            }
            case TYPE_SENT_CHAT_SHARE_USER: {
                holder = new SendCardViewHolder(this.inflater.inflate(R.layout.row_sent_chat_share_user, parent, false));
                break;
            }
            case TYPE_ENCOUNTER: {
                holder = new PairReceivedHolder(this.inflater.inflate(R.layout.row_received_cmd_pair, parent, false));
                break;
            }
            case TYPE_SENT_CMD_PAIR: {
                holder = new PairSentHolder(this.inflater.inflate(R.layout.row_sent_cmd_pair, parent, false));
                break;
            }
            case TYPE_RECEIVED_CMD_GREET: {
                holder = new ReceivedPicViewHolder(this.inflater.inflate(R.layout.row_received_cmd_greet, parent, false));
                break;
            }
            case TYPE_SENT_CMD_GREET: {
                holder = new SayHiHolder(this.inflater.inflate(R.layout.row_sent_cmd_greet, parent, false));
                break;
            }
            case TYPE_GROUP_HINT: {
                holder = new GroupNoticeCompactHolder(this.inflater.inflate(R.layout.row_group_hint, parent, false));
                break;
            }
            case TYPE_RECEIVED_GIFT: {
                holder = new ReceivedGiftHolder(this.inflater.inflate(R.layout.row_received_gift, parent, false));
                break;
            }
            case TYPE_SENT_CLASSIFY: {
                holder = new SentClassifyHolder(this.inflater.inflate(R.layout.row_send_classify_item, parent, false));
                break;
            }
            case TYPE_RECEIVED_CLASSIFY: {
                holder = new ReceivedClassifyHolder(this.inflater.inflate(R.layout.row_recv_classify_item, parent, false));
                break;
            }
            case TYPE_LOCAL_CLASSIFY: {
                holder = new ClassifyHolder(this.inflater.inflate(R.layout.raw_local_classify_info, parent, false));
                break;
            }
            case TYPE_PUSH_TEMPLATE: {
                holder = new ServicePushViewHolder(this.inflater.inflate(R.layout.row_push_template, parent, false));
                break;
            }
            case TYPE_MIXED_PUSH: {
                holder = new MixedTopHolder(this.inflater.inflate(R.layout.row_mixed_push, parent, false));
                break;
            }
            case TYPE_KEYWORD_REPLY: {
                holder = new KeywordReplyHolder(this.inflater.inflate(R.layout.row_keyword_reply, parent, false));
                break;
            }
            case TYPE_RECALL: {
                holder = new RecallView(this.inflater.inflate(R.layout.row_recall, parent, false));
                break;
            }
            case TYPE_MEET_TIPS: {
                holder = new MeetTipsView(this.inflater.inflate(R.layout.row_meet_tips, parent, false));
                break;
            }
            case TYPE_SENSITIVE_HINT: {
                holder = new HintViewHolder(this.inflater.inflate(R.layout.row_sensitive_hint, parent, false));
                break;
            }
        }
        return holder;
    }

    /**
     * Row for TYPE_MEET_TIPS. onBindViewHolder sets its fixed text directly.
     */
    public static class MeetTipsView extends BaseView {

        public TextView tips;

        public MeetTipsView(@NonNull View view) {
            super(view);
            tips = view.findViewById(R.id.tv_tips1);
        }
    }

    /**
     * Row for TYPE_RECEIVED_CHAT_SHARE, filled by bindReceivedChatShare.
     */
    public static class ReceivedChatShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView headImage;
        public TextView receiveName;
        // 分享卡片（通用）
        public LinearLayout picLayout;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;

        public ReceivedChatShareViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            headImage = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            picLayout = itemView.findViewById(R.id.row_rec_pic);

            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }

    }

    /**
     * Reads title, content, image and two links from shareInfo. An empty content shows a fixed
     * prompt, and no image shows the launcher icon. A tap opens shareDirect, or shareURL when
     * shareDirect is empty. JSON errors leave the card partly filled, but the long press is still
     * set.
     */
    public final void bindReceivedChatShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedChatShareViewHolder chatShareHolder = (ReceivedChatShareViewHolder) holder;
            bindTimestamp(chatShareHolder.timestamp, position);
            bindAvatar(message, chatShareHolder.headImage);
            setNickname(message, chatShareHolder.receiveName);
            try {
                JSONObject shareInfo = null;
                if (message.containsKey("shareInfo")) {
                    shareInfo = message.getJsonObjectExt("shareInfo");
                }
                if (shareInfo != null) {
                    //分享标题
                    String shareTitleI = "";
                    if (shareInfo.has("shareTitle")) {
                        shareTitleI = shareInfo.getString("shareTitle");
                    }
                    //分享内容
                    String shareContentI = "";
                    if (shareInfo.has("shareContent")) {
                        shareContentI = shareInfo.getString("shareContent");
                    }
                    //分享图片
                    String shareImageURLI = "";
                    if (shareInfo.has("shareImageURL")) {
                        shareImageURLI = shareInfo.getString("shareImageURL");
                    }
                    //分享跳转地址
                    String shareDirectI = "";
                    if (shareInfo.has("shareDirect")) {
                        shareDirectI = shareInfo.getString("shareDirect");
                    }
                    //分享跳转地址
                    String shareURLI = "";
                    if (shareInfo.has("shareURL")) {
                        shareURLI = shareInfo.getString("shareURL");
                    }

                    final String primaryUrl = shareDirectI;
                    final String secondaryUrl = shareURLI;

                    // The fallback prompt is applied before the text is set, so the content line
                    // is never blank.
                    if (TextUtils.isEmpty(shareContentI)) {
                        shareContentI = "点击查看详情";
                    }
                    chatShareHolder.shareTitle.setText(shareTitleI);
                    chatShareHolder.shareContent.setText(shareContentI);
                    if (!TextUtils.isEmpty(shareImageURLI)) {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.placeholder = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        options.error = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        ImageLoader.INSTANCE.display(chatShareHolder.shareImage, shareImageURLI, options.build());
                    } else {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.placeholder = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        options.error = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        ImageLoader.INSTANCE.displayResource(chatShareHolder.shareImage, R.mipmap.ic_launcher, options.build());
                    }

                    chatShareHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.openUrl(getAppContext(), TextUtils.isEmpty(primaryUrl) ? secondaryUrl : primaryUrl, false);
                        }
                    });
                }
            } catch (JSONException e) {
            }

            chatShareHolder.picLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.with(getAppContext()).setType(1).addItem(new QuoteItem(message)).addItem(new ChatMessageLongClickItem(message)).show(chatShareHolder.picLayout);
                    return true;
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * The sent counterpart of bindReceivedChatShare. It adds read status, send progress and a
     * profile tap on the own avatar, and its menu includes Recall.
     */
    public final void bindSentChatShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentShareHolder shareHolder = (SentShareHolder) holder;
            bindTimestamp(shareHolder.timestamp, position);
            bindHeadImage(shareHolder.headImage);
            showMessageText(shareHolder.ackText, shareHolder.deliveredText, message);
            bindSendProgress(position, shareHolder.progressBar, shareHolder.msgStatus);
            try {
                JSONObject shareInfo = null;
                if (message.containsKey("shareInfo")) {
                    shareInfo = message.getJsonObjectExt("shareInfo");
                }
                if (shareInfo != null) {
                    //分享标题
                    String shareTitleI = "";
                    if (shareInfo.has("shareTitle")) {
                        shareTitleI = shareInfo.getString("shareTitle");
                    }
                    //分享内容
                    String shareContentI = "";
                    if (shareInfo.has("shareContent")) {
                        shareContentI = shareInfo.getString("shareContent");
                    }
                    //分享图片
                    String shareImageURLI = "";
                    if (shareInfo.has("shareImageURL")) {
                        shareImageURLI = shareInfo.getString("shareImageURL");
                    }
                    //分享更多跳转地址
                    String shareDirectI = "";
                    if (shareInfo.has("shareDirect")) {
                        shareDirectI = shareInfo.getString("shareDirect");
                    }
                    //分享跳转地址
                    String shareURLI = "";
                    if (shareInfo.has("shareURL")) {
                        shareURLI = shareInfo.getString("shareURL");
                    }
                    final String primaryUrl = shareDirectI;
                    final String secondaryUrl = shareURLI;

                    if (TextUtils.isEmpty(shareContentI)) {
                        shareContentI = "点击查看详情";
                    }
                    shareHolder.shareTitle.setText(shareTitleI);
                    shareHolder.shareContent.setText(shareContentI);
                    if (!TextUtils.isEmpty(shareImageURLI)) {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.error = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        options.placeholder = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        ImageLoader.INSTANCE.display(shareHolder.shareImage, shareImageURLI, options.build());
                    } else {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.error = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        options.placeholder = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        ImageLoader.INSTANCE.displayResource(shareHolder.shareImage, R.mipmap.ic_launcher, options.build());
                    }
                    shareHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.openUrl(getAppContext(), TextUtils.isEmpty(primaryUrl) ? secondaryUrl : primaryUrl, false);
                        }
                    });
                }
            } catch (JSONException e) {
            }
            shareHolder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", UserSession.getInstance().getUid() + "");
                    // Starts the activity through the appContext field, while the Intent
                    // itself is built with getAppContext().
                    appContext.startActivity(intent);
                }
            });
            shareHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.with(getAppContext()).setType(2).addItem(new QuoteItem(message)).addItem(new ChatMessageLongClickItem(message)).addItem(new RecallItem(message)).show(shareHolder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception ex) {
        }
    }

    //接受名片的holder
    public static class ReceiveCardViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row for TYPE_RECEIVED_CHAT_SHARE_USER, filled by bindReceiveShareCard.
         */
        public TextView timestamp;
        public ImageView headImage;
        public ImageView avatar;
        public TextView receiveName;
        public TextView userName;
        public LinearLayout pictureLayout;
        public TextView msgText;

        public ReceiveCardViewHolder(View view) {
            super(view);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            avatar = (ImageView) view.findViewById(R.id.smv_avatar);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            userName = (TextView) view.findViewById(R.id.tv_user_name);
            pictureLayout = view.findViewById(R.id.row_recv_pic);
            msgText = view.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Shows a shared person or business card. The avatar comes from shareImageURL, or the launcher
     * icon when it is empty, and a tap opens shareDirect.
     */
    public final void bindReceiveShareCard(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceiveCardViewHolder holderView = (ReceiveCardViewHolder) holder;
            bindTimestamp(holderView.timestamp, position);
            bindAvatar(message, holderView.headImage);
            setNickname(message, holderView.receiveName);
            String title = "";
            String image = "";
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfoJson = message.getJsonObjectExt("shareInfo");
                    if (shareInfoJson != null) {
                        title = shareInfoJson.has("shareTitle") ? shareInfoJson.getString("shareTitle") : "";
                        image = shareInfoJson.has("shareImageURL") ? shareInfoJson.getString("shareImageURL") : "";
                        // is_user 1, or a missing is_user, shows the personal card label. Any
                        // other value shows the business card label.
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
     * The sent counterpart of bindReceiveShareCard. It shows send progress but not read status,
     * and its menu includes Recall.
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
     * Parses showData into a ServicePushTemplateEntity. The settings list shows only when
     * non-empty. The detail row, its divider and a whole-row click appear only when the template
     * has a url.
     */
    public final void bindServicePushTemplate(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ServicePushViewHolder holderView = (ServicePushViewHolder) holder;
        bindTimestamp(holderView.timestamp, position);
        ServicePushTemplateEntity template = JSON.parseObject(message.getStringExt("showData"), ServicePushTemplateEntity.class);
        holderView.title.setText(template.getTitle());
        holderView.date.setText(template.getDate());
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
            // The content's top margin is 0 when the list is hidden, so the text sits right under
            // the header, and the template margin dimension otherwise.
            if (holderView.recyclerView.getVisibility() == View.GONE) {
                lp.topMargin = 0;
            } else {
                lp.topMargin = (int) ResourceUtils.getDimension(R.dimen.template_content_margin_top);
            }
        } else {
            holderView.content.setVisibility(View.GONE);
        }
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

    /**
     * Serves received text and TYPE_SERVICE_TEXT. The text comes from the text content, or from
     * showData's content for service text. Limited messages show limitedStr or a fixed notice.
     * Redirct links become spans, then the text becomes selectable and the quote box is bound.
     */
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
            // The view type is checked again, so service text reads showData while plain received
            // text reads the content object.
            if (getItemViewType(position) == TYPE_RECEIVED_TEXT) {
                if (message.getContentObject() instanceof QfTextMessageContent) {
                    messageText = ((QfTextMessageContent) message.getContentObject()).getMessageText();
                }
            } else {
                ServicePushTextEntity text = JSON.parseObject(message.getStringExt("showData"), ServicePushTextEntity.class);
                messageText = text.getContent();
            }
            // MessageLimitChecker decides whether the real text is replaced. An empty limitedStr
            // falls back to the fixed notice.
            if (MessageLimitChecker.isLimited(message)) {
                String tips = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(tips)) {
                    tips = "暂不支持此类型消息";
                }
                spannable = SmileUtils.getSmiledText(appContext, tips);
            } else {
                spannable = SmileUtils.getSmiledText(appContext, messageText, holderView.chatContent, R.color.color_15bfff);
            }
            JSONArray redirct = null;
            try {
                redirct = message.getJsonArrayExt("redirct");
            } catch (Exception e) {
            }
            if (redirct != null) {
                try {
                    redctList = JSON.parseArray(redirct.toString(), ChatAdminDirectEntity.class);
                    for (int i = 0; i < redctList.size(); i++) {
                        com.qianfanyun.base.util.StringUtils.addLinkSpan(appContext, holderView.chatContent,
                                spannable, redctList.get(i).getRedirect_name(), redctList.get(i).getRedirct_url(), R.color.color_15bfff);
                    }
                } catch (Exception e) {

                }
            }
            // Set as SPANNABLE so the emoji and link spans stay attached to the text.
            holderView.chatContent.setText(spannable, TextView.BufferType.SPANNABLE);
            setupSelectableText(message, holderView.chatContent, position, false);
            bindMessageStatus(holderView.referenceLayout, message);
        } catch (Exception e) {

        }
    }

    /**
     * Sent text. A body matching the chat_file, chat_map, chat_picture, chat_voice or chat_video
     * pattern has that part replaced with replace_chat_error. Other text shows emoji with links in
     * color_b0edff, or the limited notice.
     */
    public final void bindTipMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentReferenceHolder holderView = (SentReferenceHolder) holder;
            bindTimestamp(holderView.timestamp, position);
            loadHeadImage(holderView.headImage);
            showMessageText(holderView.ackText, holderView.deliveredText, message);
            bindSendProgress(position, holderView.progressBar, holderView.sendFailIcon);
            bindMessageStatus(holderView.referenceLayout, message);
            String text = ((QfTextMessageContent) message.getContentObject()).getMessageText();
            SpannableStringBuilder spannable = null;
            // String.matches treats the resource as a regular expression that must match the whole
            // text.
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
            setupSelectableText(message, holderView.chatContent, position, true);
        } catch (Exception ex) {
        }
    }

    /**
     * Every row's time label goes through showSendTime, so the grouping rule lives in one place.
     */
    public final void bindTimestamp(TextView view, int position) {
        showSendTime(view, position);
    }

    /**
     * avatarUrl is used only for chat type 1 and only when non-empty; otherwise from_avatar is
     * used. A tap opens the sender profile, or ServiceDetailActivity when selectedIndex is 0 or
     * more. A long press outside chat type 1 passes the sender's uid and nickname to the mention
     * listener.
     */
    public final void bindAvatar(QfMessage message, ImageView imageView) {
        String fromAvatar = message.getStringExt("from_avatar");
        // Group rows always use from_avatar, since each sender differs.
        if (TextUtils.isEmpty(avatarUrl) || message.getChat_type() != 1) {
            AvatarLoader.INSTANCE.loadAvatar(imageView, Uri.parse("" + fromAvatar));
        } else {
            AvatarLoader.INSTANCE.loadAvatar(imageView, Uri.parse("" + avatarUrl));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedIndex picks between the person profile and the service detail screen for
                // every peer avatar.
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
                // A long press does something only outside chat type 1, where several senders
                // share the list.
                if (message.getChat_type() != 1) {
                    String username = message.getStringExt("from_nickname");
                    String u_id = message.getStringExt("from_uid");
                    if (bindSendClassify != null) {
                        bindSendClassify.onSaveRequested(u_id, username);
                    }
                }
                // Returning true marks the long press as handled, so the click listener does not
                // also fire.
                return true;
            }
        });
    }
    public static final int TYPE_RECEIVED_PACKET = 2;
    public String currentText;

    /**
     * Fills the received-video row (ReceivedImageHolder): duration and size when positive, the
     * remote cover, and a tap that marks the message read and opens VideoPlayActivity with the
     * remote url. A long press offers Save, Quote and Delete.
     */
    public final void bindSendVideo(RecyclerView.ViewHolder vh, int position, QfMessage message) {
        ReceivedImageHolder holder = (ReceivedImageHolder) vh;
        bindTimestamp(holder.timestamp, position);
        bindAvatar(message, holder.avatar);
        setNickname(message, holder.receiveNameText);
        holder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(getAppContext())
                        .setDirection(1)
                        .addItem(new SaveVideoMenuItem(message))
                        .addItem(new QuoteItem(message))
                        .addItem(new ChatMessageLongClickItem(message))
                        .showAt(holder.contentImage);
                return true;
            }
        });

        final QfVideoMessageContent messageContent = (QfVideoMessageContent) message.getContentObject();
        messageContent.getLocal_path();
        messageContent.getLocal_cover();
        final String url = messageContent.getUrl();
        final String cover = messageContent.getCover();
        float length = messageContent.getLength();
        long size = messageContent.getSize();
        if (length > 0) {
            // The duration is formatted from whole seconds. The int cast drops any fraction, so
            // 12.9 shows as 12.
            TextViewUtils.setLabeledText("", timeutil.DateUtils.formatDuration((int) length), holder.lengthText);
        }
        if (size > 0L) {
            String str_size = fileutil.FileSizeUtils.formatSize(size);
            holder.sizeText.setText(str_size);
        }
        // The cover view shows the thumbnail and the content image stays hidden.
        holder.contentImage.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.VISIBLE);
        Uri uri;
        uri = Uri.parse(cover);
        ImageOptions.Builder optionsBuilder = ImageOptions.Companion.withFailure(placeholderDrawable);
        optionsBuilder.failureDrawable = placeholderDrawable;
        optionsBuilder.failureResId = 0;
        ImageLoader.INSTANCE.loadImage(holder.coverImage, uri, optionsBuilder.withMode(3).build());
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String showPath = url;
                String showCover = cover;
                Intent intent = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", showPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", showCover);
                intent.putExtra("width", messageContent.getWidth());
                intent.putExtra("height", messageContent.getHeight());
                intent.putExtra("no_loop", false);
                markMessageRead(message);
                activity.startActivity(intent);

            }
        });

    }

    /**
     * Fills the sent-video row (SentImageHolder). The local cover and path are preferred over the
     * remote ones, both for the thumbnail and for playback. While sending, a percent label follows
     * the send callbacks.
     */
    public final void bindReceivedVideo(RecyclerView.ViewHolder vh, int position, QfMessage message) {

        SentImageHolder holder = (SentImageHolder) vh;
        bindTimestamp(holder.timeText, position);
        bindOwnAvatar(holder.headImage);
        showMessageText(holder.ackText, holder.deliveredText, message);

        final QfVideoMessageContent messageContent = (QfVideoMessageContent) message.getContentObject();
        final String local_path = messageContent.getLocal_path();
        final String local_cover = messageContent.getLocal_cover();
        final String url = messageContent.getUrl();
        final String cover = messageContent.getCover();

        float length = messageContent.getLength();
        long size = messageContent.getSize();

        holder.contentImage.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.VISIBLE);
        Uri uri;
        if (!TextUtils.isEmpty(local_cover)) {
            uri = Uri.parse("file://" + pathutil.PathUtils.getRealPath(local_cover));
        } else  {
            uri = Uri.parse(cover);
        }
        ImageOptions.Builder optionsBuilder = ImageOptions.Companion.withPlaceholder(placeholderDrawable);
        optionsBuilder.placeholderDrawable = placeholderDrawable;
        optionsBuilder.placeholderResId = 0;
        ImageLoader.INSTANCE.loadImage(holder.coverImage, uri, optionsBuilder.withMode(3).build());
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback prefers the local file while it is known, so the video plays before the
                // upload finishes.
                String showPath = !TextUtils.isEmpty(local_path) ? local_path : url;
                String showCover = !TextUtils.isEmpty(local_cover) ? local_cover : cover;
                Intent intent = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", showPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", showCover);
                intent.putExtra("width", messageContent.getWidth());
                intent.putExtra("height", messageContent.getHeight());
                intent.putExtra("no_loop", false);
                activity.startActivity(intent);
            }
        });

        if (length > 0) {
            String str_length = timeutil.DateUtils.formatDuration((int) length);
            holder.lengthText.setText(str_length);
        }
        if (size > 0L) {
            String str_size = fileutil.FileSizeUtils.formatSize(size);
            holder.sizeText.setText(str_size);
        }

        holder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(getAppContext())
                        .setDirection(2)
                        .addItem(new QuoteItem(message))
                        .addItem(new ChatMessageLongClickItem(message))
                        .addItem(new RecallItem(message))
                        .showAt(holder.contentImage);
                return true;
            }
        });

        bindSendProgress(position, holder.progressBar, holder.failIcon);


        // Status 1 shows a percent label starting at 0%. Success hides the spinner and label; an
        // error also reveals the failure icon.
        if (message.getSend_status() == 1) {
            holder.progressText.setVisibility(View.VISIBLE);
            holder.progressText.setText("0%");
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onProgress(int progress) {
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView progressText = holder.progressText;
                            TextIntAppendUtil.appendAndSet(new StringBuilder(), progress, "%", progressText);
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String errorDesc) {
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.progressText.setVisibility(View.GONE);
                            holder.failIcon.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.progressText.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } else {
            holder.progressText.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the length, an unread dot until listened, and a play listener stored in downloadTasks
     * by message id. Download status 0 or 3 starts a download, 1 shows the spinner and 2 hides it.
     */
    public final void bindReceivedVoice(RecyclerView.ViewHolder vh, int itemPosition, QfMessage message) {
        ItemVoice_ReceivedViewHolder holder = (ItemVoice_ReceivedViewHolder) vh;
        if(!voiceHolders.containsValue(message.getId())) {
            voiceHolders.put(message.getId(), holder);
        }
        bindTimestamp(holder.timestamp, itemPosition);
        bindAvatar(message, holder.avatar);
        setNickname(message, holder.receiveName);
        // The avatar moves down 7 dp when the sender name is visible and back to 0 otherwise,
        // since a recycled row may have had either.
        if(holder.receiveName.getVisibility() == View.VISIBLE){
            ((RelativeLayout.LayoutParams) holder.avatar.getLayoutParams()).topMargin =DensityUtils.dp2px(appContext,7f);
        }else{
            ((RelativeLayout.LayoutParams) holder.avatar.getLayoutParams()).topMargin =DensityUtils.dp2px(appContext,0f);
        }
        QfVoiceMessageContent voiceContent = (QfVoiceMessageContent) message.getContentObject();
        int length = voiceContent.getLength();
        if (length > 0) {
           // A length of 12 shows as 12 followed by a double quote mark. Zero or less hides the
           // label but keeps its space.
           holder.lengthText.setText(length + "\"");
            holder.lengthText.setVisibility(View.VISIBLE);
        } else {
            holder.lengthText.setVisibility(View.INVISIBLE);
        }
        boolean listened = voiceContent.getListened();

        // The unread dot and !listened are handed to the listener. The sent binder passes false in
        // the same place.
        final VoicePlayClickListener itemAction = new VoicePlayClickListener(message, holder.voiceIcon, holder.unreadDot, ChatActivityAdapter.this, !listened);
        // Replaced on each bind, so bindReference plays through the listener tied to the current
        // views.
        downloadTasks.remove(message.getId());
        downloadTasks.put(message.getId(), itemAction);
        holder.voiceLayout.setOnClickListener(itemAction);

        holder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(getAppContext())
                        .setDirection(1)
                        .addItem(new QuoteItem(message))
                        .addItem(new ChatMessageLongClickItem(message))
                        .showAt(holder.voiceLayout);
                return true;
            }
        });

        // Only the message whose id equals chatLabel gets the animated icon. Every other row gets
        // the static frame.
        if(getChatLabel() != null && getChatLabel().equals(message.getId())){
            // voice_from_icon is an AnimationDrawable, so it is started after being set.
            holder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
            ((AnimationDrawable)holder.voiceIcon.getDrawable()).start();
        }else {
            holder.voiceIcon.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03);
        }

        if (voiceContent.getListened()) {
            holder.unreadDot.setVisibility(View.INVISIBLE);
        } else {
            holder.unreadDot.setVisibility(View.VISIBLE);
        }
        // The download status comes from the voice content and decides both the spinner and
        // whether a download starts.
        int downloadStatus = voiceContent.getDownload_status();
        switch (downloadStatus) {
            case 1:
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.progressBar.setVisibility(View.GONE);
                break;
            case 3:
            // 0 and 3 start a download through downloadFile. On success the row is redrawn and the
            // new status is read.
            case 0:
                holder.progressBar.setVisibility(View.GONE);
                downloadMessageFile(message, itemPosition);
                break;
        }

    }

    /**
     * The bubble grows with the length through setBubbleWidth, and the play listener is stored by
     * id. While sending, each send callback only asks for a coalesced refresh instead of changing
     * views directly.
     */
    public final void bindSendVoice(RecyclerView.ViewHolder vh, int position, QfMessage message) {
        VoiceSentHolder holder = (VoiceSentHolder) vh;
        bindTimestamp(holder.timeText, position);
        bindOwnAvatar(holder.headImage);
        showMessageText(holder.ackText, holder.deliveredText, message);
        int length = ((QfVoiceMessageContent) message.getContentObject()).getLength();
        if (length > 0) {
            holder.lengthText.setText(length + "\"");
            holder.lengthText.setVisibility(View.VISIBLE);
        } else {
            holder.lengthText.setVisibility(View.INVISIBLE);
        }

        // The bubble width is set before the menu and icon, from the same length shown in the
        // label.
        setBubbleWidth(length, holder.voiceLayout);

        final VoicePlayClickListener itemAction = new VoicePlayClickListener(message, holder.voiceIcon, holder.statusIcon, ChatActivityAdapter.this, false);
        downloadTasks.put(message.getId(), itemAction);
        holder.voiceLayout.setOnClickListener(itemAction);

        holder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(getAppContext())
                        .setDirection(2)
                        .addItem(new QuoteItem(message))
                        .addItem(new ChatMessageLongClickItem(message))
                        .addItem(new RecallItem(message))
                        .showAt(holder.voiceLayout);
                return true;
            }
        });

        if(getChatLabel() != null && getChatLabel().equals(message.getId())){
            holder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));
            ((AnimationDrawable)holder.voiceIcon.getDrawable()).start();
        }else {
            holder.voiceIcon.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
        }

        bindSendProgress(position, holder.progressBar, holder.statusIcon);
        // Each send callback calls requestRefresh, which queues at most one pending refresh.
        if (message.getSend_status() == 1) {
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onProgress(int progress) {
                    requestRefresh();
                }

                @Override
                public void onError(int errorCode, String errorDesc) {
                    requestRefresh();
                }

                @Override
                public void onSuccess() {
                    requestRefresh();
                }
            });
        }
    }

    /**
     * A second copy entry that also copies selectedText through the static forwarder.
     */
    public class CopyItem implements ChatLongClickPopupWindow.Item {
        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copySelectedText(ChatActivityAdapter.this);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u590d\u5236";
        }
    }

    /**
     * Menu entry that saves the video at the content's url to the album, under a file name made
     * from the current time.
     */
    public class SaveVideoMenuItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public SaveVideoMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                    String fileName = "qf_im_video_" + System.currentTimeMillis();
                    saveVideo(ChatActivityAdapter.this, url, fileName);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u4fdd\u5b58";
        }
    }

    /**
     * Menu entry that adds the sticker path to the user's collection.
     */
    public class AddToEmojiItem implements ChatLongClickPopupWindow.Item {
        public final String path;

        public AddToEmojiItem(String path) {
            this.path = path;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addToEmoji(ChatActivityAdapter.this, path);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u6dfb\u52a0\u5230\u8868\u60c5";
        }
    }

    /**
     * Menu entry that saves the picture at path through SaveImageUtils.
     */
    public class SaveImageItem implements ChatLongClickPopupWindow.Item {
        public final String path;

        public SaveImageItem(String path) {
            this.path = path;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveImage(ChatActivityAdapter.this, path);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u4fdd\u5b58";
        }
    }

    /**
     * The Delete entry. It removes the message object itself, not a position, from the
     * conversation list, deletes it through MessageDbManager, then posts a refresh and a scroll to
     * the last row.
     */
    public class ChatMessageLongClickItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public ChatMessageLongClickItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (message != null) {
                            // Removal by object relies on QfMessage equality, so it works even
                            // when positions in the two lists differ.
                            getConversation(ChatActivityAdapter.this).getMessageList().remove(message);
                            MessageDbManager.INSTANCE.deleteMessage(message);
                        }
                        uiHandler.sendEmptyMessage(0);
                        Message scrollMessage = uiHandler.obtainMessage(2);
                        scrollMessage.arg1 = getItemCount() - 1;
                        uiHandler.sendMessage(scrollMessage);
                    } catch (Exception e) {}
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u5220\u9664";
        }
    }

    // Clickable span drawn in the link color without an underline
    public class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {}

        @Override
        public void updateDrawState(TextPaint paint) {
            // Uses the paint's link color and turns off the default underline that ClickableSpan
            // draws.
            paint.setColor(paint.linkColor);
            paint.setUnderlineText(false);
        }
    }

    /**
     * A holder that looks up the same tv_tips1 id as MeetTipsView.
     */
    public static class TipsViewHolder extends BaseView {
        public TextView tipsText;

        public TipsViewHolder(@NonNull View view) {
            super(view);
            tipsText = (TextView) view.findViewById(R.id.tv_tips1);
        }
    }

    /**
     * Looks up the same two ids as RecallView.
     */
    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        public RecallViewHolder(@NonNull View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            recallText = (TextView) view.findViewById(R.id.tv_recall);
        }
    }

    /**
     * Field initializers that call getView run after the BaseView constructor, so the views are
     * looked up before the constructor body sets the layout manager and adapter.
     */
    public class KeywordReplyViewHolder extends BaseView {
        public TextView timestamp = (TextView) getView(R.id.timestamp);
        public ImageView avatar = (ImageView) getView(R.id.iv_userhead);
        public TextView receiveName = (TextView) getView(R.id.tv_receive_name);
        public RelativeLayout rowReceivedPic = (RelativeLayout) getView(R.id.row_recv_pic);
        public LinearLayout messageLayout = (LinearLayout) getView(R.id.ll_received_message);
        public MaxWidthRecyclerView keywordList = (MaxWidthRecyclerView) getView(R.id.rlv_keyword_list);
        public LinearLayoutManager layoutManager;
        public KeyWordReplyAdapter keywordAdapter;

        public KeywordReplyViewHolder(@NonNull View view) {
            super(view);
            // The layout manager gets the context from getAppContext(), while the adapter receives
            // the adapter's appContext.
            LinearLayoutManager manager = layoutManager = new LinearLayoutManager(getAppContext());
            keywordList.setLayoutManager(manager);
            KeyWordReplyAdapter replyAdapter = keywordAdapter = new KeyWordReplyAdapter(appContext);
            keywordList.setAdapter(replyAdapter);
        }
    }

    public static final int STATE_TEMPLATE = 2;

    /**
     * Row for TYPE_SENT_VIDEO. timeText and timeStampText both find tv_time, progressText and
     * percentageText share percentage, and failIcon and statusIcon share msg_status.
     * bindReceivedVideo uses the first of each pair.
     */
    public static class SentImageHolder extends RecyclerView.ViewHolder {
        public TextView timeText = itemView.findViewById(R.id.tv_time);
        public ImageView failIcon = itemView.findViewById(R.id.msg_status);
        public TextView progressText = itemView.findViewById(R.id.percentage);
        public TextView timeStampText;     // 时间戳
        public ImageView headImage;        // 头像
        public ImageView contentImage;     // 图片
        public TextView sizeText;          // 图片大小
        public TextView lengthText;        // 图片尺寸
        public ImageView statusButton;     // 发送按钮
        public ProgressBar progressBar;    // 上传进度
        public TextView percentageText;    // 上传百分比
        public ImageView statusIcon;       // 状态图标
        public TextView ackText;           // 是否已读
        public TextView deliveredText;     // 是否发送成功
        public ImageView coverImage;       // 图片盖图(未发送成功)

        public SentImageHolder(View itemView) {
            super(itemView);
            timeStampText = itemView.findViewById(R.id.tv_time);
            headImage = itemView.findViewById(R.id.sdv_head);
            contentImage = itemView.findViewById(R.id.chatting_content_iv);
            sizeText = itemView.findViewById(R.id.chatting_size_iv);
            lengthText = itemView.findViewById(R.id.chatting_length_iv);
            statusButton = itemView.findViewById(R.id.chatting_status_btn);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            coverImage= itemView.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * Row for TYPE_RECEIVED_VIDEO. timestamp and timeStampText both find timestamp, and avatar and
     * headImage both find iv_userhead. bindSendVideo uses timestamp and avatar.
     */
    public static class ReceivedImageHolder extends RecyclerView.ViewHolder {
        public TextView timestamp = itemView.findViewById(R.id.timestamp);
        public ImageView avatar = itemView.findViewById(R.id.iv_userhead);
        public TextView timeStampText;     // 时间戳
        public ImageView headImage;        // 头像
        public TextView receiveNameText;   // 对方名称
        public ImageView contentImage;     // 图片
        public TextView sizeText;          // 图片大小
        public TextView lengthText;        // 图片尺寸
        public ImageView statusButton;     // 发送按钮
        public ImageView coverImage;              // cover

        public ReceivedImageHolder(View itemView) {
            super(itemView);
            receiveNameText = itemView.findViewById(R.id.tv_receive_name);
            timeStampText = itemView.findViewById(R.id.timestamp);
            headImage = itemView.findViewById(R.id.iv_userhead);
            contentImage = itemView.findViewById(R.id.chatting_content_iv);
            sizeText = itemView.findViewById(R.id.chatting_size_iv);
            lengthText = itemView.findViewById(R.id.chatting_length_iv);
            statusButton = itemView.findViewById(R.id.chatting_status_btn);
            coverImage = itemView.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * Row for TYPE_SENT_VOICE. timeText and timeStampText both find tv_time. statusIcon is the
     * failure icon that showSendStatus toggles.
     */
    public static class VoiceSentHolder extends RecyclerView.ViewHolder {
        public TextView timeText = itemView.findViewById(R.id.tv_time);
        public TextView timeStampText;     // 时间戳
        public ImageView headImage;        // 头像
        public RelativeLayout voiceLayout; // 语音面板
        public ImageView voiceIcon;        // 语音图标
        public TextView lengthText;        // 语言时长
        public ImageView statusIcon;       // 状态图标
        public TextView ackText;           // 是否已读
        public TextView deliveredText;     // 是否发送成功
        public ProgressBar progressBar;    // 发送进度

        public VoiceSentHolder(View itemView) {
            super(itemView);
            timeStampText = itemView.findViewById(R.id.tv_time);
            headImage = itemView.findViewById(R.id.sdv_head);
            voiceLayout = itemView.findViewById(R.id.ll_voice);
            voiceIcon = itemView.findViewById(R.id.iv_voice);
            lengthText = itemView.findViewById(R.id.tv_length);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Row for TYPE_RECEIVED_VOICE. unreadDot and unreadVoice find the same view, and the binder
     * uses unreadDot, avatar and timestamp.
     */
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp = itemView.findViewById(R.id.timestamp);
        public ImageView avatar = itemView.findViewById(R.id.iv_userhead);
        public ImageView unreadDot = itemView.findViewById(R.id.iv_unread_voice);
        public TextView timeStampText;     // 时间戳
        public ImageView headImage;        // 头像
        public TextView receiveName;       // 对方名称
        public RelativeLayout voiceLayout; // 语音面板
        public ImageView voiceIcon;        // 语音图标
        public TextView lengthText;        // 语音长度
        public ImageView unreadVoice;      // 未读语音
        public ProgressBar progressBar;    // 发送进度

        public ItemVoice_ReceivedViewHolder(View itemView) {
            super(itemView);
            timeStampText = itemView.findViewById(R.id.timestamp);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            headImage = itemView.findViewById(R.id.iv_userhead);
            voiceLayout = itemView.findViewById(R.id.ll_voice);
            voiceIcon = itemView.findViewById(R.id.iv_voice);
            lengthText = itemView.findViewById(R.id.tv_length);
            unreadVoice = itemView.findViewById(R.id.iv_unread_voice);
            progressBar = itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Row for TYPE_SENT_LOCATION. timeText and timeStampText both find tv_time.
     */
    public static class LocationHolder extends RecyclerView.ViewHolder {
        public TextView timeText = itemView.findViewById(R.id.tv_time);
        public TextView timeStampText;             // 时间戳
        public ImageView headImage;                // 头像
        public TextView locationText;              // 地址
        public ImageView statusIcon;               // 状态图标
        public TextView ackText;                   // 是否已读
        public TextView deliveredText;             // 是否发送成功
        public ProgressBar progressBar;            // 发送进度
        public RelativeLayout locationLayout;      // 地点布局

        public LocationHolder(View itemView) {
            super(itemView);
            timeStampText = itemView.findViewById(R.id.tv_time);
            headImage = itemView.findViewById(R.id.sdv_head);
            locationText = itemView.findViewById(R.id.tv_location);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * Row created for TYPE_SENT_FILE.
     */
    public static class SentFileHolder extends RecyclerView.ViewHolder {
        public TextView timeStampText;             // 时间戳
        public ImageView headImage;                // 头像
        public LinearLayout fileContainer;         // 文件布局
        public TextView fileNameText;              // 文件名
        public TextView fileSizeText;              // 文件大小
        public TextView fileStateText;             // 文件状态
        public ImageView statusIcon;               // 状态图标
        public TextView ackText;                   // 是否已读
        public TextView deliveredText;             // 是否发送成功
        public ProgressBar progressBar;            // 发送进度
        public TextView percentageText;            // 图片上传百分比
        public LinearLayout gifLayout;             // GIF表情包布局
        public ImageView gifImage;                 // GIF图片

        public SentFileHolder(View itemView) {
            super(itemView);
            timeStampText = itemView.findViewById(R.id.timestamp);
            headImage = itemView.findViewById(R.id.iv_userhead);
            fileContainer = itemView.findViewById(R.id.ll_file_container);
            fileNameText = itemView.findViewById(R.id.tv_file_name);
            fileSizeText = itemView.findViewById(R.id.tv_file_size);
            fileStateText = itemView.findViewById(R.id.tv_file_state);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            percentageText = itemView.findViewById(R.id.percentage);
            gifLayout = itemView.findViewById(R.id.fl_gif);
            gifImage = itemView.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * Row created for TYPE_RECEIVED_FILE.
     */
    public static class ReceivedFileHolder extends RecyclerView.ViewHolder {
        public TextView timeStampText;             // 时间戳
        public TextView receiveNameText;           // 对方名称
        public ImageView headImage;                // 头像
        public LinearLayout fileContainer;         // 文件布局
        public TextView fileNameText;              // 文件名
        public TextView fileSizeText;              // 文件大小
        public TextView fileStateText;             // 文件状态
        public ProgressBar progressBar;            // 发送进度
        public ImageView gifImage;                 // GIF图片

        public ReceivedFileHolder(View itemView) {
            super(itemView);
            timeStampText = itemView.findViewById(R.id.timestamp);
            receiveNameText = itemView.findViewById(R.id.tv_receive_name);
            headImage = itemView.findViewById(R.id.iv_userhead);
            fileContainer = itemView.findViewById(R.id.ll_file_container);
            fileNameText = itemView.findViewById(R.id.tv_file_name);
            fileSizeText = itemView.findViewById(R.id.tv_file_size);
            fileStateText = itemView.findViewById(R.id.tv_file_state);
            progressBar = itemView.findViewById(R.id.pb_sending);
            gifImage = itemView.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * An inner class, so it can reach appContext. Its nested list is set up once: a vertical
     * layout manager, a divider, nested scrolling off so the outer list handles drags, and one
     * MixedItemAdapter reused across binds.
     */
    public class MixedTopHolder extends RecyclerView.ViewHolder {
        public TextView timestamp = itemView.findViewById(R.id.tv_timestamp);
        public TextView timeStampText;
        public ImageView topImage;
        public TextView topOuterTitle;
        public TextView topInnerTitle;
        public RecyclerView recyclerView;
        public MixedItemAdapter mixedItemAdapter;

        public MixedTopHolder(@NonNull View itemView) {
            super(itemView);
            timeStampText = itemView.findViewById(R.id.tv_timestamp);
            topImage = itemView.findViewById(R.id.sdv_top);
            topInnerTitle = itemView.findViewById(R.id.tv_top_inner_title);
            topOuterTitle = itemView.findViewById(R.id.tv_top_outer_title);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
            mixedItemAdapter = new MixedItemAdapter(appContext);
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(appContext));
            // With nested scrolling off, flings inside the nested list go to the chat list instead
            // of stopping at the card.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mixedItemAdapter);
        }

        public MixedItemAdapter getMixedItemAdapter() {
            return mixedItemAdapter;
        }
    }

    /**
     * Row for TYPE_PUSH_TEMPLATE. The nested list is built once, and binding only swaps its data.
     */
    public class ServicePushViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp = itemView.findViewById(R.id.tv_timestamp);
        public TextView timeStampText;
        public TextView title;
        public TextView content;
        public TextView date;
        public RecyclerView recyclerView;
        public final TemplateItemAdapter templateItemAdapter;
        public RelativeLayout detailLayout;
        public View divider;

        public ServicePushViewHolder(@NonNull View itemView) {
            super(itemView);
            timeStampText = itemView.findViewById(R.id.tv_timestamp);
            title = itemView.findViewById(R.id.tv_title);
            date = itemView.findViewById(R.id.tv_date);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            content = itemView.findViewById(R.id.tv_content);
            detailLayout = itemView.findViewById(R.id.rl_detail);
            divider = itemView.findViewById(R.id.divider);
            // FullyLinearLayoutManager is used for the settings list, with nested scrolling turned
            // off.
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(getAppContext()));
            recyclerView.setNestedScrollingEnabled(false);
            templateItemAdapter = new TemplateItemAdapter(appContext);
            recyclerView.setAdapter(templateItemAdapter);
        }

        public TemplateItemAdapter getTemplateItemAdapter() {
            return templateItemAdapter;
        }
    }

    /**
     * Row for TYPE_SENT_CLASSIFY. timestamp and timeStampText both find timestamp.
     */
    public static class SentClassifyHolder extends RecyclerView.ViewHolder {
        public TextView timestamp = itemView.findViewById(R.id.timestamp);
        public TextView timeStampText;     // 时间戳
        public ImageView userHead;         // 头像
        public LinearLayout classifyLayout; // 分类布局
        public ImageView classifyImage;    // 图片
        public TextView contentText;       // 文本
        public ImageView statusIcon;       // 状态图标
        public TextView ackText;           // 是否已读
        public TextView deliveredText;     // 是否发送成功
        public ProgressBar progressBar;    // 发送进度

        public SentClassifyHolder(View itemView) {
            super(itemView);
            timeStampText = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            classifyLayout = itemView.findViewById(R.id.row_sent_classify);
            classifyImage = itemView.findViewById(R.id.sdv_classify);
            contentText = itemView.findViewById(R.id.tv_content);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Row for TYPE_LOCAL_CLASSIFY. Its send button posts the event that bindClassify wires.
     */
    public static class ClassifyHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;                // 图片
        public TextView contentText;               // 文本
        public TextView timestamp;                 // 时间
        public ImageView statusIcon;               // 状态图标
        public TextView ackText;                   // 是否已读
        public TextView deliveredText;             // 是否发送成功
        public ProgressBar progressBar;            // 发送进度
        public Button sendButton;                  // 发送按钮

        public ClassifyHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            imageView = itemView.findViewById(R.id.imageView);
            contentText = itemView.findViewById(R.id.tv_content);
            sendButton = itemView.findViewById(R.id.btn_send);
        }
    }

    /**
     * Row for TYPE_RECEIVED_CMD_GREET, filled by bindReceivedPicView.
     */
    public class ReceivedPicViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public TextView nameText;
        public ImageView receivePicture;
        public VariableStateButton viewButton;
        public TextView contentText;
        public ProgressBar progressBar;
        public TextView percentageText;
        public RelativeLayout picLayout;

        public ReceivedPicViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            receivePicture = itemView.findViewById(R.id.iv_receive_Picture);
            nameText = itemView.findViewById(R.id.tv_name);
            contentText = itemView.findViewById(R.id.tv_content);
            viewButton = itemView.findViewById(R.id.bt_view);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            picLayout = itemView.findViewById(R.id.row_recv_pic);
        }
    }

    /**
     * Row for TYPE_SENT_CMD_GREET. avatarView and sendPicture both find iv_send_Picture, and
     * bindSayHi loads the picture into avatarView.
     */
    public class SayHiHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView = itemView.findViewById(R.id.iv_send_Picture);
        public ImageView userHead;
        public TextView timestamp;
        public TextView contentText;
        public ImageView sendPicture;
        public VariableStateButton viewButton;
        public ProgressBar progressBar;
        public TextView percentageText;
        public ImageView statusIcon;           // 状态图标
        public TextView ackText;               // 是否已读
        public TextView deliveredText;         // 是否发送成功
        public RelativeLayout picLayout;       // 图片布局

        public SayHiHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            sendPicture = itemView.findViewById(R.id.iv_send_Picture);
            contentText = itemView.findViewById(R.id.tv_content);
            viewButton = itemView.findViewById(R.id.bt_view);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            picLayout = itemView.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Row for TYPE_ENCOUNTER. menuButton is the view whose tap opens the redirect or the profile.
     */
    public class PairReceivedHolder extends RecyclerView.ViewHolder {
        public View menuButton = itemView.findViewById(R.id.bt_view);
        public ImageView userHead;
        public TextView timestamp;
        public TextView ageText;
        public ImageView myHeader;
        public ImageView heHeader;
        public TextView heightText;
        public TextView pairDescText;
        public View dividerLine;
        public RelativeLayout receivedPicLayout;

        public PairReceivedHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            myHeader = itemView.findViewById(R.id.smv_my_header);
            heHeader = itemView.findViewById(R.id.smv_he_header);
            ageText = itemView.findViewById(R.id.tv_age);
            dividerLine = itemView.findViewById(R.id.line1);
            heightText = itemView.findViewById(R.id.tv_height);
            pairDescText = itemView.findViewById(R.id.tv_pair_des);
            receivedPicLayout = itemView.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Row for TYPE_SENT_CMD_PAIR. It carries the read and send-status views that the received
     * pairing row lacks.
     */
    public class PairSentHolder extends RecyclerView.ViewHolder {
        public View menuButton = itemView.findViewById(R.id.bt_view);
        public TextView timestamp;
        public ImageView userHead;
        public TextView pairDescText;
        public ImageView statusIcon;       // 状态图标
        public TextView ackText;           // 是否已读
        public TextView deliveredText;     // 是否发送成功
        public ProgressBar progressBar;    // 发送进度

        public View dividerLine;
        public RelativeLayout sentPicLayout;
        public ImageView myHeader;
        public ImageView heHeader;
        public TextView ageText;
        public TextView heightText;

        public PairSentHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            myHeader = itemView.findViewById(R.id.smv_my_header);
            heHeader = itemView.findViewById(R.id.smv_he_header);
            ageText = itemView.findViewById(R.id.tv_age);
            heightText = itemView.findViewById(R.id.tv_height);
            pairDescText = itemView.findViewById(R.id.tv_pair_des);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            dividerLine = itemView.findViewById(R.id.line1);
            sentPicLayout = itemView.findViewById(R.id.row_sent_pic);
        }
    }

    //发送图片
    public static class SendPictureHolder extends RecyclerView.ViewHolder {
        /**
         * Row for TYPE_SENT_PICTURE. pictureLayout gets right gravity when a local file is shown.
         */
        public ImageView headImage;
        public ImageView sentPicture;
        public TextView percentage;
        public ProgressBar progressBar;
        public TextView time;
        public LinearLayout sentLayout;
        public ImageView msgStatus;
        public TextView ackText;
        public TextView deliveredText;
        public LinearLayout pictureLayout;

        public SendPictureHolder(View view) {
            super(view);
            sentLayout = view.findViewById(R.id.ll_sent_message);
            time = (TextView) view.findViewById(R.id.tv_time);
            headImage = (ImageView) view.findViewById(R.id.sdv_head);
            pictureLayout = view.findViewById(R.id.rl_picture);
            sentPicture = (ImageView) view.findViewById(R.id.iv_sendPicture);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            percentage = (TextView) view.findViewById(R.id.percentage);
            msgStatus = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
        }
    }

    //发送文本消息的viewholder
    public static class SentTextHolder extends RecyclerView.ViewHolder {
        /**
         * Sent text holder with status and ack views. No view type in onCreateViewHolder builds
         * it.
         */
        public ImageView headImage;
        public TextView chatContent;
        public TextView timestamp;
        public ImageView msgStatus;
        public TextView ackText;

        public SentTextHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            chatContent = (TextView) view.findViewById(R.id.tv_chatcontent);
            msgStatus = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
        }
    }

    /**
     * Row for TYPE_RECEIVED_VIDEO_CALL.
     */
    public static class ReceiveTextHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public TextView chatContent;
        public TextView timestamp;

        public ReceiveTextHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            chatContent = (TextView) view.findViewById(R.id.tv_chatcontent);
        }
    }

    //带状态的发送文本viewholder
    public static class SentTextStatusHolder extends RecyclerView.ViewHolder {
        /**
         * Row for TYPE_SENT_VOICE_CALL.
         */
        public ImageView headImage;
        public TextView chatContent;
        public TextView timestamp;
        public ImageView msgStatus;
        public TextView ackText;

        public SentTextStatusHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            chatContent = (TextView) view.findViewById(R.id.tv_chatcontent);
            msgStatus = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
        }
    }

    /**
     * Row for TYPE_RECEIVED_VOICE_CALL.
     */
    public static class ReceiveTextPlainHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public TextView chatContent;
        public TextView timestamp;

        public ReceiveTextPlainHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            chatContent = (TextView) view.findViewById(R.id.tv_chatcontent);
        }
    }

    //发送名片的视图holder
    public static class SendCardViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row for TYPE_SENT_CHAT_SHARE_USER, filled by bindSendShareCard.
         */
        public LinearLayout pictureLayout;
        public ImageView headImage;
        public ImageView avatar;
        public TextView userName;
        public TextView msgText;
        public TextView timestamp;
        public ImageView msgStatus;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;

        public SendCardViewHolder(View view) {
            super(view);
            msgText = view.findViewById(R.id.tv_msg);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            msgStatus = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            progressBar = view.findViewById(R.id.pb_sending);
            pictureLayout = view.findViewById(R.id.row_sent_pic);
            avatar = (ImageView) view.findViewById(R.id.smv_avatar);
            userName = (TextView) view.findViewById(R.id.tv_user_name);
        }
    }

    //发送的分享消息
    public static class SentShareHolder extends RecyclerView.ViewHolder {
        /**
         * Row for TYPE_SENT_CHAT_SHARE, filled by bindSentChatShare.
         */
        public TextView timestamp;
        public ImageView headImage;
        public ImageView msgStatus;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;

        public SentShareHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            msgStatus = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            progressBar = view.findViewById(R.id.pb_sending);
            pictureLayout = view.findViewById(R.id.row_sent_pic);
            shareTitle = view.findViewById(R.id.tv_share_title);
            shareContent = view.findViewById(R.id.tv_share_content);
            shareImage = view.findViewById(R.id.smv_image);
        }
    }

    //发送红包
    public static class SentRedPacketHolder extends RecyclerView.ViewHolder {
        /**
         * Row for TYPE_SENT_PACKET. pictureLayout is the tinted bubble that bindRedPacket
         * recolors.
         */
        public ImageView headImage;
        public TextView statusText;
        public TextView msgText;
        public TextView timestamp;
        public ImageView msgStatus;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public ConstraintLayout packetLayout;

        public SentRedPacketHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            msgStatus = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            progressBar = view.findViewById(R.id.pb_sending);
            msgText = view.findViewById(R.id.tv_msg);
            pictureLayout = view.findViewById(R.id.row_sent_pic);
            statusText = view.findViewById(R.id.tv_status);
            packetLayout = view.findViewById(R.id.cl_bg_packet);
        }
    }

    //接收红包
    public static class ReceivedRedPacketHolder extends RecyclerView.ViewHolder {
        /**
         * Row for TYPE_RECEIVED_RED_PACKET. bubble and packetLayout find the same view, and the
         * binder tints bubble.
         */
        public View bubble = itemView.findViewById(R.id.cl_bg_packet);
        public ImageView headImage;
        public TextView msgText;
        public TextView timestamp;
        public LinearLayout pictureLayout;
        public TextView receiveName;
        public ConstraintLayout packetLayout;
        public TextView statusText;

        public ReceivedRedPacketHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            msgText = view.findViewById(R.id.tv_msg);
            pictureLayout = view.findViewById(R.id.row_rec_pic);
            statusText = view.findViewById(R.id.tv_status);
            packetLayout = view.findViewById(R.id.cl_bg_packet);
        }
    }

    /**
     * Row for TYPE_SENT_GIFT, filled by bindSendGift.
     */
    public static class SentGiftHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView headImage;
        public ImageView sendPicture;
        public ImageView msgStatus;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView sendMore;
        public View detailLine;

        public SentGiftHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            msgStatus = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            progressBar = view.findViewById(R.id.pb_sending);
            sendPicture = view.findViewById(R.id.iv_send_Picture);
            giftName = view.findViewById(R.id.tv_gift_name);
            giftHot = view.findViewById(R.id.tv_gift_hot);
            giftValue = view.findViewById(R.id.tv_gift_value);
            sendMore = view.findViewById(R.id.tv_send_more);
            detailLine = view.findViewById(R.id.detail_line);
            pictureLayout = view.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Row for TYPE_RECEIVED_GIFT, filled by bindReceiveGift.
     */
    public static class ReceivedGiftHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView headImage;
        public TextView chatContent;
        public LinearLayout receivedLayout;
        public ImageView receivePicture;
        public LinearLayout pictureLayout;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView receiveName;
        public TextView detailText;
        public TextView buyGiftText;
        public FrameLayout buyGiftLayout;
        public View detailLine;

        public ReceivedGiftHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            chatContent = (TextView) view.findViewById(R.id.tv_chatcontent);
            receivedLayout = view.findViewById(R.id.ll_received_message);
            receivePicture = view.findViewById(R.id.iv_receive_Picture);
            pictureLayout = view.findViewById(R.id.row_recv_pic);
            giftName = view.findViewById(R.id.tv_gift_name);
            giftHot = view.findViewById(R.id.tv_gift_hot);
            giftValue = view.findViewById(R.id.tv_gift_value);
            detailText = view.findViewById(R.id.tv_detail);
            buyGiftText = view.findViewById(R.id.tv_buy_gift);
            detailLine = view.findViewById(R.id.detail_line);
            buyGiftLayout = view.findViewById(R.id.fl_buy_gift);

        }
    }

    //带引用
    public static class SentReferenceHolder extends RecyclerView.ViewHolder {
        /**
         * Row for TYPE_SENT_TEXT. timestamp and time both find tv_time, and referenceLayout hosts
         * the quote box.
         */
        public TextView timestamp = itemView.findViewById(R.id.tv_time);
        public ImageView headImage;
        public TextView chatContent;
        public ImageView sendFailIcon;
        public TextView time;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public FrameLayout referenceLayout;

        public SentReferenceHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.tv_time);
            headImage = (ImageView) view.findViewById(R.id.sdv_head);
            chatContent = (TextView) view.findViewById(R.id.tv_chatcontent);
            sendFailIcon = (ImageView) view.findViewById(R.id.imv_send_fail);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            progressBar = view.findViewById(R.id.pb_sending);
            referenceLayout = view.findViewById(R.id.fl_chat_reference);
        }
    }

    //带引用的文本
    public static class ReceivedReferenceHolder extends RecyclerView.ViewHolder {
        /**
         * Row for TYPE_RECEIVED_TEXT and TYPE_SERVICE_TEXT. referenceLayout hosts the quote box.
         */
        public TextView timestamp;
        public ImageView headImage;
        public TextView chatContent;
        public RelativeLayout pictureLayout;
        public LinearLayout receivedLayout;
        public TextView receiveName;
        public FrameLayout referenceLayout;

        public ReceivedReferenceHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            chatContent = (TextView) view.findViewById(R.id.tv_chatcontent);
            pictureLayout = view.findViewById(R.id.row_recv_pic);
            receivedLayout = view.findViewById(R.id.ll_received_message);
            referenceLayout = view.findViewById(R.id.fl_chat_reference);
        }
    }

    /**
     * Returns the same context that the constructor received.
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * The static forwarders below take the adapter explicitly. The inner listeners call them with
     * ChatActivityAdapter.this.
     */
    public static AppCompatActivity getActivity(ChatActivityAdapter adapter) {
        return adapter.activity;
    }

    public static List<SelectTextHelper> getSelectTextHelpers() {
        return selectTextHelpers;
    }

    /**
     * Stores the text exactly as given. Callers pass a string built by concatenation, so it is
     * never null here.
     */
    public static void setSelectedText(ChatActivityAdapter adapter, String text) {
        adapter.selectedText = text;
    }

    /**
     * May return null when no conversation was found. RecallItem checks for that, while the delete
     * paths rely on their catch blocks.
     */
    public static QfConversation getConversation(ChatActivityAdapter adapter) {
        return adapter.conversation;
    }

    public static Custom2btnDialog getCustomDialog(ChatActivityAdapter adapter) {
        return adapter.confirmDialog;
    }

    public static ClipboardManager getClipboardManager(ChatActivityAdapter adapter) {
        return adapter.clipboardManager;
    }

    /**
     * Both copy menu entries go through here to the instance method.
     */
    public static void copySelectedText(ChatActivityAdapter adapter) {
        adapter.copySelectedText();
    }

    public static void saveImage(ChatActivityAdapter adapter, String url) {
        adapter.saveImage(url);
    }

    /**
     * Saving a video is the same as downloadVideo, under the given file name.
     */
    public static void saveVideo(ChatActivityAdapter adapter, String url, String fileName) {
        adapter.downloadVideo(url, fileName);
    }

    // 重发：先确认
    public static void resendMessage(ChatActivityAdapter adapter, QfMessage message, int position) {
        adapter.showResendDialog(message, position);
    }

    // 预览：会话中的全部图片，从点中的那张开始；没有列表时只看这一张
    public static void previewImage(ChatActivityAdapter adapter, String url, QfMessage message) {
        ArrayList<PhotoPreviewEntity> previewList = new ArrayList<>();
        // The stored position must fall inside imagePaths; otherwise only the tapped url is
        // previewed. With 4 images and position 2 the viewer opens all 4 at the third. With
        // position -1 it opens the single url.
        List<String> urls = message.getImagePosition() >= 0 && message.getImagePosition() < adapter.imagePaths.size()
                ? adapter.imagePaths : Collections.singletonList(url);
        for (String src : urls) {
            PhotoPreviewEntity entity = new PhotoPreviewEntity();
            entity.src = src;
            previewList.add(entity);
        }
        // A one-item list always starts at page 0.
        PhotoSeeAndSaveChatActivity.navToActivity(adapter.appContext, previewList, urls.size() > 1 ? message.getImagePosition() : 0, true);
    }

    /**
     * Long-pressing a sticker first asks the server for its collection state through
     * showExpressionMenu.
     */
    public static void showBigFaceMenu(ChatActivityAdapter adapter, View view, String url, QfMessage message) {
        adapter.showExpressionMenu(view, url, message);
    }

    /**
     * Called from Glide's ready callback to refresh read status once a sent picture shows.
     */
    public static void updateMessageText(ChatActivityAdapter adapter, TextView ackText, TextView deliveredText, QfMessage message) {
        adapter.showMessageText(ackText, deliveredText, message);
    }

    /**
     * The three sticker-collect forwarders all reach collectExpression with the same url.
     */
    public static void addFaceToSmiles(ChatActivityAdapter adapter, String url) {
        adapter.collectExpression(url);
    }

    public static void accessCollectExpression(ChatActivityAdapter adapter, String url) {
        adapter.collectExpression(url);
    }

    public static void addToEmoji(ChatActivityAdapter adapter, String url) {
        adapter.collectExpression(url);
    }

    /**
     * Both red packet rows reach reportRedPacket through these forwarders.
     */
    public static void onRedPacketClick(ChatActivityAdapter adapter, QfMessage message) {
        adapter.reportRedPacket(message);
    }

    public static void accessOpenRedPacket(ChatActivityAdapter adapter, QfMessage message) {
        adapter.reportRedPacket(message);
    }

    // 回赠礼物：给聊天对象送礼
    public static void handleBuyGift(ChatActivityAdapter adapter) {
        try {
            com.qianfanyun.base.entity.gift.GiftSourceEntity source = new com.qianfanyun.base.entity.gift.GiftSourceEntity();
            // Type 4 with chatId as both recipient and target. A chatId that is not numeric ends
            // the method through NumberFormatException without opening the dialog.
            source.setType(4);
            source.setToUid(Integer.parseInt(adapter.chatId));
            source.setTargetId(Integer.parseInt(adapter.chatId));
            new com.pelmevex.app135356.wedgit.dialog.gift.GiftDialog().showGift(adapter.activity.getSupportFragmentManager(), source);
        } catch (NumberFormatException e) {
        }
    }

    /**
     * bindHeadImage, loadHeadImage and bindOwnAvatar are three names for the same own-avatar
     * binding.
     */
    public final void bindHeadImage(ImageView imageView) {
        bindAvatar(imageView);
    }

    public final void loadHeadImage(ImageView imageView) {
        bindAvatar(imageView);
    }

    public final void bindOwnAvatar(ImageView imageView) {
        bindAvatar(imageView);
    }

    /**
     * Scales the given object in place through calculateImageSize.
     */
    public ImageSize scaleImageSize(ImageSize size) {
        return calculateImageSize(size);
    }

    /**
     * Every bind method's send-status step ends in showSendStatus.
     */
    public final void updateSendStatus(int position, ProgressBar progressBar, ImageView failView) {
        showSendStatus(position, progressBar, failView);
    }

    /**
     * Binds the quote box through bindReference.
     */
    public final void bindMessageStatus(ViewGroup referenceLayout, QfMessage message) {
        bindReference(referenceLayout, message);
    }

    /**
     * Voice rows start their file download through downloadFile.
     */
    public final void downloadMessageFile(QfMessage message, int position) {
        downloadFile(message, position);
    }

    /**
     * Only sorts. doRefreshMessages calls it before the tip is inserted and image positions are
     * counted.
     */
    public final void applyMessages(List<QfMessage> list) {
        sortMessages(list);
    }

    /**
     * Sent text is filled by bindTipMessage, and received text by bindTextMessage.
     */
    public final void bindSentText(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        bindTipMessage(holder, position, message);
    }

    public final void bindReceivedText(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        bindTextMessage(holder, position, message);
    }

    /**
     * The received packet row is filled by bindReceivedRedPacket, and the sent row by
     * bindRedPacket.
     */
    public final void bindRedPacketViewHolder(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        bindReceivedRedPacket(holder, position, message);
    }

    public final void bindSendRedPacket(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        bindRedPacket(holder, position, message);
    }

    public final void bindReceivedGift(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        bindReceiveGift(holder, position, message);
    }

    public final void bindSentGift(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        bindSendGift(holder, position, message);
    }

    /**
     * The sensitive hint row is filled by bindSensitiveHint.
     */
    public final void bindHintView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        bindSensitiveHint(holder, position, message);
    }

    // 收到的打招呼卡片
    public final void bindReceivedPicView(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivedPicViewHolder sayHiHolder = (ReceivedPicViewHolder) holder;
        try {
            bindTimestamp(sayHiHolder.timestamp, position);
            bindAvatar(message, sayHiHolder.userHead);
            setNickname(message, sayHiHolder.nameText);
            // A missing sayHi object ends the bind after the time, avatar and name have been set.
            JSONObject jsonObject = message.getJsonObjectExt("sayHi");
            if (jsonObject == null) {
                return;
            }
            // optString turns a missing field into an empty string, so a partial sayHi still fills
            // the card.
            sayHiHolder.contentText.setText(jsonObject.optString("msg"));
            ImageOptions.Builder builder = ImageOptions.Companion.newBuilder();
            builder.placeholderDrawable = transparentDrawable;
            builder.errorResId = R.mipmap.icon_pai_friend_failure;
            ImageLoader.INSTANCE.loadUrl(sayHiHolder.receivePicture, ImageUrlUtils.format(jsonObject.optString("image")), builder.build());
            String link = jsonObject.optString("redirect_url");
            sayHiHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty redirect_url opens the sender's profile using from_uid. Otherwise
                    // the link opens.
                    if (StringUtils.isEmpty(link)) {
                        Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                        intent.putExtra("uid", message.getStringExt("from_uid"));
                        appContext.startActivity(intent);
                    } else {
                        AppUtils.openUrl(getAppContext(), link, false);
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
