/*
 * Lists chat notification settings, one row per entry with a title and a toggle, and sends each
 * toggle change to the server through UserService.changeSettingEMCha. Entries are only ever added,
 * through addData. Every row is created as a content row and filled by bindItem.
 */
package com.pelmevex.app135356.activity.Setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.ToggleButton;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.SettingEMChatEntity;
import com.wangjing.utilslibrary.LogUtils;

import network.ApiClient;

import callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SettingEMChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<SettingEMChatEntity.SettingEMChatData> entries;

    /**
     * Row type values. getItemViewType returns TYPE_CONTENT for every position.
     */
    public final int TYPE_CONTENT = 1204;
    public final int TYPE_FOOTER = 1203;
    public String tag;

    public SettingEMChatAdapter(Context context) {
        this.context = context;
        entries = new ArrayList<>();
        tag = this.getClass().getName();
    }

    /**
     * Null or empty input adds nothing, but the list is still redrawn.
     */
    public void addData(List<SettingEMChatEntity.SettingEMChatData> list) {
        if (list != null && list.size() != 0) {
            this.entries.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_CONTENT;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.setting_title)
        TextView title;
        @BindView(R.id.setting_togglebutton)
        ToggleButton setting_togglebutton;
        @BindView(R.id.line)
        View line;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public final void bindItem(MyViewHolder holder, final int position) {
        // An empty name is only logged, and the title keeps whatever text it already had.
        if (!entries.get(position).getItem_name().equals("")) {
            holder.title.setText(entries.get(position).getItem_name());
        } else {
            LogUtils.e(tag, "没有获取到名称");
        }
        // The toggle shows the inverse of ignore_notice, so an entry with ignore_notice false is
        // drawn as on.
        if (!entries.get(position).isIgnore_notice()) {
            holder.setting_togglebutton.setOn();
        } else {
            holder.setting_togglebutton.setOff();
        }
        final ToggleButton toggle = holder.setting_togglebutton;
        toggle.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean checked) {
                // The position captured at bind time picks the entry. On sends action 0 and off
                // sends action 1, the same inverse mapping used when drawing.
                if (checked) {
                    toggle.setOn();
                    changeSetting(entries.get(position).getItem(), 0);
                } else {
                    toggle.setOff();
                    changeSetting(entries.get(position).getItem(), 1);
                }
            }
        });
        // The divider line is hidden only under the last row.
        if (position == getItemCount() - 1)
            holder.line.setVisibility(View.GONE);
        else
            holder.line.setVisibility(View.VISIBLE);
    }

    /**
     * The toggle has already changed locally before this runs. A network failure only shows a
     * toast, and a success response with a non-zero ret is only logged, so neither case changes
     * the toggle back.
     */
    public final void changeSetting(int id, int action) {

        ApiClient.getInstance().create(UserService
                .class).changeSettingEMCha(id, action).enqueue(new ApiCallback<BaseEntity<SettingEMChatEntity>>() {

            @Override
            public void onFail(Call<BaseEntity<SettingEMChatEntity>> call, Throwable t, int errorNo) {
                Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<SettingEMChatEntity> baseEntity, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<SettingEMChatEntity> baseEntity) {
                if (baseEntity.getRet() != 0)
                    LogUtils.e(tag, "no such ret");
            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only MyViewHolder rows are bound; a FooterViewHolder is only logged.
        if (holder instanceof MyViewHolder) {
            bindItem((MyViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            LogUtils.e("onBindViewHolder", "FooterViewHolder");
        }
    }

    /**
     * An unmatched view type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_setting_emchat, parent, false);
            return new MyViewHolder(view);
        }
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_setting_emchat_footer, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }
}
