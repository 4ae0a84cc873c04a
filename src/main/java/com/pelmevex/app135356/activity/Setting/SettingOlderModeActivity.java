/*
 * Lets the user choose between a standard and an older-reader display mode. The choice is shown by
 * which of two arrow icons is visible. init reads the stored "is_old_mode" flag into both
 * initialOldMode and oldMode. The two row click listeners change only oldMode and the arrows, so
 * nothing is saved while the user taps. Every exit path (full swipe, the finish row and the back
 * key) goes through onBackPressed. It compares the two flags and, only when they differ, saves the
 * choice, sets the font scale and relaunches MainTabActivity before finishing.
 */
package com.pelmevex.app135356.activity.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.FontScaleUtils;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;

import preferences.PrefUtils;

public class SettingOlderModeActivity extends BaseActivity {
    public RelativeLayout rlStandard;
    public RelativeLayout rlOlder;
    public ImageView olderArrow;
    public ImageView standardArrow;
    public RelativeLayout rlFinish;
    public Toolbar toolbar;
    /**
     * Snapshot of the stored flag at open time, which onBackPressed compares against; oldMode then
     * tracks the unsaved selection.
     */
    public boolean initialOldMode = false;
    public boolean oldMode = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_older_mode);
        setSlideBack(new SwipePanel.OnFullSwipeListener() {

            @Override
            public void onFullSwipe(SwipePanel direction, int orientation) {
                // A full swipe closes the panel and then leaves through onBackPressed, so a swiped
                // exit still runs the change check and save.
                direction.close(true);
                onBackPressed();
            }
        });
        initialOldMode = oldMode = PrefUtils.getInstance().getBoolean("is_old_mode", false);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        rlFinish = (RelativeLayout) findViewById(R.id.rl_finish);
        rlStandard = (RelativeLayout) findViewById(R.id.rl_standard);
        standardArrow = (ImageView) findViewById(R.id.ic_arrow_standard);
        rlOlder = (RelativeLayout) findViewById(R.id.rl_older);
        olderArrow = (ImageView) findViewById(R.id.ic_arrow_older);

        // The arrows start out mirroring the stored value, so the visible selection matches
        // oldMode before any tap.
        if (oldMode) {
            olderArrow.setVisibility(View.VISIBLE);
            standardArrow.setVisibility(View.GONE);
        }else {
            olderArrow.setVisibility(View.GONE);
            standardArrow.setVisibility(View.VISIBLE);
        }

        rlStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oldMode = false;
                olderArrow.setVisibility(View.GONE);
                standardArrow.setVisibility(View.VISIBLE);
            }
        });
        rlOlder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oldMode = true;
                olderArrow.setVisibility(View.VISIBLE);
                standardArrow.setVisibility(View.GONE);
            }
        });
        setSupportActionBar(this.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        // Switching to older and back to standard leaves both flags equal, so nothing is written
        // and no relaunch happens.
        if (initialOldMode != oldMode) {
            PrefUtils.getInstance().putBoolean("is_old_mode", oldMode);
            if (oldMode) {
                // Older mode applies a 1.48 scale and standard mode resets it to 1.0, so the scale
                // always follows the newly saved flag.
                FontScaleUtils.setFontScale(1.48f);
            } else {
                FontScaleUtils.setFontScale(1.0f);
            }
            // Marks the font as set by the user whenever the mode actually changed.
            PrefUtils.getInstance().putBoolean("isUserEditFont", true);
            Intent mStartActivity = new Intent(mContext, MainTabActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainTabActivity in
            // the task. The "restart" extra is passed along for that screen to read.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mStartActivity.putExtra("restart", true);
            startActivity(mStartActivity);
        }
        // Runs on both branches, so leaving without a change simply closes the screen.
        finish();
    }
}
