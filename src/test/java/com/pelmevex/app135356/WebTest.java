/*
 * Exercises the in-app web screen and the web tab fragment under Robolectric, where no real web
 * engine runs. Links are opened through AppUtils.createUrlIntent, the same path the app uses, and
 * engineLoads then plays the engine's part. It calls the screen's WebViewClient and
 * WebChromeClient callbacks in load order, serving either the client's intercepted response or an
 * HTTP fetch from the test backend. Tests check the title bar, the QFH5 bridge, cookies for both
 * engines, geolocation prompts, offline copies, the error view and the bottom bar. The @After step
 * clears cookies, the session and base settings, all held in singletons that outlive a test.
 */
package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.pelmevex.app135356.js.WebAppInterface;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import session.UserSession;

public class WebTest extends AppTest {

    @After
    public void forget() {
        CookieManager.getInstance().removeAllCookies(null);
        UserSession.getInstance().clearUser();
        BaseSettingUtils.getInstance().clear();
    }

    /**
     * Pages live under wap/ of the backend's base URL, appended directly, so baseUrl is expected
     * to end in a slash; the location test strips that slash to get the site's origin.
     */
    private static String page(String path) {
        return backend.baseUrl() + "wap/" + path;
    }

    /** Opens the link as the app does (AppUtils builds the intent every link of the app goes through). */
    private static SystemWebviewActivity open(String url) {
        Intent intent = AppUtils.createUrlIntent(RuntimeEnvironment.getApplication(), url, null);
        return (SystemWebviewActivity) AppRunner.start(intent);
    }

    /**
     * The web view is looked up inside rel_novideo rather than taken from a field, so tests see
     * whichever view the screen actually placed there.
     */
    private static WebView webView(SystemWebviewActivity screen) {
        return AppRunner.find(screen.rel_novideo, WebView.class);
    }

    /**
     * Builds the least request the client callbacks need: the given URL, with fixed answers for a
     * top-level, non-redirect GET that has no gesture and no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * Reads the whole stream as UTF-8; try-with-resources closes it even when reading fails.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * What the web engine (native, absent under Robolectric) does with the page the screen loaded:
     * asks the app's client for a local answer, else fetches it with the cookie store's cookies, then
     * reports its title and the end of the load, or the error.
     */
    private static void engineLoads(WebView view) {
        ShadowWebView shadow = shadowOf(view);
        String url = shadow.getLastLoadedUrl();
        // The start is reported first, as a real engine does before any content arrives.
        shadow.getWebViewClient().onPageStarted(view, url, null);
        // A non-null answer from the client, such as an offline copy, becomes the page; null sends
        // the load to the network.
        WebResourceResponse local = shadow.getWebViewClient().shouldInterceptRequest(view, request(url));
        String html;
        try {
            if (local != null) {
                html = read(local.getData());
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Cookies the app stored in CookieManager for this URL go out on the fetch, so the
                // backend receives them just as it would from the engine.
                String cookie = CookieManager.getInstance().getCookie(url);
                if (cookie != null) {
                    connection.setRequestProperty("Cookie", cookie);
                }
                html = read(connection.getInputStream());
            }
        } catch (IOException e) {
            // Any IO failure, such as a refused connection, is reported as -6, Android's
            // WebViewClient code for a failed connect; the error test expects that code in the
            // screen's retry text.
            shadow.getWebViewClient().onReceivedError(view, request(url), new WebResourceError() {
                public int getErrorCode() {
                    return -6;
                }

                public CharSequence getDescription() {
                    return "net::ERR_CONNECTION_REFUSED";
                }
            });
            // Idling runs the UI work the error callback posted before the caller asserts; the
            // early return skips the title and finish callbacks.
            AppRunner.idle();
            return;
        }
        // Only the first title is taken, and because the pattern is non-greedy without DOTALL, a
        // title split across lines is not matched; a page without one reports no title.
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        if (title.find()) {
            shadow.getWebChromeClient().onReceivedTitle(view, title.group(1));
        }
        // Full progress and then onPageFinished follow the order of a completed load; idling
        // afterwards lets their posted work run.
        shadow.getWebChromeClient().onProgressChanged(view, 100);
        shadow.getWebViewClient().onPageFinished(view, url);
        AppRunner.idle();
    }

