/*
 * Click handler for one account row. A tap on the row that is not already selected shows the
 * adapter's progress dialog and asks UserSessionHelper to switch to that account. It passes a
 * SwitchCallback that holds this listener, so later steps can reach the adapter, the row position
 * and the holder.
 */
package com.pelmevex.app135356.activity.Setting.adapter;

import android.view.View;

import com.pelmevex.app135356.util.UserSessionHelper;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.dbhelper.model.UserLoginEntity;

/**
 * 切换账号点击监听器
 */
public class AccountChooseListener implements View.OnClickListener {

    public final AccountManagerAdapter adapter;
    public final int position; //位置
    public final UserLoginEntity entity; //实体类
    public final BaseViewHolder holder; //视图

    public AccountChooseListener(AccountManagerAdapter adapter, int position, UserLoginEntity entity, BaseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Tapping the row that is already selected does nothing.
        if (adapter.selectedIndex != position) {
            adapter.progressDialog.show();
            UserSessionHelper.switchAccount(adapter.context, entity, new SwitchCallback(this));
        }

    }

}
