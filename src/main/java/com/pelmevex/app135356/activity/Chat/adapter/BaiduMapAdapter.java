/*
 * Backs a RecyclerView list of POI entries, each row showing a name, an address and a check mark
 * for the selected entry. Selection lives in each PoisEntity's hasSelected flag. Tapping a row
 * calls setSelectedPosition, which clears every flag, sets the tapped one and redraws, and then
 * the optional OnItemClickListener gets that row's position. addPois appends with a range-insert
 * notification, and clearPois empties the list and redraws everything.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.entity.PoisEntity;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapAdapter extends RecyclerView.Adapter<BaiduMapAdapter.BaiduMapViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<PoisEntity> pois;
    public OnItemClickListener listener;

    /**
     * Stores the caller's list itself, so later addPois and clearPois change that same list.
     */
    public BaiduMapAdapter(Context context, List<PoisEntity> pois) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pois = pois;
    }

    /**
     * Starts with its own empty list.
     */
    public BaiduMapAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        pois = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return pois.size();
    }

    /**
     * The parameter shadows the field, so the notified count is the new batch size. Example: 5
     * existing entries plus 3 new ones notifies an insert of 3 items starting at position 5.
     */
    public void addPois(List<PoisEntity> pois) {
        int size = this.pois.size();
        this.pois.addAll(pois);
        notifyItemRangeInserted(size, pois.size());
        LogUtils.e("baiduMapAdapter", "addLocationData; DataSize ===>" + this.pois.size() + "; locationListSize===>" + this.pois.size());
    }

    public void clearPois() {
        pois.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaiduMapViewHolder viewHolder, int position) {
        try {
            PoisEntity poiInfo = pois.get(position);
            // Appending "" turns a null name or address into the text "null" instead of failing.
            viewHolder.location_name.setText(poiInfo.getName() + "");
            viewHolder.location_detail.setText(poiInfo.getAddr() + "");
            if (poiInfo.isHasSelected()) {
                viewHolder.ic_choose.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the check mark's space, so row text does not shift when the
                // selection changes.
                viewHolder.ic_choose.setVisibility(View.INVISIBLE);
            }
            // The listener keeps the position from bind time. Rows are rebound after each
            // selection because setSelectedPosition calls notifyDataSetChanged.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedPosition(position);
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        } catch (Exception e) {
        }


    }

    @Override
    public BaiduMapViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_baidumap_address_detail, viewGroup, false);
        return new BaiduMapViewHolder(v);
    }

    /**
     * Synchronized on the adapter. If the position is outside the list, get throws after every
     * flag has been cleared; the exception is swallowed, so nothing stays selected and no redraw
     * is requested.
     */
    public final synchronized void setSelectedPosition(int position) {
        try {
            for (PoisEntity pi : pois) {
                pi.setHasSelected(false);
            }
            pois.get(position).setHasSelected(true);
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public static class BaiduMapViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole row view, used as the click target.
         */
        public View rootView;
        @BindView(R.id.poi_info)
        TextView location_name;
        @BindView(R.id.poi_location)
        TextView location_detail;

        @BindView(R.id.ic_choose)
        ImageView ic_choose;

        public BaiduMapViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Fills the three @BindView fields from itemView. A missing or mistyped view makes
            // this constructor throw.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives the position of a tapped row after its selection has been updated.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
