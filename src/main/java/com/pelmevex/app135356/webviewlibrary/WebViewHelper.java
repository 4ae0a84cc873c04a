/*
 * Creates the web view for the engine the base settings select, checks build ids, and answers web
 * permission and geolocation prompts. handlePermissionRequest walks the requested resources. When
 * audio or camera capture lacks its runtime permission, it shows a confirm dialog and asks the
 * system, and on success it re-runs with the same request. Each missing permission is settled in
 * turn before any grant.
 */
package com.pelmevex.app135356.webviewlibrary;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.webkit.PermissionRequest;

import androidx.core.content.ContextCompat;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.util.PermissionUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.utilslibrary.ActivityUtils;

import config.AppConfig;

import permission.PermissionRequester;
import permission.PermissionResultCallback;

import java.util.List;

import webview.IWebView;

public class WebViewHelper {
    /**
     * Returns the X5 view when the base setting enables X5 and CustomWebview otherwise; both are
     * returned as IWebView.
     */
    public static IWebView createWebView(Context context) {
        if (BaseSettingUtils.getInstance().isUseX5()) {
            return new CustomWebviewX5(context);
        } else {
            return new CustomWebview(context);
        }
    }

    /** A web view in the context's window, for replies whose page answers through JS callbacks. */
    public static IWebView fromContext(Context context) {
        // Delegates to createWebView, so the engine follows the same X5 setting.
        return createWebView(context);
    }

    /**
     * True only for the two build ids listed; any other AppConfig.BUILD_ID returns false.
     */
    public static boolean isSpecificBuild() {
        int buildId = AppConfig.BUILD_ID;
        return buildId == 1820 || buildId == 5119;
    }

    /**
     * Tied to the same build check as isSpecificBuild.
     */
    public static boolean isVideoBackEnabled() {
        return isSpecificBuild();
    }

    /**
     * Example: a request for audio and video with only CAMERA granted shows the audio dialog and
     * returns. After the user grants audio, the method runs again, both checks pass, and the full
     * resource list is granted. A request with neither capture type is neither granted nor denied
     * here.
     */
    public static void handlePermissionRequest(final Context hostContext, final WebPermissionRequest request) {
        // Set when at least one capture resource already has its permission; the grant happens
        // only if the loop finishes without returning.
        boolean media = false;
        for (String permission : request.getResources()) {
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(permission)) {
                if (PermissionRequester.isGranted(hostContext, Manifest.permission.RECORD_AUDIO)) {
                    media = true;
                } else {
                    final Custom2btnDialog dialog = new Custom2btnDialog(hostContext);
                    dialog.show("申请录音权限，用于录制视频和发送语音消息", "确定", "取消");
                    dialog.messageView.setTextColor(ContextCompat.getColor(hostContext, R.color.black));
                    dialog.cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            request.deny();
                        }
                    });
                    dialog.confirmView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The result arrives after this method has returned, so the retry in
                            // onGranted restarts the loop from the first resource.
                            new PermissionRequester(hostContext).permission(Manifest.permission.RECORD_AUDIO).request(new PermissionResultCallback() {
                                @Override
                                public void onGranted(List<String> permission, boolean succeed) {
                                    if (succeed) {
                                        handlePermissionRequest(hostContext, request);
                                    } else {
                                        request.deny();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    request.deny();
                                }
                            });
                        }
                    });
                    // Returning stops the loop so that only one dialog shows at a time; the
                    // remaining resources are checked on the retry.
                    return;
                }
            } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(permission)) {
                if (PermissionRequester.isGranted(hostContext, Manifest.permission.CAMERA)) {
                    media = true;
                } else {
                    final Custom2btnDialog dialog = new Custom2btnDialog(hostContext);
                    dialog.show("申请录制权限，用于录制视频和认证", "确定", "取消");
                    dialog.messageView.setTextColor(ContextCompat.getColor(hostContext, R.color.black));
                    dialog.cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            request.deny();
                        }
                    });
                    dialog.confirmView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            new PermissionRequester(hostContext).permission(Manifest.permission.CAMERA).request(new PermissionResultCallback() {
                                @Override
                                public void onGranted(List<String> permission, boolean succeed) {
                                    if (succeed) {
                                        handlePermissionRequest(hostContext, request);
                                    } else {
                                        request.deny();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    request.deny();
                                }
                            });
                        }
                    });
                    // Same early return as the audio branch: the camera dialog keeps the request
                    // until the user answers.
                    return;
                }
            }
        }
        if (media) {
            // Grants every requested resource, not only the capture ones checked above.
            request.grant(request.getResources());
        }
    }

    /**
     * Origins not in the SystemCookieUtil white list are refused at once. Listed origins are
     * allowed only if the location permission check on the top activity succeeds. retain is always
     * false, so the decision is not remembered for the origin.
     */
    public static void checkGeolocationPermission(String origin, final GeolocationCallback callback) {
        //检查是否在白名单
        if (SystemCookieUtil.isInWhiteList(origin)) {
            //检查权限
            PermissionUtils.checkLocationPermission(ActivityUtils.getTopActivity(), "", new PermissionUtils.PermissionCallback() {
                @Override
                public void hasPermission() {
                    callback.invoke(origin, true, false);
                }

                @Override
                public void noPermission() {
                    callback.invoke(origin, false, false);
                }
            });
        } else {
            callback.invoke(origin, false, false);
        }
    }
}
