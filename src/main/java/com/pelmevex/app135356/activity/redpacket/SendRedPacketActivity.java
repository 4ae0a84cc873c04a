/*
 * Hosts the send-red-packet flow. It reads a SendPacketEntity from the intent, titles the toolbar
 * by target type and requests the base setting before showing any form. onBaseSettingReceived then
 * loads the person fragment for chat targets and the group fragment for all others, or shows a
 * failure view whose tap repeats the request. The activity stays registered on the app bus from
 * init to onDestroy. A pay result code of 9000 posts a RedPacketSentEvent for the entity's target
 * and closes the screen.
 */
package com.pelmevex.app135356.activity.redpacket;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.chat.sendGroupRedPacketFragment;
import com.pelmevex.app135356.fragment.chat.sendPersonRedPacketFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.basesetting.observer.BaseSettingObserver_SendRedPacketActivity;

import event.RedPacketSentEvent;

public class SendRedPacketActivity extends BaseActivity implements BaseSettingObserver_SendRedPacketActivity {

    public static final String TAG = "SendRedPacketActivity";
    public SendPacketEntity packetEntity;
    public Toolbar toolbar;

    private void initView() {
        if (null != getIntent()) {
            packetEntity = (SendPacketEntity) getIntent().getSerializableExtra("red_packet_entity");
        }
        // A missing entity finishes the screen before the base-setting request is made, so
        // onBaseSettingReceived, which reads packetEntity, never runs in that case.
        if (null == packetEntity) {
            finish();
            return;
        }

        // Chat and group targets get the plain title; every other target type gets the share
        // title.
        if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT
                || packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP) {
            setBaseBackToolbar(toolbar, "发红包");
        } else {
            setBaseBackToolbar(toolbar, "发分享红包");
        }
        //获取base_setting配置
        BaseSettingUtils.getInstance().requestBaseSetting(this);

        // Tapping the fragment container anywhere hides the soft keyboard.
        findViewById(R.id.fl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
            }
        });
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.tool_bar);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_red_packet);
        setSlideBack();
        MyApplication.getBus().register(this);

        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }

        // initToolbar must run before initView, because initView passes the toolbar field to
        // setBaseBackToolbar.
        initToolbar();
        initView();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard and finishes without calling the superclass handler.
        hideSoftKeyboard();
        finish();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onBaseSettingReceived(boolean isSuccess) {
        if (isSuccess) {
            if (null != mLoadingView)
                mLoadingView.dismissLoadingView();
            Bundle bundle = new Bundle();
            bundle.putSerializable("red_packet_entity", packetEntity);
            // Only chat targets get the person fragment; group targets and every other type use
            // the group fragment. The entity reaches the fragment in a Bundle under the same key
            // the intent used.
            if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT) {
                loadRootFragment(R.id.fl_container, sendPersonRedPacketFragment.newInstance(bundle));
            } else {
                loadRootFragment(R.id.fl_container, sendGroupRedPacketFragment.newInstance(bundle));
            }
        } else {
            if (null != mLoadingView) {
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseSettingUtils.getInstance().requestBaseSetting(SendRedPacketActivity.this);
                    }
                });
            }
        }
    }

    public void onEvent(PayResultEvent payResultEvent) {
        if (null != payResultEvent) {
            // Any other result code is ignored, and the screen stays open.
            if (payResultEvent.getResultCode() == 9000) {
                //支付成功发送event事件
                if (null != packetEntity)
                    MyApplication.getBus().post(new RedPacketSentEvent(packetEntity.getTargetType(), packetEntity.getTargetId()));
                finish();
            }
        }
    }
}
