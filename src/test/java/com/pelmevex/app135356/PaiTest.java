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
import com.pelmevex.app135356.entity.ChoosePraiseAndReplyEntity;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class PaiTest extends AppTest {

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
}
