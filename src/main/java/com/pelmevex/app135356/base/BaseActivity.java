package com.pelmevex.app135356.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.wedgit.LoadingView;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.wedgit.dialog.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public LoadingView loadingView;
    public Context context;
    public LoadingView statusView;
    public LoadingView mLoadingView;
    public LoadingDialog loader;
    private boolean slideBack;
    private boolean showLoadingView = true;
    private float slideStartX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        loadingView = new LoadingView(this);
        mLoadingView = loadingView;
        context = this;
        statusView = loadingView;
        loader = new LoadingDialog(this);
        setAppTheme();
        initBarStatus();
        initExtras();
        initPresenter();
        init(savedInstanceState);
        initEvents();
        onPostCreate();
    }

    /**
     * The screen's set-up; by default it lays out the screen in initLayout.
     */
    protected void init(Bundle savedInstanceState) {
        initView(savedInstanceState);
        initViews(savedInstanceState);
        onInit();
        initLayout(savedInstanceState);
        initActivity(savedInstanceState);
        onCreateContent(savedInstanceState);
        initData();
        initContent(savedInstanceState);
        onLoadData();
    }

    /**
     * Lays out the screen of the screens that build themselves in one step.
     */
    protected void initContent(Bundle savedInstanceState) {
    }

    /**
     * Loads their data, after initContent.
     */
    protected void onLoadData() {
    }

    /**
     * Lays out the screen (the first step of init).
     */
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * Lays out the screen, after initView(Bundle).
     */
    protected void initViews(Bundle savedInstanceState) {
    }

    /**
     * Runs after initView(Bundle).
     */
    protected void onInit() {
    }

    protected void initView() {
    }

    /**
     * Builds the screen's views, after initLayout.
     */
    protected void initActivity(Bundle savedInstanceState) {
    }

    /**
     * Builds the screens that lay themselves out in one step, after initActivity.
     */
    protected void onCreateContent(Bundle savedInstanceState) {
    }

    /**
     * Runs after the screen is built.
     */
    protected void onPostCreate() {
    }

    /**
     * Loads the screen's data, after initActivity.
     */
    protected void initData() {
    }

    /**
     * Shows the toolbar as the action bar with the given title and a back arrow that finishes the screen.
     */
    protected void initToolbar(androidx.appcompat.widget.Toolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Reads the starting intent's extras, before init.
     */
    protected void initExtras() {
        initExtra();
    }

    protected void initExtra() {
    }

    /** With false the loading view is not laid over the screen's content. */
    public void setIsShowLoadingView(boolean showLoadingView) {
        this.showLoadingView = showLoadingView;
    }

    /**
     * Creates the screen's presenters, before init.
     */
    protected void initPresenter() {
    }

    protected void initLayout(Bundle savedInstanceState) {
    }

    /**
     * Runs after init; by default it hands on to initEvent.
     */
    protected void initEvents() {
        initEvent();
    }

    protected void initEvent() {
    }

    /**
     * A screen that registered on the app's bus closes when the account logs out.
     */
    public void onEvent(LoginOutEvent event) {
        finish();
    }

    protected void setAppTheme() {
    }

    /**
     * Sets up the status bar, before init.
     */
    protected void initBarStatus() {
        initStatusBar();
        hideStatusBar();
    }

    /** A full-screen screen hides the status bar here. */
    protected void hideStatusBar() {
    }

    protected void initStatusBar() {
    }

    /**
     * Shows the status bar, or hides it for a full-screen screen.
     */
    protected void setBarStatus(boolean show) {
        if (show) {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (showLoadingView && loadingView.getParent() == null) {
            FrameLayout content = findViewById(android.R.id.content);
            content.addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Enables finishing the screen by swiping right from its left edge.
     */
    public void setSlidrCanBack() {
        slideBack = true;
    }

    /**
     * Closes this screen, opening the main screen first when it isn't open.
     */
    public void backToMainPage() {
        NavigationHelper.startMainTabWith(this, null);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slideBack) {
            float edge = 20 * getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                slideStartX = ev.getX() <= edge ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                boolean swiped = slideStartX >= 0 && ev.getX() - slideStartX > getWindow().getDecorView().getWidth() / 3f;
                slideStartX = -1;
                if (swiped) {
                    onBackPressed();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
