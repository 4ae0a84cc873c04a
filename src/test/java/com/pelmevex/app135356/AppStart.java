package com.pelmevex.app135356;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pelmevex.app135356.activity.GuideActivity;
import com.pelmevex.app135356.util.NavigationHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;
import session.UserSession;
import router.UrlRouter;

/**
 * The start command (README): boots the app from its manifest under Robolectric with the backend stand-in
 * listening, follows it to the screen it settles on, prints that screen and its texts and writes its PNG.
 * Given -Dlink=URL, it then opens the link through the app's router and does the same for the screen that results.
 * Given -Dstate=FILE, a JSON object, the stand-in starts holding its keys (an array as a list, an object as an object).
 * Given -Dlogin=NAME:PASSWORD, the user first signs in on the app's account login page. Given -Dclick=A|B|..., the
 * user then taps each in turn on the showing dialog, else the screen: a text, or #name for the view of id name
 * (#name=text types the text into that field; <back> goes back); when the screen closes, the screen before shows. The state's
 * "im_received" ({from, nickname, text}) arrive in the IM stand-in as received messages once the user is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The label of the consent dialog's agree button. */
    static final String AGREE = "同意";

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
        String state = System.getProperty("state");
        if (state != null && !state.isEmpty()) {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(state)), StandardCharsets.UTF_8));
            for (String key : seed.keySet()) {
                Object value = seed.get(key);
                if (value instanceof JSONArray) {
                    backend.list(key).addAll((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    backend.object(key).putAll((JSONObject) value);
                } else {
                    backend.state.put(key, value);
                }
            }
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The screen that shows after a tap on screen: the one it opens, or when it closed, the screen before. */
    private static Activity closed(Activity screen, Deque<Activity> before) {
        Activity next = AppRunner.settle(screen);
        if (next == screen && screen.isFinishing() && !before.isEmpty()) {
            next = before.pop();
            AppRunner.showAgain(next);
            next = AppRunner.settle(next);
        }
        return next;
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppRunner.follow(AppRunner.launcherIntent());
        // On a first run the start screen asks for consent to its terms; the user agrees.
        Dialog consent = AppRunner.showingDialog();
        if (consent != null && AppRunner.click(consent.getWindow().getDecorView(), AGREE)) {
            screen = AppRunner.settle(screen);
        }
        // Then the first-run guide: the user pages to its last page and taps it.
        if (screen instanceof GuideActivity) {
            ViewPager pager = AppRunner.find(screen.getWindow().getDecorView(), ViewPager.class);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            AppRunner.idle();
            screen.findViewById(R.id.surfaceview).performClick();
            screen = AppRunner.settle(screen);
        }
        String login = System.getProperty("login");
        if (login != null && login.contains(":")) {
            NavigationHelper.openLoginActivity(screen);
            Activity page = AppRunner.settle(screen);
            AppRunner.click(page.getWindow().getDecorView(), "账号密码登录");
            AppRunner.settle(page);
            ((EditText) page.findViewById(R.id.username)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) page.findViewById(R.id.password)).setText(login.substring(login.indexOf(':') + 1));
            page.findViewById(R.id.btn_login).performClick();
            Dialog terms = AppRunner.showingDialog();
            if (terms != null) {
                AppRunner.click(terms.getWindow().getDecorView(), "同意并继续");
            }
            AppRunner.settle(page);
            System.out.println("LOGIN uid " + UserSession.getInstance().getUid());
        }
        for (JSONObject received : backend.<JSONObject>list("im_received")) {
            EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setFrom(received.getString("from"));
            message.setAttribute("nickname", received.getString("nickname"));
            message.addBody(new EMTextMessageBody(received.getString("text")));
            EMClient.getInstance().chatManager().saveMessage(message);
        }
        Deque<Activity> before = new ArrayDeque<>();
        // Given -Dlink=URL, the settled app opens the link through its router from the current screen.
        String link = System.getProperty("link");
        if (link != null && !link.isEmpty()) {
            Intent intent = UrlRouter.INSTANCE.route(screen, link, null);
            System.out.println("LINK " + link + " -> " + (intent == null ? "null" : intent.toUri(0)));
            Activity from = screen;
            screen = intent != null && intent.getComponent() != null ? AppRunner.follow(intent) : AppRunner.settle(screen);
            if (screen != from) {
                before.push(from);
            }
        }
        for (String tap : System.getProperty("click", "").split("\\|")) {
            if (tap.isEmpty()) {
                continue;
            }
            if ("<back>".equals(tap)) {
                screen.onBackPressed();
                AppRunner.idle();
                screen = closed(screen, before);
                System.out.println("BACK -> " + screen.getClass().getSimpleName());
                continue;
            }
            Dialog dialog = AppRunner.showingDialog();
            View root = dialog != null ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
            // #name=text types the text into the field of id name.
            int typed = tap.startsWith("#") ? tap.indexOf('=') : -1;
            String id = typed > 0 ? tap.substring(1, typed) : tap.substring(1);
            View byId = tap.startsWith("#") ? root.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())) : null;
            if (byId instanceof TextView && typed > 0) {
                ((TextView) byId).setText(tap.substring(typed + 1));
                System.out.println("TYPE " + tap);
                continue;
            }
            // A tap on a text lands on the nearest view that takes taps: the row around a list row's text.
            View target = byId != null ? byId : AppRunner.find(root, tap);
            while (target != null && !target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            boolean tapped = target != null;
            if (tapped) {
                target.performClick();
                AppRunner.idle();
            }
            Activity shown = screen;
            screen = closed(screen, before);
            if (screen != shown && !shown.isFinishing()) {
                before.push(shown);
            }
            System.out.println("CLICK " + tap + (tapped ? "" : " (not shown)") + " -> " + screen.getClass().getSimpleName()
                    + (ShadowToast.getTextOfLatestToast() == null ? "" : " toast " + ShadowToast.getTextOfLatestToast()));
        }
        System.out.println("SCREEN " + screen.getClass().getName());
        for (String text : AppRunner.texts(screen)) {
            System.out.println("  " + text);
        }
        String png = System.getProperty("png", "target/screen.png");
        AppRunner.writePng(screen, png);
        System.out.println("PNG " + png);
    }
}
