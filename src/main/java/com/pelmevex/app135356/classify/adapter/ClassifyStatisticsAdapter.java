/*
 * Supplies a single statistics card to a vlayout list: an icon, a title and up to three figures
 * for flow, publish and share taken from items 0, 1 and 2 of a ClassifyStatisticsEntity. For each
 * figure, bindViewHolder compares the server value with the last value stored in PreferenceUtils
 * under that figure's own key. When an earlier value exists, the RollingNumberTextView rolls from
 * it to the new value; otherwise the number is set directly. Each bind then stores the new value,
 * so the next bind rolls from there, and the share column is hidden unless a third item exists.
 */
package com.pelmevex.app135356.classify.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.delegate.BaseDelegateAdapter;
import com.pelmevex.app135356.classify.entity.ClassifyStatisticsEntity;
import com.pelmevex.app135356.util.DrawableUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app135356.wedgit.RollingNumberTextView;
import preference.PreferenceUtils;

/**
 * 描述:分类统计部分
 */

public class ClassifyStatisticsAdapter extends BaseDelegateAdapter<ClassifyStatisticsAdapter.ViewHolder> {
    private Context context;
    /**
     * The single entity this card shows; getItemData hands back the same object.
     */
    private ClassifyStatisticsEntity statistics;

    public ClassifyStatisticsAdapter(Context context, ClassifyStatisticsEntity statistics) {
        this.context = context;
        this.statistics = statistics;

    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        // One single-column linear helper lays out the card.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classify_statistics, parent, false));
    }

    public ClassifyStatisticsEntity getStatistics() {
        return statistics;
    }