    /** Lets the network threads answer. */
    private static void pause() {
        try {
            // 25 ms of real time gives background network threads a chance to answer; the idle
            // then runs whatever they posted to the main looper.
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        AppRunner.idle();
    }

    /**
     * Signs in user 7 with token tok7 in the session only; the cookie test expects both values in
     * every cookie header the pages send.
     */
    private static void logIn() {
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(7);
        user.setUsername("seven");
        user.setToken("tok7");
        UserSession.getInstance().updateUser(user);
    }

    @Test
    public void aLinkOpensThePageWithItsTitleAndTheBarGoesBackThenCloses() {
        SystemWebviewActivity screen = open(page("about-us"));
        WebView view = webView(screen);
        // The screen loads the given URL unchanged.
        assertEquals(page("about-us"), shadowOf(view).getLastLoadedUrl());
        engineLoads(view);
        // The title bar shows the title reported through onReceivedTitle, here about-us.
        assertEquals("about-us", screen.title_classify.getText().toString());

        // With history to return to, the back button makes one goBack call on the web view instead
        // of finishing; the close icon finishes the screen either way.
        shadowOf(view).setCanGoBack(true);
        screen.backRl_classify.performClick();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.closeIv_classify.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bridgeCallsOfThePageShareHideTheMenuAndClose() {
        SystemWebviewActivity screen = open(page("event"));
        // The bridge object the screen registered under the script name QFH5 is called directly,
        // as the page's script would call it.
        WebAppInterface bridge = (WebAppInterface) shadowOf(webView(screen)).getJavascriptInterface("QFH5");

        bridge.setShareInfo("Spring fair", "https://fair.example/2024", "", "Come along", "onShared");
        bridge.openShare(6);
        AppRunner.idle();
        // The share is started as a chooser whose EXTRA_INTENT carries the send intent; its text
        // is the share title and link joined by one space.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Spring fair https://fair.example/2024", send.getStringExtra(Intent.EXTRA_TEXT));

        bridge.hideMenu(2, 1);
        AppRunner.idle();
        // After the hideMenu call the title bar's share icon must be GONE.
        assertEquals(View.GONE, screen.icon_share.getVisibility());

        bridge.closeWebview(0);
        AppRunner.idle();
        // closeWebview finishes the screen once its posted work has run.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLoggedInUsersCookiesReachThePagesOfBothEngines() {
        logIn();
        // The first page loads in the engine in use before use_x5 is turned on.
        engineLoads(webView(open(page("system"))));

        // Turning on use_x5 needs the base settings fetched again, which happens asynchronously;
        // the loop polls up to 80 times at about 25 ms each, roughly two seconds, until isUseX5
        // turns true.
        backend.object("base_setting").put("use_x5", 1);
        BaseSettingUtils.getInstance().requestBaseSetting(success -> {
        });
        for (int i = 0; i < 80 && !BaseSettingUtils.getInstance().isUseX5(); i++) {
            pause();
        }
        SystemWebviewActivity x5Screen = open(page("x5"));
        // A screen opened after the switch must build the X5 view type.
        assertTrue(x5Screen.webView instanceof CustomWebviewX5);
        engineLoads(webView(x5Screen));

        // One cookie record per page load is expected, two in all, and each must carry uid=7 and
        // token=tok7.
        List<String> cookies = new ArrayList<>(backend.<String>list("web_cookies"));
        assertEquals(2, cookies.size());
        for (String cookie : cookies) {
            assertTrue(cookie, cookie.contains("uid=7") && cookie.contains("token=tok7"));
        }
    }

    @Test
    public void aLocationRequestIsAllowedForTheSitesPagesOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted first, so any refusal below comes from the origin
        // check and not from missing app permissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SystemWebviewActivity screen = open(page("nearby"));
        WebView view = webView(screen);
        List<String> answers = new ArrayList<>();
        // A geolocation prompt names an origin without a trailing slash, so the slash is removed
        // from the base URL.
        String site = backend.baseUrl().replaceAll("/$", "");
        // Each callback records origin and decision; the site's own origin must be allowed and the
        // other origin refused, in that order.
        shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt(site,
                (origin, allow, retain) -> answers.add(origin + " " + allow));
        shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://elsewhere.example.org",
                (origin, allow, retain) -> answers.add(origin + " " + allow));
        assertEquals(List.of(site + " true", "https://elsewhere.example.org false"), answers);
    }

