/*
 * LinearLayout that can cap its measured width. onMeasure lowers the incoming width size to
 * maxWidth before the normal measure, keeping the mode; a maxWidth of 0 leaves measuring
 * untouched.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.widget.LinearLayout;

import com.wangjing.utilslibrary.DensityUtils;

public class MaxWidthLinearLayout extends LinearLayout {

    /**
     * 0 means no cap.
     */
    public int maxWidth;
    public int screenWidth;

    public MaxWidthLinearLayout(Context context) {
        super(context);
        // Read once at construction; setMaxWidthPercent scales this value.
        screenWidth = DensityUtils.getScreenWidth(context);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthModle = MeasureSpec.getMode(widthMeasureSpec);

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            // Each mode caps the size at maxWidth and keeps the mode. Example: AT_MOST 1080 with
            // maxWidth 800 becomes AT_MOST 800.
            if (widthModle == MeasureSpec.EXACTLY
                    && widthSize > maxWidth)
                widthSize = maxWidth;
            if (widthModle == MeasureSpec.UNSPECIFIED && widthSize > maxWidth)
                widthSize = maxWidth;
            if (widthModle == MeasureSpec.AT_MOST && widthSize > maxWidth) {
                widthSize = maxWidth;
            }

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthModle);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxWidthPercent(float per) {
        // per is a fraction: 0.8 on a 1080 px screen gives 864.
        this.maxWidth = (int) (screenWidth * per);
    }
}
