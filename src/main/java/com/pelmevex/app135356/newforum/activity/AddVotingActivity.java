/*
 * Starts the vote editor with two flags and an item as extras, and parks the caller's listener in
 * the static Companion because a listener can't travel in an Intent. The editor reads the item
 * back in init and, on confirm, hands that same item to the stored listener.
 */
package com.pelmevex.app135356.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

/**
 * Vote editor of the publish screen. Confirm hands the vote item back through the listener given to
 * navToActivity.
 */
public class AddVotingActivity extends BaseActivity {

    /**
     * One shared Companion: each navToActivity overwrites callBack, so only the most recent caller
     * gets the result.
     */
    public static final Companion Instance = new Companion();

    public static final class Companion {
        private GetDataListener<ForumItemEntity> callBack;

        public void navToActivity(Context context, boolean isEdit, boolean canDelete, ForumItemEntity data, GetDataListener<ForumItemEntity> listener) {
            Intent intent = new Intent(context, AddVotingActivity.class);
            intent.putExtra("is_edit", isEdit);
            intent.putExtra("can_delete", canDelete);
            intent.putExtra("data", data);
            // Stored before startActivity so the listener is in place by the time init runs.
            callBack = listener;
            context.startActivity(intent);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        final ForumItemEntity data = (ForumItemEntity) getIntent().getSerializableExtra("data");
        LinearLayout root = SimpleScreen.show(this, "投票", "is_edit", "can_delete");
        SimpleScreen.addButton(root, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules the close, so the listener still runs within this click.
                finish();
                if (Instance.callBack != null) {
                    Instance.callBack.getData(data);
                }
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}
