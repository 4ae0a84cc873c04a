/*
 * Lays out a red packet record list with one head row at position 0, the packets at positions 1 to
 * n, and a footer at n+1, so the count is always items plus two. The adapter loads nothing itself:
 * its taps post messages to the handler, and the owner answers with setData for a new kind or
 * first page, addData for later pages and setFooterState for the paging state. recordType chooses
 * the head wording and which field each row shows first.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.activity.Chat.adapter.GroupListAdapter;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The red packet records: a head row with the count and total of the shown kind (1 sent, 2 received) and a switch
 * to the other kind (message 1 to the handler), one row per packet, then the paging footer (1103 loading, 1104 more,
 * 1105 nothing more, 1106 failed: a tap sends 1103 to the handler).
 */
public class RedPacketShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private final Handler handler;
    private final List<RedPacketShareEntity.ListBean> items = new ArrayList<>();
    /**
     * 1 shows sent packets with their message; any other value shows received ones with the
     * sender's name.
     */
    private int recordType = 1;
    private int num;
    private String amount = "0";
    /**
     * Starts in the more state until the owner reports another state.
     */
    private int footerState = 1104;

    public RedPacketShareAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setData(int recordType, RedPacketShareEntity.DataBean data) {
        this.recordType = recordType;
        items.clear();
        // With null data the head shows zero packets and "0" as the total, and the list is
        // emptied.
        num = data == null ? 0 : data.getNum();
        amount = data == null || data.getAmount() == null ? "0" : data.getAmount();
        if (data != null && data.getList() != null) {
            items.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    public void addData(List<RedPacketShareEntity.ListBean> data) {
        if (data == null) {
            return;
        }
        // The +1 skips the head row. With 3 items already at positions 1–3, new ones start at
        // position 4, and the footer moves after them.
        int start = items.size() + 1;
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last row, so its index follows from the current count.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 2 items: 0 is the head, 1–2 are items and 3 is the footer.
        return position == 0 ? TYPE_HEAD : position == items.size() + 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        // The footer has one text view, the head two and an item three, and binding reads children
        // only up to those indexes.
        int lines = viewType == TYPE_FOOTER ? 1 : viewType == TYPE_HEAD ? 2 : 3;
        for (int i = 0; i < lines; i++) {
            row.addView(new TextView(context));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView first = (TextView) row.getChildAt(0);
        switch (getItemViewType(position)) {
            case TYPE_HEAD:
                first.setText((recordType == 1 ? "共发出" : "共收到") + num + "个红包，合计" + amount + "元");
                TextView toggle = (TextView) row.getChildAt(1);
                toggle.setText(recordType == 1 ? "查看收到的红包" : "查看发出的红包");
                // The switch only asks the handler; recordType changes when the owner calls
                // setData with the other kind.
                toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1);
                    }
                });
                break;
            case TYPE_FOOTER:
                first.setText(GroupListAdapter.FooterText.of(footerState));
                // Only the failed state 1106 gets a tap listener, and other states clear it
                // because rows are recycled.
                first.setOnClickListener(footerState == 1106 ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The footer shows loading before the handler is asked, which also removes
                        // the listener so repeated taps do nothing.
                        setFooterState(1103);
                        handler.sendEmptyMessage(1103);
                    }
                } : null);
                break;
            default:
                // Subtracting one skips the head row, mapping position 1 to the first packet.
                RedPacketShareEntity.ListBean packet = items.get(position - 1);
                first.setText(recordType == 1 ? packet.getMsg() : packet.getUsername());
                ((TextView) row.getChildAt(1)).setText(packet.getAmount() + "元");
                ((TextView) row.getChildAt(2)).setText(packet.getCreated_at());
                break;
        }
    }
}
