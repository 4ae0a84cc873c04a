/*
 * Drives the classified-information screens end to end. Each test seeds the backend's named lists,
 * opens a screen through the app's URL router, clicks visible texts, and then checks both the
 * rendered texts and the backend lists the screens changed. A user is signed in through
 * UserSession only where a test needs one, and the after-hook signs out so each test starts signed
 * out. The helpers build the JSON the backend serves: categories with nested children, items with
 * an id and title, and categories that carry a publish form. Publishing tests follow the home's
 * publish entry to the form, fill it in, and then run UpLoadService themselves from the intent the
 * form started.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.classify.activity.ClassifyChildActivity;
import com.pelmevex.app135356.classify.activity.ClassifyCollectionActivity;
import com.pelmevex.app135356.classify.activity.ClassifyHistoryActivity;
import com.pelmevex.app135356.classify.activity.ClassifyConsumeActivity;
import com.pelmevex.app135356.classify.activity.ClassifyDetailActivity;
import com.pelmevex.app135356.classify.activity.ClassifyHomeActivity;
import com.pelmevex.app135356.classify.activity.ClassifyListActivity;
import com.pelmevex.app135356.classify.activity.ClassifyNoticeActivity;
import com.pelmevex.app135356.classify.activity.MyClassifyActivity;
import com.pelmevex.app135356.classify.activity.ClassifyPublishActivity;
import com.pelmevex.app135356.classify.activity.ClassifyPublishNoticeActivity;
import com.pelmevex.app135356.classify.activity.SelectClassifyActivity;
import com.pelmevex.app135356.classify.activity.SelectUserStatusAtivity;
import com.pelmevex.app135356.classify.activity.ClassifySearchActivity;
import com.pelmevex.app135356.activity.My.wallet.PayActivity;
import com.pelmevex.app135356.classify.activity.SearchClassifyActivity;
import com.pelmevex.app135356.classify.activity.SearchResultListActivity;
import com.pelmevex.app135356.service.UpLoadService;
import com.pelmevex.app135356.util.AppUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import router.UrlRouter;
import session.UserSession;

/**
 * The backend object with its lists, state map, call log and upload store comes from AppTest. The
 * tests rely on a list fetched here by name being the one the screens read and change, so a check
 * after a click sees the screen's effect.
 */
public class ClassifyTest extends AppTest {

    @After
    public void logOut() {
        UserSession.getInstance().clearUser();
        AppUtils.resetFastClick();
    }

    private static Activity open(String link) {
        return AppRunner.follow(UrlRouter.INSTANCE.route(RuntimeEnvironment.getApplication(), link, null));
    }

    /**
     * Builds an ordered fastjson object with string id and name and a children array, which is
     * empty when no children are passed. Children nest: category("1", "房屋出租", category("13",
     * "合租")) gives a parent whose array holds that one child.
     */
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

    /**
     * Stores user 1 with token t1 in the session; tests call it before open, because the history
     * and consume links route to LoginActivity without a user.
     */
    private static void signIn() {
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setUsername("小满");
        me.setToken("t1");
        UserSession.getInstance().updateUser(me);
    }

    /**
     * Minimal item: an integer id and a title, in insertion order, which the list screens show by
     * title.
     */
    private static JSONObject item(int id, String title) {
        JSONObject item = new JSONObject(true);
        item.put("id", id);
        item.put("title", title);
        return item;
    }

