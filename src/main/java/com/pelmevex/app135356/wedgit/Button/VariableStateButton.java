/*
 * A button that draws its own rounded GradientDrawable and shows pressed and disabled states only
 * by changing that drawable's alpha. The constructor reads color, corner radius and alpha ratios
 * from styled attributes. It clamps the ratios to 0..1, converts them to 0..255 and builds the
 * background. Afterwards onTouchEvent and setClickable only change the alpha of that one drawable.
 * Touch feedback appears only after setClickable(true) has set the clickable field, which starts
 * false.
 */
package com.pelmevex.app135356.wedgit.Button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.pelmevex.app135356.R;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ColorUtils;
import com.wangjing.utilslibrary.DensityUtils;

/**
 * 不同状态（正常、按下、禁用）下的Button
 */
public class VariableStateButton extends AppCompatButton {

    public static final float DEFAULT_ALPHA = 0.6f;
    public static final float MAX_ALPHA = 1.0f;
    public GradientDrawable background = new GradientDrawable();
    public int bgColor;
    public int mainColor;
    public int cornerRadius;
    public boolean clickable;
    /**
     * 按下状态的透明度
     */
    public int pressedAlpha;
    public int disabledAlpha;
    public int normalAlpha;

    public VariableStateButton(Context context) {
        this(context, null);
    }

    public VariableStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VariableStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The skin's main color is the fallback background when no color attribute is given.
        mainColor = ConfigHelper.getColorMainInt(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VariableStateButton);
        // Attributes are read by their position in the styleable array: 1 color, 2 background
        // alpha, 0 corner radius, 4 disabled ratio, 3 pressed ratio.
        bgColor = typedArray.getColor(1, mainColor);
        float disableBgColorAlpha = typedArray.getFloat(2, MAX_ALPHA);
        // The default of 1 leaves the color untouched; only smaller values blend alpha into it.
        if (disableBgColorAlpha < MAX_ALPHA) {
            // 给背景色叠加透明度
            bgColor = ColorUtils.INSTANCE.applyAlpha(bgColor, disableBgColorAlpha);
        }
        // The default radius is 4dp in pixels, for example 8 px at density 2.
        cornerRadius = typedArray.getDimensionPixelSize(0, DensityUtils.dp2px(context, 4.0f));
        float disabledAlphaRatio = typedArray.getFloat(4, DEFAULT_ALPHA);
        float pressedAlphaRatio = typedArray.getFloat(3, DEFAULT_ALPHA);
        // Every attribute is read before recycling, since the TypedArray must not be used
        // afterwards.
        typedArray.recycle();
        // Out-of-range ratios are clamped, for example 1.5 becomes 1 and then 255.
        if (disabledAlphaRatio < 0) {
            disabledAlphaRatio = 0;
        }
        if (disabledAlphaRatio > 1) {
            disabledAlphaRatio = 1;
        }
        if (pressedAlphaRatio < 0) {
            pressedAlphaRatio = 0;
        }
        if (pressedAlphaRatio > 1) {
            pressedAlphaRatio = 1;
        }
        // 转换为0~255
        disabledAlpha = (int) (disabledAlphaRatio * 255);
        // The default ratio gives (int)(0.6 * 255) = 153.
        pressedAlpha = (int) (pressedAlphaRatio * 255);
        normalAlpha = 255;
        updateBackground();
    }

    /**
     * The same drawable instance is reused, so alpha set by touch or setClickable survives color
     * changes.
     */
    public final void updateBackground() {
        background.setColor(bgColor);
        background.setCornerRadius(cornerRadius);
        setBackground(background);
        setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickable) {
            // DOWN and MOVE show the pressed alpha, while UP, CANCEL and all other actions restore
            // full opacity.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                background.setAlpha(pressedAlpha);
            } else {
                background.setAlpha(normalAlpha);
            }
        }
        // Click handling still goes through the superclass whatever the clickable field holds.
        return super.onTouchEvent(event);
    }

    /**
     * 设置按钮的背景色
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        updateBackground();
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        // Field initializers run after the superclass constructor, so background is null if this
        // is called during super construction.
        if (background != null) {
            if (clickable) {
                background.setAlpha(normalAlpha);
            } else {
                background.setAlpha(disabledAlpha);
            }
        }
        super.setClickable(clickable);
    }
}
