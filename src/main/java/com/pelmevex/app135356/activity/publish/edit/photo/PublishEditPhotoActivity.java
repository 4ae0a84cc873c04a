/*
 * Shows one photo before it is published and hands the back and next actions to a presenter.
 * initActivity inflates the layout, binds the views, reads the path from the "edit_photo_path"
 * extra, and then creates the presenter with this activity as its view. showPhoto is the view
 * callback that loads that file into the drawee.
 */
package com.pelmevex.app135356.activity.publish.edit.photo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.publish.edit.photo.contract.PublishEditPhotoContract.PublishEditPhotoPresenter;
import com.pelmevex.app135356.activity.publish.edit.photo.contract.PublishEditPhotoContract.PublishEditPhotoView;
import com.pelmevex.app135356.activity.publish.edit.photo.presenter.PublishEditPhotoPresenterImpl;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.constants.AppConstants;
import com.pelmevex.app135356.util.ImmersiveUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wangjing.imageloader.ImageLoader;

/**
 * publish edit photo view
 */
public class PublishEditPhotoActivity extends BaseActivity implements View.OnClickListener, PublishEditPhotoView {

    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.imv_back)
    ImageView imvBack;

    @BindView(R.id.imv_next_step)
    ImageView imvNextStep;

    private PublishEditPhotoPresenter presenter;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_edit_photo);
        // Binding must follow setContentView, or the required views are not found.
        ButterKnife.bind(this);

        // If the extra is absent this is null, and it is passed on unchecked.
        String photoPath = getIntent().getStringExtra("edit_photo_path");

        // The presenter is created after binding, so view callbacks such as showPhoto find the
        // fields already set.
        presenter = new PublishEditPhotoPresenterImpl(this,this,photoPath);

        bindClickListeners();
    }

    private void bindClickListeners(){
        this.rlBack.setOnClickListener(this);
        this.imvBack.setOnClickListener(this);
        this.imvNextStep.setOnClickListener(this);
    }

    @Override
    protected void initStatusBar() {
        setBarStatus(false);
    }

    @Override
    public void onBackPressed() {
        // The system back press follows the same path as the back buttons: notify the presenter,
        // then finish.
        presenter.onBack();
        finish();
    }

    @Override
    protected void onResume() {
        // Immersive mode is applied before super.onResume runs.
        ImmersiveUtil.applyImmersive(this);
        super.onResume();
    }

    @Override
    public void showPhoto(String photoPath) {
        // The path is turned into a file URI, and the loader resizes the image to the app-wide
        // size constants.
        ImageLoader.loadImage(simpleDraweeView,"file:///"+photoPath, AppConstants.resizeWidth, AppConstants.resizeHeight);
    }

    @Override
    public void onDestroyView() {

    }

    /**
     * The argument is ignored; the presenter field is only set in initActivity.
     */
    @Override
    public void setPresenter(PublishEditPhotoPresenter presenter) {

    }

    @Override
    public void onClick(View v) {
        // Both back views share one branch, while next step leaves the activity open.
        switch (v.getId()){
            case R.id.rl_back:
            case R.id.imv_back:
                presenter.onBack();
                finish();
                break;
            case R.id.imv_next_step:
                presenter.nextStep(this);
                break;
        }
    }
}
