/*
 * Loads the user's whole group list and looks for the entry whose gid equals the "groupId" extra;
 * no single-group request is made. A match adds the group's name and description lines plus a QR
 * button. No match, a server error text or a failed request each add one message line instead. The
 * GroupApi behind the request is built lazily on first use.
 */
package com.pelmevex.app135356.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.entity.chat.MyGroupEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import callback.ApiCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import network.ApiClient;
import net.ellazo.GroupApi;

/**
 * A group of the user's (extra "groupId"): its name and intro, and its QR code card.
 */
public class GroupDetailActivity extends BaseActivity {

    /**
     * Kotlin Lazy: the invoker runs once, on the first getValue call in init, and the result is
     * reused after that.
     */
    @SuppressWarnings("unchecked")
    private final Lazy<GroupApi> groupApi = LazyKt.lazy(new GroupDetailInvoker());
    private String groupId;
    private LinearLayout content;

    /**
     * Builds a GroupApi from the shared ApiClient instance.
     */
    public static GroupApi createValue() {
        return ApiClient.getInstance().create(GroupApi.class);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        content = SimpleScreen.show(this, "群详情", SimpleScreen.NO_EXTRAS);
        groupApi.getValue().getMyGroupList().enqueue(new ApiCallback<BaseEntity<MyGroupEntity.MyGroupList>>() {
            @Override
            public void onSuc(BaseEntity<MyGroupEntity.MyGroupList> data) {
                // A null list falls through to the not-joined message; gid is compared with
                // equals, so a missing extra never matches.
                if (data.getData().getList() != null) {
                    for (MyGroupEntity.MyGroupList.MyGroupData group : data.getData().getList()) {
                        if (group.getGid().equals(groupId)) {
                            showGroup(group);
                            return;
                        }
                    }
                }
                SimpleScreen.addLine(content, "您尚未加入该群");
            }

            @Override
            public void onOtherRet(BaseEntity<MyGroupEntity.MyGroupList> data, int ret) {
                // Shows the server's own text for a non-success return code.
                SimpleScreen.addLine(content, data.getText());
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<MyGroupEntity.MyGroupList>> call, Throwable t, int httpCode) {
                SimpleScreen.addLine(content, "加载失败");
            }
        });
    }

    private void showGroup(MyGroupEntity.MyGroupList.MyGroupData group) {
        SimpleScreen.addLine(content, group.getName());
        SimpleScreen.addLine(content, group.getDesc());
        // Passes cover, name and description on to GroupQrCodeActivity; group is the matched entry
        // captured by the listener.
        SimpleScreen.addButton(content, "群二维码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GroupDetailActivity.this, GroupQrCodeActivity.class)
                        .putExtra("group_avatar", group.getCover())
                        .putExtra("group_name", group.getName())
                        .putExtra("group_desc", group.getDesc()));
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}
