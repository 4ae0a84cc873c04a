/*
 * Exercises the app's Retrofit service interfaces, push helpers and Room DAOs under Robolectric,
 * against the in-process backend inherited from AppTest. Tests seed the backend's named lists and
 * objects before calling and inspect them afterwards. Each test starts with user 7 stored both as
 * a backend users row and as the session user, and ends with the session cleared. Synchronous
 * calls go through body on the test thread, while enqueued calls go through outcome, which reduces
 * ApiCallback's branches to a short string and pumps the main looper until onAfter runs. Suspend
 * DAO methods are driven with runBlocking, and LiveData results are read by observing until a
 * value arrives.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.alibaba.fastjson.JSONObject;
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;
import com.heytap.msp.push.mode.DataMessage;
import com.pelmevex.app135356.entity.MyTribeStatusEntity;
import com.pelmevex.app135356.entity.QiNiuImageInfo;
import com.pelmevex.app135356.entity.UploadLogEntity;
import com.pelmevex.app135356.entity.WaiMaiAuthorizationEntity;
import com.pelmevex.app135356.entity.WaiMaiLinkEntity;
import com.pelmevex.app135356.entity.ZhiBuResponseEntity;
import com.pelmevex.app135356.entity.home.HomeHotEntity;
import com.pelmevex.app135356.entity.pai.PaiHiEntity;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.ellazo.AccountDeleteApi;
import net.ellazo.ChatApi;
import net.ellazo.CouponApi;
import net.ellazo.DailyRecommendApi;
import net.ellazo.DiscoverApi;
import net.ellazo.FavoriteApi;
import net.ellazo.FileUrlApi;
import net.ellazo.LoginApi;
import net.ellazo.PaiFriendApi;
import net.ellazo.PaymentApi;
import net.ellazo.QiNiuImageApi;
import net.ellazo.RewardApi;
import net.ellazo.TaobaoLinkApi;
import net.ellazo.TribeApi;
import net.ellazo.UploadLogApi;
import net.ellazo.UserCenterApi;
import net.ellazo.UserProfileApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import callback.ApiCallback;
import db.AppDatabase;
import entity.HttpTransactionSummary;
import entity.ThrowableEntity;
import entity.ThrowableSummary;
import io.reactivex.Completable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import network.ApiClient;
import pelnelin.PelneLinReporter;
import pushtoken.HuaweiTokenFetcher;
import retrofit2.Call;
import session.UserSession;

public class NetworkTest extends AppTest {

    /**
     * The logged-in user's row, rebuilt before each test; it also sits in the backend users list,
     * so login and session-based calls resolve to the same account.
     */
    private JSONObject me;

    @Before
    public void loggedIn() {
        // user_id 7 is the id later expected back from login and in per-user answers such as the
        // IM account "im7" and the coupon owner.
        me = row("user_id", 7, "username", "ann", "password", "pw", "token", "token-7");
        backend.list("users").add(me);
        // Saves the same row as the session user, so calls that need a logged-in user run as user
        // 7.
        UserSessionHelper.saveUserData(me.toJavaObject(UserDataEntity.class));
    }

    @After
    public void loggedOut() {
        // Clears the session so that no test sees the previous test's user.
        UserSession.getInstance().clearUser();
    }

    /**
     * Builds an ordered JSONObject, since the true flag keeps insertion order, from alternating
     * key/value arguments. An odd argument count throws ArrayIndexOutOfBoundsException on the last
     * key, and a non-String key throws ClassCastException.
     */
    private static JSONObject row(Object... keyValues) {
        JSONObject row = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    /**
     * Each call builds a fresh proxy from the shared ApiClient instance, so requests go through
     * the same client the app uses.
     */
    private static <T> T api(Class<T> service) {
        return ApiClient.getInstance().create(service);
    }

    /**
     * Executes synchronously on the test thread and returns the converted body; Retrofit gives a
     * null body for a non-2xx response.
     */
    private static <T> T body(Call<T> call) throws Exception {
        return call.execute().body();
    }

    /** Which of ApiCallback's branches an enqueued call ended in (on the main thread): "suc", "ret <n>" or "fail <http code>". */
    private static <T> String outcome(Call<T> call) throws Exception {
        // The one-element array lets the anonymous callback store a result that this method reads
        // after waiting; it stays null if no branch ran.
        String[] result = new String[1];
        // Counted down only in onAfter, so waiting ends once the callback reports completion.
        CountDownLatch done = new CountDownLatch(1);
        call.enqueue(new ApiCallback<T>() {
            @Override
            public void onSuc(T response) {
                result[0] = "suc";
            }

            @Override
            public void onOtherRet(T response, int ret) {
                result[0] = "ret " + ret;
            }

            @Override
            public void onFail(Call<T> c, Throwable t, int httpCode) {
                result[0] = "fail " + httpCode;
            }

            @Override
            public void onAfter() {
                done.countDown();
            }
        });
        // The callbacks run on the main looper, which Robolectric advances only when idled, so
        // await pumps it instead of blocking on the latch.
        await(() -> done.getCount() == 0);
        return result[0];
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 rounds, idling the main looper and sleeping 25 ms in each, which gives a
        // condition roughly 5 seconds; the final assert fails the test if the condition is still
        // false.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void loginAnswersTheAccountAsUserData() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("username", "ann");
        params.put("password", "pw");
        // The credentials match the row seeded in loggedIn, so the answer carries user_id 7 and
        // username ann.
        BaseEntity<UserDataEntity> answer = body(api(LoginApi.class).login(params));
        assertEquals(7, answer.getData().getUser_id());
        assertEquals("ann", answer.getData().getUsername());
    }

    @Test
    public void accountDeletionSendsTheReason() throws Exception {
        // A real reason succeeds, while a blank one (a single space) makes the backend answer ret
        // 1, which lands in onOtherRet.
        assertEquals("suc", outcome(api(AccountDeleteApi.class).deleteAccount("不再使用")));
        assertEquals("ret 1", outcome(api(AccountDeleteApi.class).deleteAccount(" ")));
    }

    @Test
    public void chatInitAndImAccountAnswerForTheLoggedInUser() throws Exception {
        // initChat answers ret 0, and the IM account is derived from the session user's id 7.
        assertEquals(0, body(api(ChatApi.class).initChat(Collections.<String, Object>singletonMap("uid", 9))).getRet());
        assertEquals("im7", body(api(ChatApi.class).getImAccount()).getData());
    }

    @Test
    public void couponsAreListedConfirmedByQrKeyAndDeleted() throws Exception {
        // Two coupons belong to user 7 and one belongs to user 8, so listing as the session user
        // finds two.
        backend.list("coupons").addAll(Arrays.asList(
                row("user_coupon_id", 1, "user_id", 7, "type", 1, "order_type", 1, "status", 0, "qr_key", "q1"),
                row("user_coupon_id", 2, "user_id", 7, "type", 2, "order_type", 2, "status", 0, "qr_key", "q2"),
                row("user_coupon_id", 3, "user_id", 8, "type", 1, "order_type", 1, "status", 0, "qr_key", "q3")));
        CouponApi coupons = api(CouponApi.class);
        CouponEntity page = body(coupons.getCouponList(0, 0, 1)).getData();
        assertEquals(2, page.getList().size());
        assertEquals(Integer.valueOf(2), page.getOrder().get(1).getType());

        // Only the second argument differs between these two confirmations of q1: 2 answers ret 1
        // and 1 succeeds, after which one record is listed.
        assertEquals("ret 1", outcome(coupons.confirmCoupon("q1", 2)));
        assertEquals("suc", outcome(coupons.confirmCoupon("q1", 1)));
        assertEquals(1, body(coupons.getCouponRecords(1, 1)).getData().size());
        // Of ids 1, 2 and 3, only the two coupons of user 7 are deleted, so the answer is the
        // count "2" and user 8's coupon 3 remains in the list.
        assertEquals("2", body(coupons.deleteCoupons("1,2,3")).getData());
        assertEquals(1, backend.list("coupons").size());
    }

    @Test
    public void dailyRecommendationsComePageByPage() throws Exception {
        // With twelve rows, page 2 holding 2 entries traces to a page size of 10, since 12 minus
        // 10 is 2.
        for (int i = 1; i <= 12; i++) {
            backend.list("daily_recommend").add(row("id", i));
        }
        List<HomeHotEntity> second = body(api(DailyRecommendApi.class).getDailyRecommend(2)).getData();
        assertEquals(2, second.size());
    }

    @Test
    public void discoverShowsTheSiteModulesAndLogsActions() throws Exception {
        // A single feed module of type 3 is seeded, so the first feed entry comes back with type
        // 3.
        backend.object("discover").put("feed", Collections.singletonList(row("type", 3, "line", 1)));
        ModuleDataEntity.DataEntity discover = body(api(DiscoverApi.class).getDiscoverData()).getData();
        assertEquals(3, discover.getFeed().get(0).getType());
        // The call is stored in discover_log, with the second argument 2 recorded as the action.
        assertEquals(0, body(api(DiscoverApi.class).recordDiscoverAction(5, 2)).getRet());
        assertEquals(2, backend.<JSONObject>list("discover_log").get(0).getIntValue("action"));
    }

    @Test
    public void favouritePostsPageByCursorAndCollectionsAreDeleted() throws Exception {
        // Rows 1 and 2 get favorite_id 1 and row 3 gets favorite_id 2.
        for (int i = 1; i <= 3; i++) {
            backend.list("favorite_posts").add(row("id", i, "favorite_id", i == 3 ? 2 : 1));
        }
        backend.list("collections").add(row("id", 4, "side_id", 1));
        FavoriteApi favorites = api(FavoriteApi.class);
        // Of the two rows with favorite_id 1, the cursor "1" leaves one in the feed.
        assertEquals(1, body(favorites.getFavoritePosts(1, "1")).getData().getFeed().size());
        // The first delete of collection 4 removes it, so repeating the same delete finds nothing
        // and answers ret 1.
        assertEquals("suc", outcome(favorites.deleteCollection(4, 1)));
        assertEquals("ret 1", outcome(favorites.deleteCollection(4, 1)));
    }

    @Test
    public void privateFilesGetSignedDownloadAddresses() throws Exception {
        // Only a.mp4 is registered as a private file, so asking for b.mp4 answers ret 1.
        backend.object("private_files").put("a.mp4", 1);
        FileUrlApi files = api(FileUrlApi.class);
        assertEquals("suc", outcome(files.getQiNiuFullPath(Collections.<String, Object>singletonMap("keys", Arrays.asList("a.mp4")))));
        assertEquals("ret 1", outcome(files.getQiNiuFullPath(Collections.<String, Object>singletonMap("keys", Arrays.asList("b.mp4")))));
    }

    @Test
    public void greetingsAreListedAndSayingHiSendsTheChosenOne() throws Exception {
        backend.list("greetings").add(row("id", 3, "content", "你好呀"));
        PaiFriendApi meet = api(PaiFriendApi.class);
        List<PaiHiEntity.PaiHiData> greetings = body(meet.getHiList(9)).getData();
        assertEquals("你好呀", greetings.get(0).getContent());
        // The sent message carries the listed greeting's text, and the backend records the greet
        // as addressed to user 9.
        PaiChatEntity.PaiChatData sent = body(meet.sendGreet(9, 0, 0)).getData();
        assertEquals("你好呀", sent.getMessage());
        assertEquals(9, backend.<JSONObject>list("greets").get(0).getIntValue("to"));
    }

    @Test
    public void ordersStayUnpaid() throws Exception {
        PaymentApi payment = api(PaymentApi.class);
        // Creating the order succeeds but paying answers ret 1, so the paid query still reports
        // the order as unpaid in its text.
        assertEquals("suc", outcome(payment.createOrder(1, "[{\"id\":1}]", 0, "", 0, 0)));
        assertEquals("ret 1", outcome(payment.pay(1, 2, "", 0)));
        BaseEntity<String> paid = body(payment.queryPaid(1));
        assertEquals("订单未支付", paid.getText());
    }

    @Test
    public void qiniuImageInfoIsReadUnwrapped() throws Exception {
        backend.object("qiniu_images").put("p.jpg", row("format", "jpeg", "width", 640, "height", 480));
        // This endpoint takes a full URL, and its answer is not wrapped in BaseEntity, so body
        // returns QiNiuImageInfo with the seeded fields directly.
        QiNiuImageInfo info = body(api(QiNiuImageApi.class).getQiNiuImageInfo(backend.baseUrl() + "qiniu/p.jpg"));
        assertEquals(640, info.width);
        assertEquals("jpeg", info.format);
    }

    @Test
    public void rewardsAddUpAndRankByGold() throws Exception {
        RewardApi rewards = api(RewardApi.class);
        // The calls differ only in the float argument: 2.5 and 8 succeed, while 0 answers ret 1.
        // As a result, the reward list holds two entries.
        assertEquals("suc", outcome(rewards.rewardUser(1, 50, 1, "", 1, 9, 2.5f, "赞")));
        assertEquals("suc", outcome(rewards.rewardUser(1, 50, 1, "", 1, 9, 8f, "赞")));
        assertEquals("ret 1", outcome(rewards.rewardUser(1, 50, 1, "", 1, 9, 0f, "赞")));
        assertEquals(2, body(rewards.getRewardList(1, "50", 1)).getData().getList().size());
        assertEquals(0, body(rewards.getRewardUserInfo(9)).getRet());
    }

    @Test
    public void taobaoLinkAndAuthorisationForAPlatform() throws Exception {
        // Only platform key "1" has a link, so platform 2 answers ret 1; the nested wechat row
        // maps onto link.wechat.
        backend.object("tbk_links").put("1", row("h5", "https://m.example/tb", "wechat", row("appid", "wx1")));
        TaobaoLinkApi tbk = api(TaobaoLinkApi.class);
        WaiMaiLinkEntity link = body(tbk.getTbkLink(1)).getData();
        assertEquals("wx1", link.wechat.appid);
        assertEquals("ret 1", outcome(tbk.getTbkLink(2)));
        // Without a binding the check answers bind 0 and an authorisation URL that names
        // platform=1.
        WaiMaiAuthorizationEntity auth = body(tbk.checkTbkAuth(1)).getData();
        assertEquals(Integer.valueOf(0), auth.bind);
        assertTrue(auth.auth_url.url.contains("platform=1"));
    }

    @Test
    public void tribeRankPagesByScoreAndMyTribeAsksToJoin() throws Exception {
        // Three scored rows are seeded; requesting the board with arguments 1 and 2 yields two
        // entries, and the title echoes the requested board name.
        for (int i = 1; i <= 3; i++) {
            backend.list("tribe_rank").add(row("name", "t" + i, "score", i));
        }
        TribeApi tribes = api(TribeApi.class);
        ZhiBuResponseEntity rank = body(tribes.getTribeRank("活跃榜", 1, 2)).getData();
        assertEquals("活跃榜", rank.title);
        assertEquals(2, rank.list.size());
        // The session user belongs to no tribe, so tribe_id is 0 and the alert carries a prompt to
        // join.
        MyTribeStatusEntity status = body(tribes.getMyTribeStatus()).getData();
        assertEquals(0, status.tribe_id);
        assertEquals("你还没有加入社区", status.alert_obj.message);
    }

    @Test
    public void logUploadIsReceivedAndAnsweredUnwrapped() {
        Map<String, Object> log = new HashMap<>();
        log.put("content", "crash at start");
        // Unlike the Call-based services, this one returns an Rx stream, and blockingFirst waits
        // on the test thread for its first answer.
        UploadLogEntity answer = api(UploadLogApi.class).uploadLog(backend.baseUrl() + "log/upload", log).blockingFirst();
        assertEquals(0, answer.code);
        assertEquals("crash at start", backend.<JSONObject>list("uploaded_logs").get(0).getString("content"));
    }

    @Test
    public void userCentreNeedsLoginAndProfileListsTheUsersModules() throws Exception {
        // The profile lookup for user 9 runs while logged in. Once the session is cleared, the
        // user-centre call answers ret 50 through onOtherRet.
        backend.list("profiles").add(row("id", 1, "user_id", 9));
        assertEquals(1, body(api(UserProfileApi.class).getUserProfile(9)).getData().getFeed().size());
        UserSession.getInstance().clearUser();
        assertEquals("ret 50", outcome(api(UserCenterApi.class).getUserCenter()));
    }

    @Test
    public void clientErrorPaths() throws Exception {
        QiNiuImageApi api = api(QiNiuImageApi.class);
        // An unknown path gets a real HTTP 404 response, which reaches onFail with that code.
        assertEquals("fail 404", outcome(api.getQiNiuImageInfo(backend.baseUrl() + "no/such/endpoint")));
        int closedPort;
        // Binding port 0 picks a free port and closing the socket releases it. A connection there
        // is then refused, and onFail gets -1 because no HTTP response exists.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("fail -1", outcome(api.getQiNiuImageInfo("http://127.0.0.1:" + closedPort + "/x")));
    }

    @Test
    public void huaweiPushTokenReachesThePushRegistration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An empty app id fails at once and sets the error synchronously. A non-empty id sets the
        // token asynchronously, so the test awaits it.
        HuaweiTokenFetcher.fetchToken(context, "");
        assertEquals("-1:missing app id", MyApplication.thirdPushTokenErr);
        HuaweiTokenFetcher.fetchToken(context, "10086");
        await(() -> MyApplication.thirdPushToken != null);
        // The successful fetch leaves no error, although the previous call had set one.
        assertNull(MyApplication.thirdPushTokenErr);
    }

    @Test
    public void pushMessageStatisticsReachTheSite() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null message list is rejected with false. A single message is accepted, and its report
        // reaches push_stats asynchronously.
        assertFalse(PelneLinReporter.reportMessages(context, null));
        DataMessage message = new DataMessage();
        message.setGlobalId("m1");
        message.setTaskID("t1");
        assertTrue(PelneLinReporter.reportMessage(context, "g1", message));
        await(() -> backend.list("push_stats").size() == 1);
        JSONObject stat = backend.<JSONObject>list("push_stats").get(0);
        // The message's global id m1 is stored as messageId and the separate g1 argument as
        // globalId, together with the app's package name.
        assertEquals("m1", stat.getString("messageId"));
        assertEquals("g1", stat.getString("globalId"));
        assertEquals(context.getPackageName(), stat.getString("appPackage"));
    }

    /**
     * Lets Java call a suspend DAO method: block receives the Continuation, and runBlocking drives
     * it on the calling thread until the result is ready.
     */
    private static <T> T run(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super T>, Object> block)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> block.invoke(continuation));
    }

    /**
     * Registers a permanent observer and waits until it has fired once, returning the value seen;
     * the emitted flag tells a delivered null apart from no delivery yet.
     */
    private static <T> T value(LiveData<T> data) throws InterruptedException {
        Object[] seen = new Object[1];
        boolean[] emitted = new boolean[1];
        data.observeForever(v -> {
            seen[0] = v;
            emitted[0] = true;
        });
        await(() -> emitted[0]);
        @SuppressWarnings("unchecked") T value = (T) seen[0];
        return value;
    }

    private static AppDatabase database() {
        // Each call builds a separate in-memory database, so DAO tests start empty; allowing
        // main-thread queries lets synchronous calls such as updateTransaction run on the test
        // thread.
        return Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
    }

    @Test
    public void throwablesAreStoredListedNewestFirstAndPruned() throws Exception {
        db.ThrowableDao dao = database().throwableDao();
        // Inserts dates 1000, 2000 and 3000 with messages boom 1 to boom 3. Looking up id 2 relies
        // on ids being assigned 1, 2, 3 in insert order.
        for (long date = 1; date <= 3; date++) {
            ThrowableEntity entity = new ThrowableEntity();
            entity.tag = "crash";
            entity.date = date * 1000;
            entity.clazz = "java.lang.IllegalStateException";
            entity.message = "boom " + date;
            run(c -> dao.insertThrowable(entity, c));
        }
        assertEquals("boom 2", value(dao.getThrowableById(2)).message);
        List<ThrowableSummary> summaries = value(dao.getThrowableSummaries());
        // Summaries come newest first, so the first one has date 3000.
        assertEquals(3000L, (long) summaries.get(0).date);
        // One row remains afterwards, so the cutoff 2000 removes both the 1000 and the 2000 rows
        // and only 3000 is left.
        run(c -> dao.deleteThrowablesOlderThan(2000, c));
        assertEquals(1, value(dao.getThrowableSummaries()).size());
    }

    @Test
    public void transactionsAreStoredUpdatedAndSearched() throws Exception {
        db.TransactionDao dao = database().transactionDao();
        HttpTransaction transaction = new HttpTransaction();
        transaction.requestDate = 1000L;
        transaction.method = "GET";
        transaction.path = "/user/center";
        // The generated id is copied back so the update targets the same row; updateTransaction
        // returns the number of rows it changed.
        long id = run(c -> dao.insertTransaction(transaction, c));
        transaction.id = id;
        transaction.responseCode = 200;
        assertEquals(1, dao.updateTransaction(transaction));
        // The first pattern is matched against the response code and the second against the path:
        // 200 fits "2%" and /user/center fits "%center%", while "4%" finds nothing.
        List<HttpTransactionSummary> found = value(dao.searchTransactions("2%", "%center%"));
        assertEquals(200, (int) found.get(0).responseCode);
        assertTrue(value(dao.searchTransactions("4%", "%")).isEmpty());
        run(c -> dao.deleteAllTransactions(c));
        // The explicit type argument tells run what the continuation yields, which Java cannot
        // infer from this lambda alone.
        assertTrue(NetworkTest.<List<? extends HttpTransaction>>run(c -> dao.getAllTransactions(c)).isEmpty());
    }

    /** The first row of the list that matches, once the list holds one. */
    private static <T> T firstListed(LiveData<List<T>> data, Predicate<T> matches) throws InterruptedException {
        // Each emission is scanned for a match, and await stops as soon as any emission has
        // supplied one.
        Object[] found = new Object[1];
        data.observeForever(rows -> rows.stream().filter(matches).findFirst().ifPresent(row -> found[0] = row));
        await(() -> found[0] != null);
        @SuppressWarnings("unchecked") T row = (T) found[0];
        return row;
    }

    @Test
    public void theClientsExchangesAreRecordedAsTransactions() throws Exception {
        // Reads the app's singleton database rather than database(), because the client's exchange
        // is recorded there and appears only after a later emission.
        body(api(DailyRecommendApi.class).getDailyRecommend(2));
        HttpTransactionSummary row = firstListed(AppDatabase.getInstance().transactionDao()
                .searchTransactions("2%", "%daily-recommend%"), r -> true);
        assertEquals("GET", row.method);
        // The recorded path keeps the query string as sent.
        assertEquals("/message/daily-recommend?page=2", row.path);
        assertEquals("http", row.scheme);
        assertEquals("127.0.0.1", row.host);
        assertEquals(200, (int) row.responseCode);
        assertTrue(row.responsePayloadSize > 0);
    }

    @Test
    public void anRxErrorThatNothingHandlesIsRecordedWithoutACrash() throws Exception {
        // The error has no handler, so it reaches RxJava's global error path; the test expects it
        // to be recorded with tag RxJava rather than crashing the process.
        Completable.error(new IllegalStateException("lost")).subscribe();
        ThrowableSummary row = firstListed(AppDatabase.getInstance().throwableDao().getThrowableSummaries(),
                r -> "lost".equals(r.message));
        assertEquals("RxJava", row.tag);
        assertEquals("java.lang.IllegalStateException", row.clazz);
    }
}