    @Test
    public void collectionListsTheItemsAndDeletesOne() {
        signIn();
        List<JSONObject> collection = backend.list("classify_collection");
        collection.add(item(7, "二手自行车出售"));
        collection.add(item(8, "单间出租"));

        Activity screen = open("pelmevex://classify_collection");
        assertTrue(screen instanceof ClassifyCollectionActivity);
        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).contains("单间出租"));

        AppRunner.click(screen.getWindow().getDecorView(), "删除");
        AppRunner.settle(screen);
        assertEquals(1, collection.size());
        assertEquals("单间出租", collection.get(0).getString("title"));
        assertFalse(AppRunner.texts(screen).contains("二手自行车出售"));
    }

    /**
     * Each row is {id, category_id, title}, cast in that order. For example, {1, "12", "山地自行车"}
     * becomes an info with id 1, title 山地自行车 and category_id "12".
     */
    private static void addInfos(Object[][] rows) {
        List<JSONObject> infos = backend.list("classify_info");
        for (Object[] row : rows) {
            JSONObject info = item((Integer) row[0], (String) row[2]);
            info.put("category_id", row[1]);
            infos.add(info);
        }
    }

    @Test
    public void aCategoryOrAChildListedUnderItsParentOnTheHomeOpensTheListOfItsItems() {
        backend.<JSONObject>list("classify_categories").add(category("12", "二手闲置"));
        backend.<JSONObject>list("classify_categories").add(category("1", "房屋出租", category("13", "合租")));
        addInfos(new Object[][]{{1, "12", "山地自行车"}, {2, "13", "两室合租"}});

        Activity home = open("pelmevex://classify_home");
        assertTrue(home instanceof ClassifyHomeActivity);
        for (String[] tap : new String[][]{{"二手闲置", "山地自行车", "两室合租"}, {"合租", "两室合租", "山地自行车"}}) {
            AppRunner.click(home.getWindow().getDecorView(), tap[0]);
            Activity list = AppRunner.settle(home);
            assertTrue(list instanceof ClassifyListActivity);
            // The list is settled again on its own, so its content is loaded before its texts are
            // read.
            AppRunner.settle(list);
            List<String> texts = AppRunner.texts(list);
            assertTrue(texts.toString(), texts.contains(tap[1]) && !texts.contains(tap[2]));
        }
    }

    @Test
    public void searchListsOnlyTheItemsWithTheKeyword() {
        // Both items sit in category 12, so only the kw parameter can keep 电动车 out of the result.
        addInfos(new Object[][]{{1, "12", "山地自行车"}, {2, "12", "电动车"}});

        Activity list = open("pelmevex://classify_list?category_id=12&kw=自行车");
        AppRunner.settle(list);
        List<String> texts = AppRunner.texts(list);
        assertTrue(texts.toString(), texts.contains("山地自行车") && !texts.contains("电动车"));
    }

    @Test
    public void anItemViewedIsInTheHistoryAndCanBeCollected() {
        signIn();
        JSONObject info = item(5, "九成新冰箱");
        info.put("content", "搬家转让，自提");
        backend.<JSONObject>list("classify_info").add(info);

        Activity detail = open("pelmevex://classify_detail?id=5");
        assertTrue(detail instanceof ClassifyDetailActivity);
        AppRunner.settle(detail);
        assertTrue(AppRunner.texts(detail).contains("搬家转让，自提"));
        assertEquals("九成新冰箱", backend.<JSONObject>list("classify_history").get(0).getString("title"));

        detail.findViewById(R.id.rl_collect).performClick();
        AppRunner.settle(detail);
        assertEquals(5, backend.<JSONObject>list("classify_collection").get(0).getIntValue("id"));
        assertTrue(detail.findViewById(R.id.imv_collect).isSelected());
    }

    @Test
    public void historyIsClearedAfterConfirming() {
        signIn();
        List<JSONObject> history = backend.list("classify_history");
        history.add(item(3, "招聘厨师"));

        Activity screen = open("pelmevex://classify_history");
        assertTrue(screen instanceof ClassifyHistoryActivity);
        assertTrue(AppRunner.texts(screen).contains("招聘厨师"));

        // The delete icon only opens a confirmation dialog; the history list empties only after 确定
        // is clicked in that dialog.
        screen.findViewById(R.id.iv_delete).performClick();
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "确定");
        AppRunner.settle(screen);
        assertTrue(history.isEmpty());
        assertFalse(AppRunner.texts(screen).contains("招聘厨师"));
    }

    @Test
    public void myClassifyShowsTheShowingItemsAndTheCountOfEachStatus() {
        signIn();
        List<JSONObject> mine = backend.list("classify_mine");
        JSONObject showing = item(1, "门面转让");
        showing.put("status", 2);
        JSONObject pending = item(2, "求购二手电脑");
        pending.put("status", 1);
        mine.add(showing);
        mine.add(pending);

        Activity screen = open("pelmevex://my_classify");
        assertTrue(screen instanceof MyClassifyActivity);
        AppRunner.settle(screen);
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.toString(), texts.contains("门面转让") && texts.contains("显示中(1)") && texts.contains("审核中(1)"));
    }

    @Test
    public void historyAsksASignedOutUserToSignIn() {
        // No signIn here, and the after-hook has cleared any earlier user, so the link must end on
        // the login screen.
        assertTrue(open("pelmevex://classify_history") instanceof LoginActivity);
    }

    @Test
    public void consumptionRecordsOfTheSignedInUser() {
        signIn();
        JSONObject record = new JSONObject(true);
        record.put("title", "置顶3天");
        record.put("money", "9.00");
        record.put("time", "2026-12-01");
        backend.<JSONObject>list("classify_consume").add(record);

        Activity screen = open("pelmevex://classify_consume");
        assertTrue(screen instanceof ClassifyConsumeActivity);
        // The check runs on the joined string of all texts, so 置顶3天 is found even when a view
        // shows it together with other text.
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
        // Only the toolbar title is checked, read through the androidx Toolbar with id tool_bar.
        assertEquals("分类通知", ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.tool_bar)).getTitle().toString());
    }

    /** A publishable category (allow_link 2) whose form asks for a required title and a contact mobile. */
    private static JSONObject publishable(String id, String name) {
        // The form's params set publish_payment 1 and build the item title from field 1 with an
        // empty separator. Field 1 is the required input the tests fill through the first EditText
        // found, so leaving it empty makes publishing ask for 标题.
        JSONObject category = category(id, name);
        category.put("allow_link", 2);
        category.put("form", JSON.parseObject("{params:{mobile:'13800000000',publish_payment:1,"
                + "title:{sep:'',field_ids:['1']}},fields_info:[{field_id:'1',type:'input',name:'标题',require:'1'},"
                + "{field_id:'2',type:'mobile',name:'联系电话',require:'1'}]}"));
        return category;
    }

    /** Home's publish entry, then the category: its form, as the app opens it. */
    private static Activity publishForm(String name) {
        // Starting from the home follows the app's own path. 发布信息 opens SelectClassifyActivity,
        // and clicking the category name opens what that category leads to: the form, a child
        // picker or an identity picker. The click's boolean result is asserted, with the
        // selector's texts as the failure message.
        Activity home = open("pelmevex://classify_home");
        AppRunner.click(home.getWindow().getDecorView(), "发布信息");
        Activity select = AppRunner.settle(home);
        assertTrue(String.valueOf(select), select instanceof SelectClassifyActivity);
        assertTrue(AppRunner.texts(select).toString(), AppRunner.click(select.getWindow().getDecorView(), name));
        return AppRunner.settle(select);
    }

    @Test
    public void aPublishCategoryWithChildrenOffersThemToPublishIn() {
        signIn();
        JSONObject rent = category("1", "房屋出租", category("11", "整租"), category("12", "合租"));
        rent.put("allow_link", 2);
        backend.<JSONObject>list("classify_categories").add(rent);
        Activity child = publishForm("房屋出租");
        assertTrue(child instanceof ClassifyChildActivity);
        AppRunner.click(child.getWindow().getDecorView(), "合租");
        AppRunner.settle(child);
        assertTrue(backend.calls.toString(), backend.calls.toString().contains("classify/category-info"));
    }

    @Test
    public void anItemPublishedFromTheHomeIsInMyPosts() {
        signIn();
        backend.<JSONObject>list("classify_categories").add(publishable("12", "二手闲置"));
        Activity form = publishForm("二手闲置");
        assertTrue(form + " " + backend.calls, form instanceof ClassifyPublishActivity);
        AppRunner.find(form.getWindow().getDecorView(), EditText.class).setText("九成新山地车");
        AppRunner.click(form.getWindow().getDecorView(), "发布");
        AppRunner.settle(form);

        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(UpLoadService.class, upload).handleIntent();
        Activity mine = AppRunner.settle(form);
        assertTrue(mine instanceof MyClassifyActivity);
        JSONObject item = backend.<JSONObject>list("classify_mine").get(0);
        assertEquals("九成新山地车", item.getString("title"));
        assertEquals(2, item.getIntValue("status"));
        AppRunner.settle(mine);
        assertTrue(AppRunner.texts(mine).toString(), AppRunner.texts(mine).contains("九成新山地车"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aPickedPhotoIsUploadedAndTheItemCarriesTheUploadedAddress() throws Exception {
        signIn();
        JSONObject category = publishable("12", "二手闲置");
        category.getJSONObject("form").getJSONArray("fields_info")
                .add(JSON.parseObject("{field_id:'3',type:'image',name:'图片',require:'1',max_num:'9'}"));
        backend.<JSONObject>list("classify_categories").add(category);
        Activity form = publishForm("二手闲置");
        AppRunner.find(form.getWindow().getDecorView(), EditText.class).setText("九成新山地车");
        // 添加图片 starts a picker activity, which is never run. Instead the test puts a three-byte
        // temp file into MyApplication's selected-image list and delivers an OK result to the form
        // for the activity it started.
        AppRunner.click(form.getWindow().getDecorView(), "添加图片");
        java.io.File photo = java.io.File.createTempFile("bike", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        MyApplication.getmSeletedImg().add(photo.getPath());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        AppRunner.click(form.getWindow().getDecorView(), "发布");
        AppRunner.settle(form);

        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(UpLoadService.class, upload).handleIntent();
        AppRunner.settle(form);
        // The stored address must lie under the backend's uploads/ path. The name after its last
        // slash keys the stored bytes, whose length of 3 matches the file written above.
        String url = backend.<JSONObject>list("classify_mine").get(0).getJSONArray("images").getString(0);
        assertTrue(url, url.startsWith(backend.baseUrl() + "uploads/"));
        assertEquals(3, ((byte[]) backend.object("uploaded_files").get(url.substring(url.lastIndexOf('/') + 1))).length);
    }

    @Test
    public void theFormsNoticeOpensThePublishNotice() {
        signIn();
        JSONObject category = publishable("12", "二手闲置");
        // Adding publish_notice to the form shows the notice text on it. Tapping that text opens
        // ClassifyPublishNoticeActivity, which shows the heading 发布须知 and the notice.
        category.getJSONObject("form").put("publish_notice", JSON.parseObject("{notice:'请勿发布违禁物品'}"));
        backend.<JSONObject>list("classify_categories").add(category);
        Activity form = publishForm("二手闲置");
        AppRunner.click(form.getWindow().getDecorView(), "请勿发布违禁物品");
        Activity notice = AppRunner.settle(form);
        assertTrue(notice instanceof ClassifyPublishNoticeActivity);
        assertTrue(AppRunner.texts(notice).containsAll(List.of("发布须知", "请勿发布违禁物品")));
    }

    @Test
    public void aMissingRequiredFieldIsRefusedBeforeAnyRequest() {
        signIn();
        backend.<JSONObject>list("classify_categories").add(publishable("12", "二手闲置"));
        Activity form = publishForm("二手闲置");
        // The call log is cleared after the form has loaded, so only requests caused by the
        // publish tap would count. With the title left empty, the toast 请填写标题 appears and the log
        // stays empty.
        backend.calls.clear();
        AppRunner.click(form.getWindow().getDecorView(), "发布");
        AppRunner.settle(form);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls.toString(), backend.calls.isEmpty());
    }

    @Test
    public void aCategoryWithTwoIdentitiesAsksWhichOneToPublishAs() {
        signIn();
        JSONObject category = publishable("12", "房屋出租");
        // With two groups, the category opens SelectUserStatusAtivity before the form. The
        // fl_medium view stands for 中介, group 2, which the form receives as the GROUP_ID extra; 0
        // would mean the extra was missing.
        category.put("groups", JSON.parseArray("[{group_id:1,group_name:'个人'},{group_id:2,group_name:'中介'}]"));
        backend.<JSONObject>list("classify_categories").add(category);
        Activity identities = publishForm("房屋出租");
        assertTrue(identities instanceof SelectUserStatusAtivity);
        AppRunner.settle(identities);
        assertTrue(AppRunner.texts(identities).contains("中介"));

        identities.findViewById(R.id.fl_medium).performClick();
        Activity form = AppRunner.settle(identities);
        assertTrue(form instanceof ClassifyPublishActivity);
        assertEquals(2, form.getIntent().getIntExtra("GROUP_ID", 0));
    }

    @Test
    public void overTheLimitShowsTheLimitInsteadOfPublishing() {
        signIn();
        // A limit of 1 with one item already in classify_mine means publishing must show
        // 每人最多发布1条信息 on the form. No upload service may start, so getNextStartedService returns
        // null.
        backend.state.put("classify_publish_limit", 1);
        backend.<JSONObject>list("classify_mine").add(item(1, "旧信息"));
        backend.<JSONObject>list("classify_categories").add(publishable("12", "二手闲置"));
        Activity form = publishForm("二手闲置");
        AppRunner.find(form.getWindow().getDecorView(), EditText.class).setText("电动车");
        AppRunner.click(form.getWindow().getDecorView(), "发布");
        AppRunner.settle(form);
        assertTrue(AppRunner.texts(form).contains("每人最多发布1条信息"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void searchFromTheHomeFindsTheCategoriesThenTheItems() {
        // Typing 自行车 makes the search screen show matching items before the search button is
        // pressed. The button then lists only the categories with hits, using full-width brackets:
        // 二手闲置（1）, because 电动车 lacks the keyword, and no 房屋出租. Picking it lists 山地自行车 alone.
        backend.<JSONObject>list("classify_categories").add(category("12", "二手闲置"));
        backend.<JSONObject>list("classify_categories").add(category("11", "房屋出租"));
        addInfos(new Object[][]{{1, "12", "山地自行车"}, {2, "12", "电动车"}, {3, "11", "单间出租"}});
        Activity home = open("pelmevex://classify_home");
        AppRunner.click(home.getWindow().getDecorView(), "搜索");
        Activity search = AppRunner.settle(home);
        assertTrue(search instanceof ClassifySearchActivity);
        AppRunner.find(search.getWindow().getDecorView(), EditText.class).setText("自行车");
        AppRunner.settle(search);
        assertTrue(AppRunner.texts(search).contains("山地自行车"));

        AppRunner.click(search.getWindow().getDecorView(), "搜索");
        Activity categories = AppRunner.settle(search);
        assertTrue(categories instanceof SearchClassifyActivity);
        List<String> texts = AppRunner.texts(categories);
        assertTrue(texts.toString(), texts.contains("二手闲置（1）") && !texts.toString().contains("房屋出租"));

        AppRunner.click(categories.getWindow().getDecorView(), "二手闲置（1）");
        Activity results = AppRunner.settle(categories);
        assertTrue(results instanceof SearchResultListActivity);
        AppRunner.settle(results);
        texts = AppRunner.texts(results);
        assertTrue(texts.toString(), texts.contains("山地自行车") && !texts.contains("电动车"));
    }

    @Test
    public void aPaidTopPlacementLeavesTheItemUnpaidAndOpensPayment() {
        signIn();
        JSONObject category = publishable("12", "二手闲置");
        // allow_top 1, with one category_top option of 3 days at 9, makes the form offer the
        // 置顶：不置顶 entry. Choosing 分类置顶 3天 9.00元 in its dialog makes publishing create an order.
        category.getJSONObject("form").getJSONObject("params").put("allow_top", 1);
        category.getJSONObject("form").put("top", JSON.parseObject(
                "{category_top:[{days:3,pretty:'3天 9.00元',payment_type:2,cost:'9.00元',payment_cost:9}]}"));
        backend.<JSONObject>list("classify_categories").add(category);
        Activity form = publishForm("二手闲置");
        AppRunner.find(form.getWindow().getDecorView(), EditText.class).setText("电动车");
        AppRunner.click(form.getWindow().getDecorView(), "置顶：不置顶");
        AppRunner.settle(form);
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "分类置顶 3天 9.00元");
        AppRunner.click(form.getWindow().getDecorView(), "发布");
        AppRunner.settle(form);

        // After the upload runs, the app opens PayActivity with the order id as the pay_info extra
        // and shows 合计：￥9.00. The order keeps top_days 3 and paid false, while the item is stored
        // with status 3 instead of 2.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(UpLoadService.class, upload).handleIntent();
        Activity pay = AppRunner.settle(form);
        assertTrue(String.valueOf(pay), pay instanceof PayActivity);
        JSONObject order = backend.<JSONObject>list("classify_orders").get(0);
        assertEquals(order.getIntValue("id"), pay.getIntent().getIntExtra("pay_info", 0));
        assertTrue(AppRunner.texts(AppRunner.settle(pay)).contains("合计：￥9.00"));
        assertEquals(3, order.getIntValue("top_days"));
        assertFalse(order.getBooleanValue("paid"));
        assertEquals(3, backend.<JSONObject>list("classify_mine").get(0).getIntValue("status"));
    }
}
