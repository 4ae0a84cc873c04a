/*
 * Shows a paged RecyclerView list of reward balance records, with one footer row always at the
 * end. Each record row shows the sender's avatar, name, VIP mark, date, description and amount,
 * and a tap opens the linked source chosen by its source type. The owner supplies pages through
 * setData and addData and moves the footer through setFooterState; the footer's retry tap is sent
 * back through the given Handler. The view type codes, 1204 for records and 1203 for the footer,
 * match between getItemViewType and onCreateViewHolder.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Forum.SystemPostActivity;
import com.pelmevex.app135356.activity.Pai.PaiDetailActivity;
import com.pelmevex.app135356.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app135356.util.NavigationHelper;
import com.qianfanyun.base.util.AvatarHelper;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRewardBalanceAdapter extends RecyclerView.Adapter {
    private static final String TAG = MyRewardBalanceAdapter.class.getSimpleName();
    private final LayoutInflater inflater;
    /**
     * Footer code read by updateFooter. It starts at 1103, the branch that shows only the progress
     * bar.
     */
    private int footerState = 1103;
    private Handler handler;
    private Context context;
    private List<MyRewardBalanceEntity.MyRewardBalanceData> entities;
    private final int type;

    public MyRewardBalanceAdapter(Context context, Handler handler,int type) {
        this.context = context;
        entities = new ArrayList<>();
        this.handler = handler;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only 1204 and 1203 come from getItemViewType; any other code is logged and no holder is
        // returned.
        switch (viewType) {
            case 1204:
                holder = new RewardHolder(inflater.inflate(R.layout.item_reward_balance, parent, false));
                break;
            case 1203:
                holder = new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            default:
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RewardHolder) {
            // Record rows occupy positions 0 to size - 1, so this index is always inside entities.
            MyRewardBalanceEntity.MyRewardBalanceData data =  entities.get(position);
            RewardHolder rewardHolder = (RewardHolder) holder;
            // Every record must carry a non-null user, since its avatar, name and VIP flag are
            // read without a check.
            AvatarHelper.INSTANCE.loadAvatar(rewardHolder.headerImage,data.getUser().getAvatar());
            rewardHolder.nameText.setText(data.getUser().getUsername());
            rewardHolder.timeText.setText(data.getDate());
            rewardHolder.contentText.setText(data.getDesc());
            rewardHolder.moneyText.setText(data.getAmount());
            // Both branches set visibility so a recycled holder does not keep the previous
            // record's VIP mark.
            if (data.getUser().getIs_vip() == 1){
                rewardHolder.vipIcon.setVisibility(View.VISIBLE);
            }else {
                rewardHolder.vipIcon.setVisibility(View.GONE);
            }
            //1，论坛帖子，2动态，3外链
            rewardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Source ids are passed as strings under a different key per screen: tid for
                    // forum posts and id for the Pai detail. Type 3 opens the stored link, and any
                    // other type shows an error toast with the type appended.
                    switch (data.getSourcetype()) {
                        case 1:
                            Intent intent = new Intent(context, SystemPostActivity.class);
                            intent.putExtra("tid", String.valueOf(data.getSourceid()));
                            context.startActivity(intent);
                            break;
                        case 2:
                            Intent intent2 = new Intent(context, PaiDetailActivity.class);
                            intent2.putExtra("id", String.valueOf(data.getSourceid()));
                            context.startActivity(intent2);
                            break;
                        case 3:
                            NavigationHelper.openLink(context, data.getSourcelink(), null);
                            break;
                        default:
                            Toast.makeText(context, "跳转类型错误" + data.getSourcetype(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        } else if (holder instanceof FooterHolder) {
            updateFooter(holder);
        }
    }

    @Override
    public int getItemCount() {
        // Adds the footer slot, so an empty list still returns 1.
        return entities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 records the count is 3, so positions 0 and 1 are records (1204) and position 2 is
        // the footer (1203).
        if (position < getItemCount() - 1) {
            return 1204;
        }
        return 1203;
    }

    /**
     * Replaces all records. datas must not be null, because ArrayList.addAll throws
     * NullPointerException on a null argument.
     */
    public void setData(List<MyRewardBalanceEntity.MyRewardBalanceData> datas) {
        entities.clear();
        entities.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends a page, with the same non-null requirement, and rebinds every row.
     */
    public void addData(List<MyRewardBalanceEntity.MyRewardBalanceData> datas) {
        entities.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the last position, which is always the footer.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Each known code shows exactly one footer view and hides the rest; an unknown code leaves the
     * views untouched.
     */
    private void updateFooter(RecyclerView.ViewHolder holder) {
        FooterHolder footerHolder = (FooterHolder) holder;
        switch (footerState) {
            case 1103:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case 1104:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.VISIBLE);
                footerHolder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.retryText.setVisibility(View.VISIBLE);
                // A retry tap sends message 1103 to the owner's handler; the footer stays in the
                // retry view until setFooterState is called.
                footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            default:
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView noMoreText;
        TextView retryText;
        TextView loadMoreText;
        LinearLayout footerLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText =  itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Caches the record row views; the whole row is the click target set in onBindViewHolder.
     */
    private class RewardHolder extends RecyclerView.ViewHolder {
        private  View itemView;
        ImageView headerImage;
        ImageView vipIcon;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        TextView moneyText;

        public  RewardHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            headerImage = itemView.findViewById(R.id.iv_header);
            vipIcon = itemView.findViewById(R.id.imv_vip);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.tv_content);
            moneyText = itemView.findViewById(R.id.tv_money);
        }
    }
}
