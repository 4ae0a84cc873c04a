/*
 * Lists every board group as a label with its sub-boards as buttons, all from one getAllForums
 * call, and routes the chosen board by how the screen was opened. A caller that passed "fid" gets
 * the choice back over the app bus; otherwise the site's publish type picks ForumPublishActivity
 * for type 0 or NewForumPublish2Activity for any other. Each choice ends by closing this screen.
 */
package com.pelmevex.app135356.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.newforum.activity.NewForumPublish2Activity;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity.DataEntity.ForumsEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import java.util.List;

import callback.ApiCallback;
import event.ForumSelectEvent;
import events.JsonUtils;
import network.ApiClient;

/**
 * Picks the board to publish in, from all boards by group. Opened by an editor (with the editor's "fid"), the
 * choice goes back to it as a {@link JsonUtils} event; otherwise the board's editor opens.
 */
public class ForumPublishSelectActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "选择版块", SimpleScreen.NO_EXTRAS);
        ApiClient.getInstance().create(ForumService.class).getAllForums()
                .enqueue(new ApiCallback<BaseEntity<List<ForumsEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<ForumsEntity>> response) {
                        // Without data the screen keeps only its title.
                        if (response.getData() == null) {
                            return;
                        }
                        for (ForumsEntity group : response.getData()) {
                            SimpleScreen.addLine(root, group.getName());
                            // A group with no sub-boards still shows its name, just with no
                            // buttons under it.
                            if (group.getSubforum() == null) {
                                continue;
                            }
                            for (ForumsEntity.SubforumEntity forum : group.getSubforum()) {
                                SimpleScreen.addButton(root, forum.getName(), v -> choose(forum));
                            }
                        }
                    }
                });
    }

    private void choose(ForumsEntity.SubforumEntity forum) {
        // Only the presence of fid matters, not its value; two events carry the same board, one
        // with the id as a String and one parsed to int.
        if (getIntent().hasExtra("fid")) {
            MyApplication.getBus().post(new JsonUtils(forum.getFid(), forum.getName(), null));
            MyApplication.getBus().post(new ForumSelectEvent(Integer.parseInt(forum.getFid()), forum.getName(), null));
        } else if (BaseSettingUtils.getInstance().getForumPublishType() == 0) {
            Intent intent = new Intent(this, ForumPublishActivity.class);
            // fid goes as a String, which ForumPublishActivity parses from its string form.
            intent.putExtra("fid", forum.getFid());
            intent.putExtra("fname", forum.getName());
            startActivity(intent);
        } else {
            // The caller's sid, defaulting to 0, is passed on to the new editor along with an
            // empty string.
            NewForumPublish2Activity.navToActivityWithFid(this, Integer.parseInt(forum.getFid()), "", getIntent().getIntExtra("sid", 0));
        }
        // Closing after every branch means back from the editor skips this list.
        finish();
    }

    @Override
    public void setAppTheme() {
    }
}
