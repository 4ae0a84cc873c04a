/*
 * Builds one equal-width text tab per page of a ViewPager and draws an indicator below the
 * selected tab. The selected index is kept in currentTab, which is set from the pager at
 * setViewPager and on each page change. updateTabs restyles the tabs from it, and onDraw places
 * the indicator under it. Style setters store their value and then restyle or redraw at once. A
 * tap on another tab moves the pager and reports a select. A tap on the current tab reports a
 * reselect, or a double click if it comes soon after the previous reselect.
 */
package com.qianfanyun.qfui.tablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager with an indicator under the selected one. The indicator is as
 * wide as the tab, as its title, or half its title.
 */
public class QFSlidingTabLayout extends HorizontalScrollView {

    /**
     * The number of milliseconds allowed between two taps on the selected tab for them to count as
     * a double click.
     */
    private static final long DOUBLE_CLICK_TIME = 300;

    private final LinearLayout tabsContainer;
    /**
     * The time of the last tap on the selected tab, from SystemClock.uptimeMillis.
     */
    private long lastReselectTime;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;
    private int currentTab;
    private int textBold = Typeface.NORMAL;
    /**
     * Text sizes are in sp; zero or less leaves the tab's current size unchanged.
     */
    private float textSelectSizeSp;
    private float textUnselectSizeSp;
    private float indicatorCornerRadius;
    private boolean roundEnds;
    private float indicatorHeight;
    private boolean indicatorWidthEqualTitle;
    private boolean indicatorWidthHalfTitle;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public QFSlidingTabLayout(Context context) {
        this(context, null);
    }

    public QFSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the full width when the tabs would not fill it on their own.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and without this call the indicator would never be
        // drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The default indicator height is 2dp in pixels.
        indicatorHeight = 2 * context.getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(Color.parseColor("#0072FF"));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabs();
            }
        });
        // Read after the listener is added and before the tabs are built, so the first styling
        // marks the pager's current page.
        currentTab = viewPager.getCurrentItem();
        buildTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabs();
    }

    public void setTextsize(float sizeSp) {
        this.textSelectSizeSp = sizeSp;
        updateTabs();
    }

    public void setTextUnselectSize(int sizeSp) {
        this.textUnselectSizeSp = sizeSp;
        updateTabs();
    }

    /**
     * Style 3 is the rounded block indicator: a rounded bar whose ends are half its height.
     */
    public void setIndicatorStyle(int indicatorStyle) {
        // Any other style value takes its corners from indicatorCornerRadius alone.
        roundEnds = indicatorStyle == 3;
        invalidate();
    }

    public void setIndicatorCornerRadius(float radiusDp) {
        this.indicatorCornerRadius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setIndicatorHeight(float heightDp) {
        this.indicatorHeight = heightDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean equalTitle) {
        this.indicatorWidthEqualTitle = equalTitle;
        invalidate();
    }

    public void setIndicatorWidthHalfTitle(boolean halfTitle) {
        this.indicatorWidthHalfTitle = halfTitle;
        invalidate();
    }

    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        invalidate();
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter there are no tabs, and onDraw draws nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            // Titles are read only here, so a title that changes later shows only after the tabs
            // are rebuilt.
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setCurrentItem fires onPageSelected, which updates currentTab and restyles
                    // the tabs.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (onTabSelectListener != null) {
                            onTabSelectListener.onTabSelect(position);
                        }
                    } else if (onTabSelectListener != null) {
                        long now = SystemClock.uptimeMillis();
                        // Measured from the previous reselect, which is updated on every reselect.
                        // Taps at 0, 200 and 400 ms give a reselect and then two double clicks.
                        if (now - lastReselectTime < DOUBLE_CLICK_TIME) {
                            onTabSelectListener.onDoubleClick(position);
                        } else {
                            onTabSelectListener.onTabReselect(position);
                        }
                        lastReselectTime = now;
                    }
                }
            });
            // Zero width with weight 1 gives every tab the same share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Every child is a TextView added by buildTabs.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? Color.BLACK : Color.GRAY);
            // Only the selected tab takes textBold; the other tabs are always normal.
            tab.setTypeface(Typeface.DEFAULT, selected ? textBold : Typeface.NORMAL);
            float sizeSp = selected ? textSelectSizeSp : textUnselectSizeSp;
            if (sizeSp > 0) {
                tab.setTextSize(sizeSp);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Covers the case of no tabs yet, or an index past the built tabs.
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        TextView tab = (TextView) tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        // For example, a tab from 100 to 300 px with a title 80 px wide gives a bar from 160 to
        // 240, or from 180 to 220 for half the title.
        if (indicatorWidthEqualTitle || indicatorWidthHalfTitle) {
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            if (indicatorWidthHalfTitle) {
                textWidth /= 2;
            }
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        // The bar sits marginBottom above the view's bottom and is indicatorHeight tall;
        // marginLeft and marginRight narrow it from each side.
        float bottom = getHeight() - marginBottom;
        RectF rect = new RectF(left + marginLeft, bottom - indicatorHeight, right - marginRight, bottom);
        // With round ends the radius is at least half the height, so a 6 px bar with a 2 px corner
        // radius gets 3 px.
        float radius = roundEnds ? Math.max(indicatorCornerRadius, indicatorHeight / 2) : indicatorCornerRadius;
        canvas.drawRoundRect(rect, radius, radius, indicatorPaint);
    }
}
