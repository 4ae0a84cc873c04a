package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.FullyLinearLayoutManager;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

// View holders of the chat message adapter, one per kind of message item layout.
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every adapter instance. The MixedTopHolder and ServicePushViewHolder constructors
     * pass it to their nested adapters, so it has to be assigned before the first of those holders
     * is built.
     */
    public static Context appContext;

    public static final int STATE_TEMPLATE = 2;

    public boolean isLoading;

    /**
     * Views of an outgoing image message. Each view is looked up once here, and an id missing from
     * the inflated layout leaves its field null, so the layout given must contain all of these
     * ids. This layout uses tv_time and sdv_head, while the received holders use timestamp and
     * iv_userhead, so one layout cannot serve both sides.
     */
    public static class SentImageHolder extends RecyclerView.ViewHolder {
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
     * Views of an incoming image message. It has the sender name but no upload progress, read or
     * delivery fields, so binding code for it has none of those to set.
     */
    public static class ReceivedImageHolder extends RecyclerView.ViewHolder {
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
     * Views of an outgoing voice message. Its progress bar id is pb_sending, not the progressBar
     * id the image holders use.
     */
    public static class VoiceSentHolder extends RecyclerView.ViewHolder {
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
     * Views of an incoming voice message. unreadVoice is the only field that marks a voice message
     * as not yet played.
     */
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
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
     * Views of a location message. It carries only the sent-side status views, with the tv_time
     * and sdv_head ids.
     */
    public static class LocationHolder extends RecyclerView.ViewHolder {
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
     * Views of an outgoing file and of an outgoing GIF, both from one layout. A recycled holder
     * can still show the other kind's views, so binding has to set the visibility of fileContainer
     * and gifLayout both.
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
     * Views of an incoming file. It has gifImage but no GIF layout field and no read or delivery
     * views.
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
     * Non-static, so it is built with an enclosing adapter instance. The nested list is set up
     * once here and lives as long as the holder.
     */
    public class MixedTopHolder extends RecyclerView.ViewHolder {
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
            // The inner list lays out vertically and takes its context from the shared static
            // field, not from itemView.
            recyclerView.setLayoutManager(new LinearLayoutManager(ChatActivityAdapter.getAppContext()));
            mixedItemAdapter = new MixedItemAdapter(ChatActivityAdapter.appContext);
            // The divider is added only in the constructor. Adding it on each bind would stack one
            // more decoration every time the holder is reused.
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(ChatActivityAdapter.appContext));
            // Nested scrolling is off so the inner list does not take scroll gestures from the
            // outer chat list and moves with it.
            recyclerView.setNestedScrollingEnabled(false);
            // One MixedItemAdapter per holder. getMixedItemAdapter hands back this same instance,
            // so rebinding feeds it new items rather than replacing it.
            recyclerView.setAdapter(mixedItemAdapter);
        }

        public MixedItemAdapter getMixedItemAdapter() {
            return mixedItemAdapter;
        }
    }

    /**
     * Non-static, like MixedTopHolder, and built with an enclosing adapter instance. It shows a
     * pushed service message with its template rows in a nested list.
     */
    public class ServicePushViewHolder extends RecyclerView.ViewHolder {
        public TextView timeStampText;
        public TextView title;
        public TextView content;
        public TextView date;
        public RecyclerView recyclerView;
        /**
         * Final, so the nested list keeps this one adapter for the whole life of the holder.
         */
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
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(ChatActivityAdapter.getAppContext()));
            // Nested scrolling is off for the same reason as in MixedTopHolder: the outer chat
            // list keeps the scroll gestures.
            recyclerView.setNestedScrollingEnabled(false);
            templateItemAdapter = new TemplateItemAdapter(ChatActivityAdapter.appContext);
            recyclerView.setAdapter(templateItemAdapter);
        }

        public TemplateItemAdapter getTemplateItemAdapter() {
            return templateItemAdapter;
        }
    }

    /**
     * Views of an outgoing classify message. The row is found by the row_sent_classify id.
     */
    public static class SentClassifyHolder extends RecyclerView.ViewHolder {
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
     * Views of an incoming classify message. There are no status, read or delivery views, and the
     * row id is row_recv_classify.
     */
    public static class ReceivedClassifyHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;      // 头像
        public TextView timeText;          // 时间
        public LinearLayout classifyLayout; // 分类布局
        public ImageView classifyImage;    // 图片
        public TextView contentText;       // 文本

        public ReceivedClassifyHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timestamp);
            avatarImage = itemView.findViewById(R.id.iv_userhead);
            classifyImage = itemView.findViewById(R.id.sdv_classify);
            contentText = itemView.findViewById(R.id.tv_content);
            classifyLayout = itemView.findViewById(R.id.row_recv_classify);
        }
    }

    /**
     * Classify card views with a send button and status views but no avatar field.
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
     * Non-static incoming picture holder. Its viewButton is a VariableStateButton, and the
     * progress views are the progressBar and percentage ids shared with SentImageHolder.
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
     * Non-static outgoing counterpart of ReceivedPicViewHolder. It adds the read, delivery and
     * status views, and its picture row is the row_sent_pic id.
     */
    public class SayHiHolder extends RecyclerView.ViewHolder {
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
     * Non-static incoming pair card. It holds two avatars, myHeader and heHeader, plus age and
     * height text, and has no status views. Its layout row is looked up by the row_sent_pic id.
     */
    public class PairReceivedHolder extends RecyclerView.ViewHolder {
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
     * Non-static outgoing pair card. It has the same card views as PairReceivedHolder plus the
     * status, read, delivery and progress views of a sent message.
     */
    public class PairSentHolder extends RecyclerView.ViewHolder {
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
}
