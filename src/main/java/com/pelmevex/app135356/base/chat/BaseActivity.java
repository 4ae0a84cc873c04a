package com.pelmevex.app135356.base.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.qianfanyun.base.wedgit.LoadingView;

/**
 * The base of the older chat screens (the wallet detail list): presenters, then the screen's init;
 * a status view over the content for loading, failure and empty; swipe-back from the left edge.
 * Unlike base.BaseActivity it has no initView() hook, which these screens declare privately.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context;
    public LoadingView statusView;
    private boolean slideBack;
    private float slideStartX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        statusView = new LoadingView(this);
        initPresenter();
        init(savedInstanceState);
    }

    protected abstract void initPresenter();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (statusView.getParent() == null) {
            FrameLayout content = findViewById(android.R.id.content);
            content.addView(statusView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setSlidrCanBack() {
        slideBack = true;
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
