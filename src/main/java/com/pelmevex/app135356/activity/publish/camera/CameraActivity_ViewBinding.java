/*
 * Binds the camera screen's views from an inflated layout into the fields of a CameraActivity, and
 * later clears them. The constructor looks up each id under the source view with ButterKnife's
 * Utils, checks it against the field's declared type, and assigns it straight to the activity's
 * field. A missing view or a wrong type makes the lookup throw, and the quoted field name appears
 * in the error. unbind may run once per binding: it drops the activity reference first, then nulls
 * each field the constructor set.
 */
package com.pelmevex.app135356.activity.publish.camera;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.camera.RecordButton;
import com.pelmevex.app135356.wedgit.camera.UnClickGLSurfaceView;
import com.pelmevex.app135356.wedgit.camera.filter.SingleLoopWrapContentRecyclerView;
import com.pelmevex.app135356.wedgit.camera.progress.SectionProgressBar;
import com.pelmevex.app135356.wedgit.camera.switchwheel.TextSwitchWheelView;

/**
 * Implements Unbinder so the owner can release all camera views with one unbind call.
 */
public class CameraActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private CameraActivity target;

    /**
     * The source is the root view that is searched for every id. The lookups do not depend on each
     * other, so their order only matters for which missing view is reported first.
     */
    public CameraActivity_ViewBinding(CameraActivity target, View source) {
        this.target = target;

        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.glSurfaceView = Utils.findRequiredViewAsType(source, R.id.glSurfaceView, "field 'glSurfaceView'", UnClickGLSurfaceView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.llSwitchCamera = Utils.findRequiredViewAsType(source, R.id.ll_switch_camera, "field 'llSwitchCamera'", LinearLayout.class);
        target.imvCameraBeauty = Utils.findRequiredViewAsType(source, R.id.imv_camera_beauty, "field 'imvCameraBeauty'", ImageView.class);
        target.tvCameraBeauty = Utils.findRequiredViewAsType(source, R.id.tv_camera_beauty, "field 'tvCameraBeauty'", TextView.class);
        target.llBeauty = Utils.findRequiredViewAsType(source, R.id.ll_beauty, "field 'llBeauty'", LinearLayout.class);
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        target.llClock = Utils.findRequiredViewAsType(source, R.id.ll_clock, "field 'llClock'", LinearLayout.class);
        target.imvCameraFlash = Utils.findRequiredViewAsType(source, R.id.imv_camera_flash, "field 'imvCameraFlash'", ImageView.class);
        target.llFlash = Utils.findRequiredViewAsType(source, R.id.ll_flash, "field 'llFlash'", LinearLayout.class);
        target.llCameraParam = Utils.findRequiredViewAsType(source, R.id.ll_camera_param, "field 'llCameraParam'", LinearLayout.class);
        target.tvClock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'tvClock'", TextView.class);
        target.tvFilterDesc = Utils.findRequiredViewAsType(source, R.id.tv_filter_desc, "field 'tvFilterDesc'", TextView.class);
        // The filter list is bound with its concrete custom type, so the field can use that
        // class's own methods without a cast.
        target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.recyclerView_filter, "field 'recyclerViewFilter'", SingleLoopWrapContentRecyclerView.class);
        target.btnSpeedVerySlow = Utils.findRequiredViewAsType(source, R.id.btn_speed_very_slow, "field 'btnSpeedVerySlow'", Button.class);
        target.btnSpeedSlow = Utils.findRequiredViewAsType(source, R.id.btn_speed_slow, "field 'btnSpeedSlow'", Button.class);
        target.btnSpeedStandard = Utils.findRequiredViewAsType(source, R.id.btn_speed_standard, "field 'btnSpeedStandard'", Button.class);
        target.btnSpeedFast = Utils.findRequiredViewAsType(source, R.id.btn_speed_fast, "field 'btnSpeedFast'", Button.class);
        target.btnSpeedVeryFast = Utils.findRequiredViewAsType(source, R.id.btn_speed_very_fast, "field 'btnSpeedVeryFast'", Button.class);
        target.recordButton = Utils.findRequiredViewAsType(source, R.id.recordButton, "field 'recordButton'", RecordButton.class);
        target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
        target.sectionProgressBar = Utils.findRequiredViewAsType(source, R.id.sectionProgressBar, "field 'sectionProgressBar'", SectionProgressBar.class);
        target.imvDeleteSection = Utils.findRequiredViewAsType(source, R.id.imv_delete_section, "field 'imvDeleteSection'", ImageView.class);
        target.imvNextStep = Utils.findRequiredViewAsType(source, R.id.imv_next_step, "field 'imvNextStep'", ImageView.class);
        target.tvRecordHint = Utils.findRequiredViewAsType(source, R.id.tv_record_hint, "field 'tvRecordHint'", TextView.class);
        target.switchWheelView = Utils.findRequiredViewAsType(source, R.id.switchWheelView, "field 'switchWheelView'", TextSwitchWheelView.class);
        // This is the only lookup without a type argument, so the field gets a plain View and any
        // view class at this id is accepted.
        target.wheelIndicator = Utils.findRequiredView(source, R.id.wheel_indicator, "field 'wheelIndicator'");
        target.llAlbum = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'llAlbum'", LinearLayout.class);
        target.imvAlbum = Utils.findRequiredViewAsType(source, R.id.imv_album, "field 'imvAlbum'", ImageView.class);
        // These fields hold the ViewStub placeholders themselves, not the layouts they inflate
        // later.
        target.viewStubFilter = Utils.findRequiredViewAsType(source, R.id.viewStub_filter, "field 'viewStubFilter'", ViewStub.class);
        target.viewStubBrightness = Utils.findRequiredViewAsType(source, R.id.viewStub_brightness, "field 'viewStubBrightness'", ViewStub.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local so the field can be cleared before the views are
        // released.
        CameraActivity target = this.target;
        // A second call, or a call after the target is gone, fails here instead of silently
        // nulling nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity keeps no view references
        // after unbind; a field added above must also be cleared here.
        target.clRoot = null;
        target.glSurfaceView = null;
        target.rlBack = null;
        target.llSwitchCamera = null;
        target.imvCameraBeauty = null;
        target.tvCameraBeauty = null;
        target.llBeauty = null;
        target.llFilter = null;
        target.llClock = null;
        target.imvCameraFlash = null;
        target.llFlash = null;
        target.llCameraParam = null;
        target.tvClock = null;
        target.tvFilterDesc = null;
        target.recyclerViewFilter = null;
        target.btnSpeedVerySlow = null;
        target.btnSpeedSlow = null;
        target.btnSpeedStandard = null;
        target.btnSpeedFast = null;
        target.btnSpeedVeryFast = null;
        target.recordButton = null;
        target.llSpeed = null;
        target.sectionProgressBar = null;
        target.imvDeleteSection = null;
        target.imvNextStep = null;
        target.tvRecordHint = null;
        target.switchWheelView = null;
        target.wheelIndicator = null;
        target.llAlbum = null;
        target.imvAlbum = null;
        target.viewStubFilter = null;
        target.viewStubBrightness = null;
    }
}