    @Test
    public void anOfflineCopyIsServedWithItsMimeType() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The copy sits where the client looks for offline files: under files/offline_web, then
        // host, then the URL path.
        File file = new File(app.getFilesDir(), "offline_web/127.0.0.1/wap/static/app.css");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "body{color:red}");
        SystemWebviewActivity screen = open(page("home"));

        WebView view = webView(screen);
        // The ?v=3 query is not part of the stored path, so the lookup must ignore it.
        String css = backend.baseUrl() + "wap/static/app.css?v=3";
        WebResourceResponse response = shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request(css));
        assertNotNull(response);
        // The response's MIME type follows the .css file and is text/css.
        assertEquals("text/css", response.getMimeType());
        assertEquals("body{color:red}", read(response.getData()));
        // No request for the stylesheet reached the backend, so it came only from the file.
        assertFalse(backend.calls.contains("wap/static/app.css"));
    }

    @Test
    public void anEmptyWebLinkShowsTheScreensOwnNotice() {
        // A webview link with an empty url parameter shows the screen's own empty-link notice
        // instead of loading anything.
        SystemWebviewActivity screen = open("pelmevex://webview?url=");
        assertTrue(AppRunner.texts(screen).contains("链接为空"));
    }

    @Test
    public void aPageThatCannotBeReachedShowsTheErrorView() {
        // Nothing listens on port 1 of the loopback address, so the fetch in engineLoads fails and
        // the screen receives error -6.
        SystemWebviewActivity screen = open("http://127.0.0.1:1/wap/gone");
        engineLoads(webView(screen));
        assertTrue(screen.mLoadingView.isFailed());
        assertTrue(AppRunner.texts(screen).contains("加载失败(-6)，点击重试"));
    }

    /** A web tab's bottom bar: a tap on a button that needs no login calls the page back; one that needs a login sends a guest to log in. */
    @Test
    public void theBottomBarCallsThePageBackOrAsksAGuestToLogIn() {
        // A bare FragmentActivity hosts the tab; commitNow attaches the fragment at once, so its
        // views exist before the asserts.
        androidx.fragment.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.pelmevex.app135356.webviewlibrary.SystemWebViewFragment tab =
                com.pelmevex.app135356.webviewlibrary.SystemWebViewFragment.newTabInstance(page("home"), "", false, false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        com.pelmevex.app135356.wedgit.custom.BottomReplayComponent bar = tab.bottomReplayComponent;
        // The bar stays hidden until it is given buttons.
        assertEquals(View.GONE, bar.getVisibility());

        List<com.qianfanyun.base.entity.EveryButtonData> buttons = new ArrayList<>();
        buttons.add(button("input-pencil", "说点什么", 0, "onReply"));
        buttons.add(button("collect", "收藏", 1, "onCollect"));
        // The page to call back is the CustomWebview inside the tab's web_layout; it is cast to
        // WebView to read its shadow.
        com.wangjing.qfwebview.custom.CustomWebview page = AppRunner.find(tab.web_layout, com.wangjing.qfwebview.custom.CustomWebview.class);
        bar.setData(buttons, page);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(2, bar.container.getChildCount());

        bar.buttons.get(0).performClick();
        // The no-login button evaluates its callBack with the arguments 1 and an empty object,
        // exactly onReply(1,{});.
        assertEquals("onReply(1,{});", shadowOf((WebView) page).getLastEvaluatedJavascript());
        bar.buttons.get(1).performClick();
        // The button that needs a login, tapped with no user signed in, starts LoginActivity from
        // the host instead of calling the page.
        assertEquals(com.pelmevex.app135356.activity.LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Only icon, message, login flag and callback are set; every other field keeps its default.
     */
    private static com.qianfanyun.base.entity.EveryButtonData button(String icon, String msg, int login, String callBack) {
        com.qianfanyun.base.entity.EveryButtonData data = new com.qianfanyun.base.entity.EveryButtonData();
        data.icon = icon;
        data.msg = msg;
        data.login = login;
        data.callBack = callBack;
        return data;
    }
}
