package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.Chat.GroupQrCodeActivity;
import com.pelmevex.app135356.activity.Chat.NewGroupAddressActivity;
import com.pelmevex.app135356.activity.Chat.PickAddressActivity;
import com.pelmevex.app135356.activity.Chat.SubscriptionListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

public class ChatTest extends AppTest {

    /** A new group's address: the picked place comes back to the address screen and shows there. */
    @Test
    public void pickedAddressShowsOnNewGroupAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGroupAddressActivity.class).putExtra("groupId", "7");
        Activity addressScreen = AppRunner.start(intent);
        Intent pick = new Intent(addressScreen, PickAddressActivity.class);
        addressScreen.startActivityForResult(pick, 100);

        Address place = new Address(Locale.CHINA);
        place.setFeatureName("人民广场");
        place.setAddressLine(0, "黄浦区人民大道");
        place.setLatitude(31.23);
        place.setLongitude(121.47);
        PickAddressActivity picker = (PickAddressActivity) AppRunner.start(shadowOf(addressScreen).getNextStartedActivity());
        shadowOf(picker.geocoder).setFromLocation(Collections.singletonList(place));
        EditText search = AppRunner.find(picker.getWindow().getDecorView(), EditText.class);
        search.setText("人民广场");
        search.onEditorAction(search.getImeOptions());
        RecyclerView list = AppRunner.find(picker.getWindow().getDecorView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("31.23", result.getStringExtra("latitude"));
        shadowOf(addressScreen).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("人民广场", ((TextView) addressScreen.findViewById(R.id.tv_address)).getText().toString());
    }

    /** On Android M and later tapping the address opens no picker. */
    @Test
    public void addressTapOpensNoPickerFromM() {
        Activity addressScreen = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), NewGroupAddressActivity.class));
        addressScreen.findViewById(R.id.tv_address).performClick();
        assertNull(shadowOf(addressScreen).getNextStartedActivity());
    }

    /** A group's QR card shows the group, and sharing waits until the code has loaded. */
    @Test
    public void groupQrCodeShowsGroupAndSharesOnlyOnceLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupQrCodeActivity.class)
                .putExtra("group_name", "跑步群").putExtra("group_desc", "每周六早上一起跑");
        Activity card = AppRunner.start(intent);
        assertTrue(AppRunner.texts(card).containsAll(java.util.Arrays.asList("跑步群", "每周六早上一起跑")));

        AppRunner.click(card.getWindow().getDecorView(), "分享");
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    /** Once the QR code has loaded, sharing renders the group card to an image and offers it to share. */
    @Test
    public void loadedGroupQrCodeSharesCardImage() throws Exception {
        java.io.File code = java.io.File.createTempFile("qrcode", ".png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(code)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupQrCodeActivity.class)
                .putExtra("group_name", "跑步群").putExtra("qrcode_url", Uri.fromFile(code).toString());
        GroupQrCodeActivity card = (GroupQrCodeActivity) AppRunner.settle(AppRunner.start(intent));
        layOut(card);

        AppRunner.click(card.getWindow().getDecorView(), "分享");
        Intent chooser = nextStarted(card);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue(new java.io.File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    /** The subscription list shows the service accounts the backend holds for the user. */
    @Test
    public void subscriptionListShowsSubscribedAccounts() {
        backend.list("chat_subscriptions").add(group("11", "社区服务号", "每日本地新闻"));
        backend.list("chat_subscriptions").add(group("12", "活动服务号", "周末活动预告"));
        Activity list = AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SubscriptionListActivity.class)));
        layOut(list);
        assertTrue(AppRunner.texts(list).containsAll(java.util.Arrays.asList("社区服务号", "周末活动预告", "上拉加载更多")));
    }

    /** With no subscriptions the screen says so. */
    @Test
    public void emptySubscriptionListSaysSo() {
        Activity list = AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SubscriptionListActivity.class)));
        assertTrue(String.join("|", AppRunner.texts(list)).contains("你尚未加入任何群聊"));
    }

    /** Logging out closes the subscription list, which shows the account's own subscriptions. */
    @Test
    public void logoutClosesSubscriptionList() {
        Activity list = AppRunner.settle(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SubscriptionListActivity.class)));
        MyApplication.getBus().post(new com.qianfanyun.base.entity.event.LoginOutEvent());
        assertTrue(list.isFinishing());
    }

    private static JSONObject group(String gid, String name, String desc) {
        JSONObject group = new JSONObject(true);
        group.put("gid", gid);
        group.put("name", name);
        group.put("desc", desc);
        return group;
    }

    /** The next screen the activity starts, waiting for its background work (up to 2 s). */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(50);
            AppRunner.idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }
}
