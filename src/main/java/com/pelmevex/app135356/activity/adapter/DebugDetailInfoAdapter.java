/*
 * Shows debug entries as plain text rows in a RecyclerView, each row a single TextView built in
 * code. setData replaces the whole list and redraws every row. onBindViewHolder picks the text
 * and, per entry, sets or clears a tap listener that copies the entry's content to the system
 * clipboard and shows a short toast.
 */
package com.pelmevex.app135356.activity.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.entity.DebugBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per debug entry: "title content". Rows marked canCopy copy their content on a tap; a
 * row with only a QR code content shows that content.
 */
public class DebugDetailInfoAdapter extends RecyclerView.Adapter<DebugDetailInfoAdapter.ViewHolder> {

    private final Context context;
    private final List<DebugBean> data = new ArrayList<>();

    public DebugDetailInfoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DebugBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // This is 12 dp in pixels; on a density-2.0 screen that gives 24 px at the sides and 12 px
        // at top and bottom.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DebugBean bean = data.get(position);
        // The QR content is shown only when the title is empty and the QR content is not; every
        // other entry shows its title and content joined by a space.
        if (TextUtils.isEmpty(bean.getTitle()) && !TextUtils.isEmpty(bean.getQrCodeContent())) {
            holder.textView.setText(bean.getQrCodeContent());
        } else {
            holder.textView.setText(bean.getTitle() + " " + bean.getContent());
        }
        if (bean.isCanCopy()) {
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The title becomes the clip's label, and only the content is copied.
                    clipboard.setPrimaryClip(ClipData.newPlainText(bean.getTitle(), bean.getContent()));
                    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Views are recycled, so the listener is cleared here; otherwise a row could keep a
            // copy action bound for an earlier entry.
            holder.textView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
