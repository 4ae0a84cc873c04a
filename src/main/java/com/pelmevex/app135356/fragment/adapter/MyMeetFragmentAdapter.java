/*
 * Backs a paged RecyclerView list of meet-record users plus one trailing footer row whose look is
 * driven by footerState. The owning screen fills it through setData, which also sets the type
 * flag, and through addData, then moves the footer with setFooterState; a retry tap in the footer
 * is reported back through the supplied Handler. The source flag chosen at construction decides
 * whether each row's action button opens a chat or a pay prompt, or starts the greeting flow in
 * sayHi. deleteItem calls the remote delete API and, only on success, drops the row at the given
 * index from the shared entities list.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.ChatActivity;
import com.pelmevex.app135356.activity.Chat.ProgressDialogUtil;
import com.pelmevex.app135356.activity.DatingHomeActivity;
import com.pelmevex.app135356.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.entity.MeetRecordListUserEntity;
import com.pelmevex.app135356.entity.pai.PaiHiEntity;
import com.pelmevex.app135356.util.DatingHiUtil;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.wedgit.dialog.ConfirmPayDialog;
import com.pelmevex.app135356.wedgit.dialog.PaiGreetRecommendDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ViewUtil;

import session.UserSession;
import api.MeetApi;
import callback.ApiCallback;
import event.RefreshEvent;
import image.ImageLoader;
import image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import dialog.DialogFactory;

public class MyMeetFragmentAdapter extends RecyclerView.Adapter{
    private static final String TAG =MyMeetFragmentAdapter.class.getSimpleName();
    /**
     * View type codes for the footer and the data rows; getItemViewType returns one of them and
     * onCreateViewHolder switches on them.
     */
    public static final int VIEW_TYPE_FOOTER = 1203;
    public static final int VIEW_TYPE_ITEM = 1204;
    private Context context;
    private List<MeetRecordListUserEntity> entities;
    private Handler handler;
    private LayoutInflater inflater;
    /**
     * Footer display code read by updateFooter. It starts at 1103, the branch that shows only the
     * progress bar, and changes through setFooterState.
     */
    private int footerState = 1103;
    /**
     * Fixed at construction. A value of 2 makes the row button send messages, and any other value
     * makes it greet via sayHi. In deleteItem, a value of 1 also posts a refresh event.
     */
    private int source;
    /**
     * Set by every setData call. A value of 1 shows online state and last-login text and lets the
     * message button open chat; other values hide both and make that button show the pay dialog
     * instead.
     */
    private int type;
    /**
     * Corner radius in pixels for the age badge background, converted from 15dp; at a density of
     * 2.0 this is 30px.
     */
    private int radius;
    private ProgressDialog progressDialog;
    private Custom2btnDialog dialog;

    /**
     * Starts with an empty list, so until data arrives getItemCount is 1 and only the footer row
     * exists.
     */
    public MyMeetFragmentAdapter(Context context, Handler handler, int source) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
        this.source = source;
        this.entities = new ArrayList<>();
        radius = DensityUtils.dp2px(this.context, 15);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only the two codes from getItemViewType are expected here; any other code is logged and
        // no holder is built.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                holder = new ItemHolder(inflater.inflate(R.layout.item_my_meet, parent, false));
                break;
            case VIEW_TYPE_FOOTER:
                holder = new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            default:
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // The footer is always the last position, so any position bound to an ItemHolder is a
            // valid index into entities.
            MeetRecordListUserEntity entity = entities.get(position);
            // Both the placeholder and the error image use the default avatar resource, with the
            // drawable variants left null.
            ImageOptions.Builder optionsBuilder = ImageOptions.newBuilder();
            optionsBuilder.placeholderResId = R.mipmap.icon_default_avatar;
            optionsBuilder.placeholderDrawable = null;
            optionsBuilder.errorResId = R.mipmap.icon_default_avatar;
            optionsBuilder.errorDrawable = null;
            ImageLoader.INSTANCE.loadImage(itemHolder.avatarImage, entity.getData().getAvatar(), optionsBuilder.build());
            // Every visibility is set in both branches because holders are recycled; dropping a
            // branch would let a reused row keep the previous user's online icon or last-login
            // text.
            if (type  == 1 ){
                if (entity.getData().is_online() == 1){
                    itemHolder.onlineIcon.setVisibility(View.VISIBLE);
                }else {
                    itemHolder.onlineIcon.setVisibility(View.GONE);
                }
                //最后一次上线
                if (TextUtils.isEmpty(entity.getData().getLast_login())){
                    itemHolder.descText.setVisibility(View.GONE);
                }else {
                    itemHolder.descText.setVisibility(View.VISIBLE);
                    // The last-login value is shown with the localized online string appended to
                    // it.
                    itemHolder.descText.setText(entity.getData().getLast_login()+context.getString(R.string.online));
                }
            }else {
                itemHolder.onlineIcon.setVisibility(View.GONE);
                itemHolder.descText.setVisibility(View.GONE);

            }
            itemHolder.nameText.setText(entity.getData().getUsername());
            if (entity.getData().is_vip() == 1) {
                itemHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.vipIcon.setVisibility(View.GONE);
            }
            // Gender 1 gets the first badge colour and the boy icon; every other value, including
            // 0, falls to the second colour and the girl icon.
            if (entity.getData().getGender() == 1){
                ViewUtil.setRoundBackground(itemHolder.ageLayout, Color.parseColor("#3BC9FF"), radius);
                itemHolder.sexIcon.setImageResource(R.mipmap.icon_boy);
            }else {
                ViewUtil.setRoundBackground(itemHolder.ageLayout, Color.parseColor("#FF6596"), radius);
                itemHolder.sexIcon.setImageResource(R.mipmap.icon_gril);
            }
            itemHolder.ageText.setText(entity.getData().getAge());
            //身高
            if (TextUtils.isEmpty(entity.getData().getHeight())){
                itemHolder.heightText.setVisibility(View.GONE);
            }else {
                itemHolder.heightText.setVisibility(View.VISIBLE);
                itemHolder.heightText.setText(entity.getData().getHeight());
            }
            //学历
            if (TextUtils.isEmpty(entity.getData().getEducation())){
                itemHolder.educationText.setVisibility(View.GONE);
            }else {
                itemHolder.educationText.setVisibility(View.VISIBLE);
                itemHolder.educationText.setText(entity.getData().getEducation());
            }
            // The button label follows source: 2 labels it for sending a message, and any other
            // value labels it for greeting. The click handler below makes the same split.
            if(source ==2){
                itemHolder.optionText.setText("发消息");
            }else {
                itemHolder.optionText.setText("打招呼");
            }
            // The listener captures this row's entity, so a click acts on the user bound at this
            // moment; a new listener replaces it on each bind.
            itemHolder.optionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                //说hi,发消息
                    if (!UserSession.getInstance().isLogin()) {
                        NavigationHelper.jumpToLogin();
                        return;
                    }
                    if (source == 2){
                        //发消息要判断type
                        if (type == 1){
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("isShowMeetTips",true);
                            intent.putExtra("uid", "" +entity.getData().getUser_id());
                            intent.putExtra("nickname", entity.getData().getUsername());
                            intent.putExtra("headimagename", entity.getData().getAvatar());
                            context.startActivity(intent);
                        }else {
                            //开通付费服务，这里跳转到人脉
                            ConfirmPayDialog confirmPayDialog = new ConfirmPayDialog(context, 1, "", new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                      context.startActivity(new Intent(context, PayMakeFriendsActivity.class));
                                    return null;
                                }
                            });
                            confirmPayDialog.show();
                        }
                    }else {
                        sayHi(entity);
                    }

                }
            });
            // Tapping the row opens a profile. When the base setting switch is 1 it opens the
            // dating home with extra key user_id; otherwise it opens the person home with extra
            // key uid.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseSettingUtils.getInstance().getDatingHomeSwitch()  == 1) {
                        Intent intent = new Intent(context, DatingHomeActivity.class);
                        intent.putExtra("user_id", "" +entity.getData().getUser_id());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", entity.getData().getUser_id() + "");
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof FooterHolder) {
            updateFooter(holder);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer; with 3 entities this returns 4.
        return entities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 3 entities, position 3 gives 4 == getItemCount and
        // returns VIEW_TYPE_FOOTER, while positions 0 to 2 are items.
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    //发送hi
    private void sayHi(MeetRecordListUserEntity userEntity) {

        // Fetches the greeting list for the user and reacts only when recommendType is 0. A
        // non-empty list opens PaiGreetRecommendDialog with the user's avatar, name and VIP flag;
        // an empty or null list shows the server text in a toast. The user id string must parse as
        // an int, or parseInt throws NumberFormatException before any request is made.
        DatingHiUtil.INSTANCE.requestHiList(Integer.parseInt(userEntity.getData().getUser_id()),
                new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
                    @Override
                    public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> Entity, Integer recommendType) {
                        if (recommendType ==0){
                            if (Entity.getData() != null && Entity.getData().size() > 0) {
                                PaiGreetRecommendDialog greetRecommendDialog = new PaiGreetRecommendDialog(context, "MyMeetActivity");
                                greetRecommendDialog.showGreet(Integer.parseInt(userEntity.getData().getUser_id()),Entity.getData(), userEntity.getData().getAvatar(), userEntity.getData().getUsername(), userEntity.getData().is_vip()  == 1);
                            } else {
                                Toast.makeText(context, "" + Entity.getText(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        return null;
                    }
                }
        );

    }

    /**
     * Replaces the list and sets type. The type is stored even when datas is null; in that case
     * the old rows stay and no refresh is issued, so already bound rows keep showing the old type
     * until they are rebound.
     */
    public void setData(List<MeetRecordListUserEntity> datas, int type) {
        this.type = type;
        if (datas != null) {
            entities.clear();
            entities.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page and ignores a null list. notifyDataSetChanged rebinds every row, including
     * the footer.
     */
    public void addData(List<MeetRecordListUserEntity> datas) {
        if (datas != null) {
            entities.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds only the footer, which is always at position getItemCount() - 1.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Each known code shows exactly one of the four footer views and hides the other three; an
     * unknown code leaves the views as they were.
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
                // A retry tap sends message 1106 to the owner's handler; the footer state itself
                // is not changed here.
                footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1106);
                    }
                });
                break;
            default:
        }
    }

    /**
     * Looks up the footer views that updateFooter toggles.
     */
    private class FooterHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView noMoreText;
        TextView retryText;
        TextView loadMoreText;
        LinearLayout footerLayout;

        FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText =  itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Caches every view that onBindViewHolder sets, looked up once per inflated row.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        ImageView onlineIcon;
        TextView nameText;
        ImageView vipIcon;
        LinearLayout ageLayout;
        ImageView sexIcon;
        TextView ageText;
        TextView heightText;
        TextView educationText;
        TextView optionText;
        TextView descText;

        public ItemHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_avatar_item_meet);
            onlineIcon = itemView.findViewById(R.id.iv_line_item_meet);
            nameText = itemView.findViewById(R.id.tv_name);
            vipIcon = itemView.findViewById(R.id.iv_vip_item_meet);
            ageLayout = itemView.findViewById(R.id.ll_age_item_meet);
            sexIcon = itemView.findViewById(R.id.iv_sex_item_meet);
            ageText = itemView.findViewById(R.id.tv_age_item_meet);
            heightText = itemView.findViewById(R.id.tv_height_item_meet);
            educationText = itemView.findViewById(R.id.tv_education_item_meet);
            optionText =itemView.findViewById(R.id.tv_option_item_meet);
            descText = itemView.findViewById(R.id.tv_des_my_meet);
        }
    }

    /**
     * Deletes record id on the server and, on success, removes entities[position] and refreshes
     * the list. The position is the one passed at call time, so it must still be the row's index
     * when the response arrives. The progress dialog is created once and reused across calls.
     */
    public final void deleteItem(int id, int position) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(context);
        }
        progressDialog.setMessage("正在加载中");
        // The dialog is handed to ProgressDialogUtil when the service is built; each callback
        // below dismisses it only if it is still showing.
        MeetApi meetApi = ProgressDialogUtil.createService(progressDialog,MeetApi.class);
        meetApi.deleteRecord(id).enqueue(new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onFail(retrofit2.Call<BaseEntity<Void>> call, Throwable e, int errorType) {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    return;
                }
                progressDialog.dismiss();
            }

            @Override
            public void onSuc(BaseEntity<Void> data) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // The row is removed only on success; the failure and other-return paths leave
                    // the list unchanged.
                    entities.remove(position);
                    notifyDataSetChanged();
                    // For source 1, a RefreshEvent with code 2 is posted on the application bus so
                    // other listeners can refresh.
                    if (source == 1) {
                        MyApplication.getBus().post(new RefreshEvent(2));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> data, int otherRet) {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    return;
                }
                progressDialog.dismiss();
            }
        });
    }
}
