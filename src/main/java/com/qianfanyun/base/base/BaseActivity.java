/*
 * Base screen: onCreate applies the subclass theme before the platform setup, makes the loading
 * view, then hands off to init. Each setContentView overload lays that loading view over the
 * content once. The other methods are helpers a screen calls as needed: status bar look, toolbar
 * back, edge swipe to go back (read in dispatchTouchEvent), scheme or intent values, a debug menu,
 * and a background notice for password screens. onUserLeaveHint and onStop share one flag so that
 * notice shows at most once per leave.
 */
package com.qianfanyun.base.base;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.LogSwitch;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;

import java.util.ArrayList;
import java.util.List;

import debugtools.DebugItem;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this at the very start of onCreate, so it is already usable in setAppTheme.
     */
    public Context mContext;
    public LoadingView mLoadingView;

    private boolean showLoadingView = true;
    private boolean useAutoSize = true;
    private boolean slideBack;
    /**
     * X where the current gesture went down inside the left edge strip, or -1 when it went down
     * outside it or no gesture is under way.
     */
    private float slideStartX = -1;
    /**
     * Made only by the listener form of setSlideBack, and used only when fullSwipeListener is set,
     * which that same method sets.
     */
    private SwipePanel swipePanel;
    private SwipePanel.OnFullSwipeListener fullSwipeListener;
    private final List<DebugItem> debugItems = new ArrayList<>();
    /**
     * True when onUserLeaveHint has already shown the notice, so onStop skips it; onStop clears
     * it.
     */
    private boolean leaveHintTipShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        // The theme must be in place before super.onCreate, which can already build and restore
        // views.
        setAppTheme();
        super.onCreate(savedInstanceState);
        // Runs after platform setup but before init, so init already sees mLoadingView.
        initExtraViews();
        init(savedInstanceState);
    }

    public abstract void init(Bundle savedInstanceState);

    public abstract void setAppTheme();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        attachLoadingView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        attachLoadingView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        attachLoadingView();
    }

    /**
     * Makes the views the base screen lays over its content (the loading view), unless the screen
     * turned them off; they are attached when the content view is set.
     */
    public void initExtraViews() {
        if (showLoadingView && mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
    }

    private void attachLoadingView() {
        // Skip when the loading view is off or already attached: setContentView can run more than
        // once, and a view can have only one parent.
        if (mLoadingView != null && mLoadingView.getParent() == null) {
            FrameLayout content = findViewById(android.R.id.content);
            // Added last to the content frame, so it fills it and draws above the layout just set.
            content.addView(mLoadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Only read in initExtraViews during onCreate, so it takes effect only when called before that
     * (from setAppTheme), not from init.
     */
    public void setIsShowLoadingView(boolean showLoadingView) {
        this.showLoadingView = showLoadingView;
    }

    public void setUseAutoSize(boolean useAutoSize) {
        this.useAutoSize = useAutoSize;
    }

    public boolean isUseAutoSize() {
        return useAutoSize;
    }

    public void setTransparencyBar(boolean transparent) {
        View decorView = getWindow().getDecorView();
        // These flags let the layout extend under the status bar with stable insets.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparent) {
            // Translucent status would paint its own scrim. Clearing it and drawing the bar
            // background lets the transparent colour show the content behind.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
        } else {
            // Only the layout flags are removed; the window flags and colour set in the other
            // branch stay.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
        }
    }

    public void setStatusBarIconDark(boolean dark) {
        View decorView = getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (dark) {
            // The light-status-bar flag is what makes the system draw dark icons.
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
    }

    public void setBaseBackToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setUniversalTitle(TextView titleView) {
        titleView.getPaint().setFakeBoldText(true);
    }

    /**
     * Enables finishing the screen by swiping right from its left edge.
     */
    public void setSlideBack() {
        slideBack = true;
    }

    /**
     * Swipe-back that tells the listener of a full swipe instead of going back.
     */
    public void setSlideBack(SwipePanel.OnFullSwipeListener listener) {
        slideBack = true;
        fullSwipeListener = listener;
        swipePanel = new SwipePanel(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slideBack) {
            // A 20 dp edge strip. For example, density 3 gives 60 px, so only a touch going down
            // at x ≤ 60 starts a swipe.
            float edge = 20 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    slideStartX = ev.getX() <= edge ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    // A swipe counts when it ends more than a third of the window width right of
                    // its start. In a 1080 px window the finger must travel over 360 px.
                    if (slideStartX >= 0 && ev.getX() - slideStartX > getWindow().getDecorView().getWidth() / 3f) {
                        slideStartX = -1;
                        if (fullSwipeListener != null) {
                            // The panel is marked fully swiped before the listener is told.
                            swipePanel.setProgress(1f);
                            fullSwipeListener.onFullSwipe(swipePanel, SwipePanel.LEFT);
                        } else {
                            onBackPressed();
                        }
                        // The UP is consumed so the views below don't also treat it as a release.
                        return true;
                    }
                    // A short swipe, or one that began outside the strip, only resets the start
                    // and passes through.
                    slideStartX = -1;
                    break;
                default:
                    break;
            }
        }
        // Every other event, including the moves of a swipe, still reaches the views.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reads a value from the query of the scheme that opened this screen, or from the intent
     * extras when the screen was opened without one.
     */
    public String getValueFromScheme(String key) {
        Uri data = getIntent().getData();
        // getQueryParameter throws on opaque URIs, so only hierarchical ones are read.
        if (data != null && data.isHierarchical()) {
            String value = data.getQueryParameter(key);
            if (value != null) {
                return value;
            }
        }
        String value = getIntent().getStringExtra(key);
        // Never null: a key found in neither place gives an empty string.
        return value == null ? "" : value;
    }

    /**
     * Applies the app's day/night choice to this screen again (after it changed).
     */
    public void setNightFrame() {
        getDelegate().setLocalNightMode(com.qianfanyun.base.util.DarkModeUtil.getCurrentMode());
    }

    public void loadRootFragment(int containerId, Fragment fragment) {
        // Replaces what the container holds. Committing with state loss avoids the exception when
        // this runs after the state was saved, but then the change may not be restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Screens where the user types a password say so; when such a screen leaves the foreground
     * without another screen of the app taking its place, the user is told the app went to the
     * background (so that a look-alike app showing up now is not taken for it).
     */
    public boolean needAntiHijackTip() {
        return false;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The hint comes when the user leaves by Home or recents, not when the app starts another
        // of its screens.
        if (needAntiHijackTip()) {
            Toast.makeText(getApplicationContext(), "应用已进入后台运行", Toast.LENGTH_SHORT).show();
            leaveHintTipShown = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Catches leaving without the hint: the notice shows only when the process is no longer
        // foreground and the hint didn't already show it.
        if (needAntiHijackTip() && !leaveHintTipShown && !isAppInForeground()) {
            Toast.makeText(getApplicationContext(), "应用已进入后台运行", Toast.LENGTH_SHORT).show();
        }
        // Cleared on every stop so that the next leave is judged afresh.
        leaveHintTipShown = false;
    }

    private boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // Fills info with this process's own importance, which is foreground only while one of its
        // screens is visible.
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // With nothing focused there is no window token to hide from, so nothing is done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Closes this screen; when it is the last one of the task the app is started again from its
     * launcher screen, which leads on to the main screen.
     */
    public void finishAndGoToMain() {
        // Only the last screen of the task restarts the app; otherwise finishing just shows the
        // screen below.
        if (isTaskRoot()) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                // CLEAR_TOP drops any screens above the launcher one in an existing task.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launch);
            }
        }
        finish();
    }

    /**
     * In debuggable builds, adds an entry to this screen's debug menu, opened by a long press on
     * the screen's content. Picking an entry runs it and toasts the text it returns.
     */
    public void addDebugFunction(DebugItem item) {
        // Entries are kept only while the log switch is on; otherwise no entry is kept and no long
        // press is set.
        if (!LogSwitch.isOpen()) {
            return;
        }
        debugItems.add(item);
        View content = findViewById(android.R.id.content);
        // Each call replaces the listener, but the listener reads debugItems when pressed, so
        // every entry added so far is listed, in the order added.
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String[] names = new String[debugItems.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = debugItems.get(i).getName();
                }
                new AlertDialog.Builder(BaseActivity.this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String result;
                        try {
                            result = debugItems.get(which).call();
                        } catch (Exception e) {
                            // A failing entry shows its exception message instead. String.valueOf
                            // turns a null message into "null", so a toast still appears.
                            result = String.valueOf(e.getMessage());
                        }
                        // An entry that returns null shows nothing.
                        if (result != null) {
                            showToast(result);
                        }
                    }
                }).show();
                return true;
            }
        });
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
