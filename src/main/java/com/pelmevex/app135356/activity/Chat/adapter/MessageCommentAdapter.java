/*
 * Shows comment messages as rows followed by one footer row, which is always the last position.
 * Rows are typed by position alone, and footerState picks which footer child is visible. The
 * footer's load-more and retry views post messages to the caller's Handler, so loading stays with
 * the owner of that handler. appendMessages and clearMessages change the list passed to the
 * constructor and notify the RecyclerView.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.entity.chat.ChatMessageEntity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.AtMentionParser;
import com.pelmevex.app135356.util.AvatarLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wangjing.dbhelper.manager.UserDataManager;
import com.wangjing.imageloader.ImageLoader;
import com.wangjing.utilslibrary.UtilLog;

import java.util.List;

public class MessageCommentAdapter extends RecyclerView.Adapter {

    /**
     * Held as given: the list is not copied, so changes through this adapter are visible to the
     * caller and the reverse.
     */
    Context context;
    List<ChatMessageEntity.ChatMessageData> messages;
    Handler handler;
    /**
     * Selects the footer look in bindFooterViewHolder: 1103 progress bar, 1104 load-more text,
     * 1105 no-more text, 1106 retry text. Any other value, such as the initial 0, leaves the
     * footer views as they were.
     */
    private int footerState;
    /**
     * Static, so it is overwritten by each new instance's constructor.
     */
    private static String logTag;

    public MessageCommentAdapter(Context context, List<ChatMessageEntity.ChatMessageData> messages, Handler handler) {
        this.context = context;
        this.messages = messages;
        this.handler = handler;
        logTag = getClass().getName();
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1203;
        if (position < getItemCount() - 1) {
            type = 1204;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1204:
                View view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_comment, parent, false);
                return new MyViewHolder(view);
            case 1203:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
                return new FooterViewHolder(view1);
            // getItemViewType returns only 1203 or 1204, so this branch is reached only if another
            // type is passed in.
            default:
                UtilLog.d(logTag, "onCreateViewHolder,no such type");
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the position.
        if (holder instanceof MyViewHolder) {
            bindMyViewHolder((MyViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooterViewHolder((FooterViewHolder) holder);
        }
    }


    @Override
    public int getItemCount() {
        // The +1 is the footer row, so the count is never below 1.
        return messages.size() + 1;
    }

    /**
     * The parameter shadows the field, so this.messages is the stored list. An empty batch only
     * sets the footer to 1105. Into an empty list the batch triggers a full refresh; otherwise it
     * is inserted at the old end, so 10 existing plus 5 new gives notifyItemRangeInserted(10, 5)
     * and moves the footer from 10 to 15.
     */
    public void appendMessages(List<ChatMessageEntity.ChatMessageData> messages) {
        if (messages.size() > 0) {
            int currentItem = this.messages.size();
            if (currentItem == 0) {
                this.messages.addAll(messages);
                notifyDataSetChanged();
            } else {
                this.messages.addAll(currentItem, messages);
                notifyItemRangeInserted(currentItem, messages.size());
            }
        } else {
            setFooterState(1105);
        }
    }

    /**
     * Requires at least one message; on an empty list get(-1) throws.
     */
    public int getLastId() {
        return messages.get(messages.size() - 1).getId();
    }

    public void clearMessages() {
        this.messages.clear();
        notifyDataSetChanged();
    }

    public List<ChatMessageEntity.ChatMessageData> getMessages() {
        return messages;
    }

    /**
     * Redraws just the footer row, which sits at getItemCount() - 1.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    private void bindMyViewHolder(MyViewHolder holder, int position) {
        // position is always below messages.size() here, since the footer position gets a
        // FooterViewHolder instead.
        final ChatMessageEntity.ChatMessageData message = messages.get(position);
        if (message.getUser_icon() != null) {
            AvatarLoader.loadAvatar(context, holder.header, message.getUser_icon());
        } else {
            UtilLog.d(logTag, "没有头像");
        }
        // A logged-out user is sent to LoginActivity; otherwise the poster's home page opens with
        // user_id passed as a string extra "uid".
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent;
                    if (!UserDataManager.getInstance().isLogin()) {
                        intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + message.getUser_id());
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // equals is called directly on getUser_vip, getUser_name, getCreated_at, getContent,
        // getImg and getImg_text, so these must be non-null. Only a value of "1" shows the vip
        // icon.
        if (message.getUser_vip().equals("1")) {
            holder.vip.setVisibility(View.VISIBLE);
        } else {
            holder.vip.setVisibility(View.GONE);
        }
        if (!message.getUser_name().equals("")) {
            holder.name.setText(message.getUser_name());
        } else {
            UtilLog.d(logTag, "没有获取到昵称");
        }
        if (!message.getCreated_at().equals("")) {
            holder.time.setText(message.getCreated_at());
        } else {
            UtilLog.d(logTag, "没有获取到创建时间");
        }
        if (!message.getContent().equals("")) {
            holder.replay.setText(AtMentionParser.parseContent(context, holder.replay, "" + message.getContent(), false, true));
        } else {
            holder.replay.setText("回复内容为空");
            UtilLog.d(logTag, "没有获取到回复内容");
        }
        // A non-empty image takes priority over img_text, and only one of img and txt is visible;
        // if both are empty, both are hidden.
        if (!message.getImg().equals("")) {
            holder.img.setVisibility(View.VISIBLE);
            holder.txt.setVisibility(View.GONE);
            ImageLoader.load(holder.img, "" + message.getImg(), 100, 100);
        } else if (!message.getImg_text().equals("")) {
            holder.img.setVisibility(View.GONE);
            holder.txt.setVisibility(View.VISIBLE);
            holder.txt.setText(AtMentionParser.parseText(context, holder.txt, message.getImg_text()));
        } else {
            UtilLog.d(logTag, "没有获取到图片和文字");
            holder.img.setVisibility(View.GONE);
            holder.txt.setVisibility(View.GONE);
        }
        // The row click passes the message's direct value to AppUtils.openDirect.
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.openDirect(context, message.getDirect(), false);
            }
        });
    }

    private void bindFooterViewHolder(FooterViewHolder holder) {
        // Each state sets all four footer children, so the previous state cannot leave a view
        // showing.
        switch (footerState) {
            case 1103:
                holder.proFooter.setVisibility(View.VISIBLE);
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1104:
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterLoadmore.setVisibility(View.VISIBLE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                // Load-more posts 1104 to the handler and retry posts 1103; the listener is set
                // again every time the footer is bound in that state.
                holder.tvFooterLoadmore.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1104);
                    }
                });
                break;
            case 1105:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.VISIBLE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1106:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.VISIBLE);
                holder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * The load-more label is set once when the holder is created, before any state is applied.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_footer)
        ProgressBar proFooter;
        @BindView(R.id.tv_footer_nomore)
        TextView tvFooterNomore;
        @BindView(R.id.tv_footer_again)
        TextView tvFooterAgain;
        @BindView(R.id.ll_footer)
        LinearLayout llFooter;
        @BindView(R.id.tv_footer_loadmore)
        TextView tvFooterLoadmore;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvFooterLoadmore.setText("查看历史信息");
        }
    }

    /**
     * Fields are filled by ButterKnife.bind, which fails if the row layout lacks one of these ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_message_header)
        SimpleDraweeView header;
        @BindView(R.id.message_comment_name)
        TextView name;
        @BindView(R.id.message_like_time)
        TextView time;
        @BindView(R.id.message_like_txt)
        TextView txt;
        @BindView(R.id.message_like_img)
        SimpleDraweeView img;
        @BindView(R.id.container)
        RelativeLayout container;
        @BindView(R.id.message_comment_replay)
        TextView replay;
        @BindView(R.id.icon_vip_comment)
        ImageView vip;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
