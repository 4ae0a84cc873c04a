package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.Pai.ChoosePraiseAndReplySettingActivity;
import com.pelmevex.app135356.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app135356.activity.Pai.Pai_NearDynamicActivity;
import com.pelmevex.app135356.activity.Pai.RewardActivity;
import com.pelmevex.app135356.activity.Pai.VideoDetailActivity;
import com.pelmevex.app135356.entity.ChoosePraiseAndReplyEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.pelmevex.app135356.entity.reward.RewardDataEntity;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import router.UrlRouter;
import session.UserSession;

import java.util.List;

public class PaiTest extends AppTest {

    @After
    public void logOut() {
        UserSession.getInstance().clearUser();
    }

    private static JSONObject moment(int id, String content, double lat, double lon) {
        JSONObject user = new JSONObject(true);
        user.put("uid", id * 10);
        user.put("username", "用户" + id);
        JSONObject moment = new JSONObject(true);
        moment.put("id", id);
        moment.put("content", content);
        moment.put("user", user);
        moment.put("latitude", lat);
        moment.put("longitude", lon);
        moment.put("liked_users", new JSONArray());
        backend.<JSONObject>list("pai_moments").add(moment);
        return moment;
    }

    private static boolean shows(Activity screen, String text) {
        for (String shown : AppRunner.texts(screen)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theNearbyFeedLocatesTheDeviceAndShowsTheMomentsNearIt() {
        moment(1, "西湖边的晚霞", 30.26, 120.17);
        moment(2, "长城上看日出", 40.43, 116.57);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        Intent intent = new Intent(app, Pai_NearDynamicActivity.class);
        intent.putExtra("address", "附近动态");
        Activity screen = AppRunner.settle(AppRunner.start(intent));

        assertTrue(backend.calls.contains("side/near-dynamic-list"));
        assertTrue(AppRunner.texts(screen).contains("附近动态"));
        assertTrue(shows(screen, "西湖边的晚霞"));
        assertFalse(shows(screen, "长城上看日出"));
    }

    @Test
    public void aNearbyLinkWithItsOwnPlaceSkipsLocating() {
        moment(3, "鼓楼的早点", 39.94, 116.39);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "pelmevex://near?is_need_locate=false&latitude=39.94&longitude=116.40&side_id=0&address=鼓楼"));
        link.setClass(RuntimeEnvironment.getApplication(), Pai_NearDynamicActivity.class);
        Activity screen = AppRunner.settle(AppRunner.start(link));

        assertTrue(AppRunner.texts(screen).contains("鼓楼"));
        assertTrue(shows(screen, "鼓楼的早点"));
    }

    @Test
    public void theLikeListOfAMomentLoadsItsLikersAndPagesOn() {
        JSONObject pai = moment(4, "今天的猫", 0, 0);
        JSONObject liker = new JSONObject(true);
        liker.put("uid", 7);
        liker.put("username", "小林");
        pai.getJSONArray("liked_users").add(liker);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiLikeListActivity.class);
        intent.putExtra(PaiLikeListActivity.LIST_TYPE, PaiLikeListActivity.TYPE_PAI);
        intent.putExtra("side_id", "4");
        PaiLikeListActivity screen = (PaiLikeListActivity) AppRunner.settle(AppRunner.start(intent));

