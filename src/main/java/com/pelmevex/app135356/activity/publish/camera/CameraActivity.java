/*
 * Runs the camera screen for taking photos and recording video in sections, acting as the view
 * side of a presenter pair. initActivity reads intent extras, builds a DefaultCameraModel and a
 * CameraPresenterImpl, and binds listeners. From then on, taps, record-button callbacks and touch
 * gestures are forwarded to the presenter, which calls back into the view methods here to change
 * layouts, filters, flash, speed and the section progress bar. The fields recordState,
 * cameraUseMode and the show flags are shared by setAllLayoutVisible and the result handling.
 * Results under request codes 711, 712 and 713 are routed by cameraUseMode to a publish screen, a
 * result intent, a bus event or the app-wide selected-image list before the activity finishes.
 */
package com.pelmevex.app135356.activity.publish.camera;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.Pai.PaiPublishActivity;
import com.pelmevex.app135356.activity.photo.PhotoActivity;
import com.pelmevex.app135356.activity.publish.camera.CameraConfig.CAMERA_USE_MODE;
import com.pelmevex.app135356.activity.publish.camera.CameraConfig.CAPTURE_MODE;
import com.pelmevex.app135356.activity.publish.camera.CameraConfig.RecordState;
import com.pelmevex.app135356.activity.publish.camera.adapter.FilterAdapter;
import com.pelmevex.app135356.activity.publish.camera.contract.CameraContract.CameraPresenter;
import com.pelmevex.app135356.activity.publish.camera.contract.CameraContract.CameraView;
import com.pelmevex.app135356.activity.publish.camera.model.CameraModel;
import com.pelmevex.app135356.activity.publish.camera.model.impl.DefaultCameraModel;
import com.pelmevex.app135356.activity.publish.camera.presenter.CameraPresenterImpl;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.event.PhotoTakenEvent;
import com.pelmevex.app135356.event.camera.ReplyEvent;
import com.pelmevex.app135356.event.js.JsVideoResultEvent;
import com.pelmevex.app135356.entity.js.JsUploadOptions;
import com.pelmevex.app135356.mvp.view.BaseView;
import com.pelmevex.app135356.util.AppConfig;
import com.pelmevex.app135356.util.AppConfigUtil;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.ImmersiveUtil;
import com.pelmevex.app135356.util.PermissionSettings;
import com.pelmevex.app135356.wedgit.ConfirmDialog;
import com.pelmevex.app135356.wedgit.camera.RecordButton;
import com.pelmevex.app135356.wedgit.camera.UnClickGLSurfaceView;
import com.pelmevex.app135356.wedgit.camera.brightness.BrightnessGestureDetector;
import com.pelmevex.app135356.wedgit.camera.zoom.ZoomGestureDetector;
import com.pelmevex.app135356.wedgit.camera.filter.FilterBottomSheet;
import com.pelmevex.app135356.wedgit.camera.filter.FilterGestureHelper;
import com.pelmevex.app135356.wedgit.camera.filter.PagerLinearLayoutManager;
import com.pelmevex.app135356.wedgit.camera.filter.SingleLoopWrapContentRecyclerView;
import com.pelmevex.app135356.wedgit.camera.focus.FocusView;
import com.pelmevex.app135356.wedgit.camera.progress.SectionProgressBar;
import com.pelmevex.app135356.wedgit.camera.switchwheel.TextSwitchWheelView;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import userdata.UserDataUtils;

