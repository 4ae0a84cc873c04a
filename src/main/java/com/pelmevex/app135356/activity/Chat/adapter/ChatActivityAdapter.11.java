package com.pelmevex.app135356.activity.Chat.adapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Pai.MapAddressFetcher;
import com.pelmevex.app135356.util.LatLng;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.wangjing.utilslibrary.DoubleClickChecker;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

/**
 * One ViewHolder subclass per message kind and direction. Sent holders carry send-state views such
 * as msgStatus, ackText or a progress bar. Received holders have none of these.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The field is final, so the adapter stays tied to one activity for its whole life.
     */
    public final AppCompatActivity activity;

    public boolean isLoading;

    /**
     * In a Hashtable, each single get, put and remove locks the table. A null key or a null Timer
     * throws NullPointerException instead of being stored. Iterating while another thread changes
     * the table still needs its own lock on it.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();

    //地址
    public static class ReceiveLocationHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView headImage;
        public TextView locationText;
        public RelativeLayout relLocation;
        public TextView receiveName;

        /**
         * Each holder looks its views up once, here. An id missing from the inflated layout leaves
         * the field null, and that only shows when the field is used. A view of another class
         * under the same id throws ClassCastException while the holder is being built.
         */
        public ReceiveLocationHolder(View view) {
            super(view);
            receiveName = view.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            locationText = (TextView) view.findViewById(R.id.tv_location);
            relLocation = (RelativeLayout) view.findViewById(R.id.rel_location);
        }
    }

    //发送图片
    public static class SendPictureHolder extends RecyclerView.ViewHolder {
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

        /**
         * This holder reads tv_time and sdv_head, not timestamp and iv_userhead, so it must wrap a
         * layout that uses those ids.
         */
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

    //图片
    public static class ReceivePictureHolder extends RecyclerView.ViewHolder {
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

    //发送文本消息的viewholder
    public static class SentTextHolder extends RecyclerView.ViewHolder {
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
        public ImageView headImage;
        public TextView chatContent;
        public TextView timestamp;
        public ImageView msgStatus;
        public TextView ackText;

        /**
         * This looks up the same ids as SentTextHolder, so either holder can wrap the same layout.
         */
        public SentTextStatusHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            chatContent = (TextView) view.findViewById(R.id.tv_chatcontent);
            msgStatus = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
        }
    }

    public static class ReceiveTextPlainHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public TextView chatContent;
        public TextView timestamp;

        /**
         * This looks up the same ids as ReceiveTextHolder, so either holder can wrap the same
         * layout.
         */
        public ReceiveTextPlainHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            chatContent = (TextView) view.findViewById(R.id.tv_chatcontent);
        }
    }

    //发送名片的视图holder
    public static class SendCardViewHolder extends RecyclerView.ViewHolder {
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
            // Card, share, red packet, gift and reference holders find their progress bar under
            // pb_sending. The picture holders use progressBar instead.
            progressBar = view.findViewById(R.id.pb_sending);
            pictureLayout = view.findViewById(R.id.row_sent_pic);
            avatar = (ImageView) view.findViewById(R.id.smv_avatar);
            userName = (TextView) view.findViewById(R.id.tv_user_name);
        }
    }

    //接受名片的holder
    public static class ReceiveCardViewHolder extends RecyclerView.ViewHolder {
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

    //发送的分享消息
    public static class SentShareHolder extends RecyclerView.ViewHolder {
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

    //接收的分享消息
    public static class ReceivedChatShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView headImage;
        public ImageView shareImage;
        public TextView shareTitle;
        public TextView shareContent;
        public LinearLayout picLayout;
        public TextView receiveName;

        public ReceivedChatShareViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            headImage = (ImageView) view.findViewById(R.id.iv_userhead);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            // The received share and red packet holders read row_rec_pic, not row_recv_pic.
            picLayout = view.findViewById(R.id.row_rec_pic);
            shareTitle = view.findViewById(R.id.tv_share_title);
            shareContent = view.findViewById(R.id.tv_share_content);
            shareImage = view.findViewById(R.id.smv_image);
        }
    }

    //发送红包
    public static class SentRedPacketHolder extends RecyclerView.ViewHolder {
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
            // The gift picture id is iv_send_Picture, distinct from iv_sendPicture in
            // SendPictureHolder.
            sendPicture = view.findViewById(R.id.iv_send_Picture);
            giftName = view.findViewById(R.id.tv_gift_name);
            giftHot = view.findViewById(R.id.tv_gift_hot);
            giftValue = view.findViewById(R.id.tv_gift_value);
            sendMore = view.findViewById(R.id.tv_send_more);
            detailLine = view.findViewById(R.id.detail_line);
            pictureLayout = view.findViewById(R.id.row_sent_pic);
        }
    }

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
            // ll_received_message is read only by this holder and ReceivedReferenceHolder.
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
        public ImageView headImage;
        public TextView chatContent;
        public ImageView sendFailIcon;
        public TextView time;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public FrameLayout referenceLayout;

        /**
         * Like SendPictureHolder, this reads tv_time and sdv_head rather than timestamp and
         * iv_userhead. The fail marker is imv_send_fail, not msg_status.
         */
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

    public static class GroupNoticeHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public TextView groupNotice;


        public GroupNoticeHolder(View view) {
            super(view);

            timestamp = (TextView) view.findViewById(R.id.timestamp);
            groupNotice = (TextView) view.findViewById(R.id.tv_group_notice);
        }
    }

    public static class GroupNoticeCompactHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public TextView groupNotice;


        /**
         * This looks up the same ids as GroupNoticeHolder, so either holder can wrap the same
         * layout.
         */
        public GroupNoticeCompactHolder(View view) {

            super(view);

            timestamp = (TextView) view.findViewById(R.id.timestamp);
            groupNotice = (TextView) view.findViewById(R.id.tv_group_notice);

        }
    }

    //带引用的文本
    public static class ReceivedReferenceHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView headImage;
        public TextView chatContent;
        /**
         * row_recv_pic is a RelativeLayout here but a LinearLayout in ReceiveCardViewHolder and
         * ReceivedGiftHolder. Each layout must use the container class its own holder expects.
         */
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

    //点击位置消息打开地图
    public class LocationClickListener implements View.OnClickListener {
        /**
         * This is an inner class, not a static one, so each instance holds its adapter and has to
         * be created from one. The fields are public and mutable, so the map opens with whatever
         * latLng and title hold at tap time.
         */
        public LatLng latLng;
        public String title;

        public LocationClickListener(LatLng latLng, String title) {
            this.latLng = latLng;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            // A tap that DoubleClickChecker reports as repeated is dropped, so a quick double tap
            // opens the map only once.
            if (DoubleClickChecker.isRepeatedClick()){
                return;
            }
            // The coordinates are passed as text through string concatenation, so 39.9 becomes
            // "39.9". A value under 0.001 in magnitude, such as 0.0001, comes out as "1.0E-4". A
            // null latLng throws here, on the tap, not when the listener is built.
            MapAddressFetcher.openLocation(ChatActivityAdapter.getAppContext(), latLng.latitude + "", latLng.longitude + "", title, true, "聊天发送位置信息",
                    new GetDataListener<MapAddressResultData>() {
                        // The result is discarded; nothing happens when address data comes back.
                        @Override
                        public void getData(MapAddressResultData model) {}
                    });
        }
    }

    //文本回调
    public interface OnTextActionListener{
        /**
         * This is the interface's only abstract method, so a lambda can implement it.
         */
        void onResult(String text);
    }
}
