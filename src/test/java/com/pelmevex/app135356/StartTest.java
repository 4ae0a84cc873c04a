/*
 * Tests the launch path from the launcher intent: the consent dialog on a first run, the guide and
 * the main tabs after agreeing, and the refusal dialog with its route back to consent or into
 * basic mode. Other tests follow the agreement and privacy links to the web pages they load, and
 * one checks the error screen's texts. agreeOnFirstRun is the common first step. It agrees to
 * consent and returns the screen that follows, and later-run tests call it first so the app sees
 * consent as already given.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app135356.activity.GuideActivity;
import com.pelmevex.app135356.activity.StartActivity;
import com.pelmevex.app135356.activity.basefunction.BaseFunctionSettingActivity;
import com.pelmevex.app135356.wedgit.dialog.AgreementDialog;
import com.pelmevex.app135356.wedgit.dialog.PrivacyDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class StartTest extends AppTest {

    /**
     * Launches the app, asserts that StartActivity opens with a consent dialog, taps the agree
     * button whose text AppStart.AGREE holds, and returns the activity the app settles on.
     */
    private Activity agreeOnFirstRun() {
        Activity screen = AppRunner.follow(AppRunner.launcherIntent());
        assertEquals(StartActivity.class, screen.getClass());
        Dialog consent = AppRunner.showingDialog();
        assertNotNull("first run asks for consent", consent);
        assertTrue(AppRunner.click(consent.getWindow().getDecorView(), AppStart.AGREE));
        return AppRunner.settle(screen);
    }

    @Test
    public void firstRunPassesThroughTheGuideToTheMainTabs() {
        Activity guide = agreeOnFirstRun();
        assertTrue("the guide follows consent on a first run", guide instanceof GuideActivity);
        // The start ad and init requests go out only after consent, so both appear in the
        // backend's call log here.
        assertTrue(backend.calls.containsAll(Arrays.asList("home/start-ad", "home/init-start")));

        ViewPager pager = AppRunner.find(guide.getWindow().getDecorView(), ViewPager.class);
        // Jumps to the last guide page. The surfaceview tap that follows leads to the main tabs.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppRunner.idle();
        guide.findViewById(R.id.surfaceview).performClick();
        Activity main = AppRunner.settle(guide);
        assertTrue(main instanceof MainTabActivity);
        assertEquals(Arrays.asList("首页", "社区", "消息", "我的"), ((MainTabActivity) main).tabTitles);
    }

    @Test
    public void laterRunsGoStraightToTheMainTabs() {
        agreeOnFirstRun();
        // After consent was given once, a second launch opens the main tabs directly and shows no
        // dialog.
        Activity screen = AppRunner.follow(AppRunner.launcherIntent());
        assertTrue(screen instanceof MainTabActivity);
        assertEquals(null, AppRunner.showingDialog());
    }

    @Test
    public void refusingConsentExplainsWhatTheAppNeeds() {
        Activity screen = AppRunner.follow(AppRunner.launcherIntent());
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "不同意");
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertTrue(AppRunner.settle(screen) instanceof StartActivity);
        // Refusing sends nothing. The backend's call log stays empty and the app stays on
        // StartActivity.
        assertTrue("nothing loads before consent", backend.calls.isEmpty());
    }

    /** 《用户协议》 on the consent dialog opens the site's agreement page, at the app's host. */
    @Test
    public void theConsentsUserAgreementOpensTheSitesPage() {
        Activity screen = AppRunner.follow(AppRunner.launcherIntent());
        // The dialog's message follows its title.
        View title = AppRunner.find(AppRunner.showingDialog().getWindow().getDecorView(), "用户协议和隐私政策");
        TextView message = (TextView) ((ViewGroup) title.getParent()).getChildAt(1);
        Spanned text = (Spanned) message.getText();
        int at = text.toString().indexOf("《用户协议》");
        // Takes the first clickable span covering the first character of 《用户协议》 and runs its
        // click, as a tap on that link would.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
        Activity page = AppRunner.settle(screen);
        WebView web = AppRunner.find(page.getWindow().getDecorView(), WebView.class);
        // The web view must load the agreement page under the backend's base URL, the host the app
        // talks to.
        assertEquals(backend.baseUrl() + "wap/agreement", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theRefusalDialogGoesBackToTheConsentOrOpensTheBasicMode() {
        Activity screen = AppRunner.follow(AppRunner.launcherIntent());
        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "不同意");
        // Refusing opens a dialog offering 使用基本功能 and 去同意. 去同意 brings the consent dialog back, as
        // an AgreementDialog.
        assertTrue(AppRunner.texts(screen).containsAll(Arrays.asList("温馨提示", "使用基本功能", "去同意")));
        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "去同意"));
        assertTrue(AppRunner.showingDialog() instanceof AgreementDialog);

        AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "不同意");
        // Refusing a second time and choosing basic features opens BaseFunctionSettingActivity.
        assertTrue(AppRunner.click(AppRunner.showingDialog().getWindow().getDecorView(), "使用基本功能"));
        assertTrue(AppRunner.settle(screen) instanceof BaseFunctionSettingActivity);
    }

    @Test
    public void theConsentsPrivacyLinkOpensTheSitesPolicy() throws Exception {
        // The backend serves this text as the privacy policy. The page fetched from the loaded URL
        // must contain it inside a paragraph tag.
        backend.state.put("privacy_policy", "我们仅在您同意后收集必要的信息。");
        Activity screen = AppRunner.follow(AppRunner.launcherIntent());
        TextView message = textWith(AppRunner.showingDialog().getWindow().getDecorView(), "《隐私政策》");
        Spanned text = (Spanned) message.getText();
        int start = text.toString().indexOf("《隐私政策》");
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(message);

        Activity web = AppRunner.settle(screen);
        String url = shadowOf(AppRunner.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "privacy-policy", url);
        // Fetches the page over HTTP from the backend, reads all bytes as UTF-8 and closes the
        // stream with try-with-resources.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<p>我们仅在您同意后收集必要的信息。</p>"));
        }
    }

    /**
     * Depth-first search that returns the first TextView whose text contains part, checking a view
     * before its children, or null when none does. Views that are not ViewGroups end the loop at
     * once.
     */
    private static TextView textWith(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textWith(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showErrorActivityShowsTheErrorAndWhereItHappened() {
        // ShowErrorActivity shows the error and location extras, each on a new line after its
        // label.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowErrorActivity.class)
                .putExtra("error", "NullPointerException")
                .putExtra("location", "StartActivity.java:42");
        Activity screen = AppRunner.start(intent);
        assertTrue(AppRunner.texts(screen).containsAll(Arrays.asList(
                "错误原因:\nNullPointerException", "错误位子:\nStartActivity.java:42")));
    }
}
