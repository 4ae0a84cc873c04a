/*
 * Lets the user choose between following the system theme, a fixed day mode and a fixed night
 * mode, and asks to restart the app when the choice differs from the mode in force. The mode read
 * when the activity object is built stays in initialMode. Each tap on the toggle or on either row
 * writes selectedMode and redraws through applyThemeSelection, which shows or hides the rows
 * through updateFollowSystemUi. Nothing is applied here; the chosen mode travels to
 * MainTabActivity as an Intent extra.
 */
package com.pelmevex.app135356.activity.Setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.ToggleButton;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.DarkModeUtil;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * 日间夜间模式设置
 */
public class DarkThemeActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tlb_follow_system)
    ToggleButton tlbFollowSystem;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_white)
    TextView tvWhite;
    @BindView(R.id.tv_night)
    TextView tvNight;

    /**
     * Tinted check mark shown at the end of whichever of the day and night rows is chosen.
     */
    public Drawable checkIcon;
    //尚未选择新的模式
    private static final int MODE_UNSELECTED = -100;
    //初始值
    public int initialMode = DarkModeUtil.getCurrentMode();
    public int selectedMode = MODE_UNSELECTED;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dark_theme);
        ButterKnife.bind(this);
        setSlideBack();
        checkIcon = ContextCompat.getDrawable(this, R.mipmap.icon_private_check);
        checkIcon = DrawableTintUtil.tint(checkIcon, getResources().getColor(R.color.qf_skin_color_main));
        // setCompoundDrawables draws a drawable only within its bounds, so without this the icon
        // would have zero size and not appear.
        checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
        applyThemeSelection(initialMode);
        toolbar.setContentInsetsAbsolute(0, 0);
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt appears only for a real change: starting in day mode and tapping
                // night gives YES, which differs, while tapping night then day gives back NO,
                // equal to initialMode, so the screen just closes.
                if (initialMode != selectedMode && selectedMode != MODE_UNSELECTED) {
                    final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                    dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // CLEAR_TOP brings the existing main tab screen forward with
                            // everything above it closed; the extras carry the restart request and
                            // the new mode.
                            Intent intent2 = new Intent(mContext, MainTabActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent2.putExtra("restart", true);
                            intent2.putExtra("new_mode", selectedMode);
                            startActivity(intent2);
                            finish();
                        }
                    });
                    dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.showInfo("新的设置需要重启app才能生效", "确定", "取消");
                } else {
                    finish();
                }

            }
        });
        tlbFollowSystem.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean isChecked) {
                // Turning the toggle off falls back to day mode, so the day row shows the check
                // once the rows reappear.
                if (isChecked) {
                    selectedMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                } else {
                    selectedMode = AppCompatDelegate.MODE_NIGHT_NO;
                }
                applyThemeSelection(selectedMode);
            }
        });
        tvWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = AppCompatDelegate.MODE_NIGHT_NO;
                applyThemeSelection(selectedMode);
            }
        });
        tvNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = AppCompatDelegate.MODE_NIGHT_YES;
                applyThemeSelection(selectedMode);
            }
        });
    }

    /**
     * Any mode other than follow system, day or night, including the unselected sentinel, leaves
     * the views as they are. Follow system leaves the check icons untouched because their rows are
     * hidden.
     */
    public final void applyThemeSelection(int mode) {
        switch (mode) {
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                updateFollowSystemUi(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                updateFollowSystemUi(false);
                tvWhite.setCompoundDrawables(null, null, checkIcon, null);
                tvNight.setCompoundDrawables(null, null, null, null);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                updateFollowSystemUi(false);
                tvNight.setCompoundDrawables(null, null, checkIcon, null);
                tvWhite.setCompoundDrawables(null, null, null, null);
                break;
            default:
                break;
        }
    }

    public final void updateFollowSystemUi(boolean followSystem) {
        if (followSystem) {
            tlbFollowSystem.turnOn();
            llChoose.setVisibility(View.GONE);
        } else {
            tlbFollowSystem.turnOff();
            llChoose.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setAppTheme() {

    }
}
