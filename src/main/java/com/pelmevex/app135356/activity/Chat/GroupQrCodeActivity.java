/*
 * Shows a group's QR card, built from four intent extras (avatar, name, description, QR URL), and
 * lets the user save or share it as a JPEG snapshot. init reads the extras and hands them to
 * initView, which loads both images and wires the save and share buttons to onClick. The QR
 * image's load listener sets qrCodeReady, and both actions are gated on it; until then they only
 * show a loading snackbar. Both actions render the card through saveQrCode, pass the file to
 * SaveImageUtils, and record the resulting path in savedImagePath, which later shares reuse.
 * finish deletes the share directory.
 */
package com.pelmevex.app135356.activity.Chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import bitmap.BitmapUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.util.NavigationHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.android.material.snackbar.Snackbar;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.SaveImageUtils;
import com.wangjing.utilslibrary.StringUtils;

import config.AppConfig;

import com.bumptech.glide.request.target.Target;

import com.qianfanyun.base.util.FileUtils;

import java.io.File;

public class GroupQrCodeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.imv_finish)
    ImageView imvFinish;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_desc)
    TextView tvGroupDesc;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.tv_hello)
    TextView tvHello;
    /**
     * Filled from intent extras in init; any of them is null when its extra is absent.
     */
    public String groupAvatar;
    public String groupName;
    public String groupDesc;
    public String qrCodeUrl;


    public ImageView ivQrCode;
    public RelativeLayout rlQrCode;
    /**
     * Set only by the Glide success callback, so a failed or skipped QR load keeps both buttons in
     * the loading state.
     */
    public boolean qrCodeReady = false;
    /**
     * Empty means no image has been rendered yet; a successful save or share sets it, so a share
     * after a save sends the saved copy.
     */
    public String savedImagePath = "";

    /**
     * Uses the bound views, so it must run after setContentView and ButterKnife.bind in init.
     */
    private void initView() {
        ivQrCode = findViewById(R.id.sdv_qrcode);
        rlQrCode = findViewById(R.id.rl_qr_code);
        if (groupAvatar != null) {
            ImageLoader.INSTANCE.loadImage(ivGroup, Uri.parse(groupAvatar));
        }
        // With no QR URL nothing loads, qrCodeReady stays false and save or share never proceed.
        if (qrCodeUrl != null) {
            Glide.with(ivQrCode).load(Uri.parse(qrCodeUrl))
                    .placeholder(R.color.color_grey_no_image)
                    .error(R.color.color_grey_no_image)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide show the error drawable as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            qrCodeReady = true;
                            // Returning false still lets Glide put the drawable into ivQrCode; the
                            // flag is only a side effect.
                            return false;
                        }
                    })
                    .into(ivQrCode);
        }

        tvGroupName.setText(groupName);
        tvGroupDesc.setText(groupDesc);
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    /**
     * Goes through the overridden finish so the share directory cleanup also runs.
     */
    public void back(View v) {
        finish();
    }

    @Override
    public void finish() {
        // Removes every image rendered for sharing during this visit; the save directory is left
        // alone.
        FileUtils.deleteFile(new File(AppConfig.SHARE_IMAGE_DIR));
        super.finish();

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before bind, or the required view lookups fail.
        setContentView(R.layout.activity_group_qrcode);
        ButterKnife.bind(this);
        setSlideBack();
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // Zero insets let the custom toolbar content reach both edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        groupAvatar = getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupDesc = getIntent().getStringExtra("group_desc");
        qrCodeUrl = getIntent().getStringExtra("qrcode_url");

        initView();
    }

    // Renders the QR card into a JPEG, with the greeting shown and the buttons hidden.
    public final String saveQrCode(String filePath) {
        // The greeting is shown and the buttons hidden so the snapshot contains the greeting but
        // not the buttons; both are restored after the capture.
        tvHello.setVisibility(View.VISIBLE);
        rlButton.setVisibility(View.INVISIBLE);

        // The drawing cache holds the current rendering of the card, which saveBitmap then writes
        // at quality 100.
        rlQrCode.buildDrawingCache();
        BitmapUtils.saveBitmap(rlQrCode.getDrawingCache(), new File(filePath), 100, false);

        tvHello.setVisibility(View.INVISIBLE);
        rlButton.setVisibility(View.VISIBLE);

        // Returns the same path it was given, so callers already know the file location.
        return filePath;
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        // Calls finish directly, so back navigation also clears the share directory.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                if (qrCodeReady) {
                    // A timestamp of 12345 gives QR_CODE12345.jpg, appended directly to
                    // SAVE_IMAGE_DIR.
                    String fileName = "QR_CODE" + System.currentTimeMillis();
                    String imagePath = AppConfig.SAVE_IMAGE_DIR + fileName + ".jpg";
                    // The directory must exist before saveQrCode writes into it.
                    FileUtils.createDir(AppConfig.SAVE_IMAGE_DIR);
                    saveQrCode(imagePath);
                    SaveImageUtils.saveImage(imagePath, new SaveImageUtils.SaveImageListenerCallBack() {
                        @Override
                        public void onSuccess(String imagePath) {
                            // The callback's path is stored rather than the local one, so a later
                            // share uses whatever path SaveImageUtils reports.
                            savedImagePath = imagePath;

                            Snackbar.make(rlQrCode, "保存成功", Snackbar.LENGTH_LONG).setAction("查看", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The snackbar action opens the image at the path reported on
                                    // success.
                                    NavigationHelper.openImageFile(mContext, imagePath);
                                }
                            }).show();
                        }

                        @Override
                        public void onError(String errorMsg) {
                            showToast(errorMsg);

                        }
                    });
                } else {
                    Snackbar.make(rlQrCode, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_share:

                if (qrCodeReady) {
                    // Only render a new image when none has been saved yet.
                    if (StringUtils.isEmpty(savedImagePath)) {
                        // Share images go to their own directory, which finish deletes.
                        FileUtils.createDir(AppConfig.SHARE_IMAGE_DIR);
                        String fileName = "QR_CODE" + System.currentTimeMillis();
                        String imagePath = AppConfig.SHARE_IMAGE_DIR + fileName + ".jpg";
                        saveQrCode(imagePath);
                        SaveImageUtils.saveImage(imagePath, new SaveImageUtils.SaveImageListenerCallBack() {
                            @Override
                            public void onSuccess(String imagePath) {
                                savedImagePath = imagePath;

                                // The send intent carries a file Uri to the saved image and is
                                // wrapped in a chooser so the user picks the target app.
                                Uri imageUri = Uri.fromFile(new File(imagePath));
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                shareIntent = Intent.createChooser(shareIntent, "分享群二维码");
                                startActivity(shareIntent);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                showToast(errorMsg);

                            }
                        });
                    } else {

                        // Reuses the earlier image, which may sit in either the save or the share
                        // directory.
                        Uri imageUri = Uri.fromFile(new File(savedImagePath));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        shareIntent = Intent.createChooser(shareIntent, "分享群二维码");
                        startActivity(shareIntent);
                    }
                } else {
                    Snackbar.make(rlQrCode, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the cached snapshot bitmap, if one was built, once the activity is destroyed.
        if (rlQrCode.getDrawingCache() != null) {
            rlQrCode.getDrawingCache().recycle();
        }
    }
}
