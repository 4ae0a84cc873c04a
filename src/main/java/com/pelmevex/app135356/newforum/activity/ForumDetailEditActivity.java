/*
 * Sets the detail-edit layout, binds its views through ForumDetailEditActivity_ViewBinding and
 * titles the bar; onViewClicked closes the screen on back or finish without reading anything from
 * the editor.
 */
package com.pelmevex.app135356.newforum.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.newforum.widget.ChooseImagesWithDragRecycleView;
import com.pelmevex.app135356.newforum.widget.PostDetailBottomTextNav;
import com.pelmevex.app135356.newforum.widget.RichEditor;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

/** The detail editor of a post: a rich text editor under its title bar; back and "完成" close it. */
public class ForumDetailEditActivity extends BaseActivity {
    /**
     * These view fields stay null until the binding in init fills them.
     */
    ImageView ivBack;
    ImageView ivGo;
    TextView tvTitle;
    TextView tvFinish;
    RelativeLayout rlTitleBar;
    RichEditor mEditor;
    ImageView ivBiaoqing;
    ImageView ivAt;
    ImageView ivHuati;
    ImageView ivDashangTip;
    TextView tvDashangPermission;
    RLinearLayout rlGoToDashang;
    ChooseImagesWithDragRecycleView choosePic;
    PostDetailBottomTextNav llBottomNav;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_detail_edit);
        // Must follow setContentView and come before the title text, since tvTitle is read on the
        // next line.
        new ForumDetailEditActivity_ViewBinding(this);
        tvTitle.setText("编辑详情");
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Any other view id is ignored.
        if (id == R.id.iv_back || id == R.id.tv_finish) {
            finish();
        }
    }

    @Override
    public void setAppTheme() {
    }
}
