/*
 * Receives the result of UserSessionHelper.switchAccount for one tapped row, and reaches the
 * adapter and that row through the AccountChooseListener it holds.
 */
package com.pelmevex.app135356.activity.Setting.adapter;

import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.StringUtils;

/**
 * 切换账号回调
 */
public class SwitchCallback implements UserSessionHelper.SwitchListener {

    public final AccountChooseListener chooseListener;

    public SwitchCallback(AccountChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    @Override
    public void onDismiss() {
        chooseListener.adapter.progressDialog.dismiss();
    }

    @Override
    public void onFailure(final String message) {
        // Failure closes the dialog. A toast follows only for a non-empty message, posted through
        // the row's view.
        chooseListener.adapter.progressDialog.dismiss();
        if (!StringUtils.isEmpty(message)) {
            chooseListener.holder.getConvertView().post(new ToastRunnable(this, message));
        }
    }

    @Override
    public void onSuccess() {
        // Cached base settings and the cookie are cleared before new settings are requested. The
        // dialog stays up until SettingReceivedObserver handles the reply.
        BaseSettingUtils.getInstance().clear();
        SystemCookieUtil.removeCookie();
        BaseSettingUtils.getInstance().requestSettings(new SettingReceivedObserver(this));
    }

}
