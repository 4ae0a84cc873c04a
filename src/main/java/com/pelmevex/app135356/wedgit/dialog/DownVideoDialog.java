/*
 * Shows a full-screen dialog that downloads a video from the URL passed to show and reports
 * percent progress. When the download finishes, it copies the file into
 * AppConstants.VIDEO_SAVE_DIR under a timestamp name and asks the gallery to rescan it. show
 * stores the URL before adding the fragment, and initData starts the download with that stored
 * URL, so the URL must be set first. The callbacks post view updates and toasts through the
 * current activity's runOnUiThread and skip them when no activity is current. Both success and
 * failure end by dismissing the dialog.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseDialog;
import com.pelmevex.app135356.base.download.DownloadCallback;
import com.pelmevex.app135356.base.download.DownloadManager;
import com.pelmevex.app135356.constants.AppConstants;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.FileDeleteUtil;
import com.wangjing.utilslibrary.ContextHelper;
import com.wangjing.utilslibrary.LogUtils;

/**
 * description ：下载视频弹窗
 */
public class DownVideoDialog extends BaseDialog {

    @BindView(R.id.tv_progress)
    TextView tv_progress;

    /**
     * Set only by show; read when initData starts the download and when onStart logs it.
     */
    private String videoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download_video;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Clears the progress label before the request begins.
        tv_progress.setText("");
        DownloadManager.getInstance().download(videoUrl, new DownloadCallback() {
            @Override
            protected void onStart(okhttp3.Call call) {
                LogUtils.log("onDownloadProgress", "videoUrl=" + videoUrl);
                if (ContextHelper.getCurrentActivity() != null) {
                    ContextHelper.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the bound field is still empty when the start callback runs, the
                            // label is looked up directly in rootView as a fallback.
                            if (tv_progress == null) {
                                tv_progress = (TextView) rootView.findViewById(R.id.tv_progress);
                            }
                            if (tv_progress != null) {
                                tv_progress.setText("");
                            }
                        }
                    });
                }
            }

            @Override
            protected void onSuccess(final String path) {
                // The target path is the save directory followed by the current time in
                // milliseconds. No file extension is appended, so every download gets a fresh
                // name.
                String fileName = AppConstants.VIDEO_SAVE_DIR + System.currentTimeMillis() + "";
                // The directory is created before the copy so the copy has a destination.
                FileDeleteUtil.createDir(AppConstants.VIDEO_SAVE_DIR);
                FileDeleteUtil.copyFile(path, fileName);
                if (ContextHelper.getCurrentActivity() != null) {
                    // The gallery rescan needs an activity; it is skipped when none is current.
                    AppUtils.refreshGallery(ContextHelper.getCurrentActivity(), fileName);
                }
                if (ContextHelper.getCurrentActivity() != null) {
                    ContextHelper.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_progress != null) {
                                tv_progress.setText("");
                            }
                            Toast.makeText(ContextHelper.getAppContext(), "", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // Dismisses from the callback's thread right after posting the toast. The toast
                // uses the application context, so it still shows once the dialog is gone.
                dismiss();
            }

            @Override
            protected void onFailure(String s) {
                if (ContextHelper.getCurrentActivity() != null) {
                    ContextHelper.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ContextHelper.getAppContext(), "", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                dismiss();
            }

            @Override
            protected void onProgress(final long bytesRead, final long contentLength, boolean done) {
                // Percent is bytesRead * 100 / contentLength in float; for example, 512 of 2048
                // bytes gives 25.0.
                Log.i("onDownloadProgress", "bytesRead=" + bytesRead + ",contentLength=" + contentLength + ",progress="
                        + (bytesRead * 100.0f / contentLength));
                if (ContextHelper.getCurrentActivity() != null) {
                    ContextHelper.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_progress != null) {
                                // The int cast truncates, so 99.9 is shown as "99%".
                                tv_progress.setText((int)(bytesRead * 100.0f / contentLength) + "%");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置Dialog显示样式
     *
     * @param dialog dialog
     */
    @Override
    protected void setupWindow(Dialog dialog) {
        // Any exception while configuring the window is printed rather than thrown, so the dialog
        // still opens with default window settings.
        try {
            if (dialog != null && dialog.getWindow() != null) {
                // Fills the screen, removes the dim and blur behind, and stops taps outside from
                // cancelling the download.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                        | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                dialog.getWindow().setWindowAnimations(R.style.RedPacketDialogTheme);
                dialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String videoUrl) {
        // The URL must be stored before the commit, because the download reads it once the
        // dialog's data is initialised.
        this.videoUrl = videoUrl;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The isAdded check prevents adding the same fragment twice. The transaction is still
        // committed even when nothing was added.
        if (!isAdded()) {
            transaction.add(this, this.getClass().getSimpleName());
        }
        // commitAllowingStateLoss lets this run after the host has saved its state, at the cost
        // that the add can be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
