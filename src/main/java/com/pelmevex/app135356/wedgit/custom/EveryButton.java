/*
 * Draws one slot of the bottom bar. It is either an input-style box with hint text and an optional
 * pen icon, or an icon button with an optional message line; both modes have a badge. bind fills
 * the views from an EveryButtonData and records its index. applyLayoutParams then sizes the button
 * inside its parent LinearLayout and must be called only after the button has been added there.
 * Every constructor runs initViews, so the view fields are set before either method is used.
 */
package com.pelmevex.app135356.wedgit.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.entity.EveryButtonData;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RRelativeLayout;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;

import image.ImageLoader;
import image.ImageOptions;

public class EveryButton extends LinearLayout {
    public Context context;

    public TextView hintText;
    public RImageView iconView;
    public ImageView badgeIcon;
    public RTextView badgeText;
    public RelativeLayout normalButton;
    public ImageView penIcon;
    public LinearLayout edContent;
    public RRelativeLayout inputLayout;
    public RelativeLayout root;
    public TextView messageText;
    public int position;
    public EveryButtonData data;

    public EveryButton(Context context) {
        super(context);
        initViews(context);
    }

    public EveryButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EveryButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;
        // Inflating with this as the root attaches every_button_item to this view. Each id looked
        // up below must exist in that layout, or the matching field stays null.
        View rootView = View.inflate(context, R.layout.every_button_item, this);
        iconView = rootView.findViewById(R.id.iv_icon);
        badgeIcon=rootView.findViewById(R.id.iv_badge);
        badgeText = rootView.findViewById(R.id.tv_budge);
        normalButton = rootView.findViewById(R.id.rl_normal_button);
        penIcon = rootView.findViewById(R.id.iv_pen);
        hintText = rootView.findViewById(R.id.tv_hint_text);
        edContent = rootView.findViewById(R.id.ll_ed_content);
        inputLayout = rootView.findViewById(R.id.rl_input);
        root = rootView.findViewById(R.id.root);
        messageText = rootView.findViewById(R.id.tv_message);
    }

    public void bind(int totalSize, int index, EveryButtonData data) {
        this.data = data;
        position = index;
        // Input mode hides the normal button and fills only the hint text and the pen icon. The
        // icon and message views are left as they were.
        if (data.isInput()) {
            normalButton.setVisibility(GONE);
            inputLayout.setVisibility(VISIBLE);
            hintText.setText(data.msg);
            if (data.isNeedPen()) {
                penIcon.setVisibility(VISIBLE);
            } else {
                penIcon.setVisibility(GONE);
            }
        } else {
            normalButton.setVisibility(VISIBLE);
            inputLayout.setVisibility(GONE);
            // -1 means there is no local resource, so icon_url is loaded instead. Both paths use
            // the same options: color_f2f2f2 as placeholder and error image, no transformation,
            // and center crop.
            if (data.getIconResource() != -1) {
                ImageOptions.Builder options = ImageOptions.Companion.placeholder(R.color.color_f2f2f2);
                options.errorResId = R.color.color_f2f2f2;
                options.transformation = null;
                options.centerCrop = true;
                ImageLoader.INSTANCE.loadResource(iconView, data.getIconResource(), options.build());
            } else {
                ImageOptions.Builder options = ImageOptions.Companion.placeholder(R.color.color_f2f2f2);
                options.errorResId = R.color.color_f2f2f2;
                options.transformation = null;
                options.centerCrop = true;
                ImageLoader.INSTANCE.loadImageWithOptions(iconView, data.icon_url, options.build());
            }
            // An empty msg hides the message line, leaving the icon on its own.
            if (StringUtils.isEmpty(data.msg)) {
                messageText.setVisibility(GONE);
            } else {
                messageText.setVisibility(VISIBLE);
                messageText.setText(data.msg);
            }
        }
        // The badge hides for an empty string or exactly "0". Any other string is shown as given,
        // so "11" shows 11 and "00" is still shown.
        if (StringUtils.isEmpty( data.badge) || "0".equals(data.badge)) {
            badgeText.setVisibility(GONE);
        } else {
            badgeText.setVisibility(VISIBLE);
            badgeText.setText(data.badge);
        }
    }

    /**
     * edContent's params are cast to RelativeLayout.LayoutParams, so its parent in the layout must
     * be a RelativeLayout. The content wraps its size and is centered horizontally.
     */
    public final void centerContent() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) edContent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        edContent.setLayoutParams(layoutParams);
    }

    public void applyLayoutParams(int totalSize, int index, EveryButtonData data) {
        // The cast requires the parent to be a LinearLayout, which holds when the button was added
        // to BottomReplayComponent's container.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (data.isInput()) {
            layoutParams.leftMargin = DensityUtils.dp2px(context, 13);
            layoutParams.rightMargin = DensityUtils.dp2px(context, 13);
            // Input content is centered only when it is the single button, or the first of two.
            // For example, [input, icon] centers it, while [icon, input] or any bar of three or
            // more keeps the layout's default placement.
            if (totalSize == 1) {
                centerContent();
            } else if (totalSize == 2) {
                if (index == 0) {
                    centerContent();
                }
            }
            // With weight 1 the input box takes a share of the width left over after the fixed
            // 50dp icon buttons.
            layoutParams.weight = 1;
        } else {
            layoutParams.width = DensityUtils.dp2px(getContext(), 50);
        }
        setLayoutParams(layoutParams);
    }
}
