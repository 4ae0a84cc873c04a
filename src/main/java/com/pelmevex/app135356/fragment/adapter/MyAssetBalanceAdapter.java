/*
 * Lists wallet balance records followed by one footer row that shows loading, load-more, no-more
 * or retry. The owner fills dataList through setData (replace) or addData (append) and reports
 * paging with setFooterState. Every change triggers a rebind, and the footer reads the shared
 * footerState when it is bound. Records with a positive id open MyAssetBalanceDetailActivity, and
 * the retry tap reports back by sending message 1103 to the handler passed in.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.adapter.TextColorHelper;
import com.pelmevex.app135356.activity.My.wallet.MyAssetBalanceDetailActivity;
import com.pelmevex.app135356.entity.my.MyAssetBalanceEntity;
import com.wangjing.utilslibrary.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAssetBalanceAdapter extends RecyclerView.Adapter {
    public static final String TAG = "MyAssetBalanceAdapter";
    public Context context;
    public LayoutInflater inflater;
    public List<MyAssetBalanceEntity.MyAssetBalanceData> dataList;
    /**
     * Supplied by the caller; it receives an empty message with code 1103 when the footer's retry
     * text is tapped.
     */
    public Handler handler;
    /**
     * Starts at 1103, so the footer shows the progress bar until the owner reports another state.
     */
    public int footerState = 1103;

    public MyAssetBalanceAdapter(Context context, Handler handler) {
        this.context = context;
        dataList = new ArrayList<>();
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 在原有的数据基础上追加数据
     *
     * @param list
     */
    public void addData(List<MyAssetBalanceEntity.MyAssetBalanceData> list) {
        // Appends and then redraws every row, not only the new range.
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer always takes the slot after the last record, so an empty list still shows it
        // at position 0.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 1204: 明细条目, 1203: 底部加载更多
        int viewType = 0;
        // Positions before the last are records, and the last is the footer: with 3 records,
        // positions 0 to 2 get 1204 and position 3 gets 1203.
        if (position < getItemCount() - 1) {
            viewType = 1204;
        } else {
            viewType = 1203;
        }
        return viewType;
    }

    public void setData(List<MyAssetBalanceEntity.MyAssetBalanceData> list) {
        this.dataList.clear();
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        this.footerState = state;
        // No payload is passed, so the footer is fully rebound and onBindViewHolder reapplies
        // footerState.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class decides what to bind; for record holders the position maps straight to
        // an index in dataList.
        if (holder instanceof AssetItemHolder) {
            final MyAssetBalanceEntity.MyAssetBalanceData data = dataList.get(position);
            final AssetItemHolder bountyHolder = (AssetItemHolder) holder;
            bountyHolder.titleView.setText(data.getTitle());
            bountyHolder.priceView.setText(data.getAmount());
            bountyHolder.dateView.setText(data.getDate());
            bountyHolder.balanceView.setText(data.getBalance());
            // Amounts containing a minus sign get one color and all others another, for example
            // "-5.00" versus "5.00".
            if (data.getAmount().contains("-")) {
                TextColorHelper.setTextColor(context, R.color.color_222222, bountyHolder.priceView);
            } else {
                TextColorHelper.setTextColor(context, R.color.color_FFB648, bountyHolder.priceView);
            }
            if (data.getId() > 0) {
                // 账单详情不为空显示箭头
                bountyHolder.arrowView.setVisibility(View.VISIBLE);
            } else {
                bountyHolder.arrowView.setVisibility(View.GONE);
            }
            // The tips line is hidden when its text is null or empty, so a reused row doesn't keep
            // an earlier record's tips.
            if (!TextUtils.isEmpty(data.getTips())) {
                bountyHolder.tipsView.setVisibility(View.VISIBLE);
                bountyHolder.tipsView.setText(data.getTips());
            } else {
                bountyHolder.tipsView.setVisibility(View.GONE);
            }
            bountyHolder.balanceView.setText(data.getBalance());
            // The click does nothing for ids of 0 or less, which matches the hidden arrow.
            bountyHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getId() > 0) {
                        Intent intent = new Intent(context, MyAssetBalanceDetailActivity.class);
                        intent.putExtra("asset_detail_id", data.getId());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof AssetFooterHolder) {
            updateFooterState(holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType returns only 1204 and 1203, so this adapter's own types never reach the
        // default branch, which only logs and leaves the holder null.
        switch (viewType) {
            case 1204:
                viewHolder = new AssetItemHolder(inflater.inflate(R.layout.item_bounty_item, parent, false));
                break;
            case 1203:
                viewHolder = new AssetFooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            default:
                LogUtil.e(TAG, "onCreateViewHolder,no such type");
        }
        return viewHolder;
    }

    /**
     * 更新上拉加载View
     *
     * @param holder
     */
    private void updateFooterState(RecyclerView.ViewHolder holder) {
        // Only AssetFooterHolder instances are passed in here. An unknown footerState leaves the
        // previous visibility untouched.
        AssetFooterHolder footerHolder = (AssetFooterHolder) holder;
        switch (footerState) {
            // 显示进度条
            case 1103:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.tryAgainView.setVisibility(View.GONE);
                break;
            // 显示加载更多
            case 1104:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreView.setVisibility(View.VISIBLE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.tryAgainView.setVisibility(View.GONE);
                break;
            // 显示没有更多
            case 1105:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.VISIBLE);
                footerHolder.tryAgainView.setVisibility(View.GONE);
                break;
            // 显示重试
            case 1106:
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.tryAgainView.setVisibility(View.VISIBLE);
                // The retry listener is attached only in this state. Tapping it sends 1103 to the
                // handler without changing footerState here, so the footer moves on only when the
                // owner calls setFooterState.
                footerHolder.tryAgainView.setOnClickListener(new View.OnClickListener() {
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
     * Row holder for item_bounty_item; its views are looked up once when the holder is created.
     */
    public class AssetItemHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleView;
        public ImageView arrowView;
        public TextView priceView;
        public TextView dateView;
        public TextView balanceView;
        public TextView tipsView;

        public AssetItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            arrowView = itemView.findViewById(R.id.iv_arrow);
            priceView = itemView.findViewById(R.id.tv_price);
            dateView = itemView.findViewById(R.id.tv_date);
            balanceView = itemView.findViewById(R.id.tv_balance);
            tipsView = itemView.findViewById(R.id.tv_tips);
            rootView = itemView;
        }
    }

    /**
     * Footer holder over item_footer, whose four state views updateFooterState toggles.
     */
    public class AssetFooterHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreView;
        public ProgressBar progressBar;
        public TextView tryAgainView;
        public TextView noMoreView;
        public LinearLayout footerLayout;

        public AssetFooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreView = itemView.findViewById(R.id.tv_footer_nomore);
            tryAgainView = itemView.findViewById(R.id.tv_footer_again);
            loadMoreView = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }
}
