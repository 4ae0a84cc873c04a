package com.pelmevex.app135356.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.activity.Pai.MapAddressFetcher;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.LatLng;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.util.ImageDisplayer;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.SelectTextHelper;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONObject;

import session.UserSession;
import imageloader.ImageConfigImpl;
import imageloader.ImageLoader;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_RECEIVED_TEXT = 2;
    public static final int TYPE_SENT_VIDEO = 8;
    public static final int TYPE_RECEIVED_VIDEO = 9;
    public static final int MAX_IMAGE_COUNT = 10;
    public static final int TYPE_RECEIVED_FILE = 11;
    public static final int TYPE_SENT_VOICE_CALL = 12;
    public static final int VIEW_TYPE_31 = 31;
    public static final int TYPE_RECEIVED_VOICE_CALL = 13;
    public static final int VIEW_TYPE_14 = 14;
    public static final int TYPE_SYSTEM = 15;
    public static final int TYPE_GROUP_HINT = 22;

    public final AppCompatActivity activity;
    public final String chatId;
    public final String userId;
    public final String nickname;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final Handler handler;
    /**
     * Hashtable is synchronized and rejects null keys and values, so timers must be stored under a
     * non-null id.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final LayoutInflater inflater;
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> pendingIds2 = new ArrayList<>();
    public final QfConversation conversation;
    public final ImCore.ImSendMessageStatusListener sendStatusListener;
    public int selectedIndex = -1;
    public String chatId2;
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();
    public Custom2btnDialog confirmDialog;
    public ProgressDialog progressDialog;
    public final ClipboardManager clipboardManager;
    public static Context appContext;
    public OnMentionListener bindSendClassify;
    public OnTextActionListener itemListener;
    public OnQuoteListener messageSelectListener;
    /**
     * Static, so selection helpers outlive a single adapter and are shared across chat screens
     * until onReset clears them.
     */
    public static List<SelectTextHelper> selectTextHelpers = new ArrayList<>();
    public String chatLabel;
    public int selectCount;
    public boolean isLoading;

    public void setTextInputListener(OnTextActionListener listener) {
        this.itemListener = listener;
    }

    public void setSendTextListener(OnMentionListener listener) {
        this.bindSendClassify = listener;
    }

    public void setQuoteListener(OnQuoteListener listener) {
        this.messageSelectListener = listener;
    }

    public void setCurrentText(String currentText) {
        this.chatLabel = currentText;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // 重新发送
    public final void resendMessage(QfMessage message, int pos) {
        // The send status is set to 1 before dispatching, and the row at pos is refreshed
        // afterwards. A message type outside 1–5 gets no send call, but still gets the status
        // change and the refresh.
        message.setSend_status(1);
        switch (message.getType()) {
            // Each case maps a message type to its matching sender, all reporting through the
            // shared sendStatusListener.
            case 1:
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
        postItemUpdate(pos);
    }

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

        locationHolder.relLocation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the location click listener does not
                // also fire.
                ChatLongClickPopupWindow.create(getAppContext()).setMode(1).addItem(new QuoteItem(message)).addItem(new ChatMessageLongClickItem(message)).show(locationHolder.relLocation);
                return true;
            }
        });
    }

    public void setupSelectableText(QfMessage message, TextView textView, int pos, boolean isSent) {
        try {
            SelectTextHelper.Builder builder = new SelectTextHelper.Builder(textView);
            // Colours are resolved from the static appContext, which must be set before any text
            // row is bound.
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
                    // "" + s turns a null selection into the text "null" rather than passing null
                    // on.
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
                    // Each long-press adds its helper to the shared static list, and onReset
                    // empties it. The list is static, so it is shared by every adapter instance.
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
                    // Sent messages get mode 2 and an extra recall entry. Received ones get mode 1
                    // with copy, quote and the generic item.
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

    public final void bindSendLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        final LocationHolder locationHolder = (LocationHolder) holder;
        bindTimestamp(locationHolder.timeText, position);
        // Sent rows load the current user's head image without the message. Received rows derive
        // the avatar and nickname from the message.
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
                // The sent-side menu adds recall, which the received-side location menu never
                // offers.
                ChatLongClickPopupWindow.create(getAppContext()).setMode(2).addItem(new QuoteItem(message)).addItem(new ChatMessageLongClickItem(message)).addItem(new RecallItem(message)).show(locationHolder.locationLayout);
                return true;
            }
        });
        // This must run per bind, because recycled holders would otherwise keep a previous
        // message's progress and error icon.
        bindSendProgress(position, locationHolder.progressBar, locationHolder.statusIcon);
    }

    // 按数值调整气泡宽度，最大 180dp
    public final void setBubbleWidth(int count, RelativeLayout relativeLayoutBG) {
        // Worked example: the width starts at 60dp, and each unit of count above 2 adds 2dp while
        // count is 60 or less. So a count of 10 gives 60 + 10 × 2 = 80dp, and a count of 60 gives
        // 180dp. Any count of 0, 1 or 2 stays at 60dp. Any count above 60 is pinned at 180dp, so
        // the width never jumps at the 60/61 boundary.
        ViewGroup.LayoutParams params = relativeLayoutBG.getLayoutParams();
        // This cast requires the bubble's parent to be a RelativeLayout. Any other parent's
        // LayoutParams throws a ClassCastException here.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) params;
        int seconds = DensityUtils.dp2px(appContext, 60.0F);
        int secondsNum = DensityUtils.dp2px(appContext, 2.0F);
        if (count > 2) {
            if (count <= 60) {
                seconds += count * secondsNum;
            } else {
                seconds = DensityUtils.dp2px(appContext, 180.0F);
            }
        }
        param.width = seconds;
        relativeLayoutBG.setLayoutParams(param);
    }

    public final void bindServicePush(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        final MixedTopHolder mixedHolder = (MixedTopHolder) holder;
        String showData = message.getStringExt("showData");
        List<ServicePushMixedEntity> showDataList = JSON.parseArray(showData, ServicePushMixedEntity.class);
        bindTimestamp(mixedHolder.timestamp, position);
        String service_message_id = message.getStringExt("service_message_id");
        // The service_message_id is stamped on every entity before the list is split. This lets
        // the top item's click and the entries handed to the inner adapter all carry the same id
        // for the click report.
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
                    BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                    AppUtils.openDirect(getAppContext(), first.getDirect(), false);
                }
            });
            // With one entry, only the outer title shows and the inner list is hidden. With
            // several, the first entry becomes the top item and the rest go to the inner list. For
            // example, 4 entries give a top item plus 3 list rows.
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
                // subList is a view backed by showDataList, starting at index 1, so the top entry
                // is not repeated.
                mixedHolder.getMixedItemAdapter().setData(showDataList.subList(1, showDataList.size()));
            }
        }
    }

    /**
     * This is a thin alias, so every sent-row binder routes progress and error-icon updates
     * through updateSendStatus.
     */
    public final void bindSendProgress(int position, ProgressBar progressBar, ImageView ivWrong) {
        updateSendStatus(position, progressBar, ivWrong);
    }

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
            // The avatar comes from the message extra first. The encounter JSON's from_avatar
            // overrides it when that key is present.
            to_avatar = message.getStringExt("from_avatar");
            if (jsonObjectExt != null) {
                // org.json getString throws JSONException when a key is absent, so age, distance
                // and height must all exist. A missing key jumps to the outer catch and skips the
                // rest of this binding.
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
            // The + "" turns a null URL into the text "null", so Uri.parse never receives null.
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
            // This is an effectively final copy, so the anonymous listener can capture the value
            // resolved above.
            String finalJumpUrl = jumpUrl;
            pairReceivedHolder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // With no redirect_url, the button opens the chat partner's profile with
                        // the enter_type extra. Otherwise, the redirect target is opened.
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
            // The age and its divider are hidden together when the age is empty or exactly "0岁",
            // so no stray separator is left.
            if ("0岁".equals(age) || StringUtils.isEmpty(age)) {
                pairReceivedHolder.ageText.setVisibility(View.GONE);
                pairReceivedHolder.dividerLine.setVisibility(View.GONE);
            } else {
                pairReceivedHolder.ageText.setVisibility(View.VISIBLE);
                pairReceivedHolder.dividerLine.setVisibility(View.VISIBLE);
                pairReceivedHolder.ageText.setText(age + "");
            }
            // The name shown is from_nickname from the encounter JSON when present. Otherwise, it
            // is the adapter's nickname.
            Spanned myDescText = Html.fromHtml("你和 <b><font>" + myNickName + "</font></b> 互相喜欢了对方");
            pairReceivedHolder.pairDescText.setText(myDescText);
            pairReceivedHolder.heightText.setText(height + "");
        } catch (Exception e) {

        }
    }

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
            // On the sent side, the partner avatar is read only from the message's to_avatar
            // extra, never from the encounter JSON.
            to_avatar = message.getStringExt("to_avatar");
            ImageDisplayer.INSTANCE.display(pairSentHolder.userHead, Uri.parse(avatarUrl2 + ""));
            // Both userHead and myHeader show avatarUrl2 here. The partner's avatar goes only to
            // heHeader.
            ImageDisplayer.INSTANCE.display(pairSentHolder.myHeader, Uri.parse(avatarUrl2 + ""));
            ImageDisplayer.INSTANCE.display(pairSentHolder.heHeader, Uri.parse(to_avatar + ""));
            pairSentHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    // This opens the profile of the logged-in user taken from UserSession, not the
                    // chat partner.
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
            // The sent side always uses the adapter's nickname, since the encounter JSON's name is
            // not read here.
            Spanned myDescText = Html.fromHtml("你和 <b><font>" + nickname + "</font></b> 互相喜欢了对方");
            pairSentHolder.pairDescText.setText(myDescText);
            pairSentHolder.heightText.setText(height + "");
        } catch (Exception e) {

        }
    }

    // 开关开启时，单聊中已发送成功的消息显示已读/未读状态
    public final void updateReadStatus(TextView ackText, TextView deliveredText, QfMessage message) {
        // Read marks show only when the setting switch is 1 and the chat type is 1. Every other
        // case hides both labels.
        if (BaseSettingUtils.getInstance().getReadStatusSwitch() == 1 && message.getChat_type() == 1) {
            if (message.getSend_status() == 2) {
                // For a send status of 2, a status of 1 shows deliveredText, and any other status
                // shows ackText. The two labels are never visible at the same time.
                if (message.getStatus() == 1) {
                    if (ackText != null) {
                        // INVISIBLE, not GONE, keeps the labels' space, so the bubble does not
                        // shift when the state changes. Either label may be null, as some layouts
                        // lack them.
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

    public interface OnTextActionListener {
        void onResult(String str);
    }

    public interface OnMentionListener {
        void onSaveRequested(String path, String userId);
    }

    public interface OnQuoteListener {
        void onMessageSelected(QfMessage message);
    }

    public class LocationClickListener implements View.OnClickListener {
        public com.pelmevex.app135356.util.LatLng latLng;
        public String title;

        public LocationClickListener(LatLng latLng, String title) {
            this.latLng = latLng;
            this.title = title;
        }

        @Override
        public void onClick(View view) {
            // Rapid repeat taps are dropped, so only one address lookup and map screen is started.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Coordinates are passed as strings, latitude before longitude. The result callback is
            // intentionally a no-op here.
            MapAddressFetcher.fetchAddress(getAppContext(), latLng.latitude + "", latLng.longitude + "", title, true, "聊天发送位置信息", new GetDataListener<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData mapAddressResultData) {

                }
            });
        }
    }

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
                    // The text selection is cleared before the listener runs, so the selection
                    // handles do not stay over the quoted message.
                    clearSelection();
                    OnQuoteListener listener = ChatActivityAdapter.this.messageSelectListener;
                    // Quoting does nothing when no OnQuoteListener has been set.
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

    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A conversation type of 1 recalls through the private-message path. Any other
                    // type uses the group path.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (conversation.getType() == 1) {
                            ImCore.INSTANCE.recallPrivateMessage(message);
                        } else {
                            ImCore.INSTANCE.recallGroupMessage(message);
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
}
