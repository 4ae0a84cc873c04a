/*
 * Display settings for a custom post view, with getLayoutId choosing the layout from the style
 * value.
 */
package com.pelmevex.app135356.entity;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

public class CustomPostEntity {

    public int from = 0;
    public int style = 3;
    public String webUrl = "";
    public double currentShow = 0.3;
    public PaiNewDetailEntity paiNewDetailEntity;
    public int postContentHeight;
    public int getLayoutId()
    {
        // Style 1 maps to new_post_style_two and 2 to new_post_style_one; 3, which is the field's
        // starting value, and any unknown value such as 0 give new_post_style_three.
        switch (style) {
            case 1:
                return R.layout.new_post_style_two;
            case 2:
                return R.layout.new_post_style_one;
            case 3:
                return R.layout.new_post_style_three;
            default:
                return R.layout.new_post_style_three;
        }
    }
    public boolean isHidenContent;
}
