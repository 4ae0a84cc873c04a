/*
 * Shows a dating feed as profile cards followed by one footer row, which always sits at the last
 * position. Feed items from ModuleDataEntity are converted to DatingHomeHeaderEntity by setData
 * (replace) or addData (append) and kept in dataList. The owner drives the footer through
 * setFooterState and receives retry taps through JiaoyouTryAgainListener. Tapping a card opens
 * DatingHomeActivity. Tapping its greet icon while logged in calls DatingHiUtil.sayHi, and a
 * successful reply shows PaiGreetRecommendDialog with that card's avatar, name and VIP flag, which
 * travel through the shared avatar, username and vip fields.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.DatingHomeActivity;
import com.pelmevex.app135356.entity.home.DatingHomeHeaderEntity;
import com.pelmevex.app135356.entity.pai.PaiHiEntity;
import com.pelmevex.app135356.util.DatingHiUtil;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.wedgit.dialog.PaiGreetRecommendDialog;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.utilslibrary.ClickUtil;

import image.ImageLoader;
import image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import session.UserSession;

public class JiaoyouFragmentAdapter extends RecyclerView.Adapter<BaseView> {

    /**
     * View type for profile cards; getItemViewType returns it for every position before the last
     * one.
     */
    public static final int TYPE_ITEM = 1;
    /**
     * View type for the footer row; setFooterState also passes it as the notifyItemChanged
     * payload, so the payload bind refreshes the footer in place.
     */
    public static final int TYPE_FOOTER = 2;
    public Context context;
    /**
     * Footer state code read by JiaoyouFooterHolder.updateState; 1107 hides every footer view, so
     * a new adapter starts with an empty footer.
     */
    public int footerState = 1107;
    /**
     * Cards in display order: adapter position i maps to index i, and the footer sits at position
     * size().
     */
    public List<DatingHomeHeaderEntity> dataList = new ArrayList<>();
    /**
     * Optional; the footer's retry tap does nothing while this is null.
     */
    public JiaoyouTryAgainListener tryAgainListener;
    /**
     * Profile of the card whose greet icon was tapped last; the click handler sets it just before
     * sendHi, and invoke reads it.
     */
    public String avatar;
    public String username;
    /**
     * These hold the profile of a greeted card, restored for each reply so invoke() can pass them
     * to the dialog when the async reply arrives.
     */
    public boolean vip;

    /**
     * The context is used both to inflate rows and to start activities, dialogs and toasts.
     */
    public JiaoyouFragmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * 在原有的数据基础上追加数据
     *
     * @param data
     */
    public void addData(ModuleDataEntity.DataEntity data) {
        // The inserted range starts at the old size: with 10 cards and a feed of 6, the
        // notification covers positions 10 to 15, and the footer moves from 10 to 16.
        int start = dataList.size();
        for (ModuleItemEntity entity : data.getFeed()) {
            // Each feed entry's raw data is mapped to the card entity through the delegate
            // adapter's static converter.
            DatingHomeHeaderEntity item = BaseQfDelegateAdapter.getInfoFlowEntity(entity.getData(), DatingHomeHeaderEntity.class);
            dataList.add(item);
        }
        notifyItemRangeInserted(start, data.getFeed().size());
    }

    public int getFooterState() {
        return footerState;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows the footer at position 0.
        return dataList != null ? dataList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; every earlier position indexes straight into dataList.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager needs a span lookup; other layout managers are left as they
        // are.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes the full span count, for example 2 of 2 columns, while each
                    // card takes one column.
                    return (TYPE_FOOTER == getItemViewType(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setTryAgainListener(JiaoyouTryAgainListener tryAgainListener) {
        this.tryAgainListener = tryAgainListener;
    }

    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Card rows use item_jiaoyoucon, and any other type gets the shared item_footer layout.
        if (viewType == TYPE_ITEM) {
            return new JiaoyouFragmentAdapter.JiaoyouItemHolder(LayoutInflater.from(context).inflate(R.layout.item_jiaoyoucon, parent, false));
        } else {
            return new JiaoyouFragmentAdapter.JiaoyouFooterHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseView holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            JiaoyouFragmentAdapter.JiaoyouItemHolder jiaoyouItemHolder = (JiaoyouFragmentAdapter.JiaoyouItemHolder) holder;
            final DatingHomeHeaderEntity item = dataList.get(position);
            // Rounded corners of 8 and the same placeholder drawable for both loading and error,
            // with center crop to fill the avatar view.
            ImageOptions.ImageOptionsBuilder optionsBuilder = ImageOptions.roundedBuilder(8);
            optionsBuilder.loadingRes = R.drawable.bg_corner_8_dddddd;
            optionsBuilder.loadingDrawable = null;
            optionsBuilder.errorRes = R.drawable.bg_corner_8_dddddd;
            optionsBuilder.errorDrawable = null;
            optionsBuilder.centerCrop = true;
            ImageLoader.INSTANCE.display(jiaoyouItemHolder.avatarView, item.getAvatar(), optionsBuilder.build());
            jiaoyouItemHolder.nameView.setText(item.getUsername());
            // Joins age, height and job with a middle dot and skips empty parts. Age "25", height
            // "" and job "Teacher" give "25·Teacher"; a height of "170" alone gives "170".
            StringBuilder sb = new StringBuilder(item.getAge());
            boolean flag = false;
            if (!item.getAge().isEmpty()) {
                flag = true;
            }
            if (!item.getHeight().isEmpty()) {
                if (flag) {
                    sb.append("·");
                }
                sb.append(item.getHeight());
                flag = true;
            }
            if (!item.getJob().isEmpty()) {
                if (flag) {
                    sb.append("·");
                }
                sb.append(item.getJob());
            }
            jiaoyouItemHolder.infoView.setText(sb);
            // Badges are set in every branch because holders are reused. A VIP shows the member
            // icon and the VIP mark; otherwise hot_tag 1 or 2 picks one of two badge icons, and
            // any other value hides the badge.
            if (item.is_vip() == 1) {
                jiaoyouItemHolder.payVipView.setVisibility(View.VISIBLE);
                jiaoyouItemHolder.payVipView.setImageResource(R.mipmap.ic_pay_memb);
                jiaoyouItemHolder.vipView.setVisibility(View.VISIBLE);
            } else {
                if (item.getHot_tag() == 1) {
                    jiaoyouItemHolder.payVipView.setVisibility(View.VISIBLE);
                    jiaoyouItemHolder.payVipView.setImageResource(R.mipmap.ic_pop_boy);
                } else if (item.getHot_tag() == 2) {
                    jiaoyouItemHolder.payVipView.setVisibility(View.VISIBLE);
                    jiaoyouItemHolder.payVipView.setImageResource(R.mipmap.ic_pop_gril);
                } else {
                    jiaoyouItemHolder.payVipView.setVisibility(View.GONE);
                }
                jiaoyouItemHolder.vipView.setVisibility(View.GONE);
            }
            // The online indicator is shown only when is_online is 1.
            if (item.is_online() == 1) {
                jiaoyouItemHolder.lineLayout.setVisibility(View.VISIBLE);
            } else {
                jiaoyouItemHolder.lineLayout.setVisibility(View.GONE);
            }
            // 打招呼点击事件
            jiaoyouItemHolder.hiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeated taps are dropped before the login check or any request.
                    if (ClickUtil.isFastClick()) return;
                    if (!UserSession.getInstance().isLogin()) {
                        NavigationHelper.openLoginPage();
                    } else {
                        // Profile fields are copied into the adapter before sendHi, because the
                        // reply path reads them from the adapter rather than from this card.
                        int userId = Integer.valueOf(item.getUser_id());
                        avatar = item.getAvatar();
                        username = item.getUsername();
                        vip = item.is_vip() == 1;
                        sendHi(userId);
                    }
                }
            });
            // 跳转详情页面
            jiaoyouItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) return;
                    // The detail page receives the user id as a string extra named user_id.
                    Intent intent = new Intent(context, DatingHomeActivity.class);
                    intent.putExtra("user_id", item.getUser_id() + "");
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            JiaoyouFragmentAdapter.JiaoyouFooterHolder jiaoyouFooterHolder = (JiaoyouFragmentAdapter.JiaoyouFooterHolder) holder;
            // A full bind of the footer applies the current state and rewires the retry tap.
            jiaoyouFooterHolder.updateState(footerState);
            jiaoyouFooterHolder.tryAgainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) return;
                    if (tryAgainListener != null) {
                        tryAgainListener.OnTryAgain();
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseView holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; a non-empty one comes from setFooterState,
        // whose payload is TYPE_FOOTER.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read; RecyclerView may merge several pending payloads into
            // this list.
            int state = (int) payloads.get(0);
            if (state == TYPE_FOOTER) {
                // The type check keeps a card holder from being treated as the footer.
                if (holder instanceof JiaoyouFooterHolder) {
                    JiaoyouFooterHolder jiaoyouFooterHolder = (JiaoyouFooterHolder) holder;
                    jiaoyouFooterHolder.updateState(footerState);
                    jiaoyouFooterHolder.tryAgainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtil.isFastClick()) return;
                            if (tryAgainListener != null) {
                                tryAgainListener.OnTryAgain();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Replaces every card and redraws the whole list, footer included.
     */
    public void setData(ModuleDataEntity.DataEntity data) {
        dataList.clear();
        for (ModuleItemEntity entity : data.getFeed()) {
            DatingHomeHeaderEntity item = BaseQfDelegateAdapter.getInfoFlowEntity(entity.getData(), DatingHomeHeaderEntity.class);
            dataList.add(item);
        }
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        this.footerState = state;
        // The TYPE_FOOTER payload routes this change to the payload overload of onBindViewHolder,
        // which updates the existing footer holder.
        notifyItemChanged(getItemCount() - 1, TYPE_FOOTER);
    }

    public class JiaoyouItemHolder extends BaseView {

        /**
         * Per Java, field initializers run after super(view) returns, so these lookups happen once
         * for each holder when it is created.
         */
        public ImageView avatarView = (ImageView) getView(R.id.iv_item_jiaoyou);
        public ImageView hiView = (ImageView) getView(R.id.iv_hi_item_jiaoyou);
        public TextView nameView = (TextView) getView(R.id.tv_name_item_jiaoyou);
        public TextView infoView = (TextView) getView(R.id.tv_info_item_jiaoyou);
        public ImageView vipView = (ImageView) getView(R.id.iv_vip_item_jiaoyou);
        public LinearLayout lineLayout = (LinearLayout) getView(R.id.ll_line_item_jiaoyou);
        public ImageView payVipView = (ImageView) getView(R.id.iv_payvip_item_jiaoyou);

        public JiaoyouItemHolder(View view) {
            super(view);
        }

    }

    public class JiaoyouFooterHolder extends BaseView {

        public LinearLayout footerLayout = (LinearLayout) getView(R.id.ll_footer);
        public TextView loadMoreView = (TextView) getView(R.id.tv_footer_loadmore);
        public TextView tryAgainView = (TextView) getView(R.id.tv_footer_again);
        public TextView noMoreView = (TextView) getView(R.id.tv_footer_nomore);
        public ProgressBar progressBar = (ProgressBar) getView(R.id.pro_footer);

        public JiaoyouFooterHolder(View view) {
            super(view);
        }

        /**
         * Each known code sets all four footer views; an unknown code leaves whatever the previous
         * state showed.
         */
        public void updateState(int state) {
            switch (state) {
                // 全部隐藏
                case 1107:
                    progressBar.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.GONE);
                    tryAgainView.setVisibility(View.GONE);
                    break;
                // 显示加载更多
                case 1104:
                    progressBar.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.VISIBLE);
                    noMoreView.setVisibility(View.GONE);
                    tryAgainView.setVisibility(View.GONE);
                    break;
                // 显示进度条
                case 1103:
                    progressBar.setVisibility(View.VISIBLE);
                    loadMoreView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.GONE);
                    tryAgainView.setVisibility(View.GONE);
                    break;
                // 显示重试
                case 1106:
                    progressBar.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.GONE);
                    tryAgainView.setVisibility(View.VISIBLE);
                    break;
                // 显示没有更多
                case 1105:
                    progressBar.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.VISIBLE);
                    tryAgainView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 打招呼
     *
     * @param userId
     */
    public final void sendHi(int userId) {
        // The profile is captured now because another card's tap may overwrite the shared fields
        // before this reply arrives; restoring the captured values keeps the dialog on this card.
        final String hiAvatar = avatar;
        final String hiUsername = username;
        final boolean hiVip = vip;
        DatingHiUtil.INSTANCE.sayHi(userId, (listBaseEntity, integer) -> {
            avatar = hiAvatar;
            username = hiUsername;
            vip = hiVip;
            return invoke(userId, listBaseEntity, integer);
        });
    }


    private Unit invoke(int userId, BaseEntity<List<PaiHiEntity.PaiHiData>> listBaseEntity, Integer integer) {
        // Nothing is shown unless the callback's integer is 0. In that case a non-empty list opens
        // the greet recommendation dialog, and a null or empty list shows the response text as a
        // toast.
        if (integer == 0) {
            if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                PaiGreetRecommendDialog paiGreetRecommendDialog = new PaiGreetRecommendDialog(context, "TopJiaoYouFragment");
                paiGreetRecommendDialog.showGreet(userId, listBaseEntity.getData(), avatar, username, vip);
            } else {
                Toast.makeText(context, "" + listBaseEntity.getText(), Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }

    /**
     * Implemented by the owner to reload after the footer's retry text is tapped.
     */
    public interface JiaoyouTryAgainListener {
        void OnTryAgain();
    }
}
