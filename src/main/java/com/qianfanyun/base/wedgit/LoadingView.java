/*
 * Shows a white overlay in one of four states (loading, failed, empty or privacy) or stays hidden.
 * Every show method goes through the private show, which sets the state, resets the extra views
 * and brings the overlay to the front; the many public aliases only choose a state, a message and
 * a back-button flag. The overlay's own click and the back button both branch on the current state
 * to pick which registered listener runs, so a listener set for one state does nothing in the
 * others.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends FrameLayout {

    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_PRIVACY = 4;

    private final ProgressBar progressBar;
    private final TextView messageView;
    private final TextView followView;
    private final ImageView backView;
    private final ImageView shareView;
    /**
     * Holds STATE_NONE while hidden; the click handlers read this field to choose a listener.
     */
    private int state = STATE_NONE;
    private OnClickListener failedClickListener;
    private OnClickListener emptyClickListener;
    private OnClickListener backClickListener;
    private OnClickListener privacyBackClickListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Being clickable, the overlay takes every tap, so nothing beneath it reacts, even in
        // states whose click does nothing.
        setClickable(true);
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        center.addView(progressBar);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.GRAY);
        center.addView(messageView);
        followView = new TextView(context);
        followView.setGravity(Gravity.CENTER);
        center.addView(followView);
        addView(center, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Converts 44 dp to pixels for both corner buttons; for example, density 3 gives 132 px.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backView, new LayoutParams(size, size, Gravity.START | Gravity.TOP));
        shareView = new ImageView(context);
        shareView.setImageResource(android.R.drawable.ic_menu_share);
        addView(shareView, new LayoutParams(size, size, Gravity.END | Gravity.TOP));
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the privacy state the back button uses its own listener, so that state can
                // respond to back separately from the others.
                OnClickListener listener = state == STATE_PRIVACY ? privacyBackClickListener : backClickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_FAILED && failedClickListener != null) {
                    // Loading is shown before the retry runs, so a second tap during the retry
                    // finds STATE_LOADING and does nothing.
                    showLoading();
                    failedClickListener.onClick(v);
                } else if (state == STATE_EMPTY && emptyClickListener != null) {
                    emptyClickListener.onClick(v);
                }
            }
        });
        // Starts hidden, with state STATE_NONE until a show method runs.
        setVisibility(GONE);
    }

    /**
     * Each call hides the share and follow views, so only showPrivacy, which turns them back on
     * afterwards, ever displays them. A null message hides the text line, which is why the loading
     * state shows only the spinner.
     */
    private void show(int newState, boolean showBack, String message) {
        state = newState;
        progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        messageView.setText(message);
        messageView.setVisibility(message == null ? GONE : VISIBLE);
        backView.setVisibility(showBack ? VISIBLE : GONE);
        shareView.setVisibility(GONE);
        followView.setVisibility(GONE);
        setVisibility(VISIBLE);
        // Raised above siblings added later, so the page content stays covered.
        bringToFront();
    }

    public void showLoading() {
        showLoading(false);
    }

    public void showLoading(boolean showBack) {
        show(STATE_LOADING, showBack, null);
    }

    public void showLoadingView(boolean showBack) {
        showLoading(showBack);
    }

    public void startLoading(boolean showBack) {
        showLoading(showBack);
    }

    public void showFailed(int code) {
        showFailed(false, code);
    }

    public void showFailed(boolean showBack, int code) {
        // The code is placed in the text; for example, 404 gives the load-failed message with
        // (404) followed by a tap-to-retry prompt.
        show(STATE_FAILED, showBack, "加载失败(" + code + ")，点击重试");
    }

    /** A failure the server answered with a non-zero ret. */
    public void showRetFailed(boolean showBack, int ret) {
        // A ret value is shown the same way as an HTTP code.
        showFailed(showBack, ret);
    }

    public void showFailedMessage(boolean showBack, String message) {
        show(STATE_FAILED, showBack, message);
    }

    public void showEmpty() {
        showEmpty(false);
    }

    public void showEmpty(boolean showBack) {
        // A tap here runs the empty listener, if one is set, without switching back to loading.
        show(STATE_EMPTY, showBack, "暂无数据");
    }

    public void showEmpty(String message) {
        showEmpty(message, false);
    }

    public void showEmpty(String message, boolean showBack) {
        show(STATE_EMPTY, showBack, message);
    }

    public void showEmpty(boolean showBack, String message) {
        showEmpty(message, showBack);
    }

    public void showEmptyMessage(String message, boolean showBack) {
        showEmpty(message, showBack);
    }

    /**
     * Shows message in place of the page, with no retry.
     */
    public void showMessage(String message, boolean showBack) {
        showEmpty(message, showBack);
    }

    public void showEmptyWithTip(String tip, boolean showBack) {
        showEmpty(tip, showBack);
    }

    public void showNoData() {
        showEmpty(false);
    }

    /**
     * The follow text reflects isFollow, and the uid is kept as the follow view's tag for later
     * readers.
     */
    public void showPrivacy(String uid, boolean isFollow, boolean showBack, boolean showShare, String message) {
        show(STATE_PRIVACY, showBack, message);
        shareView.setVisibility(showShare ? VISIBLE : GONE);
        followView.setText(isFollow ? "已关注" : "未关注");
        followView.setTag(uid);
        followView.setVisibility(VISIBLE);
    }

    public void dismissLoadingView() {
        // Resetting the state means isFailed and the click handlers no longer respond to the last
        // state shown.
        state = STATE_NONE;
        setVisibility(GONE);
    }

    public void restartLoading() {
        showLoading(false);
    }

    public void dismiss() {
        dismissLoadingView();
    }

    public void hideLoading() {
        dismissLoadingView();
    }

    public void reset() {
        // With the retry listener cleared, a later failed state still shows, but tapping it no
        // longer restarts loading.
        failedClickListener = null;
        dismissLoadingView();
    }

    public boolean isShowing() {
        // True for any shown state, not only loading; isLoading narrows this down.
        return getVisibility() == VISIBLE;
    }

    public boolean isError() {
        return state == STATE_FAILED;
    }

    public boolean isFailed() {
        return state == STATE_FAILED;
    }

    public ImageView getShareIv() {
        return shareView;
    }

    public void setOnFailedClickListener(OnClickListener listener) {
        failedClickListener = listener;
    }

    public void setOnEmptyClickListener(OnClickListener listener) {
        emptyClickListener = listener;
    }

    public void setBackClickListener(OnClickListener listener) {
        backClickListener = listener;
    }

    /**
     * style 0 draws the back arrow dark, any other value light, for a dark page behind it.
     */
    public void setBackClickListener(OnClickListener listener, int style) {
        backView.setColorFilter(style == 0 ? Color.DKGRAY : Color.WHITE);
        setBackClickListener(listener);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        setBackClickListener(listener);
    }

    public void setOnBackClickListener(OnClickListener listener, int style) {
        setBackClickListener(listener, style);
    }

    public void setPrivacyBackClickListener(OnClickListener listener) {
        privacyBackClickListener = listener;
    }

    public void showFailed(boolean showBack, String message) {
        showFailedMessage(showBack, message);
    }

    public void startLoading() {
        showLoading(false);
    }

    /** The view that holds the loading, failed and empty states. */
    public View getLoadingRootView() {
        return this;
    }

    public void dismissLoading() {
        dismissLoadingView();
    }

    public void showEmptyView(boolean showBack) {
        showEmpty(showBack);
    }

    public void dismissFailedView() {
        // Leaves loading, empty and privacy overlays in place.
        if (state == STATE_FAILED) {
            dismissLoadingView();
        }
    }

    public void setOnFailedClickListener(OnClickListener listener, int style) {
        setOnFailedClickListener(listener);
    }

    public boolean isLoadingShowing() {
        return isLoading();
    }

    public boolean isLoading() {
        // Also checks visibility, so an overlay hidden directly through setVisibility does not
        // count as loading.
        return isShowing() && state == STATE_LOADING;
    }

    public void hide() {
        dismissLoadingView();
    }

    public void showContent(boolean showBack) {
        dismissLoadingView();
    }

    public void showError(int code) {
        showFailed(false, code);
    }

    /**
     * imageRes is the empty-state picture; this view shows the message only.
     */
    public void showEmpty(int imageRes, String message, boolean showBack) {
        showEmpty(message, showBack);
    }

    public void showEmpty(int imageRes, String message) {
        showEmpty(imageRes, message, false);
    }
}
