/*
 * Shows a level-up notice: the base dialog inflates dialog_level_up, initContext keeps the
 * dialog's context, and bindListeners makes the left button dismiss the dialog. Callers then fill
 * it through the chainable showLevelUp and setRank. setRightAction makes the right button open the
 * given action through NavigationHelper and then dismiss. These three methods touch the bound
 * views, so they only work once the views are bound.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.util.NavigationHelper;

import base.BaseDialog;

/**
 * 升级提示框
 */
public class LevelUpDialog extends BaseDialog {

    /**
     * Filled from dialog_level_up by LevelUpDialog_ViewBinding; null before binding and again
     * after unbind.
     */
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;

    /**
     * Set by initContext and read when the right button is clicked, to open the action.
     */
    public Context context;

    public static class Creator {

        /**
         * 创建对象
         */
        public static LevelUpDialog create(Context context) {
            return new LevelUpDialog(context, 0, 0);
        }
    }

    public LevelUpDialog(Context context) {
        super(context);
    }

    public LevelUpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LevelUpDialog(Context context, int i, int i1) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_level_up;
    }

    @Override
    public void initContext() {
        context = getContext();
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onDialogReady(Dialog dialog) {
    }

    @Override
    public void bindListeners() {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消
                dismiss();
            }
        });
    }

    /**
     * Builds one styled line: a bold greeting, then the level in #ffba00 bold, then the title in
     * #ffba00 at 16sp, with nothing between level and title, so level 5 and title "Gold" give the
     * greeting followed by "5Gold". A null title shows as the text "null" because of the string
     * concatenation.
     */
    public LevelUpDialog showLevelUp(int rankLevel, String rankTitle) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spngreeting = new SpannableString("恭喜你升级为 ");
        spngreeting.setSpan(new StyleSpan(Typeface.BOLD), 0, spngreeting.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spnrankLevel = new SpannableString(rankLevel + "");
        spnrankLevel.setSpan(new ForegroundColorSpan(Color.parseColor("#ffba00")), 0, spnrankLevel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spnrankLevel.setSpan(new StyleSpan(Typeface.BOLD), 0, spnrankLevel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spnrankTitle = new SpannableString("" + rankTitle);
        spnrankTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#ffba00")), 0, spnrankTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spnrankTitle.setSpan(new AbsoluteSizeSpan(16, true), 0, spnrankTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//16sp
        spannableStringBuilder.append(spngreeting);
        spannableStringBuilder.append(spnrankLevel);
        spannableStringBuilder.append(spnrankTitle);
        tvLevel.setText(spannableStringBuilder);
        return this;
    }

    /**
     * Shows the rank as decimal text, e.g. 12 becomes "12", and returns this for chaining.
     */
    public LevelUpDialog setRank(int rank) {
        tvRank.setText(rank + "");
        return this;
    }

    /**
     * Replaces any earlier listener on the right button; the context field is read when the button
     * is clicked, not when this method is called.
     */
    public LevelUpDialog setRightAction(String action) {
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openUrl(context, action, null);
                dismiss();
            }
        });
        return this;
    }
}