/**
 * 相机View统一管理
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener,
        CameraView, BaseView, RecordButton.OnRecordStateChangedListener,
        TextSwitchWheelView.OnModeSelectedListener {

    /**
     * Assigned only through setPresenter in initActivity. The login redirect returns before that
     * point, which is why onResume and onDestroy check it for null before use.
     */
    private CameraPresenter presenter;

    /**
     * Root layout; createFocusView adds the FocusView to it at runtime rather than through the
     * layout file.
     */
    @BindView(R.id.clRoot)
    ConstraintLayout clRoot;
    /*
     * 预览视图
      */
    @BindView(R.id.glSurfaceView)
    UnClickGLSurfaceView glSurfaceView;

    /**
     * 相册
     */
    @BindView(R.id.ll_album)
    LinearLayout llAlbum;

    /**
     * Shows the bitmap passed to showAlbumCover, or a fixed placeholder icon when that bitmap is
     * null.
     */
    @BindView(R.id.imv_album)
    ImageView imvAlbum;

    /*
     * 相机参数设置布局
     */
    @BindView(R.id.ll_camera_param)
    LinearLayout llCameraParam;
    /*
     * 闪光灯控制开关
     */
    @BindView(R.id.ll_flash)
    LinearLayout llFlash;
    /*
     * 切换前后置摄像头
     */
    @BindView(R.id.ll_switch_camera)
    LinearLayout llSwitchCamera;
    /**
     * A tap asks the presenter to toggle beauty; the presenter reports the new state back through
     * updateBeauty.
     */
    @BindView(R.id.ll_beauty)
    LinearLayout llBeauty;
    /*
     * 定时拍摄
     */
    @BindView(R.id.ll_clock)
    LinearLayout llClock;
    /**
     * A tap asks the presenter to show filters, which leads back to showFilterBottomSheet.
     */
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /*
     * 录像速度
     */
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;

    /*
     * 返回按钮
     */
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /*
     * 录像按钮
     */
    @BindView(R.id.record_button)
    RecordButton recordButton;
    /*
     * 录像分段进度条
     */
    @BindView(R.id.section_progress_bar)
    SectionProgressBar sectionProgressBar;

    /**
     * 切换视频/拍照的选择按钮
     */
    @BindView(R.id.wheel_view)
    TextSwitchWheelView switchWheelView;

    /**
     * Always hidden and shown together with switchWheelView, so the indicator never appears
     * without the wheel.
     */
    @BindView(R.id.wheelIndicator)
    View wheelIndicator;

    /**
     * Visible only once recordState has left STATE_BEFORE_RECORD (see setAllLayoutVisible). A tap
     * asks for confirmation before the presenter deletes the last section.
     */
    @BindView(R.id.imv_delete_section)
    ImageView imvDeleteSection;
    /**
     * Gets no listener in bindClickListeners; setNextStepEnable installs one, so it does nothing
     * until the presenter calls that method.
     */
    @BindView(R.id.imv_next_step)
    ImageView imvNextStep;

    /**
     * Countdown digit for timed recording, shown with a scale-in animation by showClockNum.
     */
    @BindView(R.id.tv_clock)
    TextView tvClock;
    /**
     * Label next to the beauty icon; updateBeauty swaps its text between the on and off strings.
     */
    @BindView(R.id.tv_camera_beauty)
    TextView tvCameraBeauty;
    /**
     * Briefly shows the selected filter's display name, then fades out (see showFilterDesc).
     */
    @BindView(R.id.tv_filter_desc)
    TextView tvFilterDesc;
    /**
     * Hidden by hideRecordHint after a delay, or at once whenever setAllLayoutVisible(false) runs;
     * nothing here shows it again.
     */
    @BindView(R.id.tv_record_hint)
    TextView tvRecordHint;

    /**
     * The five speed buttons share one look; switchSpeed clears all of them and then highlights
     * the chosen one.
     */
    @BindView(R.id.btn_speed_very_slow)
    Button btnSpeedVerySlow;
    @BindView(R.id.btn_speed_slow)
    Button btnSpeedSlow;
    @BindView(R.id.btn_speed_standard)
    Button btnSpeedStandard;
    @BindView(R.id.btn_speed_fast)
    Button btnSpeedFast;
    @BindView(R.id.btn_speed_very_fast)
    Button btnSpeedVeryFast;

    /**
     * Icon swapped by updateBeauty.
     */
    @BindView(R.id.imv_camera_beauty)
    ImageView imvCameraBeauty;
    /**
     * Icon swapped by showFlash for each of the three flash states.
     */
    @BindView(R.id.imv_camera_flash)
    ImageView imvCameraFlash;

    /**
     * Horizontal looping filter strip; createFilterView sets its adapter on the first call only.
     */
    @BindView(R.id.recyclerview_filter)
    SingleLoopWrapContentRecyclerView recyclerViewFilter;

    /**
     * Second hint overlay. It is inflated only after the first hint (viewStubFilter) is tapped
     * away.
     */
    @BindView(R.id.viewStubBrightness)
    ViewStub viewStubBrightness;
    /**
     * First hint overlay shown by showHintView.
     */
    @BindView(R.id.viewStubFilter)
    ViewStub viewStubFilter;

    /**
     * Created by detectFilterGesture. The touch listener calls it without a null check, so
     * detectFilterGesture must run before dispatchTouchEvent receives events.
     */
    private FilterGestureHelper filterGestureDetector;
    /**
     * Created by detectBrightnessGesture with the surface size; it receives only single-finger
     * touches and is null-checked before use.
     */
    private BrightnessGestureDetector brightnessGestureDetector;
    /**
     * Created by detectZoom; it receives only multi-finger touches and is null-checked before use.
     */
    private ZoomGestureDetector zoomGestureDetector;

    /**
     * Created by createFocusView. The touch listener uses it without a null check, so
     * createFocusView must run before touches arrive.
     */
    private FocusView focusView;
    /**
     * Built on the first showFilterBottomSheet call and reused afterwards; later calls only update
     * its current filter.
     */
    private FilterBottomSheet filterDialog;

    /**
     * Built lazily by showProgress and reused for every later message.
     */
    private ProgressDialog progressDialog;

    /**
     * Taken from the "from_type" extra, defaulting to PAI. It decides the album intent extras and
     * how every activity result is routed.
     */
    private CAMERA_USE_MODE cameraUseMode;
    /**
     * Default true; overwritten from the "show_photo" extra in initActivity.
     */
    private boolean showPhoto = true;
    /**
     * Read from "show_video". For ACTION_VIEW launches it is replaced by
     * AppConfigUtil.shouldShowVideo(PAI), both in initActivity and again in onBaseSettingSucceed.
     */
    private boolean showVideo = true;
    private boolean showAlbum = true;
    /**
     * Chooses the wheel's starting page in initCaptureMode: page 0 when true, otherwise page 1.
     */
    private boolean showDefaultPhoto = true;

    /**
     * Written by setLayoutRecordState before its UI work is posted, and read by
     * setAllLayoutVisible. That ordering lets posted layout changes see the new state.
     */
    private RecordState recordState = RecordState.STATE_BEFORE_RECORD;

    /**
     * Kept so that repeated checkPermission calls reuse one dialog and skip it while it is already
     * showing.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Read only when cameraUseMode is JS. Its default stays false otherwise.
     */
    private boolean fromJs = false;//是否从外部js跳转到拍摄界面过来的
    /**
     * When present, supplies the maximum video duration instead of the "max_video_record_time"
     * extra. It is also forwarded to the album screen and in JS results.
     */
    private JsUploadOptions jsUploadOptions;//外部js上传时传递来的选项参数
    /**
     * Stays null outside JS mode. The JS album intent appends an empty string to it, which turns
     * null into the text "null".
     */
    private String jsCallbackName = null;
    private String webViewTag = null;
    /**
     * Read from the "JSTYPE" extra, defaulting to 0, and passed back unchanged in JS results and
     * JsVideoResultEvent.
     */
    private int jsType; //进入到该类，所代表的的类型 （遇到js 跳入时该参数 为 调入该类到js 类型）

    /**
     * The setup order matters. The login check comes before bus registration, view binding and
     * presenter creation. The presenter must exist before init() and before any listener can fire.
     * Listeners are bound only after ButterKnife has filled the fields.
     */
    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_camera);
        ImmersiveUtil.applyImmersive(this);

        // A user who is not logged in is sent to LoginActivity and this screen finishes. The early
        // return leaves the presenter unset and the bus unregistered.
        if (!UserDataUtils.getInstance().isLogin()) {
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }

        // Registering with the application bus is what delivers ReplyEvent to onEvent. ButterKnife
        // must bind before any annotated view field is touched.
        MyApplication.getBus().register(this);
        ButterKnife.bind(this);

        // The extra holds a serialized CAMERA_USE_MODE. A missing or null extra falls back to PAI.
        cameraUseMode = (CAMERA_USE_MODE) getIntent().getSerializableExtra("from_type");
        if (cameraUseMode == null) {
            cameraUseMode = CAMERA_USE_MODE.PAI;
        }

        // Only PHOTO and JS change anything at this point. PHOTO hides the album entry, and JS
        // copies its five extras into fields for later forwarding.
        switch (cameraUseMode) {
            case PAI:
                break;
            case PHOTO:
                llAlbum.setVisibility(View.GONE);
                break;
            case FORUM:
                break;
            case CLASSIFY:
                break;
            case FRIEND:
                break;
            case JS:
                this.fromJs = getIntent().getBooleanExtra("ISFROMJS", false);
                this.jsUploadOptions = (JsUploadOptions) getIntent().getSerializableExtra("JsUploadOptions");
                this.jsCallbackName = getIntent().getStringExtra("JSCALLBACKNAME");
                this.webViewTag = getIntent().getStringExtra("WEBVIEW_TAG");
                this.jsType = getIntent().getIntExtra("JSTYPE",0);
                break;
        }

        // Each flag defaults to true when the caller did not set it.
        showPhoto = getIntent().getBooleanExtra("show_photo", true);
        showVideo = getIntent().getBooleanExtra("show_video", true);
        showAlbum = getIntent().getBooleanExtra("show_album", true);
        showDefaultPhoto = getIntent().getBooleanExtra("show_default_photo", true);

        // For a launch with ACTION_VIEW, the caller's show_video choice is replaced by the
        // configuration decision for PAI mode. onBaseSettingSucceed computes it again when base
        // settings arrive.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            showVideo = AppConfigUtil.shouldShowVideo(CAMERA_USE_MODE.PAI);
        }

        CameraModel model = new DefaultCameraModel();

        // The JS option is multiplied by 1000 before use, so a value of 15 becomes 15000.
        // Otherwise the raw "max_video_record_time" extra is used, giving 0 when it is absent.
        if (this.jsUploadOptions != null) {
            //若是刚进入录制环节，由js调用，则其录制的时间 由 外部给定
            model.setMaxDuration(this.jsUploadOptions.getVideoMaxDuration() * 1000);
        } else {
            //否则使用传入的最大录制时长
            model.setMaxDuration(getIntent().getIntExtra("max_video_record_time", 0));
        }

        // The presenter is stored through setPresenter before init() runs, because init() is
        // reached through the presenter field.
        setPresenter(new CameraPresenterImpl(this, this, model, showPhoto, showVideo, showDefaultPhoto, showAlbum));

        presenter.init();

        bindClickListeners();

        // Listens for base settings. When none are present yet, the loader is configured here and
        // onBaseSettingSucceed dismisses it if it is still showing.
        AppConfig.getInstance().addBaseSettingListener(this);
        if (AppConfig.getInstance().getBaseSettings() == null) {
            loader.setLoading(false);
        }

        // When the pl_basic resource flag is set, speed controls start hidden. showCaptureMode and
        // setAllLayoutVisible check the same flag, so they never bring them back.
        if (AppUtils.getBoolean(R.bool.pl_basic)) {
            llSpeed.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters itself first, so later notifications are not handled again. It then lets the
     * presenter react, recomputes showVideo for ACTION_VIEW launches and applies the capture mode.
     * The success argument is not consulted.
     */
    @Override
    public void onBaseSettingSucceed(boolean success) {
        AppConfig.getInstance().removeBaseSettingListener(this);
        presenter.onSettingsLoaded();
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            showVideo = AppConfigUtil.shouldShowVideo(CAMERA_USE_MODE.PAI);
        }
        initCaptureMode(showPhoto, showVideo, showDefaultPhoto, showAlbum);
        if (loader.isShowing()) loader.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersive mode is applied again because returning to the screen can restore the system
        // bars.
        ImmersiveUtil.applyImmersive(this);
        if (presenter != null)
            presenter.resume();
    }

    /**
     * Posted to the UI thread so the presenter may call it from any thread. It shows at most one
     * non-cancelable dialog: confirm opens the permission settings, while cancel closes the dialog
     * and finishes the camera screen.
     */
    @Override
    public void checkPermission() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(context);
                }
                if (!confirmDialog.isShowing()) {
                    confirmDialog.setCancelable(false);
                    confirmDialog.setContent("拍摄需要先打开摄像头和录音权限哦~", "去设置", "取消");
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new PermissionSettings(context).open();
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            finish();
                        }
                    });
                }
            }
        });

    }

    /**
     * Shows two hints in a chain: the filter hint first, and after a tap on it, the brightness
     * hint, which disappears on its own tap. Each inflate listener is attached before the stub is
     * made visible, because a ViewStub inflates and calls its listener on its first visibility
     * change. Later setVisibility calls act on the inflated view.
     */
    @Override
    public void showHintView() {
        viewStubFilter.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                inflated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewStubBrightness.setOnInflateListener(new ViewStub.OnInflateListener() {
                            @Override
                            public void onInflate(ViewStub stub, View inflated) {
                                inflated.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        viewStubBrightness.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                        viewStubFilter.setVisibility(View.GONE);
                        viewStubBrightness.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        viewStubFilter.setVisibility(View.VISIBLE);
    }

    /**
     * The parameter works inversely to its name: true disables the record button and false enables
     * it again. The null check guards calls arriving before the view is bound.
     */
    @Override
    public void lockRecordButton(final boolean enabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recordButton != null) {
                    if (enabled) {
                        recordButton.setEnabled(false);
                    } else {
                        recordButton.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * The next-step and album-image views are left out on purpose. Next step gets its listener
     * from setNextStepEnable, and only the album container (llAlbum) reacts to taps.
     */
    private void bindClickListeners() {
        rlBack.setOnClickListener(this);
        llSwitchCamera.setOnClickListener(this);
        llBeauty.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        llClock.setOnClickListener(this);

        llFlash.setOnClickListener(this);

        btnSpeedSlow.setOnClickListener(this);
        btnSpeedVerySlow.setOnClickListener(this);
        btnSpeedStandard.setOnClickListener(this);
        btnSpeedFast.setOnClickListener(this);
        btnSpeedVeryFast.setOnClickListener(this);

        recordButton.setOnRecordStateChangedListener(this);
        imvDeleteSection.setOnClickListener(this);
        switchWheelView.setModeSelectedListener(this);

        llAlbum.setOnClickListener(this);
    }

    @Override
    protected void hideStatusBar() {
        setBarStatus(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike onResume, this has no null check, so it relies on the presenter existing once the
        // activity has resumed.
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the settings listener here too, covering the case where settings never arrived
        // and onBaseSettingSucceed never removed it.
        AppConfig.getInstance().removeBaseSettingListener(this);

        if (presenter != null)
            presenter.destroy();

        MyApplication.getBus().unregister(this);
    }

    /**
     * 设置presenter
     *
     * @param presenter presenter
     */
    @Override
    public void setPresenter(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public GLSurfaceView getSurface() {
        // Handed to the presenter as the preview surface it renders into.
        return glSurfaceView;
    }

    /**
     * Hides the parameter row through alpha and enabled state rather than visibility, so it keeps
     * its place in the layout.
     */
    @Override
    public void showParamsLayout(boolean show) {
        if (show) {
            llCameraParam.setAlpha(1);
            llCameraParam.setEnabled(true);
        } else {
            llCameraParam.setAlpha(0);
            llCameraParam.setEnabled(false);
        }
    }

    /**
     * The photo/video wheel appears only when both modes are allowed. With a single mode, the
     * wheel and its indicator are hidden and the wheel's page is not set. This method only ever
     * hides the album entry; showing it again is left to setAllLayoutVisible.
     */
    @Override
    public void initCaptureMode(boolean showPhoto, boolean showVideo, boolean showDefaultPhoto, boolean showAlbum) {
        if (showPhoto && showVideo) {
            switchWheelView.setModeVisibility(showPhoto, showVideo);
            switchWheelView.getWheelViewPager().setCurrentItem(showDefaultPhoto ? 0 : 1);
        } else {
            switchWheelView.setVisibility(View.GONE);
            wheelIndicator.setVisibility(View.GONE);
        }

        if (!showAlbum)
            llAlbum.setVisibility(View.GONE);

    }

    /**
     * recordState is stored on the calling thread at once, and the view changes are posted to the
     * UI thread. STATE_RECORD_STOP first shows everything, which brings up delete and next because
     * the state is no longer BEFORE_RECORD, then hides the wheel and album entry. STATE_RECORDING
     * hides everything except the record button and progress bar.
     */
    @Override
    public void setLayoutRecordState(final RecordState state) {
        recordState = state;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case STATE_BEFORE_RECORD:
                        recordButton.setEnabled(true);
                        setAllLayoutVisible(true);
                        imvDeleteSection.setVisibility(View.GONE);
                        imvNextStep.setVisibility(View.GONE);
                        break;
                    case STATE_CLOCK:
                        setAllLayoutVisible(false);
                        break;
                    case STATE_RECORDING:
                        setAllLayoutVisible(false);
                        recordButton.setVisibility(View.VISIBLE);
                        sectionProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case STATE_RECORD_STOP:
                        setAllLayoutVisible(true);
                        switchWheelView.setVisibility(View.GONE);
                        wheelIndicator.setVisibility(View.GONE);

                        llAlbum.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Builds the filter strip only once; later calls are ignored while an adapter is set. Side
     * items are drawn at 0.6 scale. Because the strip loops, a page position is reduced modulo the
     * filter count: with 10 filters, position 23 selects filter 3. Tapping an item opens the full
     * filter list.
     */
    @Override
    public void createFilterView(final PLBuiltinFilter[] filters, final int currentFilterIndex) {
        if (recyclerViewFilter.getAdapter() == null) {
            PagerLinearLayoutManager layoutManager = new PagerLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setItemScale(0.6f);

            recyclerViewFilter.setLayoutManager(layoutManager);
            FilterAdapter adapter = new FilterAdapter(this, filters);
            recyclerViewFilter.setAdapter(adapter);

            recyclerViewFilter.centerOnPosition(currentFilterIndex);
            layoutManager.setOnPageChangeListener(new PagerLinearLayoutManager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int itemPosition) {

                }

                @Override
                public void onPageSelected(int itemPosition, boolean initiative) {
                    presenter.selectFilterAt(itemPosition % filters.length);
                    recyclerViewFilter.setCurrentPosition(itemPosition);
                }

                @Override
                public void onPageReset() {

                }
            });

            adapter.setOnItemClickListener(new FilterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    presenter.showFilters();
                }
            });
        }
    }

    /**
     * The focus listener reports x, y, w, h, while presenter.focus takes them as w, h, x, y, so
     * the arguments are reordered on purpose here.
     */
    @Override
    public void createFocusView() {
        focusView = new FocusView(this);
        focusView.setImageResource(R.mipmap.icon_camera_focus);
        clRoot.addView(focusView);

        focusView.setOnFocusListener(new FocusView.OnFocusListener() {
            @Override
            public void onFocus(int x, int y, int w, int h) {
                presenter.focus(w, h, x, y);
            }
        });
    }

    /**
     * Each touch goes to the focus view and the filter-swipe helper. Multi-finger events then go
     * to zoom, and single-finger events go to brightness. Lifting the finger triggers performClick
     * on the surface. Returning true consumes the whole gesture, so the surface never handles
     * touches itself.
     */
    @Override
    public void dispatchTouchEvent() {
        glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        break;
                    case MotionEvent.ACTION_UP:
                        glSurfaceView.performClick();
                        break;
                }

                focusView.handleTouch(event);
                filterGestureDetector.handleTouch(event);

                if (event.getPointerCount() > 1) {
                    if (zoomGestureDetector != null) {
                        zoomGestureDetector.handleTouch(event);
                    }
                } else {
                    if (brightnessGestureDetector != null) {
                        brightnessGestureDetector.handleTouch(event);
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void updateBeauty(boolean beautyOn) {
        if (beautyOn) {
            imvCameraBeauty.setImageResource(R.mipmap.icon_camera_beauty_on);
            tvCameraBeauty.setText(R.string.camera_beauty_on);
        } else {
            imvCameraBeauty.setImageResource(R.mipmap.icon_camera_beauty_off);
            tvCameraBeauty.setText(R.string.camera_beauty_off);
        }
    }

    /**
     * Maps each flash state to its icon: on, off, or disabled when the current camera has no
     * flash.
     */
    @Override
    public void showFlash(CameraConfig.FLASH_STATE flash_state) {
        switch (flash_state) {
            case ON:
                imvCameraFlash.setImageResource(R.mipmap.icon_camera_flash_on);
                break;
            case OFF:
                imvCameraFlash.setImageResource(R.mipmap.icon_camera_flash_off);
                break;
            case DISABLE:
                imvCameraFlash.setImageResource(R.mipmap.icon_camera_flash_disable);
                break;
        }
    }

    /**
     * Each call restarts the digit from scale 0 and grows it to full size over 1000 ms on both
     * axes.
     */
    @Override
    public void showClockNum(String clockNum) {
        tvClock.setVisibility(View.VISIBLE);
        tvClock.setText(clockNum);
        tvClock.setScaleX(0f);
        tvClock.setScaleY(0f);
        tvClock.animate().scaleX(1f).setDuration(1000).setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()).start();
        tvClock.animate().scaleY(1f).setDuration(1000).setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()).start();
    }

    @Override
    public void hideClockNum() {
        tvClock.setVisibility(View.GONE);
    }

    /**
     * While the sheet is open, every control is hidden, and its dismiss listener restores them.
     * Picking a filter updates the presenter, shows the name and centers the strip on the same
     * index, so the strip and sheet stay in step.
     */
    @Override
    public void showFilterBottomSheet(final PLBuiltinFilter[] filters, String currentFilter) {
        if (filterDialog == null) {
            filterDialog = new FilterBottomSheet(context, filters, currentFilter);
            filterDialog.setOnFilterSelectedListener(new FilterBottomSheet.OnFilterSelectedListener() {
                @Override
                public void onFilterSelected(int index, String filterName) {
                    presenter.selectFilter(filterName);
                    showFilterDesc(filterName);

                    recyclerViewFilter.centerOnPosition(index);
                }
            });

            filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setAllLayoutVisible(true);
                }
            });
        } else {
            filterDialog.setCurrentFilter(currentFilter);
        }

        setAllLayoutVisible(false);
        filterDialog.show();
    }

    @Override
    public void detectZoom() {
        // A new detector replaces any earlier one; pinch ratios go straight to presenter.setZoom.
        zoomGestureDetector = new ZoomGestureDetector(this);
        zoomGestureDetector.setOnZoomListener(new ZoomGestureDetector.OnZoomListener() {
            @Override
            public void onZoom(float ratio) {
                presenter.setZoom(ratio);
            }
        });
    }

    @Override
    public void detectFilterGesture() {
        // Horizontal swipe positions from the helper go to presenter.switchFilter, which in turn
        // calls switchCurrentFilter.
        filterGestureDetector = new FilterGestureHelper(this);
        filterGestureDetector.setOnFilterSwitchListener(new FilterGestureHelper.OnFilterSwitchListener() {
            @Override
            public void onFilterSwitched(int position) {
                presenter.switchFilter(position);
            }
        });
    }

    @Override
    public void detectBrightnessGesture(int surfaceWidth, int surfaceHeight) {
        // The surface size is passed in so the detector can scale finger movement to a brightness
        // value for presenter.setBrightness.
        brightnessGestureDetector = new BrightnessGestureDetector(this, surfaceWidth, surfaceHeight);
        brightnessGestureDetector.setOnBrightnessChangeListener(new BrightnessGestureDetector.OnBrightnessChangeListener() {
            @Override
            public void onBrightnessChanged(int newBrightness) {
                presenter.setBrightness(newBrightness);
            }
        });
    }

    /**
     * The name comes from CameraConfig.getFilterName. It is set fully opaque, waits 800 ms, then
     * fades over 400 ms, so it is gone 1.2 s after the call.
     */
    @Override
    public void showFilterDesc(String filterName) {
        tvFilterDesc.setText(CameraConfig.getFilterName(filterName));
        tvFilterDesc.setAlpha(1);
        tvFilterDesc.animate().alpha(0).setStartDelay(800).setDuration(400).start();
    }

    @Override
    public void switchCurrentFilter(int position) {
        // Jumps straight to the position, unlike the centerOnPosition scroll used when choosing
        // from the sheet.
        recyclerViewFilter.jumpToPosition(position);
    }

    @Override
    public void switchSpeed(final CameraConfig.SPEED speed) {
        // All five buttons are reset to transparent with white text first, so only the selected
        // speed ends up highlighted.
        btnSpeedVerySlow.setBackgroundColor(Color.TRANSPARENT);
        btnSpeedSlow.setBackgroundColor(Color.TRANSPARENT);
        btnSpeedStandard.setBackgroundColor(Color.TRANSPARENT);
        btnSpeedFast.setBackgroundColor(Color.TRANSPARENT);
        btnSpeedVeryFast.setBackgroundColor(Color.TRANSPARENT);

        btnSpeedVerySlow.setTextColor(Color.WHITE);
        btnSpeedSlow.setTextColor(Color.WHITE);
        btnSpeedStandard.setTextColor(Color.WHITE);
        btnSpeedFast.setTextColor(Color.WHITE);
        btnSpeedVeryFast.setTextColor(Color.WHITE);

        switch (speed) {
            case SPEED_VERY_SLOW:
                btnSpeedVerySlow.setBackgroundResource(R.drawable
                        .bg_camera_speed_white);
                btnSpeedVerySlow.setTextColor(Color.parseColor("#666666"));
                break;
            case SPEED_SLOW:
                btnSpeedSlow.setBackgroundResource(R.drawable.bg_camera_speed_white);
                btnSpeedSlow.setTextColor(Color.parseColor("#666666"));
                break;
            case SPEED_STANDARD:
                btnSpeedStandard.setBackgroundResource(R.drawable.bg_camera_speed_white);
                btnSpeedStandard.setTextColor(Color.parseColor("#666666"));
                break;
            case SPEED_FAST:
                btnSpeedFast.setBackgroundResource(R.drawable.bg_camera_speed_white);
                btnSpeedFast.setTextColor(Color.parseColor("#666666"));
                break;
            case SPEED_VERY_FAST:
                btnSpeedVeryFast.setBackgroundResource(R.drawable.bg_camera_speed_white);
                btnSpeedVeryFast.setTextColor(Color.parseColor("#666666"));
                break;
        }
    }

    /**
     * Posted to the UI thread because the presenter can report section starts off the main thread.
     */
    @Override
    public void startSection(final int sectionIncreaseTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sectionProgressBar.startSection(sectionIncreaseTime);
            }
        });
    }

    @Override
    public void endSection() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sectionProgressBar.endSection();
            }
        });
    }

    @Override
    public float getProgress() {
        // Read by showExitConfirm: a value of 0 or less means nothing has been recorded.
        return sectionProgressBar.getProgress();
    }

    @Override
    public void deleteLastSection() {
        // Unlike startSection and endSection, this is not posted to the UI thread.
        sectionProgressBar.deleteLastSection();
    }

    @Override
    public void resetRecordButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordButton.reset();
            }
        });
    }

    /**
     * The button stays tappable in both states. When enabled, it advances through
     * presenter.nextStep at full opacity. When disabled, it is drawn at half opacity and only
     * shows a "too short" toast.
     */
    @Override
    public void setNextStepEnable(final boolean enabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    imvNextStep.setAlpha(1f);
                    imvNextStep.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.nextStep();
                        }
                    });
                } else {
                    imvNextStep.setAlpha(.5f);
                    imvNextStep.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "时间太短，再拍一会吧~", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    public void hideRecordHint() {
        // Hides the hint 3000 ms after the call, through the view's own message queue.
        tvRecordHint.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvRecordHint.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * Reuses a single spinner dialog and only changes its message on later calls. Immersive mode
     * is applied to it after show.
     */
    @Override
    public void showProgress(final String progressHint) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }

                progressDialog.setMessage(progressHint);
                progressDialog.show();
                ImmersiveUtil.applyImmersive(progressDialog);
            }
        });
    }

    /**
     * Does nothing if showProgress was never called.
     */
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
     * The record button is told the mode first. Photo mode hides the timer, speed and progress
     * bar. Video mode shows them, except that speed stays hidden when pl_basic is set.
     */
    @Override
    public void showCaptureMode(CAPTURE_MODE mode) {
        recordButton.setCaptureMode(mode);
        switch (mode) {
            case PHOTO:
                llClock.setVisibility(View.GONE);
                llSpeed.setVisibility(View.GONE);
                sectionProgressBar.setVisibility(View.GONE);
                break;
            case VIDEO:
                llClock.setVisibility(View.VISIBLE);
                if (!AppUtils.getBoolean(R.bool.pl_basic)) {
                    llSpeed.setVisibility(View.VISIBLE);
                }
                sectionProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showAlbumCover(Bitmap bmp) {
        if (bmp != null) {
            imvAlbum.setImageBitmap(bmp);
        } else {
            imvAlbum.setImageResource(R.mipmap.icon_album_no_data);
        }
    }

    @Override
    public void startClockRecord() {
        recordButton.startClockCountdown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_switch_camera:
                presenter.switchCamera();
                break;
            case R.id.ll_beauty:
                presenter.toggleBeauty();
                break;
            case R.id.ll_filter:
                presenter.showFilters();
                break;
            case R.id.ll_clock:
                presenter.toggleClock();
                break;
            case R.id.ll_flash:
                presenter.toggleFlash();
                break;
            case R.id.rl_back:
                showExitConfirm();
                break;
            case R.id.imv_delete_section:
                // A fresh dialog is built for each tap. Only the confirm button deletes the last
                // section through the presenter.
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.deleteLastSection();
                        dialog.dismiss();
                    }
                });
                dialog.setContent("确定删除上一段视频？", "确定", "取消");
                ImmersiveUtil.applyImmersive(dialog);
                break;
            case R.id.btn_speed_very_slow:
                presenter.setSpeed(CameraConfig.SPEED.SPEED_VERY_SLOW);
                break;
            case R.id.btn_speed_slow:
                presenter.setSpeed(CameraConfig.SPEED.SPEED_SLOW);
                break;
            case R.id.btn_speed_standard:
                presenter.setSpeed(CameraConfig.SPEED.SPEED_STANDARD);
                break;
            case R.id.btn_speed_fast:
                presenter.setSpeed(CameraConfig.SPEED.SPEED_FAST);
                break;
            case R.id.btn_speed_very_fast:
                presenter.setSpeed(CameraConfig.SPEED.SPEED_VERY_FAST);
                break;
            case R.id.ll_album:
                // In JS mode, the album screen gets the JS context so it can reply on its own.
                // Other modes pass display and limit extras with defaults of -1, true and 0. Both
                // branches use request code 713.
                if (cameraUseMode == CAMERA_USE_MODE.JS) {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("show_take_photo", false);
                    intent.putExtra("JsUploadOptions", this.jsUploadOptions);
                    intent.putExtra("ISFROMJS", true);
                    intent.putExtra("JSCALLBACKNAME", this.jsCallbackName + "");
                    intent.putExtra("JSTYPE", this.jsType);
                    intent.putExtra("WEBVIEW_TAG", this.webViewTag);
                    startActivityForResult(intent, 713);
                } else {
                    Intent intentAlbum = new Intent(context, PhotoActivity.class);
                    intentAlbum.putExtra("show_take_photo", false);
                    intentAlbum.putExtra("SHOW_VIDEO", showVideo);
                    intentAlbum.putExtra("SHOW_VIDEO_ONLY", showVideo && !showPhoto);
                    intentAlbum.putExtra("ONLY_FOR_PATH", true);
                    intentAlbum.putExtra("ADD_POSITION", getIntent().getIntExtra("ADD_POSITION", -1));

                    // The FROM_FORUM value tells the album which flow it serves: forum, friend
                    // profile editing, or the camera flow for every other mode.
                    if (cameraUseMode == CAMERA_USE_MODE.FORUM) {
                        intentAlbum.putExtra("FROM_FORUM", "from_forum");
                    } else if (cameraUseMode == CAMERA_USE_MODE.FRIEND){
                        intentAlbum.putExtra("FROM_FORUM", "from_edit_info");
                    } else {
                        intentAlbum.putExtra("FROM_FORUM", "from_camera");
                    }

                    intentAlbum.putExtra("PHOTO_NUM", getIntent().getIntExtra("PHOTO_NUM", -1));
                    intentAlbum.putExtra("NEED_CHECK_MAX_DURATION", getIntent().getBooleanExtra("NEED_CHECK_MAX_DURATION", true));
                    intentAlbum.putExtra("VIDEO_MAX_SIZE", getIntent().getLongExtra("VIDEO_MAX_SIZE", 0));
                    startActivityForResult(intentAlbum, 713);
                }
                break;
        }
    }

    @Override
    public void onRecordStart() {
        // Record-button callbacks are passed through; the presenter owns the record state and
        // answers through setLayoutRecordState.
        presenter.startRecord();
    }

    @Override
    public void onRecordStop() {
        presenter.stopRecord();
    }

    @Override
    public void onCapturePhoto() {
        // The capture size is the full screen width and height.
        presenter.capturePhoto(AppUtils.getScreenWidth(context), AppUtils.getScreenHeight(getWindowManager()));
    }

    @Override
    public void onZoom(float scale) {
        // Zoom scale reported by the record button, sent to presenter.zoom rather than the setZoom
        // used by the pinch detector.
        presenter.zoom(scale);
    }

    @Override
    public void onCaptureModeSelected(CAPTURE_MODE mode) {
        // Wheel selection goes to the presenter, which answers through showCaptureMode.
        presenter.changeCaptureMode(mode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only RESULT_OK is handled, so a cancelled child screen leaves the camera open. Code 711
        // is the photo result, 712 the video result and 713 the album result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 711) { //拍照页面返回
                // Each mode delivers the photo differently. PHOTO returns the path on its own
                // launch intent. JS, PAI, FORUM, CLASSIFY and FRIEND add it to the shared
                // selected-image list. PAI then opens the publish screen.
                switch (cameraUseMode) {
                    case PHOTO:
                        setResult(RESULT_OK, getIntent().putExtra("photo_path", data.getStringExtra("photo_path")));
                        finish();
                        break;
                    case JS:
                        MyApplication.getBus().post(new PhotoTakenEvent());

                        // The JS caller receives only its own context back; the photo path travels
                        // through the shared selected-image list.
                        MyApplication.getmSeletedImg().add(data.getStringExtra("photo_path"));

                        {
                            Intent i = new Intent();
                            i.putExtra("JSTYPE",this.jsType);
                            i.putExtra("JSCALLBACKNAME", this.jsCallbackName);
                            i.putExtra("WEBVIEW_TAG",this.webViewTag);
                            i.putExtra("JsUploadOptions",this.jsUploadOptions);
                            setResult(RESULT_OK,i);
                            finish();
                        }
                        break;
                    case PAI:
                        MyApplication.getBus().post(new PhotoTakenEvent());

                        MyApplication.getmSeletedImg().add(data.getStringExtra("photo_path"));

                        // The publish screen gets no photo path in its intent; it relies on the
                        // path just added to the shared list.
                        final String content = getIntent().getStringExtra("content");

                        Intent publishIntent = new Intent(this, PaiPublishActivity.class);
                        publishIntent.putExtra("need_start_photo_select_activity", false);
                        publishIntent.putExtra("content", content);
                        startActivity(publishIntent);
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case FORUM:
                        MyApplication.getBus().post(new PhotoTakenEvent());
                        final int addPosition = getIntent().getIntExtra("ADD_POSITION", -1);
                        // Without an ADD_POSITION extra, the FORUM case posts the event but
                        // neither records the photo nor finishes, so the camera stays open.
                        if (addPosition != -1) {
                            String photoPath = data.getStringExtra("photo_path");
                            if (!photoPath.startsWith("file://")) {
                                photoPath = "file://" + photoPath;
                            }
                            MyApplication.getmSeletedImg().add(photoPath);

                            Intent backIntent = new Intent();
                            backIntent.putExtra("BACK_POSITION", addPosition);
                            setResult(RESULT_OK, backIntent);
                            finish();
                        }
                        break;
                    case CLASSIFY:
                        MyApplication.getBus().post(new PhotoTakenEvent());

                        String photoPath = data.getStringExtra("photo_path");
                        if (!photoPath.startsWith("file://")) {
                            photoPath = "file://" + photoPath;
                        }
                        MyApplication.getmSeletedImg().add(photoPath);
                        setResult(RESULT_OK, new Intent());
                        finish();
                        break;
                    case FRIEND:
                        MyApplication.getBus().post(new PhotoTakenEvent());

                        String friendPhotoPath = data.getStringExtra("photo_path");
                        if (!friendPhotoPath.startsWith("file://")) {
                            friendPhotoPath = "file://" + friendPhotoPath;
                        }
                        MyApplication.getmSeletedImg().add(friendPhotoPath);
                        setResult(RESULT_OK, new Intent());
                        finish();
                        break;
                    default:
                        setResult(RESULT_OK, getIntent().putExtra("photo_path", data.getStringExtra("photo_path")));
                        finish();
                        break;
                }
            } else if (requestCode == 712) {////视频录制页面返回

                // Both paths are read before the switch because several modes forward them.
                final String videoPath = data.getStringExtra("video_path");
                final String coverPath = data.getStringExtra("cover_path");

                switch (cameraUseMode) {
                    // In PHOTO mode, a video result is ignored and the camera stays open.
                    case PHOTO:
                        break;
                    case JS:
                        // JS mode answers through a bus event rather than setResult, then
                        // finishes.
                        JsVideoResultEvent  jsVideoResultEvent = new JsVideoResultEvent(
                                jsType,jsCallbackName,webViewTag,jsUploadOptions,videoPath
                        );
                        MyApplication.getBus().post(jsVideoResultEvent);
                        finish();
                        break;
                    case PAI:
                        final String content = getIntent().getStringExtra("content");

                        Intent videoIntent = new Intent(this, PaiPublishActivity.class);
                        videoIntent.putExtra("VIDEO_PATH", videoPath);
                        videoIntent.putExtra("COVER_PATH", coverPath);
                        videoIntent.putExtra("need_start_photo_select_activity", false);
                        // Unlike onEvent's ReplyEvent path, this sets compress to false for video
                        // from the recording screen.
                        videoIntent.putExtra("compress", false);
                        videoIntent.putExtra("content", content);
                        startActivity(videoIntent);
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case FORUM:
                        int addPosition = getIntent().getIntExtra("ADD_POSITION", -1);
                        // As with photos, FORUM acts only when ADD_POSITION was supplied, and
                        // sends the normalised video path, the cover and the position back.
                        if (addPosition != -1) {
                            String mVideoPath = videoPath;
                            if (!videoPath.startsWith("file://")) {
                                mVideoPath = "file://" + videoPath;
                            }
                            MyApplication.getmSeletedImg().add(mVideoPath);
                            Intent videoBack = new Intent();
                            videoBack.putExtra("video_path", mVideoPath);
                            videoBack.putExtra("cover_path", coverPath);
                            videoBack.putExtra("BACK_POSITION", addPosition);
                            setResult(RESULT_OK, videoBack);
                            finish();
                        }
                        break;
                    case FRIEND:
                        String mPath = videoPath;
                        if (!videoPath.startsWith("file://")) {
                            mPath = "file://" + videoPath;
                        }
                        MyApplication.getmSeletedImg().add(mPath);
                        Intent videoBack = new Intent();
                        videoBack.putExtra("video_path", mPath);
                        videoBack.putExtra("cover_path", coverPath);
                        setResult(RESULT_OK, videoBack);
                        finish();
                        break;
                    default:
                        Intent i = new Intent();
                        i.putExtra("video_path", videoPath);
                        i.putExtra("cover_path",coverPath);
                        setResult(RESULT_OK, i);
                        finish();
                        break;
                }


            } else if (requestCode == 713) { //相册页面返回
                // PAI opens the publish screen with no result set. JS returns its context. Every
                // other mode returns ADD_POSITION, or -1, as BACK_POSITION.
                if (cameraUseMode == CAMERA_USE_MODE.PAI) {
                    final String content = getIntent().getStringExtra("content");
                    Intent publishIntent = new Intent(this, PaiPublishActivity.class);
                    publishIntent.putExtra("need_start_photo_select_activity", false);
                    publishIntent.putExtra("content", content);
                    startActivity(publishIntent);
                    finish();
                } else if (cameraUseMode == CAMERA_USE_MODE.JS) {
                    { //来自js的跳转
                        Intent iii = new Intent();
                        iii.putExtra("JSTYPE",this.jsType);
                        iii.putExtra("JSCALLBACKNAME", this.jsCallbackName);
                        iii.putExtra("WEBVIEW_TAG",this.webViewTag);
                        iii.putExtra("JsUploadOptions",this.jsUploadOptions);
                        setResult(RESULT_OK,iii);
                        finish();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("BACK_POSITION", getIntent().getIntExtra("ADD_POSITION", -1));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    /**
     * 设置所有布局的可见性
     *
     * @param visible 是否可见
     */
    public void setAllLayoutVisible(boolean visible) {
        // Restoring controls depends on shared state. The progress bar needs showVideo. Speed
        // needs video mode and no pl_basic. Album and wheel appear only before recording starts.
        // Delete and next appear only after recording has begun. Hiding clears everything,
        // including the record hint, which is never restored here.
        if (visible) {

            if (showVideo)
                sectionProgressBar.setVisibility(View.VISIBLE);

            recordButton.setVisibility(View.VISIBLE);

            if (presenter.getCaptureMode() == CAPTURE_MODE.VIDEO && !AppUtils.getBoolean(R.bool.pl_basic)) {
                llSpeed.setVisibility(View.VISIBLE);
            }
            llCameraParam.setAlpha(1);
            llCameraParam.setEnabled(true);

            rlBack.setVisibility(View.VISIBLE);
            if (recordState == RecordState.STATE_BEFORE_RECORD) {
                imvDeleteSection.setVisibility(View.GONE);
                imvNextStep.setVisibility(View.GONE);
                // The album entry returns only when the mode is not PHOTO and showAlbum allows it,
                // matching initActivity and initCaptureMode.
                if (cameraUseMode != CAMERA_USE_MODE.PHOTO && showAlbum)
                    llAlbum.setVisibility(View.VISIBLE);

                if (showPhoto && showVideo) {
                    wheelIndicator.setVisibility(View.VISIBLE);
                    switchWheelView.setVisibility(View.VISIBLE);
                }

            } else {
                imvDeleteSection.setVisibility(View.VISIBLE);
                imvNextStep.setVisibility(View.VISIBLE);

                llAlbum.setVisibility(View.GONE);
            }
        } else {
            sectionProgressBar.setVisibility(View.GONE);
            recordButton.setVisibility(View.GONE);

            llSpeed.setVisibility(View.GONE);

            llCameraParam.setAlpha(0);
            llCameraParam.setEnabled(false);

            rlBack.setVisibility(View.GONE);

            imvDeleteSection.setVisibility(View.GONE);
            imvNextStep.setVisibility(View.GONE);

            tvRecordHint.setVisibility(View.GONE);

            switchWheelView.setVisibility(View.GONE);
            wheelIndicator.setVisibility(View.GONE);

            llAlbum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the on-screen back button.
        showExitConfirm();
    }

    @Override
    public void finish() {
        // Every finish path, including the login redirect and every result branch, uses the same
        // slide-out-to-top exit animation.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_top);
    }

    /**
     * Bus subscriber for ReplyEvent. In PAI mode it opens the publish screen with the event's
     * video path and compress set to true. Any other mode just closes the camera.
     */
    public void onEvent(ReplyEvent event) {
        if (cameraUseMode == CAMERA_USE_MODE.PAI) {
            final String content = getIntent().getStringExtra("content");

            Intent videoIntent = new Intent(this, PaiPublishActivity.class);
            videoIntent.putExtra("VIDEO_PATH", event.getVideoPath());
            videoIntent.putExtra("need_start_photo_select_activity", false);
            videoIntent.putExtra("compress", true);
            videoIntent.putExtra("content", content);
            startActivity(videoIntent);
            finish();

        } else {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is applied again whenever focus changes, for example after a dialog
        // closes.
        ImmersiveUtil.applyImmersive(getWindow());
    }

    private void showExitConfirm() {
        // With no recorded progress, the screen closes at once. Otherwise a confirm dialog must be
        // accepted first, so recorded sections are not discarded by accident.
        if (sectionProgressBar.getProgress() <= 0) { //如果视频时长为0，就不做提示
            finish();
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            });
            dialog.setContent("确定退出此次编辑？", "确定", "取消");
            ImmersiveUtil.applyImmersive(dialog);
        }
    }

    public void onDestroyView() {
    }
}
