/*
 * Builds a plain scrolling screen, asks PackageService for the packet's details, and appends one
 * text line per fact when the answer comes. A missing "pid" sends 0. A success writes the sender,
 * the message, a count line, then one line per share taken; any other return code shows the
 * answer's text instead.
 */
package com.pelmevex.app135356.activity.redpacket;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.apiservice.PackageService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.packet.RedPacketDetailEntity;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import callback.ApiCallback;
import network.ApiClient;

/** 红包详情 of the packet "pid": its sender, wishes and amount, and who took which share. */
public class RedPacketDetailsActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("红包详情");
        ScrollView content = SimpleScreen.content(this, "红包详情", null);
        setContentView(content);
        // The cast expects SimpleScreen.content to put a LinearLayout as the scroll view's only
        // child; lines are appended to it.
        LinearLayout root = (LinearLayout) content.getChildAt(0);
        ApiClient.getInstance().getService(PackageService.class).getRedPacketDetail(getIntent().getIntExtra("pid", 0))
                .enqueue(new ApiCallback<BaseEntity<RedPacketDetailEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<RedPacketDetailEntity> response) {
                        RedPacketDetailEntity packet = response.getData();
                        SimpleScreen.addLine(root, packet.getUsername() + "的红包");
                        SimpleScreen.addLine(root, packet.getMsg());
                        // The count is the list size against num: 3 shares taken out of 10 gives
                        // 已领取3/10个.
                        SimpleScreen.addLine(root, "已领取" + packet.getList().size() + "/" + packet.getNum() + "个，共" + packet.getAmount() + "元");
                        for (RedPacketShareEntity.ListBean share : packet.getList()) {
                            SimpleScreen.addLine(root, share.getUsername() + "  " + share.getAmount() + "元  " + share.getCreated_at());
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<RedPacketDetailEntity> response, int ret) {
                        SimpleScreen.addLine(root, response.getText());
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }
}
