/*
 * Requests the group list once and turns each group into a tappable line. Only onSuc is overridden
 * here.
 */
package com.pelmevex.app135356.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.entity.chat.MyGroupEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import net.ellazo.GroupApi;

import callback.ApiCallback;
import network.ApiClient;

/**
 * The user's groups, by name, from the group list the share picker shows (which it keeps for the picker); a tap on
 * one opens its detail.
 */
public class MyGroupActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "我的群组", SimpleScreen.NO_EXTRAS);
        ApiClient.getInstance().create(GroupApi.class).getMyGroupList().enqueue(new ApiCallback<BaseEntity<MyGroupEntity.MyGroupList>>() {
            @Override
            public void onSuc(BaseEntity<MyGroupEntity.MyGroupList> data) {
                // A null body, a null list or an empty list each show one notice line and skip the
                // cache, which leaves any list cached earlier in place.
                if (data.getData() == null || data.getData().getList() == null || data.getData().getList().isEmpty()) {
                    SimpleScreen.addLine(root, "您尚未加入任何群");
                    return;
                }
                // Stored before the lines are built; only a non-empty list gets this far.
                MyApplication.setGroupEntityList(data.getData().getList());
                for (MyGroupEntity.MyGroupList.MyGroupData group : data.getData().getList()) {
                    // Each line captures its own group, so a tap passes that group's gid;
                    // GroupDetailActivity then looks it up again in a fresh list.
                    SimpleScreen.addLine(root, group.getName()).setOnClickListener(v -> startActivity(
                            new Intent(MyGroupActivity.this, GroupDetailActivity.class).putExtra("groupId", group.getGid())));
                }
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}
