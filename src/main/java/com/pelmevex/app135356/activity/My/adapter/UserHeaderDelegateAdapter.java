/*
 * Builds the personal home header as module sub-adapters on a delegate adapter. setData joins the
 * top modules and then the head modules into one list and rebuilds the adapter from it. The first
 * top module, matched by identity, gets a PersonHeadAdapter row that draws the avatar, name, fans
 * and follow button. Values changed elsewhere are kept in public fields that outlive refreshes;
 * each setter stores its value and redraws, and the head row prefers a stored avatar or nickname
 * over the data's own. reset throws those values away and reads the follow state from the data
 * again.
 */
package com.pelmevex.app135356.activity.My.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The header of a personal home: the top modules, then the head modules of the profile. Changes
 * made on other screens (follow state, nickname, remark, single values) are kept here and
 * redraw the header.
 */
public class UserHeaderDelegateAdapter extends BaseQfDelegateAdapter {

    public ScrollableLayout scrollableLayout;
    public boolean isAnonymous;
    public CompanyActivityEntity.DataEntity data;
    /**
     * 0 means not followed. It is read from the head's user only on the first setData, and after
     * that changes only through updateFollowState or reset.
     */
    public int followState;
    public String nickname;
    public String remarkName;
    public String avatarUrl;
    /**
     * Keyed values from updateItem; a repeated key overwrites the earlier value.
     */
    public Map<String, String> values = new HashMap<>();

    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager,
            ScrollableLayout scrollableLayout, boolean isAnonymous) {
        super(context, pool, layoutManager);
        this.scrollableLayout = scrollableLayout;
        this.isAnonymous = isAnonymous;
    }

    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager,
            boolean isAnonymous) {
        this(context, pool, layoutManager, null, isAnonymous);
    }

    /** The head module of a personal home (the first top module): its avatar, name, fans and the follow button. */
    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        // Compared with ==, so only that exact first top item, not an equal copy, becomes the head
        // row. A head without user data adds nothing.
        if (data != null && data.getTop() != null && !data.getTop().isEmpty() && data.getTop().get(0) == item) {
            PersonHeadItemEntity head = getInfoFlowEntity(item.getData(), PersonHeadItemEntity.class);
            if (head != null && head.getUser() != null) {
                adapters.add(new PersonHeadAdapter(head));
            }
        }
    }

    public void setData(CompanyActivityEntity.DataEntity data) {
        // The follow state is read from the first top module only while no data is held, so
        // refresh and later setData calls keep a state set by updateFollowState. A missing head or
        // user gives 0.
        if (this.data == null && data.getTop() != null && !data.getTop().isEmpty()) {
            PersonHeadItemEntity head = getInfoFlowEntity(data.getTop().get(0).getData(), PersonHeadItemEntity.class);
            followState = head != null && head.getUser() != null ? head.getUser().getIs_followed() : 0;
        }
        this.data = data;
        // Top modules come before head modules. cleanData runs before addData so the new list
        // replaces the old one instead of following it. data must not be null here.
        List<ModuleItemEntity> items = new ArrayList<>();
        if (data.getTop() != null) {
            items.addAll(data.getTop());
        }
        if (data.getHead() != null) {
            items.addAll(data.getHead());
        }
        cleanData();
        addData(items);
    }

    public void updateHeaderData(CompanyActivityEntity.DataEntity data) {
        setData(data);
    }

    public void refresh() {
        if (data != null) {
            setData(data);
        }
    }

    public void updateFollowState(int followState) {
        this.followState = followState;
        notifyDataSetChanged();
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyDataSetChanged();
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
        notifyDataSetChanged();
    }

    public void updateItem(String key, String value) {
        values.put(key, value);
        notifyDataSetChanged();
    }

    public void setUserName(String userName) {
        setNickname(userName);
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyDataSetChanged();
    }

    public void refreshData() {
        refresh();
    }

    /**
     * Drops the changes kept since the data was set and redraws the header from the data.
     */
    public void reset() {
        // Clearing data before calling setData makes the follow state be read again from the head.
        // With no data held, only the stored values are cleared.
        followState = 0;
        nickname = null;
        remarkName = null;
        avatarUrl = null;
        values.clear();
        CompanyActivityEntity.DataEntity current = data;
        data = null;
        if (current != null) {
            setData(current);
        }
    }

    /**
     * The avatar, the name, fans and, on another user's home, the follow button: "关注" follows; "已关注" opens the home's unfollow
     * confirmation. The follow state shown is the one last handed to updateFollowState.
     */
    class PersonHeadAdapter extends QfModuleAdapter<PersonHeadItemEntity, RecyclerView.ViewHolder> {

        private final PersonHeadItemEntity head;

        PersonHeadAdapter(PersonHeadItemEntity head) {
            this.head = head;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // 14dp in pixels is the unit for the whole row. The avatar is 4 units square and the
            // follow button's vertical padding is a third of one: at a density of 3 these are 42,
            // 168 and 14 pixels.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new ImageView(context), new LinearLayout.LayoutParams(padding * 4, padding * 4));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(padding, 0, padding, 0);
            TextView name = new TextView(context);
            name.setTextColor(Color.WHITE);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            texts.addView(name);
            TextView fans = new TextView(context);
            fans.setTextColor(Color.WHITE);
            texts.addView(fans);
            // Width 0 with weight 1 lets the text column take the space the avatar and button
            // leave.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView follow = new TextView(context);
            follow.setTextColor(Color.WHITE);
            follow.setPadding(padding, padding / 3, padding, padding / 3);
            row.addView(follow);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            // A stored avatarUrl wins over the head's avatar; the default avatar image is passed
            // along to loadUri.
            ImageLoader.instance.loadUri((ImageView) row.getChildAt(0), Uri.parse(avatarUrl != null ? avatarUrl
                    : String.valueOf(head.getUser().getAvatar())), R.mipmap.icon_default_avatar);
            // The name is the stored nickname if set, else the username of the data's ext user,
            // else empty.
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            ((TextView) texts.getChildAt(0)).setText(nickname != null ? nickname
                    : data.getExt() != null && data.getExt().getUser() != null ? data.getExt().getUser().getUsername() : "");
            ((TextView) texts.getChildAt(1)).setText(head.getFans() + " 粉丝");
            TextView follow = (TextView) row.getChildAt(2);
            PersonHomeActivity home = mContext instanceof PersonHomeActivity ? (PersonHomeActivity) mContext : null;
            // The follow button is hidden when the header is not inside a PersonHomeActivity, when
            // the header is anonymous, and on the user's own home.
            if (home == null || isAnonymous || home.userId == home.myUserId) {
                follow.setVisibility(View.GONE);
                return;
            }
            follow.setVisibility(View.VISIBLE);
            follow.setText(followState == 0 ? "关注" : "已关注");
            follow.setBackgroundColor(Color.parseColor(followState == 0 ? "#4B8DFF" : "#BBBBBB"));
            // followState is read at click time, so a click after updateFollowState acts on the
            // new state even before a rebind. 0 calls onFollowClick; any other value shows the
            // home's popup under the button.
            follow.setOnClickListener(v -> {
                if (followState == 0) {
                    home.onFollowClick();
                } else {
                    home.popupWindow.showAsDropDown(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
