/*
 * Drives a swipeable list in which row 0 is an add-account entry and rows 1..n show the stored
 * accounts, so adapter position p maps to accountList index p - 1. selectedIndex holds the adapter
 * position of the checked account, and removeAccount, selectAccount and the switch callbacks keep
 * it in step with the list. One progress dialog serves both switching and logging out, and its
 * message is set before each use. accountSwitched becomes true after a successful switch or
 * logout, and the hosting screen can read it through isAccountSwitched.
 */
package com.pelmevex.app135356.activity.Setting.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.greendao.UserLoginEntityDao;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.util.AdTrackUtils;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

import dialog.DialogFactory;

import push.PushManager;

import session.UserSession;

import db.HistoryManager;

public class AccountManagerAdapter extends SwipeMenuAdapter {

    // 选中的项目的索引
    public int selectedIndex = 1;

    // 切换账号进度框
    public ProgressDialog progressDialog;

    // 账号列表
    public List<UserLoginEntity> accountList = new ArrayList<>();

    public Context context;

    // 切换或退出账号成功后为true
    public boolean accountSwitched = false;

    /**
     * View types are chosen only by position: row 0 gets the add-account type and every other row
     * gets the account type.
     */
    public static final int TYPE_ADD_ACCOUNT = 0;
    public static final int TYPE_CHOOSE_ACCOUNT = 1;


    /**
     * Builds the shared dialog once and makes it non-cancelable, so it stays up until a switch or
     * logout callback dismisses it.
     */
    public AccountManagerAdapter(Context context) {
        this.context = context;
        progressDialog = DialogFactory.createProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在切换账号");
    }

    @Override
    public int getItemCount() {
        // The extra row is the add-account entry, so an empty list still shows one row.
        return accountList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ADD_ACCOUNT;
        }
        return TYPE_CHOOSE_ACCOUNT;
    }


    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        switch (viewType) {
            case TYPE_ADD_ACCOUNT:
                return new BaseViewHolder(realContentView);
            case TYPE_CHOOSE_ACCOUNT:
                return new BaseViewHolder(realContentView);
            default:
                Logger.log("不支持的布局类型");
        }
        // An unknown view type is only logged and yields null.
        return null;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ADD_ACCOUNT:
                return LayoutInflater.from(context).inflate(R.layout.item_add_account, parent, false);
            case TYPE_CHOOSE_ACCOUNT:
                return LayoutInflater.from(context).inflate(R.layout.item_choose_account, parent, false);
            default:
                Logger.log("不支持的布局类型");
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BaseViewHolder baseHolder = (BaseViewHolder) holder;
        int viewType = getItemViewType(position);

        // Taps are ignored while UserSessionHelper reports busy. A logged-in user is logged out
        // first, and the logout success path then opens the login screen. Otherwise the login
        // screen opens directly, with both extras set to false.
        if (viewType == TYPE_ADD_ACCOUNT) {
            baseHolder.setOnClickListener(R.id.ll_add_account, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSessionHelper.isBusy(context)) {
                        if (UserSession.getInstance().isLogin()) {
                            logout(baseHolder.itemView);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("fill_account", false);
                            intent.putExtra("check_login", false);
                            context.startActivity(intent);
                        }
                    }
                }
            });

        } else if (viewType == TYPE_CHOOSE_ACCOUNT) {
            // The index is offset by one because row 0 is the add-account entry, so position 1
            // reads accountList index 0.
            final UserLoginEntity entity = accountList.get(position - 1);
            // 头像
            ImageLoader.loader.display((ImageView) baseHolder.getView(R.id.sdv_head), entity.getAvatar());
            // 用户名
            baseHolder.setText(R.id.tv_username, entity.getUserName());

            // 选中状态
            if (UserSession.getInstance().isLogin() && selectedIndex == position) {
                // 已登录并且选中
                baseHolder.setVisible(R.id.imv_choose, true);
            } else {
                // 未选中
                baseHolder.setGone(R.id.imv_choose, false);
            }

            // 进度条文字
            progressDialog.setMessage("正在切换账号");

            // 点击切换
            baseHolder.setOnClickListener(R.id.rl_choose_account, new AccountChooseListener(this, position, entity, baseHolder));


            // Only the last row shows the long divider. For example, three accounts give a count
            // of 4, so position 3 gets the long divider and positions 1 and 2 get the short one.
            if (position == getItemCount() - 1) {
                baseHolder.setVisible(R.id.divider_long, true);
                baseHolder.setGone(R.id.divider_short, false);
            } else {
                baseHolder.setVisible(R.id.divider_short, true);
                baseHolder.setGone(R.id.divider_long, false);
            }
        }

    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    public List<UserLoginEntity> getAccountList() {
        return accountList;
    }

    public boolean isAccountSwitched() {
        return accountSwitched;
    }

    /**
     * Switches the dialog text to the logout message, tracks the logout with the current user id,
     * then logs out. onBindViewHolder sets the switching text again whenever it binds an account
     * row.
     */
    public final void logout(final View view) {
        progressDialog.setMessage("正在退出当前账号");
        progressDialog.show();
        AdTrackUtils.trackLogout(context, UserSession.getInstance().getUserId());
        UserSessionHelper.logout(true, new UserSessionHelper.LogoutCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // On success the dialog closes and the list is redrawn. Push is then unbound, a
                // LoginOutEvent is posted on the app bus and the login screen opens.
                progressDialog.dismiss();
                accountSwitched = true;
                notifyDataSetChanged();
                PushManager.getInstance().unbind();
                //发送消息登出事件
                MyApplication.getBus().post(new LoginOutEvent());
                //调用登录界面
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("fill_account", false);
                intent.putExtra("check_login", false);
                context.startActivity(intent);
            }

            @Override
            public void onFailure(final String message) {
                progressDialog.dismiss();
                // The failure toast is posted through the row's view. An empty message gives the
                // generic text without a reason.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        String msg = TextUtils.isEmpty(message) ? "退出登录失败..." : ("退出登录失败," + message);
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });
    }

    /**
     * Removes the first account with a matching uid and moves selectedIndex down when the removed
     * row sat above it. For example, with selectedIndex 3, removing list index 0 (position 1)
     * makes it 2. An unknown uid changes nothing.
     */
    public void removeAccount(int uid) {
        int index = -1;
        for (int i = 0; i < accountList.size(); i++) {
            if (accountList.get(i).getUid() == uid) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            accountList.remove(index);
            if (index + 1 < selectedIndex) {
                selectedIndex--;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the old list, then keeps a reference to the caller's list object, so later edits
     * made here act on that same list.
     */
    public void setAccountList(List<UserLoginEntity> accountList) {
        this.accountList.clear();
        this.accountList = accountList;
        notifyDataSetChanged();
    }

    // 切换选中
    public void selectAccount(int uid) {
        // Reloads the account by uid from the history store, and changes nothing if no account is
        // stored. A matching row is replaced in place and selected at position i + 1. Otherwise
        // the account is inserted at the head and selected at position 1.
        UserLoginEntity entity = HistoryManager.getInstance().getDao().where(UserLoginEntityDao.Properties.Uid.eq(uid)).unique();
        if (entity != null) {
            for (int i = 0; i < accountList.size(); i++) {
                if (accountList.get(i).getUid() == uid) {
                    accountList.set(i, entity);
                    selectedIndex = i + 1;
                    notifyDataSetChanged();
                    return;
                }
            }
            accountList.add(0, entity);
            selectedIndex = 1;
            notifyDataSetChanged();
        }
    }

}
