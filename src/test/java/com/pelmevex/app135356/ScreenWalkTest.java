package com.pelmevex.app135356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.Forum.SystemPostActivity;
import com.pelmevex.app135356.activity.LoginActivity;
import com.qianfanyun.base.wedgit.LoadingView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import session.UserSession;

/**
 * A user's walk by touch from the app's start on a phone of 360 by 740 dp: each control is touched at its centre, so
 * the walk fails on a control that has no size, lies off the screen or sits under another view that takes the touch.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends AppTest {

    @Test
    public void theConsentTheTabsAListedPostAndTheSignInAreReachedByTouch() {
        JSONObject alice = new JSONObject();
        alice.put("user_id", 1);
        alice.put("username", "alice");
        alice.put("password", "secret1");
        alice.put("token", "tok1");
        backend.list("users").add(alice);
        JSONObject thread = new JSONObject();
        thread.put("tid", 1);
        thread.put("fid", 1);
        thread.put("title", "第一个帖子");
        thread.put("author", "bob");
        backend.list("threads").add(thread);
        JSONObject post = new JSONObject();
        post.put("title", "第一个帖子");
        post.put("direct", "pelmevex://thread?tid=1");
        JSONObject row = new JSONObject();
        row.put("type", 1);
        row.put("data", post);
        backend.list("column_5").add(row);

        Activity start = AppRunner.follow(AppRunner.launcherIntent());
        touch(AppRunner.find(AppRunner.showingDialog().getWindow().getDecorView(), AppStart.AGREE));
        Activity guide = AppRunner.settle(start);
        ViewPager pager = AppRunner.find(guide.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        AppRunner.idle();
        touch(guide.findViewById(R.id.surfaceview));
        MainTabActivity main = (MainTabActivity) AppRunner.settle(guide);

        for (int tab = 0; tab < main.tabTitles.size(); tab++) {
            touch(main.tabBar.getChildAt(tab));
            assertEquals(tab, main.currentTab);
        }
        // A post listed on the community tab opens its page, whose bottom bar's controls each take a touch.
        touch(main.tabBar.getChildAt(1));
        loaded(main);
        touch(AppRunner.find(main.getWindow().getDecorView(), "第一个帖子"));
        Activity page = loaded(AppRunner.settle(main));
        assertTrue(page instanceof SystemPostActivity);
        for (int id : new int[] {R.id.post_comment, R.id.rl_forum_detail_like, R.id.rl_collect}) {
            reached(page.findViewById(id));
        }
        touch(page.findViewById(R.id.rl_finish));
        assertTrue(page.isFinishing());
        AppRunner.showAgain(main);

        // Signed out, a message row asks for the sign-in, made by touch on the password page.
        touch(main.tabBar.getChildAt(2));
        touch(AppRunner.find(main.getWindow().getDecorView(), "评论通知"));
        Activity login = AppRunner.settle(main);
        assertTrue(login instanceof LoginActivity);
        touch(AppRunner.find(login.getWindow().getDecorView(), "账号密码登录"));
        EditText name = login.findViewById(R.id.username);
        touch(name);
        name.setText("alice");
        EditText password = login.findViewById(R.id.password);
        touch(password);
        password.setText("secret1");
        touch(login.findViewById(R.id.btn_login));
        touch(AppRunner.find(AppRunner.showingDialog().getWindow().getDecorView(), "同意并继续"));
        AppRunner.settle(login);
        assertEquals(1, UserSession.getInstance().getUid());
    }

    /** The screen once the loading views, shown while their lists load, are gone: a hidden tab's may come first. */
    private static Activity loaded(Activity screen) {
        return AppRunner.settleUntil(screen, () -> !loadingShows(screen.getWindow().getDecorView()));
    }

    private static boolean loadingShows(View view) {
        if (view instanceof LoadingView) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loadingShows(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Touches the view at its centre as a finger does, once it is reached there. */
    private static void touch(View view) {
        assertNotNull("the control shows", view);
        float[] centre = reached(view);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, centre[0], centre[1], 0));
        AppRunner.idle();
    }

    /**
     * The centre of a shown control, in its window: it has a size, lies on the screen, and a touch there lands on it,
     * on a view in it or on the row around it, not on another view over it.
     */
    private static float[] reached(View view) {
        String name = view + " " + (view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : "");
        assertTrue(name + " shows", view.isShown());
        assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(name + " is on the screen", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        View hit = takerAt(root, x, y);
        assertTrue(name + " is under " + hit, hit != null && (within(hit, view) || within(view, hit)));
        return new float[] {x, y};
    }

    /** The view a touch at x, y of the window goes to: the topmost one there that takes touches. */
    private static View takerAt(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth()
                || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View taker = takerAt(group.getChildAt(i), x, y);
                if (taker != null) {
                    return taker;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean within(View view, View group) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == group) {
                return true;
            }
        }
        return false;
    }
}
