/*
 * Follows visibility hints and the lifecycle to load data lazily and to report show and hide
 * events. With lazy loading on, data loads on the second of two triggers: activity creation and
 * the first visible hint, in either order. With it off, data loads on activity creation instead.
 * onDestroy resets every flag so a recreated fragment starts over.
 */
package com.pelmevex.app135356.base;

import android.os.Bundle;

import com.qianfanyun.base.BaseFragment;

public abstract class BaseLazyFragment extends BaseFragment {
    public boolean firstShow = true;
    public boolean needReload = false;
    private boolean firstHide = true;
    private boolean hasPrepared;
    private boolean lazyEnabled = true;
    private boolean skipFirstResume = true;

    // The first call only marks the fragment as prepared; later calls load the data
    public synchronized void tryLazyLoad() {
        // The load is also skipped while no activity is attached, and needReload is cleared only
        // when a load actually runs.
        if (this.hasPrepared) {
            if (getActivity() != null && this.lazyEnabled) {
                this.needReload = false;
                loadData();
            }
        } else {
            this.hasPrepared = true;
        }
    }

    public abstract void loadData();

    public void onFirstHide() {
    }

    public void onHide() {
    }

    public void onShow() {
    }

    public void setLazyEnabled(boolean lazyEnabled) {
        this.lazyEnabled = lazyEnabled;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        tryLazyLoad();
        if (!this.lazyEnabled) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.skipFirstResume = true;
        this.firstShow = true;
        this.hasPrepared = false;
        this.firstHide = true;
        this.needReload = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onHide fires only for the page currently marked visible to the user.
        if (getUserVisibleHint()) {
            onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation or destroy is skipped, so the initial display does not
        // report onShow.
        if (this.skipFirstResume) {
            this.skipFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onShow();
        }
        this.needReload = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (this.firstShow) {
                this.firstShow = false;
                tryLazyLoad();
                return;
            }
            onShow();
            return;
        }
        if (this.firstHide) {
            this.firstHide = false;
            onFirstHide();
        } else {
            onHide();
        }
    }
}
