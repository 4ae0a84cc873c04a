/*
 * Runs the video editing screen. It binds its views, builds the presenter from the
 * "video_origin_path" intent extra, sizes the GL surface, and passes clicks, back presses and
 * pause/resume to the presenter. The presenter calls back through the view contract to get the
 * surface, set up touch and filter-swipe handling, open the filter and cover bottom sheets, and
 * show or hide a progress dialog. While a bottom sheet is open the on-screen controls are hidden,
 * and that sheet's dismiss listener shows them again. The touch listener uses the gesture helper
 * that detectFilterGesture creates, so detectFilterGesture must run before any touch reaches the
 * surface.
 */
package com.pelmevex.app135356.activity.publish.edit.video;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.publish.camera.CameraConfig;
import com.pelmevex.app135356.activity.publish.edit.video.contract.EditVideoContract;
import com.pelmevex.app135356.activity.publish.edit.video.presenter.EditVideoPresenterImpl;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.ImmersiveUtil;
import com.pelmevex.app135356.util.ScreenUtil;
import com.pelmevex.app135356.wedgit.camera.UnClickGLSurfaceView;
import com.pelmevex.app135356.wedgit.camera.cover.CoverBottomSheet;
import com.pelmevex.app135356.wedgit.camera.filter.FilterBottomSheet;
import com.pelmevex.app135356.wedgit.camera.filter.FilterGestureHelper;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

