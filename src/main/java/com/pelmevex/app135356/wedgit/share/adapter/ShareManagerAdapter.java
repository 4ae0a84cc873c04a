/*
 * Builds the action grid of a share panel. Each integer in a list picks one action tile, such as
 * delete, refresh, collect, copy link, report, manage, blacklist, sort, author filter, red packet,
 * edit or video save. Binding a tile sets its icon, title, badge and click behaviour from one
 * shared LocalShareEntity. Clicks start activities or web pages, show dialogs, call the forum or
 * pai APIs through ApiClient, or report to the hosting screen by sending codes on the Handler
 * given to the constructor. Successful deletes end in message 4 and successful collect or follow
 * requests in message 7, whose arg1 holds the new state, so the host drives the rest of the UI.
 * setShareEntity must be called before the list is bound, since most tiles read that entity while
 * binding or on click.
 */
package com.pelmevex.app135356.wedgit.share.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.SetBakNameActivity;
import com.pelmevex.app135356.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app135356.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.ClipboardUtils;
import com.qianfanyun.base.util.PermissionPageUtils;
import com.qianfanyun.base.util.ReportUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.pelmevex.app135356.wedgit.dialog.DownVideoDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;

import preferences.PreferenceHelper;

import network.ApiClient;

import callback.ApiCallback;
import callback.DebugLog;

import host.ApiConfig;
import share.ShareUrlBuilder;

import statistics.StatisticsApi;

import permission.PermissionHelper;
import permission.PermissionListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.pelmevex.app135356.event.forum.FollowForumEvent;

import retrofit2.Call;

import session.UserSession;

import dialog.ConfirmDialog;

import dialog.LoadingHelper;

/**
 * Positions map one-to-one onto itemTypes. The integer at a position, not the RecyclerView view
 * type, decides what a tile shows and does. The fields are public, so the host can read or replace
 * them directly.
 */
