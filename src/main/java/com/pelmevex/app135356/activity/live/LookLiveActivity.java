/*
 * Reads the room and live ids from the intent, builds a plain screen holding a top bar and a
 * status line, and asks the live detail endpoint for the room. The answer either fills the bar
 * through show() or, for a room with status 2, hands on to the finish page at once. The status
 * line shows the entering text first, then the room title or the server's error text. The back key
 * and the close icon both go through leave(), which sends the leave request and finishes without
 * waiting for its answer.
 */
package com.pelmevex.app135356.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.databinding.LayoutTopLookliveBinding;
import com.pelmevex.app135356.entity.live.LiveEntity;
import com.pelmevex.app135356.wedgit.dialog.live.BottomPopularityDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import callback.ApiCallback;
import config.HostConfig;
import net.ellazo.LiveApiService;
import network.ApiClient;

/**
 * A viewer's live room (extras "roomId", "liveId", "isFromLiveList"): the anchor and viewer count in the top
 * bar. A room that has ended hands on to LiveLookFinishActivity; closing leaves the room.
 */
public class LookLiveActivity extends BaseActivity {

    /**
     * Set in init by inflating into the screen's root; show() fills its name, count, follow button
     * and leaderboard.
     */
    private LayoutTopLookliveBinding top;
    private TextView statusView;
    /**
     * Kept as a field because leave() sends the same room id again when the viewer exits.
     */
    private String roomId;

    @Override
    public void init(Bundle savedInstanceState) {
        roomId = getIntent().getStringExtra("roomId");
        LinearLayout root = SimpleScreen.show(this, "直播", SimpleScreen.NO_EXTRAS);
        root.setOnClickListener(new LookLiveClickListener());
        // Passing true attaches the bar to root during inflation, so no separate addView call is
        // needed.
        top = LayoutTopLookliveBinding.inflate(getLayoutInflater(), root, true);
        statusView = SimpleScreen.addLine(root, "正在进入直播间...");
        top.ivFinishTopStartliveProcessing.setOnClickListener(v -> leave());
        // The URL is the host plus a fixed path; the room id and the intent's "liveId" go along as
        // the other two arguments.
        ApiClient.getInstance().create(LiveApiService.class)
                .liveDetail(HostConfig.getHost() + "live/live/detail", roomId, getIntent().getStringExtra("liveId"))
                .enqueue(new ApiCallback<BaseEntity<LiveEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<LiveEntity> response) {
                        show(response.getData());
                    }

                    @Override
                    public void onOtherRet(BaseEntity<LiveEntity> response, int ret) {
                        // For any other return code, the server's text replaces the entering
                        // message, so the viewer sees why the room did not open.
                        statusView.setText(response.getText());
                    }
                });
    }

    private void show(LiveEntity live) {
        LiveEntity.User anchor = live.getUser();
        // Status 2 is the ended case. The anchor's name, avatar, follow flag and id, the view
        // count and the incoming isFromLiveList flag go to the finish page. This screen then
        // finishes so back does not return to it, and the return skips filling the bar.
        if (live.getStatus() == 2) {
            Intent intent = new Intent(this, LiveLookFinishActivity.class);
            intent.putExtra("username", anchor.getUsername());
            intent.putExtra("avatar", anchor.getAvatar());
            intent.putExtra("looknum", live.getLook_num());
            intent.putExtra("isfollow", anchor.getIs_follow());
            intent.putExtra("uid", anchor.getUser_id());
            intent.putExtra("isFromLiveList", getIntent().getBooleanExtra("isFromLiveList", false));
            startActivity(intent);
            finish();
            return;
        }
        statusView.setText(live.getTitle());
        top.tvNameTopLooklive.setText(anchor.getUsername());
        // The count is joined with a suffix, so a look_num of 12 shows as "12人".
        top.tvNumLookerTopLooklive.setText(live.getLook_num() + "人");
        // The add button shows only when is_follow is exactly 0; any other value hides it.
        top.ivAddTopLooklive.setVisibility(anchor.getIs_follow() == 0 ? View.VISIBLE : View.GONE);
        top.tvLeaderboardTopStartliveProcessing.setText("人气榜");
        // The listener captures this answer's live and anchor, so the dialog always opens with the
        // room data that filled the bar.
        top.tvLeaderboardTopStartliveProcessing.setOnClickListener(v ->
                new BottomPopularityDialog(this, 1, live.getId(), anchor.getAvatar(), anchor.getUsername()).show());
    }

    /**
     * The leave call's success handler is empty, so its answer is ignored. finish() runs right
     * after enqueue rather than in the callback.
     */
    private void leave() {
        ApiClient.getInstance().create(LiveApiService.class)
                .leaveLive(HostConfig.getHost() + "live/live/leave", roomId)
                .enqueue(new ApiCallback<BaseEntity<LiveEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<LiveEntity> response) {
                    }
                });
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called: leave() both notifies the site and closes the screen, so the
        // default back would only duplicate the finish.
        leave();
    }

    @Override
    public void setAppTheme() {
    }
}
