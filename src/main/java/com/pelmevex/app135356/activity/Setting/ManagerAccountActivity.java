/*
 * Lists the saved login accounts with a swipe-to-delete menu and keeps the list in step with bus
 * events. init registers with the app bus, builds the adapter and list in loadAccounts, and only
 * then wires the list view in initView. Deleting a saved account removes it from history and the
 * list; deleting the selected one logs out and restarts the main tab screen. Back navigation also
 * restarts the main tab screen when the adapter reports a switched account.
 */
package com.pelmevex.app135356.activity.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Setting.adapter.AccountManagerAdapter;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import event.AccountRemoveEvent;

import swipemenu.MenuCloseable;
import swipemenu.MenuCreator;
import swipemenu.MenuItemClickListener;
import swipemenu.SideMenu;
import swipemenu.SideMenuItem;

import db.HistoryManager;

import session.UserSession;

import dialog.DialogFactory;

import push.PushManager;

/**
 * 账号管理
 */

public class ManagerAccountActivity extends BaseActivity implements MenuItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    public AccountManagerAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Spinner shown while a logout request runs.
     */
    public ProgressDialog progressDialog;

    private void initView() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在退出登录");
    }

    //侧滑删除item事件
    public MenuCreator swipeMenuCreator = new MenuCreator() {
        @Override
        public void onCreateMenu(SideMenu swipeLeftMenu, SideMenu swipeRightMenu, int viewType) {
            if (viewType == 1) {
                // 70 dp converted to pixels for the screen density.
                int width = DensityUtils.dp2px(mContext, 70.0f);
                SideMenuItem deleteItem = new SideMenuItem(mContext);
                deleteItem.background = new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25));
                deleteItem.text = "删除";
                deleteItem.textColor = ColorStateList.valueOf(Color.WHITE); // 文字颜色。
                deleteItem.textSize = 16; // 文字大小。
                deleteItem.width = width; // 宽度。
                deleteItem.height = FrameLayout.LayoutParams.MATCH_PARENT; // 高度。
                swipeRightMenu.addItem(deleteItem);// 添加一个按钮到右侧侧菜单。
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manager_account);
        setSlideBack();
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Paired with the unregister call in onDestroy, so the bus stops delivering to this screen
        // once it is destroyed.
        MyApplication.getBus().register(this);
        // Must run before initView, which hands the adapter and layout manager created here to the
        // list; in the other order both would still be null.
        loadAccounts();
        initView();
    }

    @Override
    public void setAppTheme() {

    }

    private void loadAccounts() {
        adapter = new AccountManagerAdapter(this);
        layoutManager = new LinearLayoutManager(this);

        List<UserLoginEntity> list = UserSessionHelper.getLoginAccounts();
        // If the signed-in user is missing from the saved accounts, the current account is saved
        // and the list read again so it appears. With no current account nothing is saved and the
        // re-read list is unchanged.
        if (UserSessionHelper.findAccount(UserSession.getInstance().getUserId()) == null) {  //现登录用户不在常用用户列表
            if (UserSession.getInstance().getCurrentAccount() != null) {
                UserSessionHelper.saveAccount(UserSession.getInstance().getCurrentAccount());
            }
            list = UserSessionHelper.getLoginAccounts();
        }
        adapter.setAccountList(list);
    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When the adapter reports a switched account, the main tab screen is brought forward with
        // a restart flag; either way this screen closes.
        if (adapter != null && adapter.isAccountSwitched()) {
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("restart", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Reloads the whole saved list from storage when user info changes.
     */
    public void onEvent(UpdateUserInfoEvent event) {
        List<UserLoginEntity> list = UserSessionHelper.getLoginAccounts();
        adapter.setAccountList(list);
    }

    public void onEventMainThread(AccountRemoveEvent event) {
        int uid = event.getUid();
        adapter.removeAccount(uid);
    }

    /**
     * Marks the newly logged-in account as selected and unbinds push through PushManager.
     */
    public void onEventMainThread(LoginEvent event) {
        int uid = event.getUid();
        adapter.selectAccount(uid);
        PushManager.getInstance().unbind();
    }

    @Override
    public void onItemClick(MenuCloseable swipeLeftRightMenu, int adapterPosition, int position, int direction) {
        swipeLeftRightMenu.closeMenu(); // 先关闭菜单。

        // Only one item is added, so position 0 is delete. The account index is one behind the
        // adapter position: adapter position 3 maps to account 2. The selected check compares
        // adapter positions, so deleting the selected account logs out instead.
        if (position == 0) {//菜单第一个
            int adapterPos = adapterPosition - 1;
            if (adapter.getSelectedPosition() == adapterPosition) {
                logoutUser(adapterPos);
            } else {
                HistoryManager.getInstance().deleteAccount(adapter.getAccountList().get(adapterPos));
                adapter.removeAccount(adapter.getAccountList().get(adapterPos).getUid());
            }
        }
    }

    /**
     * position is an index into the adapter's account list. On success, login settings and cookies
     * are cleared, the account leaves history and the main tab screen restarts; on failure the
     * spinner closes and a toast reports it.
     */
    public final void logoutUser(final int position) {
        UserSessionHelper.logout(true, new UserSessionHelper.LogoutCallback() {
            @Override
            public void onStart() {

                progressDialog.show();
            }

            @Override
            public void onSuccess() {
                BaseSettingUtils baseSettingUtils = BaseSettingUtils.getInstance();
                baseSettingUtils.clearLoginSettings();
                //删除cookie
                SystemCookieUtil.removeCookie();


                HistoryManager.getInstance().deleteAccount(adapter.getAccountList().get(position));
                progressDialog.dismiss();
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restart", true);
                startActivity(intent);
            }

            @Override
            public void onFailure(String msg) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "退出登录失败……", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