public class ShareManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Receives every signal the adapter sends outward. Code 999 goes out before most actions, and
     * codes 1, 4, 7 and 10 to 14 and 20 carry the action itself, which the host must handle.
     */
    public Handler handler;
    public LayoutInflater inflater;
    /**
     * Action codes in display order. The list size is the item count, and a repeated code produces
     * a repeated tile.
     */
    public List<Integer> itemTypes;
    /**
     * Created on the first save-video click and reused for later clicks through this adapter.
     */
    public DownVideoDialog videoDialog;

    /**
     * Binding reads the entity at bind time, so tiles already drawn keep their old icons and
     * titles until they are rebound. Click listeners read the field when clicked, so they see the
     * new entity at once.
     */
    public void setShareEntity(LocalShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    /**
     * Shared by all tiles. The sort, author-filter and forum-collect paths write back into it, and
     * the next bind of that tile reads the changed value.
     */
    public LocalShareEntity shareEntity;

    /**
     * Keeps a reference to the caller's list, not a copy. The inflater built from the context is
     * used for every tile.
     */
    public ShareManagerAdapter(Context context, Handler handler, List<Integer> itemTypes) {
        this.context = context;
        this.handler = handler;
        this.itemTypes = itemTypes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder in this adapter only creates
        // ShareItemViewHolder instances.
        ShareItemViewHolder itemViewHolder = (ShareItemViewHolder) holder;
        // Reset on every bind because the save-video tile can dim its view to 0.5. A recycled view
        // would otherwise carry that alpha onto a different action.
        itemViewHolder.itemView.setAlpha(1.0f);

        // Each listed case sets the icon and title, sets the badge, and installs a new click
        // listener. This replaces whatever an earlier bind left on the recycled view.
        switch (itemTypes.get(position)) {
            // Delete tile. The click asks for confirmation and only the confirm button sends a
            // delete request.
            case 4:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_btn_delete_normal);
                itemViewHolder.title.setText(context.getString(R.string.forum_delete));
                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sent before any dialog is built, so the host receives it even when the
                        // user then cancels.
                        handler.sendEmptyMessage(999);
                        // Red packet status 1 selects the dialog that mentions the attached red
                        // packet and the refund of its balance. Any other status gets the plain
                        // confirmation dialog.
                        if(shareEntity.getRedPacketStatus()==1){
                            final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            confirmDialog.setContent("您在内容中设置了“分享红包”，确定要删除此内容吗？","删除后，余额将在24小时内原路返回至您的账户中","确定删除","我再想想");
                            confirmDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Source 0 deletes through the forum thread API. Every other
                                    // source uses the pai delete call.
                                    if (shareEntity.getFrom() == 0) {
                                        deleteThread();
                                    } else {
                                        deletePaiThread();
                                    }
                                   confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.confirmButton.setTextColor(Color.parseColor("#0072FF"));
                            confirmDialog.cancelButton.setTextColor(Color.parseColor("#0072FF"));
                        }else {
                            // Same confirm flow without the red packet text. The confirm button
                            // picks the delete call by source exactly as in the branch above.
                            final Custom2btnDialog dialog = new Custom2btnDialog(context);
                            dialog.setContent("确定要删除此内容吗", "确定删除", "我再想想");
                            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (shareEntity.getFrom() == 0) {
                                        deleteThread();
                                    } else {
                                        deletePaiThread();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
                break;
            // Refresh only sends code 1; the host performs the reload.
            case 1:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_refresh);
                itemViewHolder.title.setText(context.getString(R.string.forum_refresh));
                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1);
                    }
                });
                break;
            // Collect tile. The flag is 1 for collected and 0 for not collected. Any other value
            // leaves the icon and title from an earlier bind on the recycled view.
            case 7: {
                //0：未收藏,1：收藏
                int isFavorite = shareEntity.getIsCollect();
                if (isFavorite == 1) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_collected);
                    itemViewHolder.title.setText(context.getString(R.string.forum_uncollect));
                } else if(isFavorite == 0){
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_collect_normal);
                    itemViewHolder.title.setText(context.getString(R.string.forum_collect));
                }

                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out user is sent to the login screen, and no request or signal
                        // goes out.
                        if (UserSession.getInstance().isLogin()) {
                            try {
                                // The requested state is the opposite of the current flag: 1 leads
                                // to 0 (uncollect), and any other value leads to 1 (collect).
                                if (shareEntity.getIsCollect() == 1) {
                                    //取消收藏
                                    int isFavorite = 0;
                                    String user_id = UserSession.getInstance().getUserId() + "";
                                    // The source picks the request and the statistics category.
                                    // Source 0 is a forum thread with category "4", source 1 is
                                    // pai with "6", and source 6 is a forum follow with "1". Any
                                    // other source sends nothing.
                                    if (shareEntity.getFrom() == 0) {//帖子
                                        handler.sendEmptyMessage(999);
                                        // Integer.valueOf throws NumberFormatException for a
                                        // non-numeric tid. The catch below turns that into a
                                        // failure toast, so a tid of "abc" shows the toast and
                                        // sends no request.
                                        int tid = Integer.valueOf(shareEntity.getTid());
                                        // isFavorite is fixed at 0 in this branch, so of each pair
                                        // of statistics calls only the one passing false runs.
                                        if (isFavorite == 1) {
                                            StatisticsApi.getInstance().newsInfoCollectV2(user_id, shareEntity.getTid(), shareEntity.gettTitle(), "4", true);
                                        } else {
                                            StatisticsApi.getInstance().newsInfoCollectV2(user_id, shareEntity.getTid(), shareEntity.gettTitle(), "4", false);
                                        }
                                        collectForumThread(tid, isFavorite,position);
                                    } else if (shareEntity.getFrom() == 1) {
                                        handler.sendEmptyMessage(999);
                                        if (isFavorite == 1) {
                                            StatisticsApi.getInstance().newsInfoCollectV2(user_id, shareEntity.getTid(), shareEntity.gettTitle(), "6", true);
                                        } else {
                                            StatisticsApi.getInstance().newsInfoCollectV2(user_id, shareEntity.getTid(), shareEntity.gettTitle(), "6", false);
                                        }
                                        collectPaiThread(isFavorite);
                                    } else if (shareEntity.getFrom() == 6) {//关注论坛
                                        handler.sendEmptyMessage(999);
                                        if (isFavorite == 1) {
                                            StatisticsApi.getInstance().newsInfoCollectV2(user_id, shareEntity.getTid(), shareEntity.gettTitle(), "1", true);
                                        } else {
                                            StatisticsApi.getInstance().newsInfoCollectV2(user_id, shareEntity.getTid(), shareEntity.gettTitle(), "1", false);
                                        }
                                        // Passes the head forum entity, which followForum changes
                                        // to the new state when the request succeeds.
                                        followForum(isFavorite, shareEntity.getHeadForumInfo());
                                    }

                                } else {
                                    //收藏
                                    int isFavorite = 1;
                                    String user_id = UserSession.getInstance().getUserId() + "";
                                    if (shareEntity.getFrom() == 0) {//帖子
                                        handler.sendEmptyMessage(999);
                                        int tid = Integer.valueOf(shareEntity.getTid());
                                        // isFavorite is fixed at 1 in this branch, so of each pair
                                        // of statistics calls only the one passing true runs.
                                        if (isFavorite == 1) {
                                            StatisticsApi.getInstance().newsInfoCollectV2(user_id, shareEntity.getTid(), shareEntity.gettTitle(), "4", true);
                                        } else {
                                            StatisticsApi.getInstance().newsInfoCollectV2(user_id, shareEntity.getTid(), shareEntity.gettTitle(), "4", false);
                                        }
                                        collectForumThread(tid, isFavorite,position);
                                    } else if (shareEntity.getFrom() == 1) {//拍
                                        handler.sendEmptyMessage(999);
                                        if (isFavorite == 1) {
                                            StatisticsApi.getInstance().newsInfoCollectV2(user_id, shareEntity.getTid(), shareEntity.gettTitle(), "6", true);
                                        } else {
                                            StatisticsApi.getInstance().newsInfoCollectV2(user_id, shareEntity.getTid(), shareEntity.gettTitle(), "6", false);
                                        }
                                        collectPaiThread(isFavorite);
                                    } else if (shareEntity.getFrom() == 6) {//关注论坛
                                        handler.sendEmptyMessage(999);
                                        if (isFavorite == 1) {
                                            StatisticsApi.getInstance().newsInfoCollectV2(user_id, shareEntity.getTid(), shareEntity.gettTitle(), "1", true);
                                        } else {
                                            StatisticsApi.getInstance().newsInfoCollectV2(user_id, shareEntity.getTid(), shareEntity.gettTitle(), "1", false);
                                        }
                                        followForum(isFavorite, shareEntity.getHeadForumInfo());
                                    }
                                }
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            goToLogin();
                        }
                    }
                });
            }
            break;
            // Remark name tile, which opens the screen for setting a remark name for another user.
            case 8:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_bakname);
                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.title.setText(context.getResources().getString(R.string.set_bak_name));
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.getInstance().isLogin()) {
                            goToLogin();
                        } else {
                            String showName;
                            boolean firstEnter = false;
                            // With no remark set, the screen is prefilled with the other user's
                            // name and first_enter is true. Otherwise it is prefilled with the
                            // existing remark and first_enter stays false. For example, an empty
                            // remark and other name N give user_name N and first_enter true.
                            if (TextUtils.isEmpty(shareEntity.getRemarkName())) {
                                showName = shareEntity.getOtherName();
                                firstEnter = true;
                            } else {
                                showName = shareEntity.getRemarkName();
                            }
                            Intent intent = new Intent(context, SetBakNameActivity.class);
                            intent.putExtra("user_name", showName);
                            // For this tile the entity's tid carries the other user's id, which is
                            // parsed to an int for the extra.
                            intent.putExtra("user_id", Integer.parseInt(shareEntity.getTid()));
                            intent.putExtra("first_enter", firstEnter);
                            context.startActivity(intent);
                            // Sent after the activity start has been requested.
                            handler.sendEmptyMessage(999);
                        }
                    }
                });
                break;
            // Copy link tile, which puts text on the clipboard and confirms with a toast from the
            // clipboard callback.
            case 2:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_copy_url);
                itemViewHolder.title.setText(context.getString(R.string.forum_copy_url));
                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cpLink = shareEntity.getLink();
                        // A forum thread without its own link gets the thread link prefix from
                        // ShareUrlBuilder followed by the tid. For example, prefix P and tid "123"
                        // give P123.
                        if (shareEntity.getFrom() == 0 && StringUtils.isEmpty(cpLink)) {
                            String shareUrl = ShareUrlBuilder.build(ShareUrlBuilder.TYPE_THREAD_LINK);
                            cpLink = shareUrl + shareEntity.getTid();
                        }
                        String content = cpLink;
                        // A non-empty share word takes precedence over any link. The clipboard
                        // therefore holds either the share word or the link, never both.
                        if (!TextUtils.isEmpty(shareEntity.getShareWord())) {
                            content = shareEntity.getShareWord();
                        }

                        // The toast is shown inside the callback the clipboard helper invokes.
                        // Returning null satisfies the Kotlin Function0<Unit> type from Java.
                        ClipboardUtils.INSTANCE.copyText("QFCommand", content + "", new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                Toast.makeText(context, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                                return null;
                            }
                        });
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            // Report tile. The report call depends on the source of the shared content.
            case 9:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_report);
                itemViewHolder.title.setText(context.getString(R.string.forum_report));
                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sent before the login check, so it goes out even when the user is
                        // redirected to log in.
                        handler.sendEmptyMessage(999);
                        if (!UserSession.getInstance().isLogin()) {
                            goToLogin();
                        } else {
                            // Source 0 reports a thread author and needs the tid and author id.
                            // Source 1 reports a user by belong id and uid. Source 2 reports a
                            // topic when the report type is 1, and otherwise the topic's user. Any
                            // other source sends no report.
                            switch (shareEntity.getFrom()) {
                                case 0:
                                    // An author id of 0 or an empty tid means the entity lacks the
                                    // data for a thread report, so a toast asks the user to
                                    // refresh instead.
                                    if (shareEntity.getAuthorId() == 0 || TextUtils.isEmpty(shareEntity.getTid())) {
                                        Toast.makeText(context, "举报举报帖子失败，请重新刷新该贴子...", Toast.LENGTH_SHORT).show();
                                    } else {
                                        ReportUtils.reportThreadAuthor(context, Integer.valueOf(shareEntity.getTid()), shareEntity.getAuthorId());
                                    }
                                    break;
                                case 1:
                                    ReportUtils.reportUser(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                    break;
                                case 2:
                                    if (shareEntity.getReportType() == 1) {
                                        ReportUtils.reportTopic(context, shareEntity.getReportBelongId());
                                    } else {
                                        ReportUtils.reportTopicUser(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                    }
                                    break;
                            }
                        }
                    }
                });
                break;
            // Manage tile, which opens a management web page chosen by the source and then signals
            // 999.
            case 3:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_manager);
                itemViewHolder.title.setText(context.getString(R.string.forum_manager));
                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "";
                        // Source 2 builds ApiConfig.baseUrl plus "audit-view/userManager/" plus
                        // the author id, so base B and author 42 give B followed by
                        // audit-view/userManager/42. Source 0 appends "?tid=123&uid=42" to the
                        // thread manage URL. Any other source appends "?id=123" to the pai manage
                        // URL.
                        if (shareEntity.getFrom() == 2) {
                            String baseUrl = ApiConfig.baseUrl;
                            String userManageUrl = baseUrl + "audit-view/userManager/";
                            url = userManageUrl + shareEntity.getAuthorId();
                        } else if (shareEntity.getFrom() == 0) {
                            String manageUrl = ShareUrlBuilder.build(ShareUrlBuilder.TYPE_THREAD_MANAGE);
                            url = manageUrl + "?tid=" + shareEntity.getTid() + "&uid=" + shareEntity.getAuthorId();
                        } else {
                            String manageUrl = ShareUrlBuilder.build(ShareUrlBuilder.TYPE_PAI_MANAGE);
                            url = manageUrl + "?id=" + shareEntity.getTid();
                        }
                        AppUtils.openUrl(context, url, true);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            // Blacklist tile. The label offers the opposite of the current state: "pull out" when
            // already blacklisted, "pull into" otherwise.
            case 10:
                if (shareEntity.isIntoBlackList()) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_pull_out_blacklist);
                    itemViewHolder.title.setText(context.getResources().getString(R.string.person_pull_out_blacklist));
                } else {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_pull_into_blacklist);
                    itemViewHolder.title.setText(context.getResources().getString(R.string.person_pull_into_blacklist));
                }

                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends 11 when the user is already blacklisted and 10 otherwise. The
                        // entity's flag is not changed here, so the host must update it before the
                        // tile shows the new state.
                        if (shareEntity.isIntoBlackList()) {
                            handler.sendEmptyMessage(11);
                        } else {
                            handler.sendEmptyMessage(10);
                        }
                    }
                });
                break;
            // Jump-to-page tile, which only signals 14.
            case 14:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_to_page);
                itemViewHolder.title.setText(context.getString(R.string.forum_to_page));
                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(14);
                    }
                });
                break;
            // Sort tile. The icon and label show the current order.
            case 13:
                if (shareEntity.isOrderDesc()) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_sort_desc);
                    itemViewHolder.title.setText(context.getString(R.string.forum_sort_desc));
                } else {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_sort_asc);
                    itemViewHolder.title.setText(context.getString(R.string.forum_sort_asc));
                }

                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // arg1 carries the order before the toggle. When the order was descending,
                        // arg1 is 1 and the entity becomes ascending; otherwise arg1 is 0 and it
                        // becomes descending.
                        Message message = new Message();
                        message.what = 13;
                        if (shareEntity.isOrderDesc()) {
                            message.arg1 = 1;
                            shareEntity.setOrderDesc(false);
                        } else {
                            message.arg1 = 0;
                            shareEntity.setOrderDesc(true);
                        }
                        // The entity is flipped before the rebind so the tile redraws with the new
                        // order. The position is the one captured when this listener was bound.
                        notifyItemChanged(position);
                        handler.sendMessage(message);
                    }
                });
                break;
            // Author filter tile. It shows "view all" while author-only viewing is on, and "view
            // author" otherwise.
            case 12:
                if (shareEntity.isViewMaster()) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_view_all);
                    itemViewHolder.title.setText(context.getString(R.string.forum_view_all));
                } else {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_view_author);
                    itemViewHolder.title.setText(context.getString(R.string.forum_view_author));
                }

                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message message = new Message();

                        // Unlike the sort tile, arg1 here is the state after the toggle: 1 means
                        // author-only viewing was just switched on, and 0 means it was switched
                        // back to all.
                        if (shareEntity.isViewMaster()) {
                            message.arg1 = 0;
                            shareEntity.setViewMaster(false);
                        } else {
                            shareEntity.setViewMaster(true);
                            message.arg1 = 1;
                        }
                        notifyItemChanged(position);
                        message.what = 12;
                        handler.sendMessage(message);
                    }
                });
                break;
            // Add red packet tile. It opens the red packet screen for the shared post or pai and
            // carries a "new" badge until its first use.
            case 5:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_add_red_packet);
                itemViewHolder.title.setText(context.getResources().getString(R.string.add_share_red_packet));
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stays 0 when the tid is not numeric, and the red packet entity is then
                        // built with target 0.
                        int target_id = 0;
                        try {
                            target_id = Integer.parseInt(shareEntity.getTid());
                        } catch (NumberFormatException e) {

                        }
                        // Source 0 targets a forum post and checks the bound phone with type 1.
                        // Every other source targets pai with type 2. The rest of the flow is the
                        // same for both.
                        if (shareEntity.getFrom() == 0) {
                            handler.sendEmptyMessage(999);
                            // When checkBindPhone returns false the click ends here, after the 999
                            // signal has already gone out.
                            if (!BindPhoneUtils.checkBindPhone(context, 1)) {
                                return;
                            }
                            int redPacketStatus = BaseSettingUtils.getInstance().getRedPacketStatus();
                            // The red packet feature must be switched on in the base settings
                            // (status 1); any other status opens nothing.
                            if (redPacketStatus != 1) {
                                return;
                            }
                            SendPacketEntity entity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST, target_id);
                            // On the first use the preference flag is set and the tile rebound, so
                            // the badge code below hides the "new" badge from then on.
                            boolean sendRedPacket = PreferenceHelper.getInstance().getBoolean("forum_add_share_red_packet", false);
                            if (!sendRedPacket) {
                                PreferenceHelper.getInstance().putBoolean("forum_add_share_red_packet", true);
                                notifyItemChanged(position);
                            }
                            Intent intent = new Intent(context, SendRedPacketActivity.class);
                            intent.putExtra("red_packet_entity", entity);
                            context.startActivity(intent);
                        } else {
                            handler.sendEmptyMessage(999);
                            if (!BindPhoneUtils.checkBindPhone(context, 2)) {
                                return;
                            }
                            int redPacketStatus = BaseSettingUtils.getInstance().getRedPacketStatus();
                            if (redPacketStatus != 1) {
                                return;
                            }
                            SendPacketEntity entity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI, target_id);
                            boolean sendRedPacket = PreferenceHelper.getInstance().getBoolean("pai_add_share_red_packet", false);
                            if (!sendRedPacket) {
                                PreferenceHelper.getInstance().putBoolean("pai_add_share_red_packet", true);
                                notifyItemChanged(position);
                            }
                            Intent intent = new Intent(context, SendRedPacketActivity.class);
                            intent.putExtra("red_packet_entity", entity);
                            context.startActivity(intent);
                        }
                    }
                });
                // The badge stays visible until the matching preference flag is set by a click.
                // Forum posts and all other sources keep separate flags.
                if (shareEntity.getFrom() == 0) {
                    boolean sendRedPacket = PreferenceHelper.getInstance().getBoolean("forum_add_share_red_packet", false);
                    if (sendRedPacket) {
                        itemViewHolder.newBadge.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.newBadge.setVisibility(View.VISIBLE);
                    }
                } else {
                    boolean sendRedPacket = PreferenceHelper.getInstance().getBoolean("pai_add_share_red_packet", false);
                    if (sendRedPacket) {
                        itemViewHolder.newBadge.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.newBadge.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Red packet record tile, which opens the details screen for the entity's pid.
            case 6:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_red_packet_record);
                itemViewHolder.title.setText(context.getResources().getString(R.string.red_packet_record));
                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RedPacketDetailsActivity.class);
                        intent.putExtra("pid", shareEntity.getPid());
                        context.startActivity(intent);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            // Remove fan tile, which only signals 20.
            case 20:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_remove_fan);
                itemViewHolder.title.setText(context.getResources().getString(R.string.remove_fan));
                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(20);
                    }
                });
                break;
            // Edit tile, which opens the entity's allow-edit URL.
            case 15:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_share_edit);
                itemViewHolder.title.setText(context.getResources().getString(R.string.edit));
                itemViewHolder.newBadge.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = shareEntity.getAllowEditUrl();
                        AppUtils.openUrl(context, url, true);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            // Save video tile, which saves the shared video to the local album through
            // DownVideoDialog.
            case 16:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_share_save);
                itemViewHolder.title.setText(context.getResources().getString(R.string.save_to_photo));
                itemViewHolder.newBadge.setVisibility(View.GONE);
                // A videoAllow of 0 blocks only users other than the author, so the author can
                // always save. Blocked users see a dimmed tile whose click only shows a toast.
                if (shareEntity.getVideoAllow() == 0 && UserSession.getInstance().getUserId() != shareEntity.getAuthorId()) {
                    itemViewHolder.itemView.setAlpha(0.5f);
                    itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "作者已关闭下载功能", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    itemViewHolder.itemView.setAlpha(1.0f);
                    itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With storage permission already granted, the click signals 999 and
                            // shows the download dialog for the video URL. An empty URL gives a
                            // toast instead.
                            if (PermissionHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                handler.sendEmptyMessage(999);
                                if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                    if (videoDialog == null) {
                                        videoDialog = new DownVideoDialog();
                                    }
                                    // The dialog is attached to the top activity's fragment
                                    // manager, so that activity must be a FragmentActivity for the
                                    // cast to succeed.
                                    videoDialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), shareEntity.getVideoUrl());
                                } else {
                                    Toast.makeText(context, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Without permission, an explanation dialog comes first. Only its
                                // confirm button starts the permission request.
                                StoragePermissionDialog dialog = new StoragePermissionDialog(context, "保存图片/视频到本地相册");
                                dialog.show();
                                dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // A loading indicator stays up while the request is
                                        // pending, and both the denied and granted callbacks hide
                                        // it.
                                        LoadingHelper.INSTANCE.show("保存图片/视频到本地相册");
                                        Activity activity = ActivityUtils.getTopActivity();
                                        PermissionHelper permissionHelper = new PermissionHelper(activity);
                                        permissionHelper.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new PermissionListener() {
                                            @Override
                                            public void onDenied(final List<String> permissions, boolean never) {
                                                LoadingHelper.INSTANCE.hide();
                                                // never is true when the user chose not to be asked
                                                // again. In that case the app settings page opens
                                                // instead of a toast.
                                                if (never) {
                                                    PermissionPageUtils.openSettings(context, 1);
                                                } else {
                                                    Toast.makeText(context, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }

                                            }

                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                LoadingHelper.INSTANCE.hide();
                                                // all must be true to proceed. A partial grant is
                                                // treated the same as a denial and shows the failure
                                                // toast.
                                                if (all) {
                                                    handler.sendEmptyMessage(999);
                                                    if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                                        if (videoDialog == null) {
                                                            videoDialog = new DownVideoDialog();
                                                        }
                                                        videoDialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), shareEntity.getVideoUrl());
                                                    } else {
                                                        Toast.makeText(context, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(context, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });


                                    }
                                });
                            }
                        }
                    });
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every action uses this one layout; viewType is ignored because binding looks at
        // itemTypes directly.
        View view = inflater.inflate(R.layout.item_share_dialog_detail, parent, false);
        return new ShareItemViewHolder(view);
    }

    public class ShareItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public LinearLayout itemLayout;
        public TextView newBadge;

        public ShareItemViewHolder(View itemView) {
            super(itemView);
            // The layout holds two icon views. The default one is hidden and the custom one shown,
            // so every setImageResource in onBindViewHolder targets the custom icon.
            itemView.findViewById(R.id.icon_share).setVisibility(View.GONE);
            icon = itemView.findViewById(R.id.icon_share_cus);
            icon.setVisibility(View.VISIBLE);
            title = itemView.findViewById(R.id.text_title);
            itemLayout = itemView.findViewById(R.id.ll_item);
            // Every case hides this badge except the red packet tile, which shows it until first
            // use.
            newBadge = itemView.findViewById(R.id.imv_new);
        }
    }

    /**
     * 删除贴子
     */
    public final void deleteThread() {
        // Sends the tid and the fid, the latter as a string. On success it shows a toast and sends
        // code 4. The DebugLog callback only overrides onSuccess here.
        ApiClient.getInstance().create(ForumService.class)
                .deleteMyThread(shareEntity.getTid(), shareEntity.getFid() + "")
                .enqueue(new DebugLog<BaseEntity<Void>>(0) {

                    @Override
                    public void onSuccess(BaseEntity<Void> response) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(4);
                    }
                });
    }


    /**
     * 收藏贴子
     */
    public final void collectForumThread(final int tid,final int favor,final int position) {
        // The forum collect tile has already sent 999 before calling this, so that path sends the
        // code twice.
        handler.sendEmptyMessage(999);
        ApiClient.getInstance().create(ForumService.class).requestCollectThread(tid, favor)
                .enqueue(new ApiCallback<BaseEntity<CollectResponse>>() {
                    @Override
                    public void onFail(Call<BaseEntity<CollectResponse>> call,
                                       Throwable t, int errorType) {

                    }

                    @Override
                    public void onSuc(BaseEntity<CollectResponse> response) {
                        // The entity and tile change only after a successful request, so a failed
                        // request leaves the tile showing the old state.
                        shareEntity.setIsCollect(favor);
                        notifyItemChanged(position);
                        if(favor == 1){
                            // A new collect shows a toast built from the server's returned
                            // favourite data, the tid and type 2. An uncollect shows a plain text
                            // toast instead.
                            CollectToastUtil.INSTANCE.showCollectToast(response.getData().getFavorite(), tid, 2);
                        }else if(favor == 0){
                            Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        }
                        // Message 7 with arg1 set to the new state lets the host sync its own
                        // collect display.
                        Message message = new Message();
                        message.arg1 = favor;
                        message.what = 7;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CollectResponse> response, int code) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 拍收藏
     */
    public final void collectPaiThread(final int favor) {
        // Only the tid is sent. favor does not reach the server; it picks the toast and arg1.
        // Unlike the forum path, neither the entity's collect flag nor the tile is changed here.
        ApiClient.getInstance().create(PaiService.class).requestPaiCollect(shareEntity.getTid() + "")
                .enqueue(new ApiCallback<BaseEntity<CollectResponse>>() {
                    @Override
                    public void onFail(Call<BaseEntity<CollectResponse>> call,
                                       Throwable t, int errorType) {
                    }

                    @Override
                    public void onSuc(BaseEntity<CollectResponse> response) {
                        if (favor == 0) {
                            Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        } else if(favor == 1){
                            // Type 1 marks a pai collect for the toast, where the forum thread
                            // path passes 2.
                            CollectToastUtil.INSTANCE.showCollectToast(response.getData().getFavorite(),
                                    Integer.parseInt(shareEntity.getTid()), 1);
                        }

                        Message message = new Message();
                        message.arg1 = favor;
                        message.what = 7;
                        handler.sendMessage(message);

                    }

                    @Override
                    public void onOtherRet(BaseEntity<CollectResponse> response, int code) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 删除拍贴子
     */
    public final void deletePaiThread() {
        // The id stays 0 when the tid is not numeric, and the request is then sent with id 0.
        int id = 0;
        try {
            id = Integer.parseInt(shareEntity.getTid());
        } catch (NumberFormatException e) {
        }
        ApiClient.getInstance().create(PaiService.class).requestPaiDelete(id)
                .enqueue(new ApiCallback<BaseEntity<Void>>() {
                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorType) {

                    }

                    @Override
                    public void onSuc(BaseEntity<Void> response) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        // The same code 4 as a forum thread delete, so the host handles both
                        // deletes alike.
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> response, int code) {
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 关注论坛
     */
    public final void followForum(final int favor, final InfoFlowForumExtEntity forum) {
        // Sends the tid together with favor, where 1 means follow and 0 means unfollow.
        ApiClient.getInstance()
                .create(ForumService.class)
                .getFAVER_FORUM(shareEntity.getTid(), favor)
                .enqueue(new ApiCallback<BaseEntity<Void>>() {
                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorType) {

                    }

                    @Override
                    public void onSuc(BaseEntity<Void> response) {
                        String messageString = null;
                        if (favor == 0) {
                            // Updates the forum entity passed in, so views holding that same
                            // object see the new follow state.
                            forum.setIsfavor(0);
                            messageString = "取消收藏成功";
                        } else {
                            forum.setIsfavor(1);
                            messageString = "收藏成功";
                        }
                        // These values are copied into the event, so listeners get the forum id,
                        // name and logo without the entity itself.
                        int fId = forum.getFid();
                        String fName = forum.getName();
                        String flogo = forum.getLogo();

                        FollowForumEvent event = new FollowForumEvent(0);
                        event.isFavor = favor;
                        event.fromSourceByAllPlat = shareEntity.isFromSourceByAllPlat();
                        event.fid = fId;
                        event.name = fName;
                        event.logo = flogo;
                        // The child platform index is only filled in when the content came from
                        // the all-platform source.
                        if (shareEntity.isFromSourceByAllPlat()) {
                            event.childPlatIndex = shareEntity.getChildPlatIndex();
                        }
                        // The app-wide follow record is updated before the event is posted on the
                        // application bus, so listeners see both changes.
                        MyApplication.followForumPlate(fId + "", favor);
                        MyApplication.getBus().post(event);
                        Toast.makeText(context, messageString, Toast.LENGTH_SHORT).show();
                        // Message 7 with arg1 set to favor, the same signal the collect paths
                        // send.
                        Message message = new Message();
                        message.arg1 = favor;
                        message.what = 7;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> response, int code) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Opens LoginActivity from the adapter's context. Callers stop after this and do not retry the
     * action after login.
     */
    private void goToLogin() {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        context.startActivity(loginIntent);
    }
}