    @Override
    public void bindViewHolder(ViewHolder p, int pos, int type) {
        // A non-empty getColor() must be a string Color.parseColor accepts, such as "#FF8800".
        // An empty colour leaves the icon untinted.
        if (!StringUtils.isEmpty(statistics.getColor())) {
            p.sdv_icon.setImageDrawable(DrawableUtils.tintDrawable(context, R.mipmap.icon_statistic, Color.parseColor(statistics.getColor())));
        } else {
            p.sdv_icon.setImageResource(R.mipmap.icon_statistic);
        }
        p.tv_title.setText(statistics.getText());
        p.tv_separator.setText(statistics.getSeparator());
        // With a null item list the figures, labels and share visibility are left as they were.
        if (statistics.getItems() != null) {
            //流量
            if (statistics.getItems().size() > 0) {
                String s = statistics.getItems().get(0).getUnit();//单位
                String value = statistics.getItems().get(0).getValue();//内容
                if (!StringUtils.isEmpty(value)) {
                    // A non-empty value must parse as a float, e.g. "35" or "12.5".
                    float num = Float.valueOf(value);
                    float oldFloat= PreferenceUtils.getInstance().getFloat("classify_browse", 0.f);
                    // A stored 0, which is also the default when the key is missing, counts as no
                    // earlier value; e.g. stored 0 and value "35" shows 35 at once, while stored
                    // 20 and value "35" rolls from 20 to 35.
                    if(oldFloat==0.f){
                        p.rntv_flow.setNumberString(value);
                    }else {
                        float flo = PreferenceUtils.getInstance().getFloat("classify_browse", 0.f);
                        String nu;
                        // With a unit the start text is the full float, e.g. 12.5 gives "12.5";
                        // without a unit it is cut to an int, e.g. 12.5 gives "12".
                        if(!StringUtils.isEmpty(s)){
                            nu =String.valueOf(flo);
                        }else {
                            nu =String.valueOf((int)flo);
                        }
                        p.rntv_flow.startRolling(nu, value);
                    }
                    // The store comes after the read above, so this bind animates from the old
                    // value and the next one from this value.
                    PreferenceUtils.getInstance().putFloat("classify_browse", num);
                } else {
                    // An empty value shows "0" and keeps the stored value, so a later bind still
                    // rolls from the last real number.
                    p.rntv_flow.setNumberString("0");
                }
                p.tv_label.setText(statistics.getItems().get(0).getLabel());
                p.rntv_flow.setPostfixString(s);
                if (!StringUtils.isEmpty(statistics.getColor())) {
                    p.rntv_flow.setTextColor(Color.parseColor(statistics.getColor()));
                }
            }
            //发布
            if (statistics.getItems().size() > 1) {
                String value = statistics.getItems().get(1).getValue();//内容
                String s = statistics.getItems().get(1).getUnit();//单位
                if (!StringUtils.isEmpty(value)) {
                    float num = Float.valueOf(value);
                    float oldFloat= PreferenceUtils.getInstance().getFloat("classify_publish", 0.f);
                    if(oldFloat==0.f){
                        p.rntv_publish.setNumberString(value);
                    }else {
                        float flo= PreferenceUtils.getInstance().getFloat("classify_publish", 0.f);
                        String nu;
                        if(!StringUtils.isEmpty(s)){
                            nu =String.valueOf(flo);
                        }else {
                            nu =String.valueOf((int)flo);
                        }
                        p.rntv_publish.startRolling(nu, value);
                    }
                    PreferenceUtils.getInstance().putFloat("classify_publish", num);
                } else {
                    p.rntv_publish.setNumberString("0");
                }
                p.tv_publish_label.setText(statistics.getItems().get(1).getLabel());
                p.rntv_publish.setPostfixString(statistics.getItems().get(1).getUnit());
                if (!StringUtils.isEmpty(statistics.getColor())) {
                    p.rntv_publish.setTextColor(Color.parseColor(statistics.getColor()));
                }
            }
            //分享
            if (statistics.getItems().size() > 2) {
                p.rntv_share.setVisibility(View.VISIBLE);
                p.tv_share_label.setVisibility(View.VISIBLE);
                p.tv_separator1.setVisibility(View.VISIBLE);
                String value = statistics.getItems().get(2).getValue();//内容
                if (!StringUtils.isEmpty(value)) {
                    float num = Float.valueOf(value);
                    float oldFloat= PreferenceUtils.getInstance().getFloat("classify_share", 0.f);
                    if(oldFloat==0.f){
                        p.rntv_share.setNumberString(value);
                    }else {
                        // Unlike flow and publish, the start text here is always the float text
                        // whatever the unit, e.g. a stored 3 gives "3.0".
                        p.rntv_share.startRolling(String.valueOf(PreferenceUtils.getInstance().getFloat("classify_share", 0.f)), value);
                    }
                    PreferenceUtils.getInstance().putFloat("classify_share", num);
                } else {
                    p.rntv_share.setNumberString("0");
                }
                p.tv_share_label.setText(statistics.getItems().get(2).getLabel());
                p.rntv_share.setPostfixString(statistics.getItems().get(2).getUnit());
                if (!StringUtils.isEmpty(statistics.getColor())) {
                    p.rntv_share.setTextColor(Color.parseColor(statistics.getColor()));
                }
            }else {
                // With fewer than three items the share figure, its label and its separator are
                // all hidden.
                p.rntv_share.setVisibility(View.GONE);
                p.tv_share_label.setVisibility(View.GONE);
                p.tv_separator1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // This card always contributes exactly one row.
        return 1;
    }

    @Override
    public Object getItemData() {
        return getStatistics();
    }

    @Override
    public int getItemViewType(int position) {
        //分类统计的条目类型
        return 1023;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.rntv_flow)
        RollingNumberTextView rntv_flow;
        @BindView(R.id.tv_separator)
        TextView tv_separator;
        @BindView(R.id.rntv_publish)
        RollingNumberTextView rntv_publish;
        @BindView(R.id.tv_publish_label)
        TextView tv_publish_label;
        @BindView(R.id.tv_label)
        TextView tv_label;
        @BindView(R.id.sdv_icon)
        ImageView sdv_icon;
        @BindView(R.id.tv_separator1)
        TextView tv_separator1;
        @BindView(R.id.rntv_share)
        RollingNumberTextView rntv_share;
        @BindView(R.id.tv_share_label)
        TextView tv_share_label;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
