/*
 * Wraps a ViewPager whose pages are inflated from one layout and filled by an ItemBinder,
 * mirroring the current page onto a NormalIndicator when one is set. Auto-advance runs through
 * nextPage on a main-thread handler, which reposts itself every LOOP_INTERVAL; startLoop and
 * stopLoop set looping. The observer added in setup pauses the timer on ON_PAUSE, restarts it on
 * ON_RESUME only while looping, and stops it on ON_DESTROY. setup must run before setIndicator for
 * the indicator to get the real page count.
 */
package com.qfui.banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qfui.banner.indicator.NormalIndicator;

import java.util.List;

/**
 * Pages through a list of items, each drawn from one layout; while looping it turns the page
 * every few seconds, pausing with the screen.
 */
public class BannerViewPager extends FrameLayout {

    /**
     * Milliseconds between page turns, also the delay before the first turn after a start or
     * resume.
     */
    private static final long LOOP_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NormalIndicator indicator;
    private boolean looping;
    /**
     * Reposts itself even with one page or no adapter, so the timer ticks until removed; with 3
     * pages the turns go 0, 1, 2, 0 through the modulo.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, LOOP_INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrent(position);
                }
            }
        });
    }

    public void setOffscreenPageLimit(int limit) {
        // A limit of 0 or below becomes 1.
        viewPager.setOffscreenPageLimit(Math.max(1, limit));
    }

    public <T> BannerViewPager setup(Lifecycle lifecycle, final List<T> items, final int layoutRes, final ItemBinder<T> binder) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the caller's list directly; it is not copied.
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without attaching and then added by hand, because the pager expects
                // instantiateItem to put the view into the container itself.
                View view = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
                binder.bind(view, items.get(position), position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    handler.removeCallbacks(nextPage);
                } else if (event == Lifecycle.Event.ON_RESUME && looping) {
                    // Removing first keeps only one pending turn even when a resume follows
                    // startLoop.
                    handler.removeCallbacks(nextPage);
                    handler.postDelayed(nextPage, LOOP_INTERVAL);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // stopLoop also clears looping, so a later ON_RESUME does not restart the
                    // timer.
                    stopLoop();
                }
            }
        });
        return this;
    }

    public BannerViewPager setIndicator(NormalIndicator indicator) {
        this.indicator = indicator;
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter yet the indicator gets zero dots.
        indicator.setCount(adapter == null ? 0 : adapter.getCount());
        indicator.setCurrent(viewPager.getCurrentItem());
        return this;
    }

    public void startLoop() {
        looping = true;
        // Removing first so repeated calls never queue two turns at once.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, LOOP_INTERVAL);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(nextPage);
    }

    public interface ItemBinder<T> {

        void bind(View view, T item, int position);
    }
}