public class PublishEditVideoActivity extends BaseActivity implements View.OnClickListener, EditVideoContract.EditVideoView {
    @BindView(R.id.glSurfaceView)
    UnClickGLSurfaceView glSurfaceView;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.tv_filter_desc)
    TextView tvFilterDesc;

    /**
     * Created on the first showProgress call and reused after that.
     */
    private ProgressDialog progressDialog;
    /**
     * Built once on the first showFilterBottomSheet call. Later calls only move its selection.
     */
    private FilterBottomSheet filterBottomSheet;
    /**
     * Built once. setVideoInfo runs only when it is created, so a later call's path and times are
     * not applied to it.
     */
    private CoverBottomSheet coverBottomSheet;
    private EditVideoContract.EditVideoPresenter editPresenter;
    /**
     * Assigned only in detectFilterGesture. The surface touch listener reads it on every event.
     */
    private FilterGestureHelper filterGestureHelper;


    @Override
    protected void initBarStatus() {
        setBarStatus(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds, and binding must come before the
        // presenter starts and before adjustSurfaceSize, because both of those use the bound
        // views.
        setContentView(R.layout.activity_publish_edit_video);
        ImmersiveUtil.applyToActivity(this);
        ButterKnife.bind(this);
        String videoPath = getIntent().getStringExtra("video_origin_path");
        editPresenter = new EditVideoPresenterImpl(this, this, videoPath);
        editPresenter.start();
        adjustSurfaceSize(glSurfaceView);
        bindClickListeners();

        // When the pl_basic resource is true the filter entry stays hidden. setControlsVisible
        // checks the same flag so it does not show it again.
        if (AppUtils.getBoolean(R.bool.pl_basic)) {
            llFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps a 576x1024 (height/width about 1.778) frame while covering the whole screen. On a
     * 1080x2340 screen the ratio is about 2.167, which is at least 1.778, so the height is 2340
     * and the width is 2340/1.778 ≈ 1316. That is wider than the screen. On a 1080x1800 screen the
     * ratio is about 1.667, so the width is 1080 and the height is about 1920. The cast needs the
     * surface's parent to be a ConstraintLayout.
     */
    private void adjustSurfaceSize(GLSurfaceView glSurfaceView) {
        Pair<Integer, Integer> pair = ScreenUtil.getScreenSize(this);
        int screenWidth = pair.first;
        int screenHeight = pair.second;
        float videoHW = (float) 1024 / 576;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) glSurfaceView.getLayoutParams();
        if (screenHeight / (float)screenWidth >= videoHW) {
            layoutParams.width = (int) ((float)screenHeight / videoHW);
            layoutParams.height  = screenHeight;
        }else {
            layoutParams.width = screenWidth;
            layoutParams.height = (int) ((float)screenWidth * videoHW);
        }
        glSurfaceView.setLayoutParams(layoutParams);
    }

    private void bindClickListeners() {
        rlBack.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        llCover.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        ImmersiveUtil.applyToActivity(this);
        editPresenter.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        editPresenter.onPause();
        super.onPause();
    }

    @Override
    public GLSurfaceView getSurface() {
        return glSurfaceView;
    }

    @Override
    public void detectFilterGesture() {
        filterGestureHelper = new FilterGestureHelper(this);
        filterGestureHelper.setOnFilterSwitchListener(new FilterGestureHelper.OnFilterSwitchListener() {
            @Override
            public void onFilterSwitch(int position) {
                editPresenter.switchFilter(position);
            }
        });
    }

    @Override
    public void showFilterBottomSheet(final PLBuiltinFilter[] bultinFilters, String filterName) {
        if (filterBottomSheet == null) {
            filterBottomSheet = new FilterBottomSheet(mContext, bultinFilters, filterName);
            filterBottomSheet.setOnFilterSelectedListener(new FilterBottomSheet.OnFilterSelectedListener() {
                @Override
                public void onFilterSelected(int position, String filterName) {
                    showFilterDesc(filterName);
                    editPresenter.selectFilter(filterName);
                }
            });
            filterBottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setControlsVisible(true);
                }
            });
        }else {
            filterBottomSheet.setSelectedFilter(filterName);
        }

        setControlsVisible(false);
        filterBottomSheet.show();
    }


    @Override
    public void dispatchTouchEvent() {
        glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if(action == MotionEvent.ACTION_DOWN){ }
                else if(action == MotionEvent.ACTION_UP){
                    //手指抬起时触发 performClick
                    glSurfaceView.performClick();
                }
                filterGestureHelper.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    public void showFilterDesc(String filterName) {
        tvFilterDesc.setText(CameraConfig.getFilterName(filterName));
        tvFilterDesc.setAlpha(1.0f);
        tvFilterDesc.animate().alpha(0.0f).setStartDelay(800).setDuration(400).start();
    }

    @Override
    public void showCoverBottomSheet(String coverPath, long startTimeMs, long endTimeMs) {

        if (coverBottomSheet == null) {
            coverBottomSheet = new CoverBottomSheet(mContext);
            coverBottomSheet.setOnCoverSelectListener(new CoverBottomSheet.OnCoverSelectListener() {
                @Override
                public void onCoverStartSelected(int startTime) {
                editPresenter.setCoverStart(startTime);
                }

                @Override
                public void onCoverEndSelected(int endTime) {
                    editPresenter.setCoverEnd(endTime);
                }
            });
            coverBottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setControlsVisible(true);
                    editPresenter.onCoverDismiss();
                }
            });
            coverBottomSheet.setVideoInfo(coverPath, startTimeMs, endTimeMs);
        }

        setControlsVisible(false);
        coverBottomSheet.show();
    }

    @Override
    public void showProgress(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                progressDialog.setMessage(msg);
                progressDialog.show();
                ImmersiveUtil.applyToDialog(progressDialog);
            }
        });
    }

    @Override
    public void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * True shows the four controls again, keeping the filter entry hidden when pl_basic is set.
     * False hides all four, including the filter entry.
     */
    private void setControlsVisible(boolean isGestureMode) {
        if (isGestureMode) {
            rlBack.setVisibility(View.VISIBLE);
            llCover.setVisibility(View.VISIBLE);
            if (!AppUtils.getBoolean(R.bool.pl_basic)) {
                llFilter.setVisibility(View.VISIBLE);
            }
            btnNextStep.setVisibility(View.VISIBLE);
        }else {
            rlBack.setVisibility(View.GONE);
            llCover.setVisibility(View.GONE);
            llFilter.setVisibility(View.GONE);
            btnNextStep.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        editPresenter.cancelEdit();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                editPresenter.cancelEdit();
                finish();
                break;
            case R.id.ll_filter:
                editPresenter.onFilterClick();
                break;
            case R.id.ll_cover:
                editPresenter.onCoverClick();
                break;
            case R.id.btn_next_step:
                // The activity is passed as the context for whatever the presenter starts next.
                editPresenter.onNextStep(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ImmersiveUtil.applyToWindow(getWindow());
    }

}