        assertTrue(backend.calls.contains("side/like-participate-list"));
        assertFalse(screen.firstLoad);
        assertEquals(2, ((QfPullRefreshRecycleView) screen.findViewById(R.id.recyclerView_participate_list)).getmPage());
    }

    @Test
    public void theLikeListOfAMissingMomentStaysOnItsFirstPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiLikeListActivity.class);
        intent.putExtra("side_id", "99");
        PaiLikeListActivity screen = (PaiLikeListActivity) AppRunner.settle(AppRunner.start(intent));

        assertTrue(screen.firstLoad);
        assertEquals(1, ((QfPullRefreshRecycleView) screen.findViewById(R.id.recyclerView_participate_list)).getmPage());
    }

    @Test
    public void thePraiseAndReplySettingHandsBackWhoMayLike() {
        ChoosePraiseAndReplyEntity entity = new ChoosePraiseAndReplyEntity();
        entity.allow_reply = 1;
        entity.allow_like = 1;
        ChoosePraiseAndReplyEntity[] chosen = new ChoosePraiseAndReplyEntity[1];
        Activity home = AppRunner.follow(AppRunner.launcherIntent());
        ChoosePraiseAndReplySettingActivity.naveToActivity(home, entity, data -> chosen[0] = data);
        Activity screen = AppRunner.settle(home);
        List<String> texts = AppRunner.texts(screen);
        assertEquals(2, texts.stream().filter("所有人"::equals).count());

        screen.findViewById(R.id.e).performClick();
        AppRunner.idle();
        ListView options = ((android.app.AlertDialog) AppRunner.showingDialog()).getListView();
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        AppRunner.idle();
        assertTrue(AppRunner.texts(screen).contains("禁止任何人"));

        assertTrue(AppRunner.click(screen.getWindow().getDecorView(), "确定"));
        assertEquals(1, chosen[0].allow_reply);
        assertEquals(0, chosen[0].allow_like);
    }

    private static JSONObject video(int id, String content) {
        JSONObject pai = moment(id, content, 0, 0);
        JSONObject attach = new JSONObject(true);
        attach.put("type", 2);
        attach.put("url", "https://example.com/v" + id + ".mp4");
        JSONArray attaches = new JSONArray();
        attaches.add(attach);
        pai.put("attaches", attaches);
        return pai;
    }

    @Test
    public void aSmallVideosLinkOpensTheVideoFeedAtItsVideo() {
        video(11, "海边冲浪");
        video(12, "山顶云海");
        moment(13, "只有文字的动态", 0, 0);
        Activity main = AppRunner.follow(AppRunner.launcherIntent());
        UrlRouter.INSTANCE.route(main, RuntimeEnvironment.getApplication().getString(R.string.app_name_pinyin)
                + "://smallvideos?target_id=11&target_type=1", null);
        Activity screen = AppRunner.settle(main);

        assertTrue(screen instanceof VideoDetailActivity);
        assertTrue(backend.calls.contains("side/video-detail-list"));
        List<String> texts = AppRunner.texts(screen);
        assertEquals("海边冲浪", texts.get(texts.indexOf("@用户11") + 1));
        assertFalse(shows(screen, "只有文字的动态"));
    }

    @Test
    public void aSmallVideosLinkToAMomentWithoutVideoShowsTheServersRefusal() {
        moment(14, "没有视频", 0, 0);
        Activity main = AppRunner.follow(AppRunner.launcherIntent());
        UrlRouter.INSTANCE.route(main, RuntimeEnvironment.getApplication().getString(R.string.app_name_pinyin)
                + "://smallvideos?target_id=14", null);
        Activity screen = AppRunner.settle(main);

        assertTrue(screen instanceof VideoDetailActivity);
        assertTrue(shows(screen, "该视频不存在或已被删除"));
    }

    private static Activity rewardScreen(float... goldSteps) {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        JSONObject user = new JSONObject(true);
        user.put("user_id", 1);
        user.put("token", "t1");
        backend.<JSONObject>list("users").add(user);
        RewardDataEntity data = new RewardDataEntity();
        data.setToUid(20);
        data.setUserName("用户2");
        data.setTargetTid(2);
        data.setTargetType(1);
        data.setTargetLink("");
        data.setOpenGold(true);
        data.setGoldStep(goldSteps);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class);
        intent.putExtra("data", data);
        return AppRunner.settle(AppRunner.start(intent));
    }

    @Test
    public void aRewardPaysTheChosenStepWithItsMessage() {
        Activity screen = rewardScreen(2, 5, 10);
        assertTrue(AppRunner.texts(screen).contains("用户2"));
        assertTrue(AppRunner.texts(screen).contains("5"));
        screen.findViewById(R.id.ll_gold_num_1).performClick();
        ((android.widget.EditText) screen.findViewById(R.id.et_reward_des)).setText("拍得真好");
        screen.findViewById(R.id.btn_reward).performClick();
        AppRunner.settle(screen);

        JSONObject reward = backend.<JSONObject>list("rewards").get(0);
        assertEquals(5, reward.getDoubleValue("gold"), 0);
        assertEquals(20, reward.getIntValue("touid"));
        assertEquals("拍得真好", reward.getString("desc"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRewardWithoutAnAmountIsNotSent() {
        Activity screen = rewardScreen();
        screen.findViewById(R.id.btn_reward).performClick();
        AppRunner.settle(screen);

        assertFalse(backend.calls.contains("reward/reward"));
        assertFalse(screen.isFinishing());
    }
}
