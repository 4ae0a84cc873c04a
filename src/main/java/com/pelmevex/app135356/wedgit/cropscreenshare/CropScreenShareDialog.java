/*
 * Shows a full-screen dialog with a cropped screenshot above a horizontal row of share targets,
 * from which the user can share or save that image. show2 stores the activity, image path and
 * ShareEntity and then shows the fragment. bindViews then builds the view binding, the adapter and
 * its Handler, loads the image and calls refreshShareContent. The ShareEntity passed in is the
 * caller's own object and is changed in place, so the image URL that saveImage later reads is the
 * local path set by refreshShareContent.
 */
package com.pelmevex.app135356.wedgit.cropscreenshare;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.databinding.FragmentDialogCropShareBinding;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.base.dialog.BaseDialogFragment;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.SaveImageUtils;
import com.qianfanyun.base.wedgit.share.ShareDialogAdapter;
import com.wangjing.utilslibrary.StringUtils;

import image.ImageLoader;

import listener.NoDoubleClickListener;

import imageutil.Base64Utils;

public class CropScreenShareDialog extends BaseDialogFragment {
    public boolean visibleFlag;
    public BaseActivity activity;
    public FragmentDialogCropShareBinding binding;
    public String imagePath;
    public ShareEntity shareEntity;
    public ShareDialogAdapter adapter;
    public int bgColor = 0xBC2122;

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindViews() {

        binding = FragmentDialogCropShareBinding.bind(this.rootView);

        binding.btnClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismissDialog();

            }
        });

        this.binding.btnCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismissDialog();
            }
        });
        this.binding.rvShare.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter reports item actions through this Handler. Because it is built on the main
        // looper, handleMessage, and so saveImage and dismiss, run on the UI thread.
        adapter = new ShareDialogAdapter(getContext(), new Handler(getContext().getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // what 为 16 时保存图片，其它情况关闭弹窗
                if (msg.what == 16) {
                    saveImage();
                } else {
                    dismiss();
                }
                // Returning false lets the Handler's own handleMessage run after this callback as
                // well.
                return false;
            }
        }));
        binding.rvShare.setAdapter(adapter);
        // Both this load and refreshShareContent read imagePath and shareEntity, so show2 must
        // have set them before bindViews runs. A null shareEntity throws inside
        // refreshShareContent.
        ImageLoader.INSTANCE.loadImage(this.binding.ivCrop, imagePath);
        refreshShareContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_crop_share;
    }

    @Override
    public void initDialog(Dialog windows) {
        Window window = windows.getWindow();
        // The window fills the screen in both directions, so the layout itself decides where the
        // preview and the share row sit.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    public void dismissDialog() {
        dismiss();
    }

    /**
     * Saves whatever image URL the entity holds, which after refreshShareContent is imagePath. An
     * empty URL does nothing, and a failed save shows no message.
     */
    public final void saveImage() {
        if (!StringUtils.isEmpty(shareEntity.getImageUrl())) {
            SaveImageUtils.saveImage(shareEntity.getImageUrl(), new SaveImageUtils.SaveImageListenerCallBack() {
                @Override
                public void onSuccess(String path) {
                    Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is created with the PosterDialogTheme style instead of the base class's
        // default dialog.
        return new Dialog(getContext(), R.style.PosterDialogTheme);
    }

    /**
     * Entry point for callers: it stores the three arguments first, because bindViews reads them
     * once the fragment is shown under the tag "post".
     */
    public void show2(BaseActivity activity, String path, ShareEntity shareEntity) {
        this.activity = activity;
        imagePath = path;
        this.shareEntity = shareEntity;
        show(activity.getSupportFragmentManager(), "post");
    }

    /**
     * Decodes imagePath into a bitmap bounded by 1024 by 1024 for the adapter's preview. It also
     * overwrites three fields of the caller's ShareEntity: the image URL becomes the local path,
     * the share type becomes 2 and the red packet status becomes 0. adapter must already exist, so
     * this only works after bindViews has run.
     */
    public void refreshShareContent() {
        Bitmap bitmap = Base64Utils.decodeBitmap(imagePath,1024,1024);
        shareEntity.setImageUrl(imagePath);
        shareEntity.setShareType(2);
        shareEntity.setRedPacketStatus(0);
        adapter.setShareData(shareEntity, bitmap, true, false, true);
        adapter.refreshItems();
        adapter.setSaveImageEnabled(true);
    }

}
