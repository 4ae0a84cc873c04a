/*
 * A single shared record of the post-page reading task: the post id, a weakly held progress view,
 * and flags for whether the task is active and whether the page is listening. showTaskProgress
 * binds a view and shows it only while a task is active, and stopTaskProgress hides the bound
 * view. setActive posts a PushStateEvent on the app bus so other parts learn of the change.
 * check() stamps lastActiveTime only when both active and listening are true. logout runs unbind
 * and also stops listening, so check() records nothing until startListening is called again.
 */
package push;

import android.view.View;

import com.pelmevex.app135356.wedgit.previewredpacket.CircleTaskProgress;

import java.lang.ref.WeakReference;

import com.pelmevex.app135356.MyApplication;
import taskprogress.PushStateEvent;

/**
 * The reading task of a post page: which post it runs for, the progress view that shows it, and
 * whether the page is listening. check() is called on every scroll and only records activity.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String postId;
    /**
     * Held weakly so a closed page's view can be collected; get() then returns null and that view
     * is skipped.
     */
    private WeakReference<CircleTaskProgress> progressView = new WeakReference<>(null);
    private boolean active;
    private boolean listening = true;
    private boolean jumpEnabled = true;
    private long lastActiveTime;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPostId(String postId) {
        this.postId = postId;
    }

    public synchronized void bindProgressView(CircleTaskProgress view) {
        progressView = new WeakReference<>(view);
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
        // The event is posted on every call, even when the value did not change, while the monitor
        // is still held.
        MyApplication.getBus().post(new PushStateEvent());
    }

    public synchronized void showTaskProgress(CircleTaskProgress view, String postId) {
        bindProgressView(view);
        this.postId = postId;
        if (view != null) {
            // A newly bound view takes the current state: it is visible only while a task is
            // active.
            view.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    public synchronized void stopTaskProgress() {
        active = false;
        CircleTaskProgress view = progressView.get();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void check() {
        if (active && listening) {
            lastActiveTime = System.currentTimeMillis();
        }
    }

    public synchronized void startListening() {
        listening = true;
    }

    public synchronized void stopListening() {
        listening = false;
    }

    public synchronized void clearCallbacks() {
        progressView = new WeakReference<>(null);
    }

    public synchronized void setJumpEnabled(boolean enabled) {
        jumpEnabled = enabled;
    }

    /**
     * Drops the task bound to the current account.
     */
    public synchronized void unbind() {
        postId = null;
        active = false;
        clearCallbacks();
    }

    public synchronized void logout() {
        unbind();
        listening = false;
    }
}
