/*
 * Wraps a ViewPager whose pages label the entries of a modes list, PHOTO then VIDEO by default,
 * with page index equal to list index. Selecting a page passes that entry to the listener.
 * setModeVisibility rebuilds the list and makes the pager rebuild its pages. getWheelViewPager
 * hands out the pager for callers that move it directly.
 */
package com.pelmevex.app135356.wedgit.camera.switchwheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app135356.activity.publish.camera.CameraConfig.CAPTURE_MODE;

import java.util.ArrayList;
import java.util.List;

/**
 * The "拍照 / 视频" wheel under the shutter: swiping to a page selects its capture mode.
 */
public class TextSwitchWheelView extends FrameLayout {

    public interface OnModeSelectedListener {
        void onCaptureModeSelected(CAPTURE_MODE mode);
    }

    private final ViewPager viewPager;
    private final List<CAPTURE_MODE> modes = new ArrayList<>();
    private OnModeSelectedListener listener;

    public TextSwitchWheelView(Context context) {
        this(context, null);
    }

    public TextSwitchWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        modes.add(CAPTURE_MODE.PHOTO);
        modes.add(CAPTURE_MODE.VIDEO);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return modes.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView text = new TextView(container.getContext());
                // Any mode other than PHOTO is labelled "视频".
                text.setText(modes.get(position) == CAPTURE_MODE.PHOTO ? "拍照" : "视频");
                text.setTextColor(Color.WHITE);
                text.setGravity(Gravity.CENTER);
                // The page view is added to the container and returned as its own key, which
                // isViewFromObject compares by identity.
                container.addView(text);
                return text;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same view that instantiateItem added.
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so labels
                // follow the new list even where an index now holds a different mode.
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    // The position is looked up in the list as it is at selection time.
                    listener.onCaptureModeSelected(modes.get(position));
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setModeSelectedListener(OnModeSelectedListener listener) {
        this.listener = listener;
    }

    /** The pages offered: photo, video or both. */
    public void setModeVisibility(boolean showPhoto, boolean showVideo) {
        // Refilled in the fixed order photo then video; with both false the pager has no pages.
        modes.clear();
        if (showPhoto) {
            modes.add(CAPTURE_MODE.PHOTO);
        }
        if (showVideo) {
            modes.add(CAPTURE_MODE.VIDEO);
        }
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public ViewPager getWheelViewPager() {
        return viewPager;
    }
}
