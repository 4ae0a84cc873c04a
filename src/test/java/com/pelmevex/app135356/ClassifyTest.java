package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.classify.activity.ClassifyChildActivity;
import com.pelmevex.app135356.classify.activity.ClassifyConsumeActivity;
import com.pelmevex.app135356.classify.activity.ClassifyHomeActivity;
import com.pelmevex.app135356.classify.activity.ClassifyNoticeActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import router.UrlRouter;
import session.UserSession;

public class ClassifyTest extends AppTest {

    @After
    public void logOut() {
        UserSession.getInstance().clearUser();
    }

    private static Activity open(String link) {
        return AppRunner.follow(UrlRouter.INSTANCE.route(RuntimeEnvironment.getApplication(), link, null));
    }

    private static JSONObject category(String id, String name, JSONObject... children) {
        JSONObject category = new JSONObject(true);
        category.put("id", id);
        category.put("name", name);
        JSONArray list = new JSONArray();
        for (JSONObject child : children) {
            list.add(child);
        }
        category.put("children", list);
        return category;
    }

    @Test
    public void homeListsCategoriesAndOpensTheChildCategories() {
        backend.<JSONObject>list("classify_categories").add(category("1", "房屋出租", category("11", "整租"), category("12", "合租")));
        Activity home = open("pelmevex://classify_home");
        assertTrue(home instanceof ClassifyHomeActivity);
        assertTrue(AppRunner.texts(home).contains("房屋出租"));

        AppRunner.click(home.getWindow().getDecorView(), "房屋出租");
        Activity child = AppRunner.settle(home);
        assertTrue(child instanceof ClassifyChildActivity);
        List<String> texts = AppRunner.texts(child);
        assertTrue(texts.contains("房屋出租") && texts.contains("整租") && texts.contains("合租"));

        AppRunner.click(child.getWindow().getDecorView(), "合租");
        AppRunner.settle(child);
        assertTrue(backend.calls.toString(), backend.calls.toString().contains("classify/category-info"));
    }

    @Test
    public void consumptionRecordsOfTheSignedInUser() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
        JSONObject record = new JSONObject(true);
        record.put("title", "置顶3天");
        record.put("money", "9.00");
        record.put("time", "2026-12-01");
        backend.<JSONObject>list("classify_consume").add(record);

        Activity screen = open("pelmevex://classify_consume");
        assertTrue(screen instanceof ClassifyConsumeActivity);
        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).toString().contains("置顶3天"));
    }

    @Test
    public void consumptionRecordsAskASignedOutUserToSignIn() {
        assertTrue(open("pelmevex://classify_consume") instanceof LoginActivity);
    }

    @Test
    public void noticesScreenOpens() {
        Activity screen = open("pelmevex://classify_notice");
        assertTrue(screen instanceof ClassifyNoticeActivity);
        assertEquals("分类通知", ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.tool_bar)).getTitle().toString());
    }
}
