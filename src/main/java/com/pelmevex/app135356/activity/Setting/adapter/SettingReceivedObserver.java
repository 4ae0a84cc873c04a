/*
 * Finishes an account switch once base settings have been requested again. On success it marks the
 * adapter as switched, moves selectedIndex to the tapped row's position and redraws. Otherwise it
 * asks the user to restart the app. The dialog is dismissed on both paths.
 */
package com.pelmevex.app135356.activity.Setting.adapter;

import android.widget.Toast;

import com.qianfanyun.base.util.basesetting.BaseSettingObserver;

/**
 * 接收设置回调
 */
public class SettingReceivedObserver implements BaseSettingObserver {

    public final SwitchCallback switchCallback;

    public SettingReceivedObserver(SwitchCallback switchCallback) {
        this.switchCallback = switchCallback;
    }

    @Override
    public void onBaseSettingReceived(boolean done) {
        try {
            if (done) {
                switchCallback.chooseListener.adapter.accountSwitched = true;
                Toast.makeText(switchCallback.chooseListener.adapter.context, "已切换", Toast.LENGTH_SHORT).show();
                switchCallback.chooseListener.adapter.selectedIndex = switchCallback.chooseListener.position;
                switchCallback.chooseListener.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(switchCallback.chooseListener.adapter.context, "用户信息更新失败，请重启app", Toast.LENGTH_SHORT).show();
            }
            switchCallback.chooseListener.adapter.progressDialog.dismiss();
        } catch (Exception e) {
            Toast.makeText(switchCallback.chooseListener.adapter.context, "用户信息更新失败，请重启app", Toast.LENGTH_SHORT).show();
            // 关闭进度条
            switchCallback.chooseListener.adapter.progressDialog.dismiss();
        }
    }

}
